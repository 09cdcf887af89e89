/*
 * Keeps the named session controls and tracks which one is current. name(nombre) makes the
 * matching control current, creating and adding it if it is absent. escena() returns that current
 * control to the interactions.
 */
package com.tcs.certificacion.sapgui.interactions;

import java.util.ArrayList;
import java.util.List;

import net.serenitybdd.screenplay.actors.OnStage;

public class Sesiones extends OnStage {

    /**
     * Names are matched with equals, so name never adds a second control for a name already in the
     * list.
     */
    private List<Control> sesiones = new ArrayList<>();
    private Control escena;
    /**
     * Static, so the count is shared by every Sesiones instance even though its accessors are
     * instance methods.
     */
    private static int canSessiones = 0;

    public Control name(String nombre) {
        for (Control control : sesiones) {
            if (control.getNombre().equals(nombre)) {
                escena = control;
                return control;
            }
        }
        Control control = new Control(nombre);
        sesiones.add(control);
        escena = control;
        return control;
    }

    public int getCanSessiones() {
        return canSessiones;
    }

    public void setCanSessiones(int canSessiones) {
        Sesiones.canSessiones = canSessiones;
    }

    /**
     * Returns null until name has been called at least once.
     */
    public Control escena() {
        return escena;
    }

}
