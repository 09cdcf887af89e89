/*
 * Reads the text of one cell in a SAP GUI table target, chosen by row number and column name,
 * through the spotlight actor's "Sessiones" session; the element is focused before the read.
 */
package com.tcs.certificacion.sapgui.interactions;

import com.jacob.com.ComFailException;
import com.tcs.certificacion.sapgui.exception.SapGuiException;

import net.serenitybdd.screenplay.actors.OnStage;
import net.serenitybdd.screenplay.targets.Target;
import net.thucydides.core.annotations.Step;

public class TextForCell {

    private Target target;
    private int row;
    private String nameColumn;

    public TextForCell(Target target,int row,String nameColumn) {
        this.target = target;
        this.row = row;
        this.nameColumn = nameColumn;
    }

    @Step("{0} take text in #target for row #row and name #name")
    public String text() {
        Sesiones sesiones = OnStage.theActorInTheSpotlight().recall("Sessiones");
        try {
            sesiones.escena().ejecutar(this.target,"setFocus");
            return sesiones.escena().capturaTextoMatriz(this.row,this.nameColumn,this.target);
        } catch (ComFailException e) {
            // COM failures become SapGuiException naming the target only; the row and column are
            // left out of the message.
            throw new SapGuiException(e.getMessage()+"\n" +
                    "Name field: "+this.target.getName()+"\n" +
                    "Path field: "+this.target.getCssOrXPathSelector()+"\n");
        }
    }

    /**
     * Starts the fluent chain of(target).inRow(n).andName(col), which ends in text().
     */
    public static TextForCellBuilder of(Target target) {
        return new TextForCellBuilder(target);
    }

}
