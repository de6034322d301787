/*
 * Links an entry's view to its model, with hooks to sync in either direction and to redraw.
 */
package com.renlera.components.agenda;

public interface RegistroAgendaView<T,I> {

	public RegistroAgenda<T,I> getModel();
	public int getY();
	
	public void updateView();
	public void updateModel();

	// Comportamento
	void updateLocation();
	void updateSize();
	void updateText();
	
}
