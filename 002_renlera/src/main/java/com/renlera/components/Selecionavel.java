/*
 * Contract for an object exposing a read-write selected flag.
 */
package com.renlera.components;

public interface Selecionavel {

	boolean isSelected();

	void setSelected(boolean b);
	
}
