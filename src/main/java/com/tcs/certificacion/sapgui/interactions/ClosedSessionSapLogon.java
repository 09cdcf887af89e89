/*
 * Closes the SAP GUI session held by the remembered Sesiones, either for a given actor or for the
 * actor in the spotlight.
 */
package com.tcs.certificacion.sapgui.interactions;

import net.serenitybdd.screenplay.Actor;
import net.serenitybdd.screenplay.actors.OnStage;

public class ClosedSessionSapLogon {


	public static void now(Actor actor) {
		Sesiones sesiones = actor.recall("Sessiones");
		sesiones.escena().salir();
	}

	public static void now() {
		Sesiones sesiones = OnStage.theActorInTheSpotlight().recall("Sessiones");
		sesiones.escena().salir();
	}



}
