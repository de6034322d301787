/*
 * Orders programacoes by ascending priority number taken from the component's map. Every compared
 * programacao must already be in that map through addProgramacao.
 */
package com.renlera.pcp.service;

import com.renlera.pcp.domain.Programacao;

import java.util.Comparator;

public class PriorizadorProgramacaoComparator implements Comparator<Programacao> {

	private PriorizadorProgramacaoComponent priorizador;
	
	public PriorizadorProgramacaoComparator(PriorizadorProgramacaoComponent priorizador) {
		this.priorizador = priorizador;
	}
	
	@Override
	public int compare(Programacao o1, Programacao o2) {
		Integer prioridade1 = priorizador.getPrioridadePorIdProgramacao().get(o1.getIdProgramacao()).getPrioridade();
		Integer prioridade2 = priorizador.getPrioridadePorIdProgramacao().get(o2.getIdProgramacao()).getPrioridade();
		return prioridade1.compareTo(prioridade2);
	}

}
