/*
 * Unchecked exception with an optional message and no behaviour beyond RuntimeException.
 */
package com.tcs.certificacion.sapgui.exception;

public class NameSession extends RuntimeException {

	private static final long serialVersionUID = 4843220146720922879L;

	public NameSession(String message) {
		super(message);
	}

	public NameSession() {

	}

}
