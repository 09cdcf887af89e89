package com.jacob.com;

/**
 * Stand-in for JACOB's ComFailException, for the test run on machines without Windows COM: the
 * failure of a call to the SAP GUI scripting stand-in (sapscripting).
 */
public class ComFailException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public ComFailException() {
    }

    public ComFailException(int hrNew) {
        super("COM failure " + hrNew);
    }

    public ComFailException(String message) {
        super(message);
    }

    public ComFailException(int hrNew, String message) {
        super(message);
    }

    public ComFailException(int hrNew, String source, String helpFile, int helpContext) {
        super(source);
    }

    public ComFailException(int hrNew, String description, String source, String helpFile, int helpContext) {
        super(description);
    }
}
