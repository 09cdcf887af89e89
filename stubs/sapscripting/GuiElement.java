package sapscripting;

import com.jacob.com.ComFailException;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

/**
 * Stand-in for one element of a SAP GUI screen, with SAP's type names. Each type accepts only the
 * members of it that the library calls, matched without regard to case as COM does; any other
 * member throws ComFailException.
 */
final class GuiElement implements ComObject {

    private static final Map<String, String> MEMBERS = new HashMap<>();

    static {
        MEMBERS.put("GuiMainWindow", "text sendVKey Hardcopy");
        MEMBERS.put("GuiOkCodeField", "text");
        MEMBERS.put("GuiStatusbar", "text");
        MEMBERS.put("GuiTextField", "text caretPosition");
        MEMBERS.put("GuiPasswordField", "text caretPosition");
        MEMBERS.put("GuiButton", "text press");
        MEMBERS.put("GuiCheckBox", "text selected");
        MEMBERS.put("GuiRadioButton", "text selected select");
        MEMBERS.put("GuiComboBox", "key");
        MEMBERS.put("GuiMenu", "text select");
        MEMBERS.put("GuiGridView", "RowCount ColumnCount GetCellValue modifyCell setCurrentCell currentCellRow"
                + " currentCellColumn selectedRows firstVisibleRow firstVisibleColumn clickCurrentCell"
                + " doubleClickCurrentCell pressButtonCurrentCell selectionChanged pressToolbarButton");
        MEMBERS.put("GuiTableControl", "verticalScrollbar horizontalScrollbar getAbsoluteRow");
        MEMBERS.put("GuiScrollbar", "position Minimum Maximum");
        MEMBERS.put("GuiTableRow", "selected");
        MEMBERS.put("GuiTree", "doubleClickItem ensureVisibleHorizontalItem doubleClickNode");
        MEMBERS.put("GuiToolbarControl", "pressButton PressContextButton");
    }

    private final String id;
    private final String type;
    private final Set<String> members = new HashSet<>();
    /** Property values by lower-case name. */
    private final Map<String, Object> properties = new HashMap<>();
    /** A grid's columns, a combo box's keys, a toolbar's buttons, a tree's node keys. */
    private final Map<String, List<String>> lists = new HashMap<>();
    private final List<List<String>> cells = new ArrayList<>();
    /** A table's scrollbars and the rows it has handed out. */
    private final Map<String, GuiElement> parts = new HashMap<>();
    private final Map<String, GuiElement> screen;

    private GuiElement(String id, String type, Map<String, GuiElement> screen) {
        this.id = id;
        this.type = type;
        this.screen = screen;
        for (String member : ("Type setFocus Visualize " + MEMBERS.get(type)).split(" ")) {
            members.add(member.toLowerCase());
        }
    }

    /**
     * A fresh copy of screen.txt: a line an element, "id|type|name=value|…"; lists are separated
     * by commas, and a grid has a "row=" for each of its rows.
     */
    static Map<String, GuiElement> loadScreen() {
        Map<String, GuiElement> screen = new LinkedHashMap<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                GuiElement.class.getResourceAsStream("screen.txt"), StandardCharsets.UTF_8))) {
            for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                if (!line.isEmpty() && !line.startsWith("#")) {
                    String[] fields = line.split("\\|");
                    GuiElement element = new GuiElement(fields[0], fields[1], screen);
                    for (String field : Arrays.copyOfRange(fields, 2, fields.length)) {
                        element.setUp(field.substring(0, field.indexOf('=')), field.substring(field.indexOf('=') + 1));
                    }
                    screen.put(element.id, element);
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return screen;
    }

    private void setUp(String name, String value) {
        List<String> list = Arrays.asList(value.split(",", -1));
        switch (name) {
            case "row":
                cells.add(new ArrayList<>(list));
                break;
            case "columns":
            case "keys":
            case "buttons":
            case "nodes":
                lists.put(name, list);
                break;
            case "verticalScrollbar":
            case "horizontalScrollbar":
                GuiElement scrollbar = new GuiElement(id + "/" + name, "GuiScrollbar", screen);
                scrollbar.properties.put("minimum", Integer.valueOf(list.get(0)));
                scrollbar.properties.put("maximum", Integer.valueOf(list.get(1)));
                scrollbar.properties.put("position", Integer.valueOf(list.get(0)));
                parts.put(name.toLowerCase(), scrollbar);
                break;
            default:
                properties.put(name.toLowerCase(), coerce(name.toLowerCase(), value));
        }
    }

    @Override
    public Object call(int kind, String member, Object[] args) {
        String name = member.toLowerCase();
        if (!members.contains(name)) {
            throw new ComFailException(type + " " + id + " has no member " + member);
        }
        if (properties.containsKey(name)) {
            if (kind == PUT) {
                set(name, ScriptingEngine.arg(args, 0));
                ScriptingEngine.log(id + "." + member + " = " + shown(args[0]));
                return null;
            }
            if (args.length > 0) {
                throw new ComFailException(member + " of " + id + " is a property and takes no arguments");
            }
            return properties.get(name);
        }
        if (kind == PUT) {
            throw new ComFailException(member + " of " + id + " cannot be set");
        }
        switch (name) {
            case "type":
                return type;
            case "visualize":
                // Visualize here ignores its arguments and only returns true, unlike SAP GUI,
                // where it highlights the element on screen.
                return true;
            case "rowcount":
                return cells.size();
            case "columncount":
                return lists.get("columns").size();
            case "getcellvalue":
                return cells.get(row(ScriptingEngine.arg(args, 0))).get(column(ScriptingEngine.arg(args, 1)));
            case "verticalscrollbar":
            case "horizontalscrollbar":
                return parts.get(name);
            case "getabsoluterow":
                int row = (Integer) coerce("row", ScriptingEngine.arg(args, 0));
                if (row < 0 || row >= (Integer) properties.get("rows")) {
                    throw new ComFailException(id + " has no row " + row);
                }
                return parts.computeIfAbsent("row[" + row + "]", key -> {
                    GuiElement tableRow = new GuiElement(id + "/" + key, "GuiTableRow", screen);
                    tableRow.properties.put("selected", false);
                    return tableRow;
                });
            case "modifycell":
                cells.get(row(ScriptingEngine.arg(args, 0))).set(column(ScriptingEngine.arg(args, 1)),
                        String.valueOf(ScriptingEngine.arg(args, 2)));
                break;
            case "setcurrentcell":
                properties.put("currentcellrow", row(ScriptingEngine.arg(args, 0)));
                properties.put("currentcellcolumn", lists.get("columns").get(column(ScriptingEngine.arg(args, 1))));
                break;
            case "select":
                // Selecting sets only this button's selected flag, so in this stub other radio
                // buttons of the group stay selected, unlike SAP GUI, where selecting one clears
                // the others.
                properties.replace("selected", true);
                break;
            case "presstoolbarbutton":
            case "pressbutton":
            case "presscontextbutton":
                listed("buttons", ScriptingEngine.arg(args, 0));
                break;
            case "doubleclickitem":
            case "ensurevisiblehorizontalitem":
                ScriptingEngine.arg(args, 1);
                // An item takes its node's key and its name; the key is checked as for a node.
            case "doubleclicknode":
                listed("nodes", ScriptingEngine.arg(args, 0));
                break;
            case "hardcopy":
                // Unlike SAP GUI's Hardcopy, which captures the window's image in the requested
                // format, this stub ignores the format argument and always writes a PNG that lists
                // the type, id and text of each element.
                hardcopy(String.valueOf(ScriptingEngine.arg(args, 0)));
                break;
            default:
                // setFocus, press, sendVKey and the grid's clicks are shown only on screen.
        }
        List<String> shownArgs = new ArrayList<>();
        for (Object arg : args) {
            shownArgs.add(String.valueOf(arg));
        }
        ScriptingEngine.log(id + "." + member + "(" + String.join(", ", shownArgs) + ")");
        return null;
    }

    private void set(String name, Object value) {
        Object coerced = coerce(name, value);
        switch (name) {
            case "currentcellrow":
            case "firstvisiblerow":
                row(coerced);
                break;
            case "currentcellcolumn":
            case "firstvisiblecolumn":
                column(coerced);
                break;
            case "key":
                listed("keys", coerced);
                break;
            case "position":
                if ((Integer) coerced < (Integer) properties.get("minimum")
                        || (Integer) coerced > (Integer) properties.get("maximum")) {
                    throw new ComFailException(id + " position out of range: " + coerced);
                }
                break;
            default:
        }
        properties.put(name, coerced);
    }

    /** Converts a value the way COM converts a Variant to the property's type. */
    private static Object coerce(String name, Object value) {
        switch (name) {
            case "selected":
                if (value instanceof Boolean || "true".equals(value) || "false".equals(value)) {
                    return Boolean.valueOf(String.valueOf(value));
                }
                throw new ComFailException("Type mismatch: " + value);
            case "text":
            case "key":
            case "currentcellcolumn":
            case "firstvisiblecolumn":
            case "selectedrows":
                return String.valueOf(value);
            default:
                try {
                    return Integer.valueOf(String.valueOf(value));
                } catch (NumberFormatException e) {
                    throw new ComFailException("Type mismatch: " + value);
                }
        }
    }

    private int row(Object value) {
        int row = (Integer) coerce("row", value);
        if (row < 0 || row >= cells.size()) {
            throw new ComFailException(id + " has no row " + row);
        }
        return row;
    }

    private int column(Object value) {
        int column = lists.get("columns").indexOf(String.valueOf(value));
        if (column < 0) {
            throw new ComFailException(id + " has no column " + value);
        }
        return column;
    }

    private void listed(String list, Object value) {
        if (!lists.get(list).contains(String.valueOf(value))) {
            throw new ComFailException(id + " has no entry '" + value + "' in its " + list);
        }
    }

    private String shown(Object value) {
        return type.equals("GuiPasswordField") ? String.valueOf(value).replaceAll(".", "*") : String.valueOf(value);
    }

    /** Writes a PNG image of this window: each of its elements with its type and text. */
    private void hardcopy(String path) {
        List<String> lines = new ArrayList<>();
        for (GuiElement element : screen.values()) {
            if (element.id.startsWith(id)) {
                lines.add(element.type + "  " + element.id + "  " + element.shown(element.properties.getOrDefault("text", "")));
            }
        }
        BufferedImage image = new BufferedImage(640, 20 * lines.size() + 20, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = image.createGraphics();
        graphics.setColor(Color.WHITE);
        graphics.fillRect(0, 0, image.getWidth(), image.getHeight());
        graphics.setColor(Color.BLACK);
        for (int i = 0; i < lines.size(); i++) {
            graphics.drawString(lines.get(i), 10, 20 * i + 25);
        }
        graphics.dispose();
        try {
            ImageIO.write(image, "png", new File(path));
        } catch (IOException e) {
            throw new ComFailException("Hardcopy failed: " + e.getMessage());
        }
    }
}
