package com.jacob.activeX;

import com.jacob.com.Dispatch;
import com.jacob.com.Variant;

import sapscripting.ComObject;
import sapscripting.ScriptingEngine;

/**
 * Stand-in for JACOB's ActiveXComponent: a Dispatch on an object of the SAP GUI scripting
 * stand-in (sapscripting), created by ProgID or wrapped around a Dispatch.
 */
public class ActiveXComponent extends Dispatch {

    public ActiveXComponent(String progId) {
        super(ScriptingEngine.create(progId));
    }

    public ActiveXComponent(Dispatch dispatch) {
        super(dispatch);
    }

    public Variant invoke(String name) {
        return callMember(ComObject.CALL, name);
    }

    public Variant invoke(String name, String value) {
        return callMember(ComObject.CALL, name, value);
    }

    public Variant invoke(String name, int value) {
        return callMember(ComObject.CALL, name, value);
    }

    public Variant invoke(String name, boolean value) {
        return callMember(ComObject.CALL, name, value);
    }

    public Variant invoke(String name, Variant[] values) {
        return callMember(ComObject.CALL, name, (Object[]) values);
    }

    public void setProperty(String name, int value) {
        callMember(ComObject.PUT, name, value);
    }

    public void setProperty(String name, String value) {
        callMember(ComObject.PUT, name, value);
    }

    public void setProperty(String name, boolean value) {
        callMember(ComObject.PUT, name, value);
    }

    /**
     * In this stub getProperty sends the same CALL kind as invoke, unlike JACOB, which reads the
     * value with a property get.
     */
    public Variant getProperty(String name) {
        return callMember(ComObject.CALL, name);
    }
}
