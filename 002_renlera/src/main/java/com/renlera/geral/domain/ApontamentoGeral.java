/*
 * Specializes Apontamento for the GERAL type and adds a Programacao reference. That reference
 * overrides the inherited getter, is bound through the inherited change support, and appears in
 * the formatted label.
 */
package com.renlera.geral.domain;

import com.renlera.apontamento.domain.Apontamento;
import com.renlera.apontamento.domain.Atividade;
import com.renlera.enums.TipoApontamento;
import com.renlera.pcp.domain.Programacao;

@SuppressWarnings("serial")
public class ApontamentoGeral extends Apontamento {

	private Programacao programacao;

	@Override
	public String toFormattedString() {
		final StringBuilder result = new StringBuilder();
		result.append(getAtividade().getNmAtividade());
		if (getSetor() != null) result.append(": ").append(getSetor().getNmSetor());
		if (getProgramacao() != null) result.append(": ").append(getProgramacao().getCdProgramacao());
		return result.toString();
	}
	
	@Override
	public TipoApontamento getDmTipoApontamento() {
		return TipoApontamento.GERAL;
	}

	public AtividadeGeral getAtividadeGeral() {
		// Casts the inherited atividade; a null stays null, and any other Atividade subtype throws
		// ClassCastException.
		final Atividade result = getAtividade();
		return (AtividadeGeral) result;
	}
	
	@Override
	public Programacao getProgramacao() {
		return programacao;
	}

	public void setProgramacao(Programacao programacao) {
		final Object oldValue = this.programacao;
		this.programacao = programacao;
		this.changeSupport.firePropertyChange("programacao", oldValue, programacao);
	}
	
}
