/*
 * Presses a key from the Keys model in the current SAP session: performAs sends key.getValue() to
 * the scene's presionarTecla, then takes a screenshot.
 */
package com.tcs.certificacion.sapgui.interactions;

import com.tcs.certificacion.sapgui.models.Keys;

import net.serenitybdd.core.Serenity;
import net.serenitybdd.screenplay.Actor;
import net.serenitybdd.screenplay.Interaction;
import net.thucydides.core.annotations.Step;

public class Hit implements Interaction {

    private Keys key;

    public Hit(Keys key) {
        this.key = key;
    }

    @Step("{0} types '#key' ")
    public <T extends Actor> void performAs(T actor) {
        Sesiones sesiones = actor.recall("Sessiones");
        // ComFailException is not caught here, unlike in the field interactions, so COM errors
        // reach the caller unwrapped, and no wait follows.
        sesiones.escena().presionarTecla(key.getValue());
        Serenity.takeScreenshot();
    }

    public static Hit theKeys(Keys key) {
        return new Hit(key);
    }

}
