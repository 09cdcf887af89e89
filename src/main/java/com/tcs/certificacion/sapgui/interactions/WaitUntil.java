/*
 * Interaction that polls a SAP GUI element until it reports visible or a limit in seconds runs
 * out, then fails with CannotBrowseSapGui. The limit is 20 seconds by default. The wait is built
 * through WaitUntilBuilder, and maxTimeSeconds can change the limit before the wait runs.
 */
package com.tcs.certificacion.sapgui.interactions;

import com.jacob.com.ComFailException;
import com.tcs.certificacion.sapgui.exception.CannotBrowseSapGui;

import java.util.Calendar;

import net.serenitybdd.screenplay.Actor;
import net.serenitybdd.screenplay.Interaction;
import net.serenitybdd.screenplay.targets.Target;

public class WaitUntil implements Interaction {

    private int _maxTime = 20;
    private Target _target;

    public WaitUntil(Target target) {
        this._target = target;
    }

    @Override
    public <T extends Actor> void performAs(T actor) {
        Sesiones sesiones = actor.recall("Sessiones");
        Calendar calendarExpected = Calendar.getInstance();
        // The deadline is fixed once at the start, so maxTimeSeconds must be called before
        // performAs; with the default 20 s and 100 ms pauses that gives at most about 200 checks.
        calendarExpected.add(Calendar.SECOND, this._maxTime);
        while ((Calendar.getInstance().getTime().getTime() <= calendarExpected.getTime().getTime())) {
            // Only ComFailException is retried; other exceptions end the wait.
            try {
                actor.attemptsTo(TimeDead.inlong(100));
                // Returns once the element answers as visible; otherwise polls again.
                if (sesiones.escena().visible(this._target)) {
                    return;
                }
            } catch (ComFailException e) {
                // Element not available yet; retry until the time runs out.
            }
        }
        System.out.println("finalizo el While");
        throw new CannotBrowseSapGui("element not found, searched for " + this._maxTime + " seconds at 100 millisecond intervals");
    }

    public static WaitUntilBuilder element(Target target) {
        return new WaitUntilBuilder(target);
    }

    public WaitUntil maxTimeSeconds(int maxTime) {
        this._maxTime = maxTime;
        return this;
    }

}
