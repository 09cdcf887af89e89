/*
 * Checks session handling on top of OnSapScreen's session "1". It covers one actor keeping several
 * named sessions and switching between them, the rule that session names must be integers, and
 * OpenConnection when no session has been named. It also checks closing and the message a failing
 * screen call gives.
 */
package com.tcs.certificacion.sapgui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.tcs.certificacion.sapgui.exception.CannotBrowseSapGui;
import com.tcs.certificacion.sapgui.exception.NameSession;
import com.tcs.certificacion.sapgui.exception.SapGuiException;
import com.tcs.certificacion.sapgui.interactions.Click;
import com.tcs.certificacion.sapgui.interactions.ClosedSessionSapLogon;
import com.tcs.certificacion.sapgui.interactions.Enter;
import com.tcs.certificacion.sapgui.interactions.OnStageSap;
import com.tcs.certificacion.sapgui.interactions.OpenConnection;
import com.tcs.certificacion.sapgui.interactions.Sesiones;
import com.tcs.certificacion.sapgui.interactions.Text;

import net.serenitybdd.junit.runners.SerenityRunner;
import net.serenitybdd.screenplay.Actor;
import net.serenitybdd.screenplay.actors.OnStage;

import org.junit.Test;
import org.junit.runner.RunWith;

import sapscripting.ScriptingEngine;

@RunWith(SerenityRunner.class)
public class SessionsTest extends OnSapScreen {

    @Test
    public void stageKeepsEachNamedSessionAndReturnsToIt() {
        actor.attemptsTo(Enter.theValue("ONE").into(USER));
        // Naming session "2" alone does not connect it, so OpenConnection is needed before its
        // field can be used.
        OnStageSap.setTheStageName("2").forTheActor(actor);
        actor.attemptsTo(OpenConnection.withServer("localhost").andPort(3200), Enter.theValue("TWO").into(USER));
        assertEquals("TWO", Text.of(USER).asString());

        OnStageSap.setTheStageName("1").forTheActor(actor);
        // Switching back shows that session 1 kept its own field value while session 2 was in use.
        assertEquals("ONE", Text.of(USER).asString());

        OnStageSap.setTheStageName("2").forTheActor(actor);
        // Session 2 is closed here, and session 1 is closed by OnSapScreen's @After.
        ClosedSessionSapLogon.now(actor);
    }

    @Test
    public void stageNameMustBeAnInteger() {
        assertThrows(NameSession.class, () -> OnStageSap.setTheStageName("uno"));
    }

    @Test
    public void openConnectionWithoutStageOpensServerAndPortAsSessionOne() {
        // Closes session 1 and clears the call log, so the first call recorded comes from the
        // newcomer's connection.
        ClosedSessionSapLogon.now(actor);
        ScriptingEngine.CALLS.clear();
        Actor newcomer = OnStage.theActorCalled("newcomer");

        newcomer.attemptsTo(OpenConnection.withServer("sapserver").andPort(3201));

        assertTrue(ScriptingEngine.CALLS.get(0).startsWith("/app.OpenConnectionByConnectionString(/H/sapserver/S/3201)"));
        // With no session named, OpenConnection uses "1" and the newcomer remembers it under the
        // key "Sessiones".
        assertEquals("1", newcomer.<Sesiones>recall("Sessiones").escena().getNombre());
        assertEquals("SAP Easy Access", Text.of(WINDOW).asString());
    }

    @Test
    public void closedSessionCanNoLongerBeRead() {
        // The form without an actor also closes the session.
        ClosedSessionSapLogon.now();
        assertThrows(SapGuiException.class, () -> Text.of(USER).asString());

        actor.attemptsTo(OpenConnection.withServer("localhost").andPort(3200));
        ClosedSessionSapLogon.now(actor);
        assertThrows(SapGuiException.class, () -> Text.of(USER).asString());
    }

    @Test
    public void comFailureNamesTheFieldAndItsPath() {
        SapGuiException failure = assertThrows(SapGuiException.class, () -> Click.on(MISSING).performAs(actor));

        // The message ends with the target's name and its locator, each on a line of its own.
        assertTrue(failure.getMessage().endsWith("\nName field: missing\nPath field: wnd[0]/usr/txtMISSING\n"));
    }

    @Test
    public void interactionBeforeSessionIsAttachedCannotBrowse() {
        OnStageSap.setTheStageName("9").forTheActor(actor);

        assertThrows(CannotBrowseSapGui.class, () -> Enter.theValue("X").into(USER).performAs(actor));
    }
}
