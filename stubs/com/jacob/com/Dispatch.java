package com.jacob.com;

import sapscripting.ComObject;

/**
 * Stand-in for JACOB's Dispatch: instead of a COM interface pointer it holds an object of the SAP
 * GUI scripting stand-in (sapscripting) and hands it each call.
 */
public class Dispatch {

    private final ComObject object;

    protected Dispatch(ComObject object) {
        this.object = object;
    }

    protected Dispatch(Dispatch dispatch) {
        this(dispatch.object);
    }

    public static Variant call(Dispatch dispatch, String name) {
        return dispatch.callMember(ComObject.CALL, name);
    }

    public static Variant call(Dispatch dispatch, String name, Object first, Object second) {
        return dispatch.callMember(ComObject.CALL, name, first, second);
    }

    protected Variant callMember(int kind, String name, Object... args) {
        Object[] values = new Object[args.length];
        for (int i = 0; i < args.length; i++) {
            values[i] = args[i] instanceof Variant ? ((Variant) args[i]).value : args[i];
        }
        Object result = object.call(kind, name, values);
        return new Variant(result instanceof ComObject ? new Dispatch((ComObject) result) : result);
    }
}
