/*
 * A time entry of type TREINAMENTO_TEORICO for theoretical training, adding a flag for whether the
 * entry closes the training and a stored training name; its setters fire events through the
 * inherited changeSupport.
 */
package com.renlera.rh.domain;

import com.renlera.apontamento.domain.Apontamento;
import com.renlera.enums.SimNao;
import com.renlera.enums.TipoApontamento;
import com.renlera.i18n.DefaultMessages;

public class ApontamentoTreinamentoTeorico extends Apontamento {
	private SimNao dmEncerrarTreinamento;
	private String nmTreinamento;
	
	public SimNao getDmEncerrarTreinamento() {
		return dmEncerrarTreinamento;
	}

	public void setDmEncerrarTreinamento(SimNao dmEncerrarTreinamento) {
		Object oldValue = this.dmEncerrarTreinamento;
		this.dmEncerrarTreinamento = dmEncerrarTreinamento;
		changeSupport.firePropertyChange("dmEncerrarTreinamento", oldValue, dmEncerrarTreinamento);
	}
	
	public boolean encerrarTreinamento() {
		// True only when the flag is SIM; null gives false.
		return SimNao.SIM == getDmEncerrarTreinamento();
	}

	public String getNmTreinamento() {
		return nmTreinamento;
	}

	public void setNmTreinamento(String nmTreinamento) {
		Object oldValue = this.nmTreinamento;
		this.nmTreinamento = nmTreinamento;
		changeSupport.firePropertyChange("nmTreinamento", oldValue, nmTreinamento);
	}

	@Override
	public String toFormattedString() {
		// The label comes from the inherited agendamento's training, not from nmTreinamento, and
		// throws NullPointerException if either of them is null.
		return DefaultMessages.get("TREINAMENTO_TEORICO")+": "+getAgendamentoTreinamento().getTreinamento().getNmTreinamento();
	}

	@Override
	public TipoApontamento getDmTipoApontamento() {
		return TipoApontamento.TREINAMENTO_TEORICO;
	}

}
