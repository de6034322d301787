/*
 * Plain serializable pair of strings, a machine and a check-point description, whose setters fire
 * no change events.
 */
package com.renlera.manutencao.domain;

import java.io.Serializable;

public class RegistroExecucaoPlanoManutencaoPreventivaDiariaProducaoView implements Serializable {
	/**
	 * The machine is plain text here, not a Maquina reference.
	 */
	private String maquina;
	private String descricaoPontoVerificacao;
	
	public String getMaquina() {
		return maquina;
	}
	public void setMaquina(String maquina) {
		this.maquina = maquina;
	}
	public String getDescricaoPontoVerificacao() {
		return descricaoPontoVerificacao;
	}
	public void setDescricaoPontoVerificacao(String descricaoPontoVerificacao) {
		this.descricaoPontoVerificacao = descricaoPontoVerificacao;
	}
	
}
