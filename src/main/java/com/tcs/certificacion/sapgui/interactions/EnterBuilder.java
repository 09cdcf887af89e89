/*
 * Holds the value from Enter.theValue until into supplies the target, then builds the Enter.
 */
package com.tcs.certificacion.sapgui.interactions;

import net.serenitybdd.screenplay.targets.Target;

public class EnterBuilder {

    private String value;

    public EnterBuilder(String value) {
        this.value = value;
    }

    public Enter into(Target target) {
        return new Enter(value, target);
    }
}
