/*
 * Screenplay interaction that prints the scripting Type of the element a Target points to, read
 * through the actor's remembered Sesiones, and then waits briefly through TimeDead. A COM failure
 * is rethrown as SapGuiException naming the target's field and selector.
 */
package com.tcs.certificacion.sapgui.interactions;

import com.jacob.com.ComFailException;
import com.tcs.certificacion.sapgui.exception.SapGuiException;

import net.serenitybdd.screenplay.Actor;
import net.serenitybdd.screenplay.Interaction;
import net.serenitybdd.screenplay.targets.Target;
import net.thucydides.core.annotations.Step;

public class ElementType implements Interaction{
		private Target target;
		
		public ElementType(Target target) {
			this.target=target;
		}
		
		@Step("{0} ElementType on #target")
		@Override
		public <T extends Actor> void performAs(T actor) {
			Sesiones sesiones=actor.recall("Sessiones");
			
				try {
					// The type is only printed to standard output, and nothing is returned to the
					// actor.
					System.out.println(sesiones.escena().readType(target));
					actor.attemptsTo(TimeDead.inlong(200));
				} catch (ComFailException e) {
					throw new SapGuiException(e.getMessage() + "\nName field: " + target.getName() + "\nPath field: " + target.getCssOrXPathSelector() + "\n");
				}	
		}
		public static ElementType on(Target target) {
			return new ElementType(target);
		}

	}
