/*
 * Extends Atividade with two SimNao flags that say whether a setor and a programacao are required.
 * Each flag is bound through the inherited change support and paired with a boolean reading.
 */
package com.renlera.geral.domain;

import com.renlera.apontamento.domain.Atividade;
import com.renlera.enums.SimNao;

@SuppressWarnings("serial")
public class AtividadeGeral extends Atividade {

	private SimNao dmSetorObrigatorio;
	private SimNao dmProgramacaoObrigatoria;

	public SimNao getDmSetorObrigatorio() {
		return dmSetorObrigatorio;
	}

	public void setDmSetorObrigatorio(final SimNao dmSetorObrigatorio) {
		final Object oldValue = this.dmSetorObrigatorio;
		this.dmSetorObrigatorio = dmSetorObrigatorio;
		this.changeSupport.firePropertyChange("dmSetorObrigatorio", oldValue, dmSetorObrigatorio);
	}
	
	public boolean isSetorObrigatorio() {
		// Compares the enum constant by identity; only SIM yields true, so null or any other value
		// reads as not required.
		return SimNao.SIM == getDmSetorObrigatorio();
	}

	public SimNao getDmProgramacaoObrigatoria() {
		return dmProgramacaoObrigatoria;
	}

	public void setDmProgramacaoObrigatoria(final SimNao dmProgramacaoObrigatoria) {
		final Object oldValue = this.dmProgramacaoObrigatoria;
		this.dmProgramacaoObrigatoria = dmProgramacaoObrigatoria;
		this.changeSupport.firePropertyChange("dmProgramacaoObrigatoria", oldValue, dmProgramacaoObrigatoria);
	}

	public boolean isProgramacaoObrigatoria() {
		// Same rule as the setor flag: an unset programacao flag counts as not required.
		return SimNao.SIM == getDmProgramacaoObrigatoria();
	}
	
}
