package com.tcs.certificacion.sapgui.interactions;

import net.serenitybdd.screenplay.Tasks;
import net.serenitybdd.screenplay.targets.Target;

/**
 * Holds the value until the target is known: theValue(v).into(target).
 */
public class EnterBuilderAndHide {

    private String value;

    public EnterBuilderAndHide(String value) {
        this.value = value;
    }

    public EnterAndHide into(Target target) {
        // Instrumented, so the report shows the step title that hides the value.
        return Tasks.instrumented(EnterAndHide.class, value, target);
    }
}
