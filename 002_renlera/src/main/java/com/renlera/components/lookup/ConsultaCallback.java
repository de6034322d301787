/*
 * Single-method hook that a query form runs when it closes.
 */
package com.renlera.components.lookup;

public interface ConsultaCallback {
	public void callback();
}
