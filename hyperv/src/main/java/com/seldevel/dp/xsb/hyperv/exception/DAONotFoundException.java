/*
 * Checked exception that carries an optional message, so callers must declare or catch it.
 */
package com.seldevel.dp.xsb.hyperv.exception;

public class DAONotFoundException extends Exception {

	private static final long serialVersionUID = -2919439447335327172L;

	public DAONotFoundException() {
		super();
	}

	public DAONotFoundException(String message) {
		super(message);
	}
}
