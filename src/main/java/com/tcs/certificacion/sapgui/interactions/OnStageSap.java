package com.tcs.certificacion.sapgui.interactions;

import com.tcs.certificacion.sapgui.exception.NameSession;

import net.serenitybdd.screenplay.Actor;

public class OnStageSap {

    static Sesiones sesiones;

    /**
     * Creates the SAP stage and selects (or creates) the session with the given
     * name.
     */
    public OnStageSap(String nameSession) {
        // The field is shared, so the first stage builds Sesiones and later ones reuse its sessions.
        if (sesiones == null)
            sesiones = new Sesiones();
        sesiones.name(nameSession);
    }

    /**
     * Checks that the session name is an integer and builds the SAP stage for it.
     * 
     * @return OnStageSap
     */
    public static OnStageSap setTheStageName(String nameSession) {
        try {
            // Only the parse matters, so "0" and "-1" pass. Null or non-numeric names end up as
            // NameSession.
            Integer.parseInt(nameSession);
        } catch (Exception e) {
            throw new NameSession("the name of the session must be integer");
        }
        return new OnStageSap(nameSession);
    }

    /**
     * Stores the sessions in the actor's memory.
     */
    public void forTheActor(Actor actor) {
        actor.remember("Sessiones", sesiones);
    }

}
