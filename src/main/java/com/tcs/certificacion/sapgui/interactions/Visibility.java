/*
 * Answers whether a SAP GUI element is visible for the spotlight actor, focusing the element
 * first.
 */
package com.tcs.certificacion.sapgui.interactions;

import net.serenitybdd.screenplay.actors.OnStage;
import net.serenitybdd.screenplay.targets.Target;

public class Visibility {
    private Target target;

    public static Visibility of(Target target) {
        return new Visibility(target);
    }

    public Visibility(Target target) {
        this.target = target;
    }

    public boolean asBoolean() {
        Sesiones sesiones = OnStage.theActorInTheSpotlight().recall("Sessiones");
        try {
            sesiones.escena().ejecutar(this.target,"setFocus");
            return sesiones.escena().visible(this.target);
        } catch (Exception e) {
            return false;
        }
    }
}
