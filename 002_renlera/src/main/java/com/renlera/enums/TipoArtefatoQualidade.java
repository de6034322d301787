/*
 * Five quality-artifact types whose two-letter code is also their message key. Each also carries a
 * third name, PREFIXO_ followed by that code, which getNmParametroGeral returns. toString fetches
 * and caches the label.
 */
package com.renlera.enums;

import com.renlera.i18n.DefaultMessages;

public enum TipoArtefatoQualidade implements RenleraEnum {


	/**
	 * Documento da Qualidade
	 */
	DOCUMENTO_DA_QUALIDADE("DQ", "DQ", "PREFIXO_DQ"),

	/**
	 * Instrução de Trabalho
	 */
	INSTRUCAO_DE_TRABALHO("IT", "IT", "PREFIXO_IT"),

	/**
	 * Manual da Qualidade
	 */
	MANUAL_DA_QUALIDADE("MQ", "MQ", "PREFIXO_MQ"),

	/**
	 * Procedimento da Qualidade
	 */
	PROCEDIMENTO_DA_QUALIDADE("PQ", "PQ", "PREFIXO_PQ"),

	/**
	 * Registro da Qualidade
	 */
	REGISTRO_DA_QUALIDADE("RQ", "RQ", "PREFIXO_RQ");

	private String value;
	private String meaningKey;
	private String meaning;
	/**
	 * Set once per constant from the third constructor argument and never changed; for example,
	 * INSTRUCAO_DE_TRABALHO holds PREFIXO_IT.
	 */
	private String nmParametroGeral;

	private TipoArtefatoQualidade(final String value, final String meaningKey, final String nmParametroGeral) {
		this.value = value;
		this.meaningKey = meaningKey;
		this.nmParametroGeral = nmParametroGeral;
	}

	@Override
	public String getValue() {
		return this.value;
	}

	@Override
	public String toString() {
		if (this.meaning == null) {
			this.meaning = DefaultMessages.get(this.meaningKey);
		}

		return this.meaning;
	}

	public String getNmParametroGeral() {
		return this.nmParametroGeral;
	}
}
