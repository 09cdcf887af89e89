/*
 * Writes a value into a SAP GUI field like Enter's plain-field branch, but its step title shows
 * **** in place of the value. It is created through EnterBuilderAndHide, which instruments it so
 * that title is used. It focuses the target, writes, takes a screenshot and waits
 * TimeDead.inlong(400). COM failures become SapGuiException with the target's name and selector.
 */
package com.tcs.certificacion.sapgui.interactions;

import com.jacob.com.ComFailException;
import com.tcs.certificacion.sapgui.exception.SapGuiException;

import net.serenitybdd.core.Serenity;
import net.serenitybdd.screenplay.Actor;
import net.serenitybdd.screenplay.Interaction;
import net.serenitybdd.screenplay.targets.Target;
import net.thucydides.core.annotations.Step;

public class EnterAndHide implements Interaction {

    private String value;
    private Target target;

    public EnterAndHide(String value, Target target) {
        this.value = value;
        this.target = target;
    }

    public static EnterBuilderAndHide theValue(String value) {
        return new EnterBuilderAndHide(value);
    }

    @Step("{0} enters **** into #target")
    public <T extends Actor> void performAs(T actor) {
        Sesiones sesiones = actor.recall("Sessiones");
        try {
            sesiones.escena().ejecutar(target, "setFocus");
            sesiones.escena().write(value, target);
            Serenity.takeScreenshot();
            actor.attemptsTo(TimeDead.inlong(400));
        } catch (ComFailException e) {
            throw new SapGuiException(
                    e.getMessage() + "\nName field: " + target.getName() + "\nPath field: " + target.getCssOrXPathSelector() + "\n");
        }
    }
}
