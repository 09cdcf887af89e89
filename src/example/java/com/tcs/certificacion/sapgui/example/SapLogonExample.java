/*
 * Runs one SAP GUI logon as a Serenity Screenplay test. The actor gets session "1", opens a
 * connection to the server and port given as system properties, types a user and a password, and
 * presses Enter. It then reads the user field back, captures a screenshot, closes the session and
 * prints the name it read.
 */
package com.tcs.certificacion.sapgui.example;

import com.tcs.certificacion.sapgui.interactions.ClosedSessionSapLogon;
import com.tcs.certificacion.sapgui.interactions.Enter;
import com.tcs.certificacion.sapgui.interactions.EnterAndHide;
import com.tcs.certificacion.sapgui.interactions.Hit;
import com.tcs.certificacion.sapgui.interactions.OnStageSap;
import com.tcs.certificacion.sapgui.interactions.OpenConnection;
import com.tcs.certificacion.sapgui.interactions.TakeScreenshot;
import com.tcs.certificacion.sapgui.interactions.Text;
import com.tcs.certificacion.sapgui.models.Keys;

import net.serenitybdd.junit.runners.SerenityRunner;
import net.serenitybdd.screenplay.Actor;
import net.serenitybdd.screenplay.actors.Cast;
import net.serenitybdd.screenplay.actors.OnStage;
import net.serenitybdd.screenplay.targets.Target;

import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * The library's example: logs on to SAP GUI and prints the user name it reads back. The server and
 * port come from -Dsap.server and -Dsap.port.
 */
@RunWith(SerenityRunner.class)
public class SapLogonExample {

    private static final Target USER = Target.the("user").locatedBy("wnd[0]/usr/txtRSYST-BNAME");
    private static final Target PASSWORD = Target.the("password").locatedBy("wnd[0]/usr/pwdRSYST-BCODE");

    @Test
    public void logOn() {
        OnStage.setTheStage(new Cast());
        Actor user = OnStage.theActorCalled("user");
        // Names the session that the actor's following interactions use; OpenConnection below
        // opens it under that name.
        OnStageSap.setTheStageName("1").forTheActor(user);
        // Integer.getInteger falls back to 3200 when sap.port is missing or is not an integer.
        user.attemptsTo(
                OpenConnection.withServer(System.getProperty("sap.server", "localhost"))
                        .andPort(Integer.getInteger("sap.port", 3200)),
                Enter.theValue("DEVELOPER").into(USER),
                EnterAndHide.theValue("secret").into(PASSWORD),
                Hit.theKeys(Keys.ENTER));
        // Read before the session is closed, because reading a field of a closed session throws
        // SapGuiException.
        String name = Text.of(USER).asString();
        user.attemptsTo(TakeScreenshot.capture());
        ClosedSessionSapLogon.now(user);
        System.out.println("User name read back: " + name);
    }
}
