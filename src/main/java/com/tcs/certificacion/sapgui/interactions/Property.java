/*
 * Reads a property of a SAP target as a JACOB Variant, optionally from a grid cell. The call order
 * is Property.of(target), an optional inRowColumn, then asVariant(name), which runs at once
 * against the spotlight actor's session. The target is focused first, and COM failures become
 * SapGuiException.
 */
package com.tcs.certificacion.sapgui.interactions;

import com.jacob.com.ComFailException;
import com.jacob.com.Variant;
import com.tcs.certificacion.sapgui.exception.SapGuiException;

import net.serenitybdd.screenplay.actors.OnStage;
import net.serenitybdd.screenplay.targets.Target;
import net.thucydides.core.annotations.Step;

public class Property {
	private Target target;
	private String action;
	private String row;
	private String column;

	public Property(Target target) {
		this.target = target;
	}

	public Property inRowColumn(String row, String column) {
		this.row = row;
		this.column = column;
		return this;

	}

	public static Property of(Target target) {
		return new Property(target);
	}

	@Step("{0} take text in #target")
	public Variant asVariant(String property) {
		// The property name is kept in action, so it stays on the object after the call.
		this.action = property;
		Sesiones sesiones = OnStage.theActorInTheSpotlight().recall("Sessiones");
		try {
			sesiones.escena().ejecutar(target, "setFocus");
			// Only row is tested: a non-null row selects the cell read, and column is passed as
			// given.
			if (row == null) {
				return sesiones.escena().readInformation(target, action);
			} else {
				return sesiones.escena().readInformation(target, action, row, column);
			}
		} catch (ComFailException e) {
			throw new SapGuiException(e.getMessage() + "\nName field: " + target.getName() + "\nPath field: "
					+ target.getCssOrXPathSelector() + "\n");
		}
	}

}
