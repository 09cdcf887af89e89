/*
 * Selects an option value in a SAP target. Select.theOption(value).into(target) builds it through
 * SelectBuilder. performAs focuses the target, then hands the value to the scene's seleccionar.
 * COM failures become SapGuiException with the target's name and selector, and no wait follows the
 * selection.
 */
package com.tcs.certificacion.sapgui.interactions;

import com.jacob.com.ComFailException;
import com.tcs.certificacion.sapgui.exception.SapGuiException;

import net.serenitybdd.screenplay.Actor;
import net.serenitybdd.screenplay.Interaction;
import net.serenitybdd.screenplay.targets.Target;
import net.thucydides.core.annotations.Step;

public class Select implements Interaction {

    private String value;
    private Target target;

    public Select(String value, Target target) {
        this.value = value;
        this.target = target;
    }

    public static SelectBuilder theOption(String value) {
        return new SelectBuilder(value);
    }

    @Step("{0} selects #value in #target")
    public <T extends Actor> void performAs(T actor) {
        Sesiones sesiones = actor.recall("Sessiones");
        try {
            sesiones.escena().ejecutar(target, "setFocus");
            sesiones.escena().seleccionar(target, value);
        } catch (ComFailException e) {
            throw new SapGuiException(
                    e.getMessage() + "\nName field: " + target.getName() + "\nPath field: " + target.getCssOrXPathSelector() + "\n");
        }
    }
}
