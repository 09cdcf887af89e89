/*
 * Sets a SAP checkbox target to checked or unchecked. checkInto and unCheckInto fix the option to
 * true or false. performAs focuses the target, then passes the option to the scene's check. COM
 * failures become SapGuiException with the target's name and selector.
 */
package com.tcs.certificacion.sapgui.interactions;

import com.jacob.com.ComFailException;
import com.tcs.certificacion.sapgui.exception.SapGuiException;

import net.serenitybdd.screenplay.Actor;
import net.serenitybdd.screenplay.Interaction;
import net.serenitybdd.screenplay.targets.Target;
import net.thucydides.core.annotations.Step;

public class OptionCheck implements Interaction {

	/**
	 * true checks the box and false unchecks it.
	 */
	private boolean option;
	private Target target;

	public OptionCheck(boolean option, Target target) {
		this.option = option;
		this.target = target;
	}

	@Override
	public <T extends Actor> void performAs(T actor) {
		Sesiones sesiones = actor.recall("Sessiones");
		try {
			sesiones.escena().ejecutar(target, "setFocus");
			sesiones.escena().check(target, option);
		} catch (ComFailException e) {
			throw new SapGuiException(
					e.getMessage() + "\nName field: " + target.getName() + "\nPath field: " + target.getCssOrXPathSelector() + "\n");
		}
	}

	@Step("{0} check the target #target")
	public static OptionCheck checkInto(Target target) {
		return new OptionCheck(true, target);
	}

	@Step("{0} unCheck the target #target")
	public static OptionCheck unCheckInto(Target target) {
		return new OptionCheck(false, target);
	}

}
