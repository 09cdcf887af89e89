/*
 * Screenplay interaction that double-clicks a SAP GUI element located by a Target, acting through
 * the Sesiones object the actor remembered. Without positions it focuses the element and runs the
 * default double-click. With positions set by inPositions or inParameter, it runs the node or item
 * double-click, where one value is a node key and two are a key and an item. Any ComFailException
 * is rethrown as SapGuiException with the target's name and selector.
 */
package com.tcs.certificacion.sapgui.interactions;

import com.jacob.com.ComFailException;
import com.tcs.certificacion.sapgui.exception.SapGuiException;

import net.serenitybdd.screenplay.Actor;
import net.serenitybdd.screenplay.Interaction;
import net.serenitybdd.screenplay.targets.Target;
import net.thucydides.core.annotations.Step;

public class DoubleClick implements Interaction {
	private Target target;
	/**
	 * Null until a position setter runs, which chooses the default double-click path.
	 */
	String[] positionsS;
	
	public DoubleClick(Target target) {
		this.target=target;
	}

	@Step("{0} doubleClicks on #target")
	@Override
	public <T extends Actor> void performAs(T actor) {
		Sesiones sesiones=actor.recall("Sessiones");
		try {
			if (positionsS==null) {
				sesiones.escena().ejecutar(target, "setFocus");
				sesiones.escena().doubleClic(target);
			}else {
				sesiones.escena().doubleClickItem(target,positionsS);
			}
		} catch (ComFailException e) {
			throw new SapGuiException(e.getMessage() + "\nName field: " + target.getName() + "\nPath field: " + target.getCssOrXPathSelector() + "\n");
		}
	}

	public static DoubleClick into(Target target) {
		return new DoubleClick(target);
	}

	/**
	 * The numbers are turned into strings so that both setters fill the same array.
	 */
	public DoubleClick inPositions(int...positions) {
		positionsS= new String[positions.length];
		for (int i = 0; i < positions.length; i++) {
			positionsS[i] = String.valueOf(positions[i]);
		}
		return this;
	}


	public DoubleClick inParameter(String...positions) {
		positionsS= positions;
		return this;
	}


}
