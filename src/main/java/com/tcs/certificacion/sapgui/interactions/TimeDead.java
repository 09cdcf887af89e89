/*
 * Interaction that pauses the actor for a number of milliseconds by spinning on the clock rather
 * than sleeping, so the thread stays busy the whole time.
 */
package com.tcs.certificacion.sapgui.interactions;

import java.util.Calendar;

import net.serenitybdd.screenplay.Actor;
import net.serenitybdd.screenplay.Interaction;
import net.thucydides.core.annotations.Step;

public class TimeDead implements Interaction {

    private int miliSeconds;

    public TimeDead(int miliSeconds) {
        this.miliSeconds = miliSeconds;
    }

    @Step("{0} wait #miliSeconds miliSeconds")
    public <T extends Actor> void performAs(T actor) {
        Calendar calendarExpected = Calendar.getInstance();
        calendarExpected.add(Calendar.MILLISECOND, this.miliSeconds);
        // With 0 the loop spins until the clock moves past the starting millisecond; a negative
        // value returns at once.
        while ((Calendar.getInstance().getTime().getTime() <= calendarExpected.getTime().getTime())) {
            // Espera hasta completar el tiempo indicado.
        }
    }

    public static TimeDead inlong(int miliSeconds) {
        return new TimeDead(miliSeconds);
    }
}
