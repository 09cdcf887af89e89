/*
 * Screenplay interaction that clicks a SAP GUI element located by a Target, acting through the
 * Sesiones object the actor remembered under "Sessiones". The static on factory and the fluent in*
 * setters configure it, and performAs then chooses actions on the object returned by escena()
 * according to which options are set. Any ComFailException is rethrown as SapGuiException with the
 * target's name and selector added.
 */
package com.tcs.certificacion.sapgui.interactions;

import com.jacob.com.ComFailException;
import com.tcs.certificacion.sapgui.exception.SapGuiException;

import net.serenitybdd.screenplay.Actor;
import net.serenitybdd.screenplay.Interaction;
import net.serenitybdd.screenplay.targets.Target;
import net.thucydides.core.annotations.Step;

public class Click implements Interaction {
	private Target target;
	private int position;
	private String column;
	private String cell;
	private String button;
	private String row;
	

	public Click(Target target) {
		this.target=target;
	}

	@Step("{0} clicks on #target")
	@Override
	public <T extends Actor> void performAs(T actor) {

		Sesiones sesiones = actor.recall("Sessiones");
		try {
			// With no column, cell, button or row set, the target is treated as a plain button;
			// position 0, the int default, means a focus and a direct press.
			if (column==null & cell==null&button==null&row==null) {
				if (position==0) {
					sesiones.escena().ejecutar(target, "setFocus");
					sesiones.escena().clickButton(target);
					actor.attemptsTo(TimeDead.inlong(200));					
				}else {
					// A non-zero position goes to the row-press form, which tries a padded button
					// id and then a current-cell click.
					sesiones.escena().pressButton(target,position);
				}
			}else {	
				// Each option that is set runs its own action in the order column, cell, context
				// button, row, so one call can perform several of them.
				if(column != null) {
					sesiones.escena().pressButton(target, column);
				}
				if(cell!=null) {
					sesiones.escena().pressButtonInCell(target, cell);
				}
				if(button!=null) {
					sesiones.escena().pressContextButton(target, button);
				}
				if (row!=null) {
					sesiones.escena().seleccionarCellRow(target, row);
				}
			}


		} catch (ComFailException e) {
			throw new SapGuiException(e.getMessage() + "\nName field: " + target.getName() + "\nPath field: " + target.getCssOrXPathSelector() + "\n");
		}
		
	}
	public static Click on(Target target) {
		return new Click(target);
	}

	public Click inButton(String button) {
		this.button=button;
		return this;
	}

	public Click inPosition(int position) {
		this.position=position;
		return this;
	}

	public Click inColumn(String column) {
		this.column=column;
		return this;
	}

	public Click inCell(String cell) {
		this.cell=cell;
		return this;
	}
	public Click inRow(String row) {
		this.row = row;
		return this;
	}

	
}
