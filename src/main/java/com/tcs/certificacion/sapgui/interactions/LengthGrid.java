/*
 * Reads the row or column count of a SAP grid target. It is not an Interaction: the query runs as
 * soon as asRows or asColoms is called. It uses the Sesiones remembered by the actor in the
 * spotlight rather than one passed in. Both methods focus the target, then ask the scene for the
 * count named "RowCount" or "ColumnCount". COM failures become SapGuiException.
 */
package com.tcs.certificacion.sapgui.interactions;

import com.jacob.com.ComFailException;
import com.tcs.certificacion.sapgui.exception.SapGuiException;

import net.serenitybdd.screenplay.Actor;
import net.serenitybdd.screenplay.actors.OnStage;
import net.serenitybdd.screenplay.targets.Target;
import net.thucydides.core.annotations.Step;

public class LengthGrid {
	private Target target;
	private Actor actor;

	public LengthGrid(Target target) {
		this.target = target;
	}

	public static LengthGrid of(Target target) {
		return new LengthGrid(target);
	}

	@Step("{0} take rows in #target")
	public int asRows() {
		// Needs an actor in the spotlight that has "Sessiones" remembered.
		Sesiones sesiones = OnStage.theActorInTheSpotlight().recall("Sessiones");
		try {
			sesiones.escena().ejecutar(target, "setFocus");
			// The count is fetched only after setFocus has succeeded.
			return sesiones.escena().getRowOrColumnCount(target, "RowCount");
		} catch (ComFailException e) {
			throw new SapGuiException(e.getMessage() + "\nName field: " + target.getName() + "\nPath field: "
					+ target.getCssOrXPathSelector() + "\n");
		}
	}

	@Step("{1} take columns in #target")
	public int asColoms() {
		Sesiones sesiones = OnStage.theActorInTheSpotlight().recall("Sessiones");
		try {
			sesiones.escena().ejecutar(target, "setFocus");
			return sesiones.escena().getRowOrColumnCount(target, "ColumnCount");
		} catch (ComFailException e) {
			throw new SapGuiException(
					e.getMessage() + "\nName field: " + target.getName() + "\nPath field: " + target.getCssOrXPathSelector() + "\n");
		}
	}

}
