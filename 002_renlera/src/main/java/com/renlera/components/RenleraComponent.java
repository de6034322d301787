/*
 * Component contract: an id, a focus request and shutdown through encerrar.
 */
package com.renlera.components;

public interface RenleraComponent {

	RenleraComponentId getId();

	void requestFocus();
	
	void encerrar();

}
