/*
 * Runs a named SAP GUI action, or sets a property, on a target. It is built as
 * GenericAction.on(target).inAction(name), optionally followed by inItem or inItemProperty. The
 * item array and the property flag decide which scene call performAs makes. COM failures become
 * SapGuiException with the target's name and selector.
 */
package com.tcs.certificacion.sapgui.interactions;

import com.jacob.com.ComFailException;
import com.tcs.certificacion.sapgui.exception.SapGuiException;

import net.serenitybdd.screenplay.Actor;
import net.serenitybdd.screenplay.Interaction;
import net.serenitybdd.screenplay.targets.Target;
import net.thucydides.core.annotations.Step;

public class GenericAction implements Interaction {

    private Target target;
    private String action;
    /**
     * Stays null unless inItem or inItemProperty is called, and that null selects the no-argument
     * branch.
     */
    private String[] item;
    private boolean property;

    public GenericAction(Target target) {
        this.target = target;
    }

    @Step("{0} genericAction on #target")
    public <T extends Actor> void performAs(T actor) {
        Sesiones sesiones = actor.recall("Sessiones");
        try {
            // With no items, the action is called alone. With items, property false passes the
            // whole array to genericAction, and property true passes only item[0] to
            // genericProperty.
            if (item == null) {
                sesiones.escena().genericAction(target, action);
            } else if (item != null && property == false) {
                sesiones.escena().genericAction(target, action, item);
            } else if (item != null && property == true) {
                sesiones.escena().genericProperty(target, action, item[0]);
            }
        } catch (ComFailException e) {
            throw new SapGuiException(
                    e.getMessage() + "\nName field: " + target.getName() + "\nPath field: " + target.getCssOrXPathSelector() + "\n");
        }
        // The wait is outside the try, and the catch always throws, so it runs only after a
        // successful call.
        actor.attemptsTo(TimeDead.inlong(200));

    }

    public GenericAction inAction(String action) {
        this.action = action;
        return this;
    }

    /**
     * Whichever of inItem or inItemProperty is called last decides the mode, because each replaces
     * the items and resets the flag.
     */
    public GenericAction inItem(String... item) {
        this.item = item;
        property = false;
        return this;
    }

    public GenericAction inItemProperty(String... item) {
        this.item = item;
        property = true;
        return this;
    }

    public static GenericAction on(Target target) {
        return new GenericAction(target);
    }

}
