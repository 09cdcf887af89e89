/*
 * Fluent entry that turns element(target) into a visibility wait through isVisible().
 */
package com.tcs.certificacion.sapgui.interactions;

import net.serenitybdd.screenplay.targets.Target;

public class WaitUntilBuilder {
    private Target _target;

    public WaitUntilBuilder(Target target) {
        this._target = target;
    }

    public WaitUntil isVisible() {
        return new WaitUntil(_target);
    }

}
