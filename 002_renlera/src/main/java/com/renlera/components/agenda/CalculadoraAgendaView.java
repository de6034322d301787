package com.renlera.components.agenda;

import com.renlera.util.BCDateUtils;
import com.renlera.util.Calculadora;

import org.joda.time.LocalDateTime;

/**
 * Converts between pixel positions and agenda time. Every conversion scales by the ratio of total
 * usable width to total agenda time.
 */
public class CalculadoraAgendaView<T,I> {

	private final AgendaView<T, I> agendaView;
	
	public CalculadoraAgendaView(AgendaView<T, I> agendaView) {
		this.agendaView = agendaView;
	}
	
	/**
	 * Dado "x", retorna o segundo correspondente;
	 * 
	 * @param x
	 */
	public int getSegundosAt(int x) {
		// x as a fraction of the usable width, times the total seconds. With x=450 on a 900-pixel,
		// 86400-second agenda this gives 43200.
		Double percentual = Calculadora.dividir(x, getLarguraUtilTotal(),20);
		int segundos = Calculadora.multiplicar(percentual, getAgenda().getTempoTotalSegundos(),0).intValue();
		return segundos;
	}

	/**
	 * Dado "x", retorna a quantidade de horas correspondente desde o início da agenda;
	 * 
	 * @param x
	 */
	public int getQuantidadeHoraAt(int x) {
		// Gives whole hours since the start, which the strategies use to build division labels.
		Double percentual = Calculadora.dividir(x, getLarguraUtilTotal(),3);
		return Calculadora.multiplicar(percentual, getAgenda().getTempoTotalHoras(), 0).intValue();
	}
	
	/**
	 * Dado um {@link LocalDateTime}, o x correspondente;
	 * 
	 * @param dtHr
	 */
	public int getXAt(LocalDateTime dtHr) {
		// This is the inverse of getSegundosAt: seconds since the start as a fraction of the
		// total, scaled to the width.
		int segundoInicial = BCDateUtils.getDiferencaEmSegundos(getAgenda().getDtHrInicial(), dtHr).intValue();
		Double percentual = Calculadora.dividir(segundoInicial, getAgenda().getTempoTotalSegundos(),20);
		return Calculadora.multiplicar(percentual, getLarguraUtilTotal(), 0).intValue();
	}

	/**
	 * Dado "x", retorna o {@link LocalDateTime} correspondente;
	 * 
	 * @param x
	 */
	public LocalDateTime getDtHrAt(int x) {
		return getAgenda().getDtHrInicial().plusSeconds(getSegundosAt(x));
	}

	/**
	 * Dado um tempo relativo, retorna a correspondente largura do {@link RegistroAgendaView};
	 * 
	 * @param tempoEmSegundos
	 */
	public int getLarguraRelativa(Integer tempoEmSegundos) {
		// A duration becomes a width by the same ratio. For example, 3600 s on a 86400 s,
		// 2160-pixel agenda gives 90 pixels.
		Double percentual = Calculadora.dividir(tempoEmSegundos, getAgenda().getTempoTotalSegundos(), 3);
		return Calculadora.multiplicar(percentual, getLarguraUtilTotal(), 0).intValue();
	}
	
	private int getLarguraUtilTotal() {
		return agendaView.getStrategy().getLarguraUtilTotal();
	}

	/**
	 * Dada a largura do {@link RegistroAgendaView}, retorna o tempo correspondente;
	 * 
	 * @param width
	 */
	public int getTempoEmSegundosRelativo(int width) {
		Double percentual = Calculadora.dividir(width, getLarguraUtilTotal(),20);
		return Calculadora.multiplicar(percentual, getAgenda().getTempoTotalSegundos(),0).intValue();
	}

	/**
	 * Dada uma posição, retorna o {@link ItemAgendaView} correspondente;
	 * 
	 * @param y
	 */
	public ItemAgendaView<T,I> getItemAt(int y) {
		// Walks items from last to first and returns the first whose y, moved up 20 pixels, is
		// above the given y. Returns null when y lies above every item.
		for (int i = getAgenda().getItens().size() -1; i >= 0; i--) {
			ItemAgendaView<T, I> item = getAgenda().getItens().get(i).getView();
			if (item.getY() - 20 < y) {
				return item;
			}
		}
		return null;
	}

	// GETTERS

	private Agenda<T, I> getAgenda() {
		return agendaView.getModel();
	}
	
}
