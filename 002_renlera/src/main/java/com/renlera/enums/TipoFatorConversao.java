/*
 * Conversion-factor kinds, each with a one-letter code from getValue and a localized label from
 * toString.
 */
package com.renlera.enums;

import com.renlera.i18n.DefaultMessages;

public enum TipoFatorConversao implements RenleraEnum {
	MULTIPLICACAO("M", "MULTIPLICACAO"), DIVISAO("D", "DIVISAO");
	
	private String valor;
	private String meaningKey;

	private String meaning;

	private TipoFatorConversao(String valor, String meaningKey) {
		this.valor = valor;
		this.meaningKey = meaningKey;
	}
	
	public String getValue() {
		return this.valor;
	}

	public String toString() {
		// The label is cached on first use; a null lookup result is retried on each call.
		if(this.meaning == null)
			this.meaning = DefaultMessages.get(meaningKey);
		return this.meaning;
	}

}
