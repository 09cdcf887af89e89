/*
 * Reads a boolean status of a SAP target. Status.of(target).asBoolean() runs at once for the
 * spotlight actor's session, focusing the target and returning the scene's readStatus result. It
 * is not an Interaction. COM failures become SapGuiException with the target's name and selector.
 */
package com.tcs.certificacion.sapgui.interactions;

import com.jacob.com.ComFailException;
import com.tcs.certificacion.sapgui.exception.SapGuiException;

import net.serenitybdd.screenplay.actors.OnStage;
import net.serenitybdd.screenplay.targets.Target;
import net.thucydides.core.annotations.Step;

public class Status {

    private Target target;

    public Status(Target target) {
        this.target = target;
    }

    public static Status of(Target target) {
        return new Status(target);
    }

    @Step("{0} take text in #target")
    public boolean asBoolean() {
        Sesiones sesiones = OnStage.theActorInTheSpotlight().recall("Sessiones");
        try {
            sesiones.escena().ejecutar(target, "setFocus");
            return sesiones.escena().readStatus(target);
        } catch (ComFailException e) {
            throw new SapGuiException(
                    e.getMessage() + "\nName field: " + target.getName() + "\nPath field: " + target.getCssOrXPathSelector() + "\n");
        }
    }

}
