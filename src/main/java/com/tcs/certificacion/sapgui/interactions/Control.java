/*
 * Drives SAP GUI through its COM scripting interface using JACOB. createSession attaches to the
 * running SAP Logon through the ROT wrapper, opens a connection and stores the connection and a
 * session in fields. Every other action first requires that session, throwing CannotBrowseSapGui
 * when it is null. It then resolves the element by calling findById with the Target's selector
 * string, and invokes a method or sets a property on it. So createSession must run before any
 * action, and open can launch SAP Logon before that. Many actions catch ComFailException and retry
 * with another scripting call meant for a different kind of control.
 */
package com.tcs.certificacion.sapgui.interactions;

import com.jacob.activeX.ActiveXComponent;
import com.jacob.com.ComFailException;
import com.jacob.com.ComThread;
import com.jacob.com.Dispatch;
import com.jacob.com.Variant;
import com.tcs.certificacion.sapgui.exception.CannotBrowseSapGui;

import java.awt.Desktop;
import java.io.File;

import net.serenitybdd.core.time.InternalSystemClock;
import net.serenitybdd.screenplay.targets.Target;

public class Control {

	private ActiveXComponent SAPROTWr;
	private ActiveXComponent GUIApp;
	/**
	 * Connection is kept so that salir can close the session, and Session is the root of every
	 * findById lookup.
	 */
	private ActiveXComponent Connection;
	private ActiveXComponent Session;
	private ActiveXComponent Obj;
	private Dispatch ROTEntry;
	private Variant Value;
	private Variant ScriptEngine;
	/**
	 * Obtained when the object is built, and Desktop.getDesktop throws in environments without
	 * desktop support.
	 */
	private Desktop desk = Desktop.getDesktop();
	/**
	 * Label for this controller, which write prints to identify the session.
	 */
	private String nombre;

	public Control(String nombre) {
		this.nombre=nombre;
	}

	public String getNombre() {
		return nombre;
	}

	/**
	 * Opens the SAP Logon executable at its default install path with the desktop's handler; a
	 * failure is only printed, so callers notice it only when createSession runs out of retries.
	 */
	public void open() {
		File f = new File("C:\\Program Files (x86)\\SAP\\FrontEnd\\SAPgui\\saplogon.exe");
		try {
			desk.open(f);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}	

	/**
	 * Sets the named property to 0 on the element, whereas ejecutar invokes a method of that name.
	 */
	public void ejecutarAction(Target xpath, String action) {
		if (Session==null) {
			throw new CannotBrowseSapGui("Sap Logon not opens");
		}
		ActiveXComponent objElement = new ActiveXComponent(Session.invoke("findById", xpath.getCssOrXPathSelector()).toDispatch());			
		objElement.setProperty(action,0);
	}

	/**
	 * Fills an input field by setting its text property.
	 */
	public void write(String expresion, Target xpath) {
		System.out.println("*************************************");
		System.out.println("nombre de la sesion: "+nombre);
		if (Session==null) {
			throw new CannotBrowseSapGui("Sap Logon not opens");
		}
		ActiveXComponent objElement = new ActiveXComponent(Session.invoke("findById",xpath.getCssOrXPathSelector()).toDispatch());
		objElement.setProperty("text",expresion);
	}
	/**
	 * Grid form: modifyCell receives the row, the column name and the value as three Variants, in
	 * that order.
	 */
	public void write(String expresion, Target xpath, int rown, String column) {
		System.out.println("*************************************");
		System.out.println("nombre de la sesion: "+nombre);
		if (Session==null) {
			throw new CannotBrowseSapGui("Sap Logon not opens");
		}
		Variant[] array =new Variant[3];	
		array[0]= new Variant(rown);
		array[1]= new Variant(column);
		array[2]= new Variant(expresion);
		ActiveXComponent objElement = new ActiveXComponent(Session.invoke("findById",xpath.getCssOrXPathSelector()).toDispatch());
		objElement.invoke("modifyCell",array);
	}

	/**
	 * command names the element's scrollbar member, for example "verticalScrollbar", and
	 * positionOrColumn must parse as an int; "5" sets that scrollbar's position to 5, and a
	 * non-number throws NumberFormatException, which the catch below does not handle.
	 */
	public void scroll(Target xpath,String positionOrColumn,String command) {
		if (Session==null) {
			throw new CannotBrowseSapGui("Sap Logon not opens");
		}
		try {
			ActiveXComponent objScroll = new ActiveXComponent(new ActiveXComponent(Session.invoke("findById",xpath.getCssOrXPathSelector()).toDispatch()).invoke(command).toDispatch());
			objScroll.setProperty("position",Integer.parseInt(positionOrColumn));
		} catch (ComFailException e) {
			// Controls without a scrollbar object are scrolled through their first visible row/column
			if(command.equals("verticalScrollbar")) {
				// The vertical fallback sets firstVisibleRow as an int, and any other command sets
				// firstVisibleColumn to the raw string, so a column name works there.
				new ActiveXComponent(Session.invoke("findById",xpath.getCssOrXPathSelector()).toDispatch()).setProperty("firstVisibleRow", Integer.parseInt(positionOrColumn));
			}else {
				new ActiveXComponent(Session.invoke("findById",xpath.getCssOrXPathSelector()).toDispatch()).setProperty("firstVisibleColumn", positionOrColumn);
			}

		}


	}	
	
	/**
	 * The first path sets a fixed current cell, marks the same row selected and double-clicks it;
	 * if any step fails, the cell that is current at that moment is double-clicked instead.
	 */
	public void doubleClic(Target xpath) {
		if (Session==null) {
			throw new CannotBrowseSapGui("Sap Logon not opens");
		}
		Variant[] array =new Variant[2];
		array[0]=new Variant("36");
		array[1]=new Variant("DIRNAME");
		try {
			new ActiveXComponent(Session.invoke("findById",xpath.getCssOrXPathSelector()).toDispatch()).invoke("setCurrentCell",array);
			new ActiveXComponent(Session.invoke("findById",xpath.getCssOrXPathSelector()).toDispatch()).setProperty("selectedRows", "36");
			ejecutar(xpath, "doubleClickCurrentCell");
		} catch (ComFailException e) {
			new ActiveXComponent(Session.invoke("findById",xpath.getCssOrXPathSelector()).toDispatch()).invoke("doubleClickCurrentCell");
		}

	}

	/**
	 * One value is a node key, and the node is double-clicked. Two values are a key and an item.
	 */
	public void doubleClickItem(Target xpath, String... position) {
		if (Session==null) {
			throw new CannotBrowseSapGui("Sap Logon not opens");
		}
		Variant[] array ;
		if(position.length== 1) {
			array =new Variant[1];
			array[0]=new Variant(String.valueOf(position[0]));
		}else {
			array =new Variant[2];
			// Unless the key already looks like word, spaces, word, it is prefixed with a run of
			// spaces; for example "5" is sent padded, while "A 1" is sent as is. An empty position
			// array reaches this branch and fails on position[0], and values after the second are
			// ignored.
			array[0]=position[0].matches("\\w{1,10}\\s{1,10}\\w{1,10}$")?new Variant(String.valueOf(position[0])):new Variant("          "+String.valueOf(position[0]));
			array[1]=new Variant(String.valueOf(position[1]));
		}
		// An item is scrolled into view before it is double-clicked.
		if (array.length==2) {
			new ActiveXComponent(Session.invoke("findById",xpath.getCssOrXPathSelector()).toDispatch()).invoke("ensureVisibleHorizontalItem",array);
		}
		// The same Variants go to doubleClickNode when there is one value and to doubleClickItem
		// when there are two.
		new ActiveXComponent(Session.invoke("findById",xpath.getCssOrXPathSelector()).toDispatch()).invoke(array.length==1?"doubleClickNode":"doubleClickItem",array);
	}

	public String readText(Target xpath) {
		if (Session==null) {
			throw new CannotBrowseSapGui("Sap Logon not opens");
		}
		return (new ActiveXComponent(Session.invoke("findById",xpath.getCssOrXPathSelector()).toDispatch()).getProperty("text")).getString();
	}

	/**
	 * Reads the selected property as a boolean, for example a checkbox state.
	 */
	public boolean readStatus(Target xpath) {
		if (Session==null) {
			throw new CannotBrowseSapGui("Sap Logon not opens");
		}
		return (new ActiveXComponent(Session.invoke("findById",xpath.getCssOrXPathSelector()).toDispatch()).getProperty("selected")).getBoolean();
	}

	/**
	 * With one argument that property is read. Otherwise command[0] is called as a method with
	 * command[1] parsed as an Integer and command[2] as a string, so {"GetCellValue","3","COL"}
	 * calls GetCellValue(3, "COL"). One or two arguments in that form throw an index error.
	 */
	public Variant readInformation(Target xpath,String... command) {
		if (Session==null) {
			throw new CannotBrowseSapGui("Sap Logon not opens");
		}

		if (command.length==1) {
			return (new ActiveXComponent(Session.invoke("findById",xpath.getCssOrXPathSelector()).toDispatch()).getProperty(command[0]));
		}else {
			Dispatch dispatch= Session.invoke("findById",xpath.getCssOrXPathSelector()).toDispatch();
			return Dispatch.call(dispatch, command[0], Integer.valueOf(command[1]), command[2]);
		}

	}

	/**
	 * Read by the ElementType interaction, which prints it.
	 */
	public String readType(Target xpath) {
		if (Session==null) {
			throw new CannotBrowseSapGui("Sap Logon not opens");
		}
		return (new ActiveXComponent(Session.invoke("findById",xpath.getCssOrXPathSelector()).toDispatch()).getProperty("Type")).getString();
	}

	/**
	 * Makes up to 20 attempts. Each one initialises a single-threaded COM apartment, gets the
	 * "SAPGUI" ROT entry and its scripting engine, and opens "/H/" + server + "/S/" + port, so
	 * host "h" and port 3200 give "/H/h/S/3200". It then takes the application's connection at
	 * index canSessiones, not the value that open returned, and that connection's first session.
	 * Any exception, such as SAP Logon not running yet, causes a 2000-millisecond pause and
	 * another attempt, and after the 20th failure it throws CannotBrowseSapGui.
	 */
	public ActiveXComponent createSession(String server,int port, int canSessiones) {

		// Retries while SAP Logon is not yet available
		for (int i = 0; i <20; i++) {
			try {
				ComThread.InitSTA();
				SAPROTWr = new ActiveXComponent("SapROTWr.SapROTWrapper");
				ROTEntry = SAPROTWr.invoke("GetROTEntry", "SAPGUI").toDispatch();
				ScriptEngine = Dispatch.call(ROTEntry, "GetScriptingEngine");
				GUIApp = new ActiveXComponent(ScriptEngine.toDispatch());
				GUIApp.invoke("OpenConnectionByConnectionString", "/H/"+server+"/S/"+port).toDispatch();
				Connection = new ActiveXComponent(GUIApp.invoke("Children", canSessiones).toDispatch());
				Session = new ActiveXComponent(Connection.invoke("Children", 0).toDispatch());
				return Session;
			} catch (Exception e) {
				new InternalSystemClock().pauseFor(2000);
			}
		}
		throw new CannotBrowseSapGui("Sap Logon not opens");
	}	

	/**
	 * Closes the session by its Id through the stored Connection and ignores COM failures; the
	 * Session field keeps its value afterwards.
	 */
	public void salir() {
		if (Session==null) {
			throw new CannotBrowseSapGui("Sap Logon not opens");
		}
		try {
			Connection.invoke("CloseSession", Session.getProperty("Id").getString());
		} catch (ComFailException e) {}

	}

	public void presionarTecla(int tecla) {
		if (Session==null) {
			throw new CannotBrowseSapGui("Sap Logon not opens");
		}		
		// Always sends the virtual-key number to main window wnd[0] through sendVKey, whatever
		// field the key is meant for.
		new ActiveXComponent(Session.invoke("findById","wnd[0]").toDispatch()).invoke("sendVKey",tecla);
	}

	public void check(Target xpath,boolean action) {
		if (Session==null) {
			throw new CannotBrowseSapGui("Sap Logon not opens");
		}
		// The boolean is sent as its string form, "true" or "false".
		new ActiveXComponent(Session.invoke("findById",xpath.getCssOrXPathSelector()).toDispatch()).setProperty("selected", String.valueOf(action));
	}

	/**
	 * press handles ordinary buttons; if it fails, the element is treated as a toolbar and the
	 * fixed button id "SPSEL" is pressed.
	 */
	public void clickButton(Target xpath) {
		if (Session==null) {
			throw new CannotBrowseSapGui("Sap Logon not opens");
		}
		try {
			new ActiveXComponent(Session.invoke("findById",xpath.getCssOrXPathSelector()).toDispatch()).invoke("press");
		} catch (ComFailException e) {
			new ActiveXComponent(Session.invoke("findById",xpath.getCssOrXPathSelector()).toDispatch()).invoke("pressToolbarButton","SPSEL");
		}
	}

	public void selectMenu(Target xpath) {
		if (Session==null) {
			throw new CannotBrowseSapGui("Sap Logon not opens");
		}
		new ActiveXComponent(Session.invoke("findById",xpath.getCssOrXPathSelector()).toDispatch()).invoke("select");
	}

	/**
	 * Saves a hardcopy of window wnd[1] when it exists, otherwise of main window wnd[0]; the "2"
	 * argument is passed on unchanged.
	 */
	public void screenshot(String pathFile) {
		if (Session==null) {
			throw new CannotBrowseSapGui("Sap Logon not opens");
		}
		try {
			Dispatch dispatch = Session.invoke("findById",  "wnd[1]").toDispatch();
			Dispatch.call(dispatch, "Hardcopy", pathFile, "2");
		} catch (ComFailException e) {
			Dispatch dispatch = Session.invoke("findById",  "wnd[0]").toDispatch();
			Dispatch.call(dispatch, "Hardcopy", pathFile, "2");
		}
	}

	/**
	 * gridRowsOrColumns names the member to call, for example "RowCount", and its result is read
	 * as an int.
	 */
	public int getRowOrColumnCount(Target xpath,String gridRowsOrColumns) {
		if (Session==null) {
			throw new CannotBrowseSapGui("Sap Logon not opens");
		}
		Dispatch dispatch=Session.invoke("findById",xpath.getCssOrXPathSelector()).toDispatch();
		return Dispatch.call(dispatch, gridRowsOrColumns).getInt();
	}

	/**
	 * Each item becomes one string Variant argument, in order, so numeric parameters arrive as
	 * strings.
	 */
	public void genericAction(Target xpath, String action,String[] item) {
		if (Session==null) {
			throw new CannotBrowseSapGui("Sap Logon not opens");
		}
		Variant[] variant =new Variant[item.length];
		for (int i = 0; i < item.length; i++) {
			variant[i]=new Variant(item[i]);
		}

		new ActiveXComponent(Session.invoke("findById",xpath.getCssOrXPathSelector()).toDispatch()).invoke(action,variant);

	}

	/**
	 * Same lookup, calling a method with no arguments through Dispatch.call.
	 */
	public void genericAction(Target xpath, String action) {
		if (Session==null) {
			throw new CannotBrowseSapGui("Sap Logon not opens");
		}
		Dispatch dispatch= Session.invoke("findById",xpath.getCssOrXPathSelector()).toDispatch();
		Dispatch.call(dispatch,action);
	}

	public void genericProperty(Target xpath, String action,String item) {
		if (Session==null) {
			throw new CannotBrowseSapGui("Sap Logon not opens");
		}
		new ActiveXComponent(Session.invoke("findById",xpath.getCssOrXPathSelector()).toDispatch()).setProperty(action,item);
	}

	/**
	 * First tries pressButton with the position prefixed by a run of spaces. If that fails, it
	 * sets currentCellRow to the position and clicks that cell, and a second failure is ignored,
	 * so the call can end having done nothing without raising an error.
	 */
	public void pressButton(Target xpath, int posicion) {
		if (Session==null) {
			throw new CannotBrowseSapGui("Sap Logon not opens");
		}
		try {
			new ActiveXComponent(Session.invoke("findById",xpath.getCssOrXPathSelector()).toDispatch()).invoke("pressButton",
					"                                                                    "+String.valueOf(posicion));
		} catch (ComFailException e) {
			try {
				new ActiveXComponent(Session.invoke("findById",xpath.getCssOrXPathSelector()).toDispatch()).setProperty("currentCellRow",String.valueOf(posicion));
				this.ejecutar(xpath, "clickCurrentCell");
			} catch (ComFailException ey) {

			}

		}
	}

	/**
	 * celda must parse as an int for currentCellRow, or a NumberFormatException escapes. Row
	 * selection and the press ignore COM failures separately, so the press is still tried when
	 * selection fails.
	 */
	public void pressButtonInCell(Target xpath,String celda) {
		if (Session==null) {
			throw new CannotBrowseSapGui("Sap Logon not opens");
		}
		try {
			new ActiveXComponent(Session.invoke("findById",xpath.getCssOrXPathSelector()).toDispatch()).setProperty("currentCellRow",Integer.parseInt(celda));
			new ActiveXComponent(Session.invoke("findById",xpath.getCssOrXPathSelector()).toDispatch()).setProperty("selectedRows", celda);
		} catch (ComFailException ey) {}
		try {
			new ActiveXComponent(Session.invoke("findById",xpath.getCssOrXPathSelector()).toDispatch()).invoke("pressButtonCurrentCell");
		} catch (ComFailException ey) {}
	}

	/**
	 * Grid path: raise selectionChanged, set currentCellColumn to the column and click the current
	 * cell, ignoring a failed click. A failure before the click sends the same string to
	 * pressToolbarButton, so columna also serves as a toolbar button id.
	 */
	public void pressButton(Target xpath, String columna) {
		if (Session==null) {
			throw new CannotBrowseSapGui("Sap Logon not opens");
		}
		try {
			this.ejecutar(xpath, "selectionChanged");
			new ActiveXComponent(Session.invoke("findById",xpath.getCssOrXPathSelector()).toDispatch()).setProperty("currentCellColumn",columna);
			try {
				this.ejecutar(xpath, "clickCurrentCell");
			} catch (ComFailException ey) {
			}
		} catch (ComFailException e) {
			new ActiveXComponent(Session.invoke("findById",xpath.getCssOrXPathSelector()).toDispatch()).invoke("pressToolbarButton",columna);
		}
	}

	/**
	 * PressContextButton comes first, and pressToolbarButton with the same id is the fallback.
	 */
	public void pressContextButton(Target xpath, String button) {
		if (Session==null) {
			throw new CannotBrowseSapGui("Sap Logon not opens");
		}
		try {
			new ActiveXComponent(Session.invoke("findById",xpath.getCssOrXPathSelector()).toDispatch()).invoke("PressContextButton",button);
		} catch (ComFailException e) {
			new ActiveXComponent(Session.invoke("findById",xpath.getCssOrXPathSelector()).toDispatch()).invoke("pressToolbarButton",button);
		}
	}

	/**
	 * Invokes any method that takes no arguments by name; other methods here build on it, and
	 * Click uses it for setFocus.
	 */
	public void ejecutar(Target xpath, String action) {
		if (Session==null) {
			throw new CannotBrowseSapGui("Sap Logon not opens");
		}
		new ActiveXComponent(Session.invoke("findById",xpath.getCssOrXPathSelector()).toDispatch()).invoke(action);
	}

	/**
	 * Picks an entry by setting the element's key property.
	 */
	public void seleccionar(Target xpath,String value) {
		if (Session==null) {
			throw new CannotBrowseSapGui("Sap Logon not opens");
		}
		new ActiveXComponent(Session.invoke("findById",xpath.getCssOrXPathSelector()).toDispatch()).setProperty("key",value);
	}

	/**
	 * Reads a grid cell with GetCellValue(row, column name) and turns the returned Variant into
	 * text with toString.
	 */
	public String capturaTextoMatriz( int fila, String nombreColumna, Target xpath) {
		if (Session==null) {
			throw new CannotBrowseSapGui("Sap Logon not opens");
		}
		Dispatch dispatch=Session.invoke("findById",xpath.getCssOrXPathSelector()).toDispatch();
		return Dispatch.call(dispatch, "GetCellValue",fila, nombreColumna).toString();
	}

	/**
	 * Returns the boolean result of Visualize(true); a COM failure, such as an element that is not
	 * found, yields false instead of an exception.
	 */
	public boolean visible(Target xpath) {
		if (Session==null) {
			throw new CannotBrowseSapGui("Sap Logon not opens");
		}
		try {
			return new ActiveXComponent(Session.invoke("findById",xpath.getCssOrXPathSelector()).toDispatch()).invoke("Visualize", true).getBoolean();
		} catch (ComFailException e) {
			return false;
		}
	}

	/**
	 * Grid path sets both the current row and the selected rows to posicion; if that fails, the
	 * row object from getAbsoluteRow gets selected = true.
	 */
	public void seleccionarCellRow(Target xpath, String posicion) {
		if (Session==null) {
			throw new CannotBrowseSapGui("Sap Logon not opens");
		}
		try {
			new ActiveXComponent(Session.invoke("findById",xpath.getCssOrXPathSelector()).toDispatch()).setProperty("currentCellRow",posicion);
			new ActiveXComponent(Session.invoke("findById",xpath.getCssOrXPathSelector()).toDispatch()).setProperty("selectedRows", posicion);
		} catch (ComFailException e) {
			new ActiveXComponent(new ActiveXComponent(Session.invoke("findById",xpath.getCssOrXPathSelector()).toDispatch()).invoke("getAbsoluteRow", posicion).toDispatch()).setProperty("selected", true);
		}
	}

}
