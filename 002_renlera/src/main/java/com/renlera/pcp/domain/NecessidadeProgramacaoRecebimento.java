/*
 * Adapts a purchase receiving schedule to the schedule item contract: one worker, all times zero,
 * its planned hour, and the supplier's company name as both title and operation name.
 */
package com.renlera.pcp.domain;

import com.renlera.compras.domain.AgendamentoRecebimentoCompra;

public class NecessidadeProgramacaoRecebimento extends ItemNecessidadeProgramacao{

	private AgendamentoRecebimentoCompra agendamento;
	
	/**
	 * The schedule must be non-null, because its planned hour is read during construction.
	 */
	public NecessidadeProgramacaoRecebimento(AgendamentoRecebimentoCompra agendamento) {
		setAgendamento(agendamento);
		
		setQuantidadeFuncionarios(1);
		setTempoFaltanteSegundos(0);
		setTempoProgramadoSegundos(0);
		setTempoSaldoSegundos(0);
		setHrPrevista(agendamento.getHrPrevista());
		
	}
	
	
	public AgendamentoRecebimentoCompra getAgendamento() {
		return agendamento;
	}


	public void setAgendamento(AgendamentoRecebimentoCompra agendamento) {
		this.agendamento = agendamento;
	}

	@Override
	public String getTitulo() {
		return getAgendamento().getFornecedor().getNmRazaoSocial();
	}
	
	/**
	 * For schedule id 12 this returns -12; a null schedule id throws NullPointerException at
	 * intValue.
	 */
	@Override
	public Integer getId() {
		// Negative id, kept apart from operation ids
		return -getAgendamento().getId().intValue();
	}

	@Override
	public String getNmOperacao() {
		return getAgendamento().getFornecedor().getNmRazaoSocial();
		}

	/**
	 * A receiving has no sequence, so code ordering by it must accept null.
	 */
	@Override
	public Integer getSequencia() {
		return null;
	}


}
