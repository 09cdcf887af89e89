/*
 * Holds the option value from Select.theOption until into supplies the target, then builds the
 * Select.
 */
package com.tcs.certificacion.sapgui.interactions;

import net.serenitybdd.screenplay.targets.Target;

public class SelectBuilder {

    private String value;

    public SelectBuilder(String value) {
        this.value = value;
    }

    public Select into(Target target) {
        return new Select(value, target);
    }
}
