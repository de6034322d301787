/*
 * Lays out the agenda at 90 pixels per hour; total width is hours times 90, and each label shows
 * an hour of day.
 */
package com.renlera.components.agenda;

import com.renlera.util.Calculadora;

public class AgendaViewStrategyHoraria<T,I> extends AgendaViewStrategy<T, I> {

	public static final int HORA_WIDTH = 90;
	
	@Override
	public int getLarguraUtilTotal() {
		return Calculadora.multiplicar(getAgendaView().getModel().getTempoTotalHoras(), HORA_WIDTH,0).intValue();
	}

	@Override
	public int getLarguraDivisaoTempo() {
		return HORA_WIDTH;
	}

	@Override
	public String getDivisaoTempoLabelAt(int x) {
		int hora = getAgendaView().getCalculadora().getQuantidadeHoraAt(x);
		// A start of 22:00 plus 3 hours prints 01:00, because only the hour of day is kept.
		return String.format("%02d:00", getAgendaView().getModel().getDtHrInicial().plusHours(hora).getHourOfDay());
	}

}
