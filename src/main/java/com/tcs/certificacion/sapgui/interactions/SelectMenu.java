/*
 * Selects a SAP menu entry given as a target by passing it to the scene's selectMenu, without
 * calling setFocus first. It is built with SelectMenu.on(target). After a successful call it waits
 * TimeDead.inlong(200), and COM failures become SapGuiException with the target's name and
 * selector.
 */
package com.tcs.certificacion.sapgui.interactions;

import com.jacob.com.ComFailException;
import com.tcs.certificacion.sapgui.exception.SapGuiException;

import net.serenitybdd.screenplay.Actor;
import net.serenitybdd.screenplay.Interaction;
import net.serenitybdd.screenplay.targets.Target;
import net.thucydides.core.annotations.Step;

public class SelectMenu implements Interaction {

    private Target target;

    public SelectMenu(Target target) {
        this.target = target;
    }

    public static SelectMenu on(Target target) {
        return new SelectMenu(target);
    }

    @Step("{0} select on #target")
    public <T extends Actor> void performAs(T actor) {
        Sesiones sesiones = actor.recall("Sessiones");
        try {
            sesiones.escena().selectMenu(target);
        } catch (ComFailException e) {
            throw new SapGuiException(
                    e.getMessage() + "\nName field: " + target.getName() + "\nPath field: " + target.getCssOrXPathSelector() + "\n");
        }
        actor.attemptsTo(TimeDead.inlong(200));
    }
}
