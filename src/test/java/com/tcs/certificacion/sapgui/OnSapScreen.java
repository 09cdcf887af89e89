/*
 * Base for the SAP GUI tests. Before each test it sets a new Serenity cast, names session "1" for
 * the actor "user" and connects to localhost on port 3200. After each test it names session "1"
 * again and closes it. The targets give the ids of the elements on that screen, and callsOf shows
 * a test which screen calls an interaction caused.
 */
package com.tcs.certificacion.sapgui;

import com.tcs.certificacion.sapgui.interactions.ClosedSessionSapLogon;
import com.tcs.certificacion.sapgui.interactions.OnStageSap;
import com.tcs.certificacion.sapgui.interactions.OpenConnection;

import java.util.ArrayList;
import java.util.List;

import net.serenitybdd.screenplay.Actor;
import net.serenitybdd.screenplay.Performable;
import net.serenitybdd.screenplay.actors.Cast;
import net.serenitybdd.screenplay.actors.OnStage;
import net.serenitybdd.screenplay.targets.Target;

import org.junit.After;
import org.junit.Before;

import sapscripting.ScriptingEngine;

/**
 * Opens session "1" on the stand-in's screen (stubs/sapscripting/screen.txt) before each test and
 * closes it after.
 */
public abstract class OnSapScreen {

    static final Target WINDOW = Target.the("window").locatedBy("wnd[0]");
    static final Target USER = Target.the("user").locatedBy("wnd[0]/usr/txtRSYST-BNAME");
    static final Target PASSWORD = Target.the("password").locatedBy("wnd[0]/usr/pwdRSYST-BCODE");
    static final Target CHECK = Target.the("remember").locatedBy("wnd[0]/usr/chkREMEMBER");
    static final Target OPTION_1 = Target.the("option 1").locatedBy("wnd[0]/usr/radOPTION1");
    static final Target OPTION_2 = Target.the("option 2").locatedBy("wnd[0]/usr/radOPTION2");
    static final Target LANGUAGE = Target.the("language").locatedBy("wnd[0]/usr/cmbLANGUAGE");
    static final Target BUTTON = Target.the("enter").locatedBy("wnd[0]/tbar[0]/btn[0]");
    static final Target MENU = Target.the("log off").locatedBy("wnd[0]/mbar/menu[0]/menu[1]");
    static final Target GRID = Target.the("grid").locatedBy("wnd[0]/usr/cntlGRID/shellcont/shell");
    static final Target TABLE = Target.the("table").locatedBy("wnd[0]/usr/tblTABLE");
    static final Target TREE = Target.the("tree").locatedBy("wnd[0]/usr/cntlTREE/shellcont/shell");
    static final Target TOOLBAR = Target.the("toolbar").locatedBy("wnd[0]/usr/cntlTOOLBAR/shellcont/shell");
    static final Target MISSING = Target.the("missing").locatedBy("wnd[0]/usr/txtMISSING");

    /**
     * Set anew in openSession before every test; subclasses perform through it.
     */
    Actor actor;

    @Before
    public void openSession() {
        OnStage.setTheStage(new Cast());
        actor = OnStage.theActorCalled("user");
        OnStageSap.setTheStageName("1").forTheActor(actor);
        actor.attemptsTo(OpenConnection.withServer("localhost").andPort(3200));
    }

    @After
    public void closeSession() {
        // Set back to "1" because a test may have switched the actor to another session name, such
        // as "2" or "9" in SessionsTest.
        OnStageSap.setTheStageName("1").forTheActor(actor);
        ClosedSessionSapLogon.now(actor);
    }

    /** The screen actions and property sets that the stand-in saw while the actor performed. */
    List<String> callsOf(Performable performable) {
        // Clearing the log first keeps the calls made by session setup or earlier steps out of the
        // result. The copy keeps later calls from changing the list that is returned.
        ScriptingEngine.CALLS.clear();
        actor.attemptsTo(performable);
        return new ArrayList<>(ScriptingEngine.CALLS);
    }
}
