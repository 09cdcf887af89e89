/*
 * Selects a SAP target in three steps: it focuses the target, waits TimeDead.inlong(400), then
 * runs the "caretPosition" action. It then presses Keys.SELECCIONAR through Hit. It is built with
 * SelectOption.inTheTarget(target).
 */
package com.tcs.certificacion.sapgui.interactions;

import com.jacob.com.ComFailException;
import com.tcs.certificacion.sapgui.exception.SapGuiException;
import com.tcs.certificacion.sapgui.models.Keys;

import net.serenitybdd.screenplay.Actor;
import net.serenitybdd.screenplay.Interaction;
import net.serenitybdd.screenplay.targets.Target;
import net.thucydides.core.annotations.Step;

public class SelectOption implements Interaction {

    private Target target;

    public SelectOption(Target target) {
        this.target = target;
    }

    public static SelectOption inTheTarget(Target target) {
        return new SelectOption(target);
    }

    @Step("{0} selects the target #target")
    public <T extends Actor> void performAs(T actor) {
        Sesiones sesiones = actor.recall("Sessiones");
        try {
            sesiones.escena().ejecutar(target, "setFocus");
            // This wait sits between focusing and the caret action, inside the try.
            actor.attemptsTo(TimeDead.inlong(400));
            sesiones.escena().ejecutarAction(target, "caretPosition");

        } catch (ComFailException e) {
            throw new SapGuiException(
                    e.getMessage() + "\nName field: " + target.getName() + "\nPath field: " + target.getCssOrXPathSelector() + "\n");
        }

        // The key press is outside the try, so it runs only if focus and caret succeeded. Errors
        // from the key press are not wrapped in SapGuiException.
        actor.attemptsTo(Hit.theKeys(Keys.SELECCIONAR));
    }
}
