/*
 * View contract for an Agenda: it exposes its model, calculator, strategy and size, and handles
 * item focus, refresh and removal of a registro's view.
 */
package com.renlera.components.agenda;

import java.awt.Dimension;

public interface AgendaView<T, I> {

	Agenda<T, I> getModel();

	CalculadoraAgendaView<T, I> getCalculadora();

	Dimension getViewSize();

	void setFocusOnItemAt(int index);

	AgendaViewStrategy<T, I> getStrategy();

	void refresh();

	void setItemOnFocus(ItemAgendaView<T, I> itemOnFocus_);

	ItemAgendaView<T, I> getItemOnFocus();

	void remove(RegistroAgendaView<T, I> registroExcluido);

}
