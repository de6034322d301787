/*
 * Stock movement kinds, each with a one-letter code from getValue and a localized label from
 * toString.
 */
package com.renlera.enums;

import com.renlera.i18n.DefaultMessages;

public enum TipoOperacaoEstoque implements RenleraEnum { ENTRADA("E", "ENTRADA"), SAIDA("S", "SAIDA"), TRANSFERENCIA("T", "TRANSFERENCIA");
	private TipoOperacaoEstoque(String value, String meaningKey) {
		this.value = value;
		this.meaningKey = meaningKey;
	}
	
	private String value;
	private String meaningKey;
	private String meaning;
	
	public String getValue() {
		return value;
	}
	
	public String toString() {
		// The label is cached after the first lookup.
		if(this.meaning == null)
			this.meaning = DefaultMessages.get(meaningKey);
		return this.meaning;
	}
}
