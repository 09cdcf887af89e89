package com.jacob.com;

/**
 * Stand-in for JACOB's Variant: holds a value passed to or returned by the SAP GUI scripting
 * stand-in; an object comes back as a Dispatch.
 */
public class Variant {

    final Object value;

    public Variant(int value) {
        this.value = value;
    }

    public Variant(Object value) {
        this.value = value;
    }

    public String getString() {
        return (String) value;
    }

    public boolean getBoolean() {
        return (Boolean) value;
    }

    public int getInt() {
        return (Integer) value;
    }

    public Dispatch toDispatch() {
        if (!(value instanceof Dispatch)) {
            throw new ComFailException("Variant holds no object: " + value);
        }
        return (Dispatch) value;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
