/*
 * Lays out the agenda at 300 pixels per day: total width is the model's day count times that
 * width, and each label at x is the start date plus the hours at x.
 */
package com.renlera.components.agenda;

import com.renlera.util.BCDateUtils;
import com.renlera.util.Calculadora;

public class AgendaViewStrategyDiaria<T,I> extends AgendaViewStrategy<T, I> {

	public static final int DIA_WIDTH = 300;
	
	@Override
	public int getLarguraUtilTotal() {
		return Calculadora.multiplicar(getAgendaView().getModel().getTempoTotalDias(), DIA_WIDTH,0).intValue();
	}

	@Override
	public int getLarguraDivisaoTempo() {
		return DIA_WIDTH;
	}

	@Override
	public String getDivisaoTempoLabelAt(int x) {
		int hora = getAgendaView().getCalculadora().getQuantidadeHoraAt(x);
		return BCDateUtils.printFormatted(getAgendaView().getModel().getDtHrInicial().plusHours(hora).toLocalDate());
	}

}
