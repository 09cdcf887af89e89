/*
 * Opens a SAP GUI connection to a server and port for the actor. It is built as
 * OpenConnection.withServer(server).andPort(port).
 */
package com.tcs.certificacion.sapgui.interactions;

import net.serenitybdd.screenplay.Actor;
import net.serenitybdd.screenplay.Interaction;
import net.thucydides.core.annotations.Step;

public class OpenConnection implements Interaction {
    
    private String server;
    private int port;

    public OpenConnection(String server, int port) {
        this.server = server;
        this.port = port;
    }
    
    

    @Step("{0} opens SAP session with server #server and port #port")
    public <T extends Actor> void performAs(T actor) {
        Sesiones sesiones = actor.recall("Sessiones");
        // If no sessions are remembered, session "1" is set up and stored in the actor, so a first
        // connection needs no earlier OnStageSap call.
        if (sesiones == null) {
            OnStageSap.setTheStageName("1").forTheActor(actor);
            sesiones = actor.recall("Sessiones");
        }
        sesiones.escena().open();
        // The session index is the scene's name minus one; name "1" gives index 0. parseInt needs
        // a numeric name, which setTheStageName checks.
        sesiones.escena().createSession(server, port, Integer.parseInt(sesiones.escena().getNombre()) - 1);
        // canSessiones is static in Sesiones, so this count is shared by every instance.
        sesiones.setCanSessiones(sesiones.getCanSessiones() + 1);
    }
    
    
    public static OpenConnectionBuilder withServer(String server) {
        return new OpenConnectionBuilder(server);
    }

}
