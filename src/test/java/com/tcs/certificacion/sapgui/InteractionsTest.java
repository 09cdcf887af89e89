/*
 * Checks each Screenplay interaction against the SAP GUI screen that OnSapScreen opens as session
 * "1". Most tests pass the interaction to callsOf and compare the screen calls and property writes
 * it caused, written as "id.member(args)" or "id.member = value". Because assertEquals compares
 * the lists element by element, the order of the calls is part of each expectation. The other
 * tests perform the interaction and read the result back through a question such as Text, Status
 * or Property.
 */
package com.tcs.certificacion.sapgui;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.tcs.certificacion.sapgui.exception.CannotBrowseSapGui;
import com.tcs.certificacion.sapgui.exception.SapGuiException;
import com.tcs.certificacion.sapgui.interactions.Click;
import com.tcs.certificacion.sapgui.interactions.DoubleClick;
import com.tcs.certificacion.sapgui.interactions.Enter;
import com.tcs.certificacion.sapgui.interactions.EnterAndHide;
import com.tcs.certificacion.sapgui.interactions.GenericAction;
import com.tcs.certificacion.sapgui.interactions.Hit;
import com.tcs.certificacion.sapgui.interactions.OptionCheck;
import com.tcs.certificacion.sapgui.interactions.Property;
import com.tcs.certificacion.sapgui.interactions.ScrollH;
import com.tcs.certificacion.sapgui.interactions.ScrollV;
import com.tcs.certificacion.sapgui.interactions.Select;
import com.tcs.certificacion.sapgui.interactions.SelectMenu;
import com.tcs.certificacion.sapgui.interactions.SelectOption;
import com.tcs.certificacion.sapgui.interactions.SelectRadioButton;
import com.tcs.certificacion.sapgui.interactions.Status;
import com.tcs.certificacion.sapgui.interactions.TakeScreenshot;
import com.tcs.certificacion.sapgui.interactions.Text;
import com.tcs.certificacion.sapgui.interactions.TextForCell;
import com.tcs.certificacion.sapgui.interactions.TimeDead;
import com.tcs.certificacion.sapgui.interactions.WaitUntil;
import com.tcs.certificacion.sapgui.models.Keys;

import java.io.File;
import java.util.List;
import java.util.stream.Collectors;

import net.serenitybdd.junit.runners.SerenityRunner;
import net.thucydides.core.model.TestStep;
import net.thucydides.core.steps.StepEventBus;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(SerenityRunner.class)
public class InteractionsTest extends OnSapScreen {

    /**
     * The same ids as the GRID and TREE targets in OnSapScreen, used to build the expected call
     * strings.
     */
    private static final String GRID_ID = "wnd[0]/usr/cntlGRID/shellcont/shell";
    private static final String TREE_ID = "wnd[0]/usr/cntlTREE/shellcont/shell";

    @Test
    public void enterTypesIntoAFieldAndAGridCell() {
        // On a grid, Enter takes a column name and a row number, and TextForCell below reads the
        // same cell by row, then name.
        actor.attemptsTo(
                Enter.theValue("DEVELOPER").into(USER),
                Enter.theValue("Bolt").into(GRID).inColumn("MAKTX").inRow(2));

        assertEquals("DEVELOPER", Text.of(USER).asString());
        assertEquals("Bolt", TextForCell.of(GRID).inRow(2).andName("MAKTX"));
    }

    @Test
    public void enterAndHideTypesTheValueAndHidesItInTheStepTitle() {
        actor.attemptsTo(EnterAndHide.theValue("secret").into(PASSWORD));

        assertEquals("secret", Text.of(PASSWORD).asString());
        // Collects the descriptions of every step recorded for the running test, flattened so that
        // nested steps are included.
        List<String> titles = StepEventBus.getEventBus().getBaseStepListener().latestTestOutcome().get()
                .getFlattenedTestSteps().stream().map(TestStep::getDescription).collect(Collectors.toList());
        // The title shows the value as four asterisks although "secret" has six characters, and
        // the next check makes sure the plain value appears in no title.
        assertTrue(titles.toString(), titles.contains("user enters **** into password"));
        assertFalse(titles.toString().contains("secret"));
    }

    @Test
    public void clickFocusesAndPressesAButton() {
        // A plain element is focused first and only then pressed.
        assertEquals(asList("wnd[0]/tbar[0]/btn[0].setFocus()", "wnd[0]/tbar[0]/btn[0].press()"), callsOf(Click.on(BUTTON)));
    }

    @Test
    public void clickOptionsOnAGrid() {
        // Each builder picks different grid calls. inPosition sets the current row and clicks the
        // cell. inColumn fires selectionChanged before it sets the column. inCell sets and selects
        // the row and presses the cell's button. inRow only sets and selects the row, with no
        // click.
        assertEquals(asList(GRID_ID + ".currentCellRow = 2", GRID_ID + ".clickCurrentCell()"),
                callsOf(Click.on(GRID).inPosition(2)));
        assertEquals(asList(GRID_ID + ".selectionChanged()", GRID_ID + ".currentCellColumn = MAKTX", GRID_ID + ".clickCurrentCell()"),
                callsOf(Click.on(GRID).inColumn("MAKTX")));
        assertEquals(asList(GRID_ID + ".currentCellRow = 1", GRID_ID + ".selectedRows = 1", GRID_ID + ".pressButtonCurrentCell()"),
                callsOf(Click.on(GRID).inCell("1")));
        assertEquals(asList(GRID_ID + ".currentCellRow = 3", GRID_ID + ".selectedRows = 3"),
                callsOf(Click.on(GRID).inRow("3")));
    }

    @Test
    public void clickFallsBackToToolbarButtonsAndTableRows() {
        // With no position, a grid click focuses the grid and presses the SPSEL toolbar button.
        // The column "&MB_FILTER" is pressed as a toolbar button instead of being set as the
        // current column.
        assertEquals(asList(GRID_ID + ".setFocus()", GRID_ID + ".pressToolbarButton(SPSEL)"), callsOf(Click.on(GRID)));
        assertEquals(asList(GRID_ID + ".selectionChanged()", GRID_ID + ".pressToolbarButton(&MB_FILTER)"),
                callsOf(Click.on(GRID).inColumn("&MB_FILTER")));
        assertEquals(asList(GRID_ID + ".pressToolbarButton(SPSEL)"), callsOf(Click.on(GRID).inButton("SPSEL")));
        // On a toolbar control, inButton uses PressContextButton rather than pressToolbarButton.
        assertEquals(asList("wnd[0]/usr/cntlTOOLBAR/shellcont/shell.PressContextButton(REFRESH)"),
                callsOf(Click.on(TOOLBAR).inButton("REFRESH")));
        // On a table, inRow writes true to that row's selected property and makes no click.
        assertEquals(asList("wnd[0]/usr/tblTABLE/row[3].selected = true"), callsOf(Click.on(TABLE).inRow("3")));
    }

    @Test
    public void doubleClickOnTheCurrentGridCell() {
        assertEquals(asList(GRID_ID + ".setFocus()", GRID_ID + ".doubleClickCurrentCell()"), callsOf(DoubleClick.into(GRID)));
    }

    @Test
    public void doubleClickOnTreeNodesPadsAKeyThatIsNotTwoWords() {
        // A key given as two words, such as "FOLDER  01" with its two spaces, is passed on as it
        // is.
        assertEquals(asList(TREE_ID + ".doubleClickNode(FOLDER  01)"), callsOf(DoubleClick.into(TREE).inParameter("FOLDER  01")));
        assertEquals(asList(TREE_ID + ".ensureVisibleHorizontalItem(FOLDER  01, 1)", TREE_ID + ".doubleClickItem(FOLDER  01, 1)"),
                callsOf(DoubleClick.into(TREE).inParameter("FOLDER  01", "1")));
        // inPositions(2, 1) pads the node number 2 with leading spaces to form the key and uses 1
        // as the item name, ensuring the item is visible before the double click.
        assertEquals(asList(TREE_ID + ".ensureVisibleHorizontalItem(          2, 1)", TREE_ID + ".doubleClickItem(          2, 1)"),
                callsOf(DoubleClick.into(TREE).inPositions(2, 1)));
        // With only a node number, inPositions throws SapGuiException instead of sending a call.
        assertThrows(SapGuiException.class, () -> DoubleClick.into(TREE).inPositions(2).performAs(actor));
    }

    @Test
    public void selectPicksAComboBoxKey() {
        actor.attemptsTo(Select.theOption("EN").into(LANGUAGE));

        // Select writes the combo box's key property, which is read back here as a Variant.
        assertEquals("EN", Property.of(LANGUAGE).asVariant("key").getString());
    }

    @Test
    public void selectMenuSelectsTheEntry() {
        assertEquals(asList("wnd[0]/mbar/menu[0]/menu[1].select()"), callsOf(SelectMenu.on(MENU)));
    }

    @Test
    public void selectOptionPlacesTheCaretAndPressesTheChooseKey() {
        // Focuses the field, puts the caret at 0 and sends virtual key 2 to the main window, which
        // is the value of Keys.SELECCIONAR.
        assertEquals(asList("wnd[0]/usr/txtRSYST-BNAME.setFocus()", "wnd[0]/usr/txtRSYST-BNAME.caretPosition = 0", "wnd[0].sendVKey(2)"),
                callsOf(SelectOption.inTheTarget(USER)));
    }

    @Test
    public void selectRadioButtonSelectsIt() {
        actor.attemptsTo(SelectRadioButton.into(OPTION_2));

        assertTrue(Status.of(OPTION_2).asBoolean());
    }

    @Test
    public void optionCheckChecksAndUnchecks() {
        actor.attemptsTo(OptionCheck.checkInto(CHECK));
        assertTrue(Status.of(CHECK).asBoolean());

        // Unchecking the box that the previous step checked shows that the two interactions undo
        // each other.
        actor.attemptsTo(OptionCheck.unCheckInto(CHECK));
        assertFalse(Status.of(CHECK).asBoolean());
    }

    @Test
    public void scrollVMovesATableScrollbarOrAGridFirstRow() {
        // Checks only that the scrollbar's position write is among the calls, so any other calls
        // made alongside it do not matter.
        assertTrue(callsOf(ScrollV.on(TABLE).inPosition(5)).contains("wnd[0]/usr/tblTABLE/verticalScrollbar.position = 5"));

        // On a grid, ScrollV sets firstVisibleRow instead of moving a scrollbar.
        actor.attemptsTo(ScrollV.on(GRID).inPosition(2));
        assertEquals(2, Property.of(GRID).asVariant("firstVisibleRow").getInt());
    }

    @Test
    public void scrollHMovesATableScrollbarOrAGridFirstColumn() {
        assertTrue(callsOf(ScrollH.on(TABLE).inPosition(3)).contains("wnd[0]/usr/tblTABLE/horizontalScrollbar.position = 3"));

        // On a grid, ScrollH takes a column name and makes it the first visible column.
        actor.attemptsTo(ScrollH.on(GRID).inColumn("MAKTX"));
        assertEquals("MAKTX", Property.of(GRID).asVariant("firstVisibleColumn").getString());
    }

    @Test
    public void hitSendsTheKeyToTheMainWindow() {
        // Keys.ENTER has the value 0, which is what sendVKey receives.
        assertEquals(asList("wnd[0].sendVKey(0)"), callsOf(Hit.theKeys(Keys.ENTER)));
    }

    @Test
    public void genericActionCallsSetsOrPassesItems() {
        // With only an action name, GenericAction calls that member with no arguments.
        assertEquals(asList("wnd[0]/tbar[0]/btn[0].press()"), callsOf(GenericAction.on(BUTTON).inAction("press")));

        // inItem passes its values as the action's arguments (here row, column and value for
        // modifyCell), while inItemProperty writes its value to the property named by the action.
        actor.attemptsTo(
                GenericAction.on(GRID).inAction("modifyCell").inItem("1", "MAKTX", "Bolt"),
                GenericAction.on(USER).inAction("text").inItemProperty("ABC"));

        assertEquals("Bolt", TextForCell.of(GRID).inRow(1).andName("MAKTX"));
        assertEquals("ABC", Text.of(USER).asString());
    }

    @Test
    public void takeScreenshotWritesTheWindowImage() {
        // The first recorded call is the window's Hardcopy, with the file path as its first
        // argument and 2 as its second.
        String hardcopy = callsOf(TakeScreenshot.capture()).get(0);

        assertTrue(hardcopy.startsWith("wnd[0].Hardcopy("));
        // Cuts the path out between "wnd[0].Hardcopy(" and the last ", 2)" and checks that an
        // image file was written there.
        assertTrue(new File(hardcopy.substring("wnd[0].Hardcopy(".length(), hardcopy.lastIndexOf(", 2)"))).isFile());
    }

    @Test
    public void timeDeadWaits() {
        long start = System.currentTimeMillis();
        // TimeDead.inlong(300) must block for at least 300 ms of wall time.
        actor.attemptsTo(TimeDead.inlong(300));

        assertTrue(System.currentTimeMillis() - start >= 300);
    }

    @Test
    public void waitUntilReturnsOnceTheElementIsThere() {
        long start = System.currentTimeMillis();
        // The user field is already on screen, so the wait must return well under its 5-second
        // limit; 1000 ms is the bound checked.
        WaitUntil.element(USER).isVisible().maxTimeSeconds(5).performAs(actor);

        assertTrue(System.currentTimeMillis() - start < 1000);
    }

    @Test
    public void waitUntilThrowsWhenTheElementNeverShows() {
        long start = System.currentTimeMillis();
        // MISSING never appears, so the wait runs out its 1-second limit and then throws
        // CannotBrowseSapGui, and the elapsed time shows it waited the full second.
        assertThrows(CannotBrowseSapGui.class, () -> WaitUntil.element(MISSING).isVisible().maxTimeSeconds(1).performAs(actor));

        assertTrue(System.currentTimeMillis() - start >= 1000);
    }
}
