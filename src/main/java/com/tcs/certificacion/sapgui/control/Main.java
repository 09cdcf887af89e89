/*
 * Declares a program entry point whose main method does no work.
 */
package com.tcs.certificacion.sapgui.control;

public class Main {

	public static void main(String[] args) {
	}

}
