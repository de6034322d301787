package com.renlera.exceptions;

/**
 * Navegação pela cadeia de causas de uma exceção.
 */
public class RenleraExceptionNavigator {

	/**
	 * Retorna a causa original (a última da cadeia).
	 */
	public static Throwable getOriginalException(Throwable e) {
		while (e.getCause() != null && e.getCause() != e) {
			e = e.getCause();
		}
		return e;
	}
}
