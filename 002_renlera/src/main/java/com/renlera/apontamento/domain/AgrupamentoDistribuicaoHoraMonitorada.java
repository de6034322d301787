/*
 * Maps single-letter codes to groupings of monitored hours, each with a message key whose
 * localized text toString loads lazily.
 */
package com.renlera.apontamento.domain;

import com.renlera.enums.RenleraEnum;
import com.renlera.i18n.DefaultMessages;

public enum AgrupamentoDistribuicaoHoraMonitorada implements RenleraEnum {

	PRODUCAO("P", "PRODUCAO"),
 	ATIVIDADE_GERAL_PRODUTIVA("A", "ATIVIDADE_GERAL_PRODUTIVA"),
	DESPACHO_PROGRAMACAO("D", "DESPACHO_PROGRAMACAO"),
	MANUTENCAO("M", "MANUTENCAO"),
	TERINAMENTO_TEORICO("T", "TREINAMENTO_TEORICO"),
	AVALIACAO_TREINAMENTO("O", "AVALIACAO_DE_TREINAMENTO"),
	ATIVIDADE_GERAL_IMPRODUTIVA("I", "ATIVIDADE_GERAL"),
	ATIVIDADE_PED("E", "ATIVIDADE_PED");

	/**
	 * Code stored for each constant, e.g. "P" for PRODUCAO, matched by
	 * getTipoAgrupamentoDistribuicao.
	 */
	private String value;
	
	private String meaningKey;
	
	private String meaning;

	private AgrupamentoDistribuicaoHoraMonitorada(String value, String meaningKey) {
		this.value = value;
		this.meaningKey = meaningKey;
	}


	@Override
	public String getValue() {
		return value;
	}

	@Override
	public String toString() {
		// The localized text is looked up once, on the first call, and then kept in meaning.
		if (meaning == null) {
			meaning = DefaultMessages.get(meaningKey);
		}
		return meaning;
	}
	
	/**
	 * Linear scan over values() by code; an unmatched or null code returns null.
	 */
	public static AgrupamentoDistribuicaoHoraMonitorada getTipoAgrupamentoDistribuicao(String tipoHoraMonitorada) {
		for (AgrupamentoDistribuicaoHoraMonitorada agrupamentoDistribuicaoHoraMonitorada : values()) {
			if (agrupamentoDistribuicaoHoraMonitorada.getValue().equals(tipoHoraMonitorada)) {
				return agrupamentoDistribuicaoHoraMonitorada;
			}
		}
		return null;
	}
}
