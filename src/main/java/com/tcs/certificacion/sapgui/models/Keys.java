package com.tcs.certificacion.sapgui.models;

/**
 * SAP GUI virtual-key codes, sent to the main window through sendVKey.
 */
public enum Keys {

    ENTER(0),
    SELECCIONAR(2);

    private final int value;

    Keys(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
