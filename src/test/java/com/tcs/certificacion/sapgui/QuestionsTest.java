/*
 * Checks the questions that read the SAP GUI screen opened by OnSapScreen: element text, a grid
 * cell, selection state, a property or a method call on a cell, visibility, grid size and element
 * type. Each answer is checked against the values the screen starts with.
 */
package com.tcs.certificacion.sapgui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.tcs.certificacion.sapgui.interactions.ElementType;
import com.tcs.certificacion.sapgui.interactions.LengthGrid;
import com.tcs.certificacion.sapgui.interactions.Property;
import com.tcs.certificacion.sapgui.interactions.Status;
import com.tcs.certificacion.sapgui.interactions.Text;
import com.tcs.certificacion.sapgui.interactions.TextForCell;
import com.tcs.certificacion.sapgui.interactions.Visibility;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.serenitybdd.junit.runners.SerenityRunner;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(SerenityRunner.class)
public class QuestionsTest extends OnSapScreen {

    @Test
    public void textReadsAnElementText() {
        assertEquals("SAP Easy Access", Text.of(WINDOW).asString());
    }

    @Test
    public void textForCellReadsAGridCellByRowAndColumnName() {
        assertEquals("Nut", TextForCell.of(GRID).inRow(1).andName("MAKTX"));
    }

    @Test
    public void statusReadsWhetherSelected() {
        assertTrue(Status.of(OPTION_1).asBoolean());
        assertFalse(Status.of(CHECK).asBoolean());
    }

    @Test
    public void propertyReadsAPropertyOrCallsAMethodOnACell() {
        assertEquals("MATNR", Property.of(GRID).asVariant("currentCellColumn").getString());
        // inRowColumn passes row "2" and column MENGE as arguments to the named member,
        // GetCellValue, instead of reading a property.
        assertEquals("7", Property.of(GRID).inRowColumn("2", "MENGE").asVariant("GetCellValue").getString());
    }

    @Test
    public void visibilityIsFalseForAnElementThatIsNotThere() {
        assertTrue(Visibility.of(USER).asBoolean());
        // For an element that is not there, Visibility answers false instead of throwing.
        assertFalse(Visibility.of(MISSING).asBoolean());
    }

    @Test
    public void lengthGridCountsRowsAndColumns() {
        assertEquals(4, LengthGrid.of(GRID).asRows());
        assertEquals(3, LengthGrid.of(GRID).asColoms());
    }

    @Test
    public void elementTypePrintsTheType() {
        // ElementType prints its answer instead of returning it, so System.out is swapped for a
        // buffer and put back in finally, even if the step fails.
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed));
        try {
            actor.attemptsTo(ElementType.on(GRID));
        } finally {
            System.setOut(out);
        }

        assertTrue(printed.toString().contains("GuiGridView"));
    }
}
