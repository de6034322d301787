/*
 * Formula states coded T, P and D, each with a message key equal to its name. toString fetches
 * that text from DefaultMessages on its first call and returns the kept copy afterwards.
 */
package com.renlera.enums;

import com.renlera.i18n.DefaultMessages;

public enum SituacaoFormula implements RenleraEnum {

	/**
	 * Em teste
	 */
	EM_TESTE("T", "EM_TESTE"),

	/**
	 * Em produção
	 */
	EM_PRODUCAO("P", "EM_PRODUCAO"),

	/**
	 * Em desuso
	 */
	EM_DESUSO("D", "EM_DESUSO");

	private String value;
	private String meaningKey;
	private String meaning;

	private SituacaoFormula(final String value, final String meaningKey) {
		this.value = value;
		this.meaningKey = meaningKey;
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
}
