/*
 * Scrolls a SAP target horizontally, either to a numeric scrollbar position or to a named first
 * visible column. It is built as ScrollH.on(target), then inPosition or inColumn. performAs
 * focuses the target, makes one scroll call and waits TimeDead.inlong(200). COM failures become
 * SapGuiException.
 */
package com.tcs.certificacion.sapgui.interactions;

import com.jacob.com.ComFailException;
import com.tcs.certificacion.sapgui.exception.SapGuiException;

import net.serenitybdd.screenplay.Actor;
import net.serenitybdd.screenplay.Interaction;
import net.serenitybdd.screenplay.targets.Target;
import net.thucydides.core.annotations.Step;

public class ScrollH implements Interaction {

	private Target target;
	private int position;
	private String column;

	public ScrollH(Target target) {
		this.target = target;
	}

	@Step("{0} scroll on #target")
	public <T extends Actor> void performAs(T actor) {
		Sesiones sesiones = actor.recall("Sessiones");
		try {
			sesiones.escena().ejecutar(target, "setFocus");
			// A set column takes precedence over position. If neither is set, position 0 is sent
			// to the horizontal scrollbar as "0".
			if (column == null) {
				sesiones.escena().scroll(target, String.valueOf(position), "horizontalScrollbar");
			} else {
				sesiones.escena().scroll(target, column, "firstVisibleColumn");
			}
		} catch (ComFailException e) {
			throw new SapGuiException(
					e.getMessage() + "\nName field: " + target.getName() + "\nPath field: " + target.getCssOrXPathSelector() + "\n");
		}
		// The wait is reached only when the scroll succeeded, because the catch always throws.
		actor.attemptsTo(TimeDead.inlong(200));
	}

	public static ScrollH on(Target target) {
		return new ScrollH(target);
	}

	public ScrollH inPosition(int position) {
		this.position = position;
		return this;
	}

	public ScrollH inColumn(String column) {
		this.column = column;
		return this;
	}

}
