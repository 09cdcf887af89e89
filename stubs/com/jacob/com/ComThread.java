package com.jacob.com;

/**
 * Stand-in for JACOB's ComThread: the SAP GUI scripting stand-in needs no COM apartment.
 */
public class ComThread {

    public static void InitSTA() {
    }
}
