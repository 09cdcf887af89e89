/*
 * Unchecked exception that the session controller throws when it has no SAP GUI session to act on.
 */
package com.tcs.certificacion.sapgui.exception;

public class CannotBrowseSapGui extends RuntimeException {

	private static final long serialVersionUID = 4843220146720922879L;

	public CannotBrowseSapGui(String message) {
		super(message);
	}

	public CannotBrowseSapGui() {

	}

}
