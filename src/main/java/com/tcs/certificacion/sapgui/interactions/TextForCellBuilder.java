/*
 * Collects the target and row; andName then reads the cell at once and returns its text.
 */
package com.tcs.certificacion.sapgui.interactions;

import net.serenitybdd.screenplay.targets.Target;

public class TextForCellBuilder {
    private Target target;
    /**
     * Stays 0 when inRow is never called.
     */
    private int row;

    public TextForCellBuilder(Target target) {
        this.target = target;
    }

    public TextForCellBuilder inRow(int row) {
        this.row = row;
        return this;
    }

    public String andName(String nameColumn) {
        return new TextForCell(this.target, this.row, nameColumn).text();
    }

}
