/*
 * Unchecked exception that wraps either a caught throwable or a plain message.
 */
package com.renlera.exceptions;

public class RenleraUnexpectedException extends RuntimeException {

	public RenleraUnexpectedException(Throwable throwable) {
		super(throwable);
	}

	public RenleraUnexpectedException(String message) {
		super(message);
	}
}
