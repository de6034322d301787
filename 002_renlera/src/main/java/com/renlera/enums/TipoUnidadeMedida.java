/*
 * Measurement-unit kinds, each with a one-letter code and a localized label; the meaning key need
 * not match the constant name, as COMPRIMENTO uses COMPRIMENTO_LINEAR.
 */
package com.renlera.enums;

import com.renlera.i18n.DefaultMessages;

public enum TipoUnidadeMedida implements RenleraEnum { 
	AREA("A", "AREA"),
	COMPRIMENTO("C", "COMPRIMENTO_LINEAR"),
	DIMENSAO("D", "UNIDADE_BASICA_DE_DIMENSAO"),
	PESO("P", "PESO"),
	QUANTIDADE("Q", "QUANTIDADE"),
	VOLUME("V", "VOLUME")
	;
	private TipoUnidadeMedida(String value, String meaningKey) {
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
