package com.jacob.com;

/**
 * Stand-in for JACOB's ComFailException, for the test run on machines without Windows COM: the
 * failure of a call to the SAP GUI scripting stand-in (sapscripting).
 */
public class ComFailException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public ComFailException(String message) {
        super(message);
    }
}
