/*
 * Subtype of JACOB's ComFailException, so code that catches ComFailException also catches it; each
 * constructor passes the COM result code and the description fields straight to the parent.
 */
package com.tcs.certificacion.sapgui.exception;

import com.jacob.com.ComFailException;

public class SapGuiException extends ComFailException {
	
	private static final long serialVersionUID = 7716598324574293558L;

	public SapGuiException(int hrNew) {
		super(hrNew);
		
	}

	public SapGuiException(int hrNew, String message) {
		super(hrNew, message);
		
	}

	public SapGuiException(int hrNew, String source, String helpFile, int helpContext) {
		super(hrNew, source, helpFile, helpContext);
		
	}

	public SapGuiException(int hrNew, String description, String source, String helpFile, int helpContext) {
		super(hrNew, description, source, helpFile, helpContext);
		
	}
	
	public SapGuiException() {
		
	}

	/**
	 * The interactions use this form to rethrow a COM failure with the field's name and selector
	 * appended.
	 */
	public SapGuiException(String message) {
		super(message);
	}

	
}
