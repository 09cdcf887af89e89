/*
 * Reads the text of one SAP GUI element for the actor in the spotlight, focusing the element first
 * through the session remembered under "Sessiones".
 */
package com.tcs.certificacion.sapgui.interactions;

import com.jacob.com.ComFailException;
import com.tcs.certificacion.sapgui.exception.SapGuiException;

import net.serenitybdd.screenplay.actors.OnStage;
import net.serenitybdd.screenplay.targets.Target;
import net.thucydides.core.annotations.Step;

public class Text {

    private Target target;

    public Text(Target target) {
        this.target = target;
    }

    public static Text of(Target target) {
        return new Text(target);
    }

    @Step("{0} take text in #target")
    public String asString() {
        Sesiones sesiones = OnStage.theActorInTheSpotlight().recall("Sessiones");
        try {
            sesiones.escena().ejecutar(this.target,"setFocus");
            return sesiones.escena().readText(this.target);
        } catch (ComFailException e) {
            // COM failures are rethrown as SapGuiException with the target's name and selector
            // appended, so the report shows which field failed.
            throw new SapGuiException(e.getMessage()+"\n" +
                    "Name field: "+this.target.getName()+"\n" +
                    "Path field: "+this.target.getCssOrXPathSelector()+"\n");
        }
    }
}
