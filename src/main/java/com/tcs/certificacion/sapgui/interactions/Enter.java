/*
 * Writes a value into a SAP GUI field, or into a grid cell when a column is set, using the
 * Sesiones the actor remembers. It is built as Enter.theValue(v).into(target), optionally followed
 * by inRow and inColumn. After writing it takes a screenshot and waits TimeDead.inlong(400). COM
 * failures are rethrown as SapGuiException carrying the target's name and selector.
 */
package com.tcs.certificacion.sapgui.interactions;

import com.jacob.com.ComFailException;
import com.tcs.certificacion.sapgui.exception.SapGuiException;

import net.serenitybdd.core.Serenity;
import net.serenitybdd.screenplay.Actor;
import net.serenitybdd.screenplay.Interaction;
import net.serenitybdd.screenplay.targets.Target;
import net.thucydides.core.annotations.Step;

public class Enter implements Interaction {

    private String value;
    private Target target;
    /**
     * Used only when column is set; if inRow is never called it stays 0, so the write goes to the
     * first row index.
     */
    private int row;
    private String column;

    public Enter(String value, Target target) {
        this.value = value;
        this.target = target;
    }

    public static EnterBuilder theValue(String value) {
        return new EnterBuilder(value);
    }

    @Step("{0} enters '#value' into #target")
    public <T extends Actor> void performAs(T actor) {
        // The key must match the one OnStageSap.forTheActor stores, "Sessiones", or no session is
        // found.
        Sesiones sesiones = actor.recall("Sessiones");
        try {
            // A null column means a plain field, which is focused first; a non-null column writes
            // to the cell at row and column without a setFocus call.
            if (column == null) {
                sesiones.escena().ejecutar(target, "setFocus");
                sesiones.escena().write(value, target);
                Serenity.takeScreenshot();
                actor.attemptsTo(TimeDead.inlong(400));
            } else {
                sesiones.escena().write(value, target, row, column);
                Serenity.takeScreenshot();
                actor.attemptsTo(TimeDead.inlong(400));
            }
        } catch (ComFailException e) {
            // The name and selector are appended so the failing field can be identified in the
            // report.
            throw new SapGuiException(
                    e.getMessage() + "\nName field: " + target.getName() + "\nPath field: " + target.getCssOrXPathSelector() + "\n");
        }
    }

    public Enter inRow(int row) {
        this.row = row;
        return this;
    }

    public Enter inColumn(String value) {
        this.column = value;
        return this;
    }
}
