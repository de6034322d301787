/*
 * Base for layout rules tied to an AgendaView: it holds the view, and subclasses supply the usable
 * width, the time-division width and each division's label.
 */
package com.renlera.components.agenda;

public abstract class AgendaViewStrategy<T, I> {

	protected AgendaView<T, I> agendaView;

	public AgendaView<T, I> getAgendaView() {
		return agendaView;
	}

	public void setAgendaView(final AgendaView<T, I> agenda) {
		agendaView = agenda;
	}

	public abstract int getLarguraUtilTotal();
	public abstract int getLarguraDivisaoTempo();
	public abstract String getDivisaoTempoLabelAt(int index);

}
