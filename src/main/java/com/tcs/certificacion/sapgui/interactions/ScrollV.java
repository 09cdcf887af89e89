/*
 * Scrolls a SAP target vertically to a numeric scrollbar position, built as
 * ScrollV.on(target).inPosition(n). performAs focuses the target and passes the position as a
 * string with "verticalScrollbar". It waits TimeDead.inlong(200) after a successful call, and COM
 * failures become SapGuiException.
 */
package com.tcs.certificacion.sapgui.interactions;

import com.jacob.com.ComFailException;
import com.tcs.certificacion.sapgui.exception.SapGuiException;

import net.serenitybdd.screenplay.Actor;
import net.serenitybdd.screenplay.Interaction;
import net.serenitybdd.screenplay.targets.Target;
import net.thucydides.core.annotations.Step;

public class ScrollV implements Interaction {

	private Target target;
	/**
	 * Stays 0 if inPosition is never called, which sends "0".
	 */
	private int position;

	public ScrollV(Target target) {
		this.target = target;
	}

	@Step("{0} scroll on #target")
	public <T extends Actor> void performAs(T actor) {
		Sesiones sesiones = actor.recall("Sessiones");
		try {
			sesiones.escena().ejecutar(target, "setFocus");
			sesiones.escena().scroll(target, String.valueOf(position), "verticalScrollbar");
		} catch (ComFailException e) {

			throw new SapGuiException(
					e.getMessage() + "\nName field: " + target.getName() + "\nPath field: " + target.getCssOrXPathSelector() + "\n");
		}
		actor.attemptsTo(TimeDead.inlong(200));
	}

	public static ScrollV on(Target target) {
		return new ScrollV(target);
	}

	public ScrollV inPosition(int position) {
		this.position = position;
		return this;
	}

}
