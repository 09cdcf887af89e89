/*
 * Selects a SAP radio button. performAs runs "select" on the target and then "setFocus", the
 * reverse of the focus-first order used elsewhere. It then waits TimeDead.inlong(200). It is built
 * with SelectRadioButton.into(target), and COM failures become SapGuiException.
 */
package com.tcs.certificacion.sapgui.interactions;

import com.jacob.com.ComFailException;
import com.tcs.certificacion.sapgui.exception.SapGuiException;

import net.serenitybdd.screenplay.Actor;
import net.serenitybdd.screenplay.Interaction;
import net.serenitybdd.screenplay.targets.Target;
import net.thucydides.core.annotations.Step;

public class SelectRadioButton implements Interaction {

    private Target target;

    public SelectRadioButton(Target target) {
        this.target = target;
    }

    public static SelectRadioButton into(Target target) {
        return new SelectRadioButton(target);
    }

    @Step("{0} selects in radioButton for #target")
    public <T extends Actor> void performAs(T actor) {
        Sesiones sesiones = actor.recall("Sessiones");
        try {
            sesiones.escena().ejecutar(target, "select");
            sesiones.escena().ejecutar(target, "setFocus");
        } catch (ComFailException e) {
            throw new SapGuiException(
                    e.getMessage() + "\nName field: " + target.getName() + "\nPath field: " + target.getCssOrXPathSelector() + "\n");
        }
        actor.attemptsTo(TimeDead.inlong(200));
    }
}
