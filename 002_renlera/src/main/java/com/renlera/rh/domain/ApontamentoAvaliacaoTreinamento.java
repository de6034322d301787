/*
 * A time entry of type AVALIACAO_TREINAMENTO that links an Apontamento to a training evaluation,
 * with setters that fire events through the inherited changeSupport.
 */
package com.renlera.rh.domain;

import com.renlera.apontamento.domain.Apontamento;
import com.renlera.enums.TipoApontamento;
import com.renlera.i18n.DefaultMessages;

public class ApontamentoAvaliacaoTreinamento extends Apontamento {
	private AvaliacaoTreinamento avaliacaoTreinamento;
	/**
	 * Set apart from the evaluation and not read by toFormattedString.
	 */
	private String nmTreinamento;
	
	@Override
	public String toFormattedString() {
		// Reads the name through the evaluation's training, not the nmTreinamento field; a null
		// evaluation or training throws NullPointerException.
		return DefaultMessages.get("AVALIACAO_DE_TREINAMENTO")+": "+avaliacaoTreinamento.getTreinamento().getNmTreinamento();
	}

	@Override
	public TipoApontamento getDmTipoApontamento() {
		return TipoApontamento.AVALIACAO_TREINAMENTO;
	}

	public AvaliacaoTreinamento getAvaliacaoTreinamento() {
		return avaliacaoTreinamento;
	}

	public void setAvaliacaoTreinamento(AvaliacaoTreinamento avaliacaoTreinamento) {
		Object oldValue = this.avaliacaoTreinamento;
		this.avaliacaoTreinamento = avaliacaoTreinamento;
		changeSupport.firePropertyChange("avaliacaoTreinamento", oldValue, avaliacaoTreinamento);
	}

	public String getNmTreinamento() {
		return nmTreinamento;
	}

	public void setNmTreinamento(String nmTreinamento) {
		Object oldValue = this.nmTreinamento;
		this.nmTreinamento = nmTreinamento;
		changeSupport.firePropertyChange("nmTreinamento", oldValue, nmTreinamento);
	}
}
