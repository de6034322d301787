/*
 * General-parameter groups with two-digit string codes and localized labels.
 */
package com.renlera.enums;

import com.renlera.i18n.DefaultMessages;

/**
 * Declaration order runs opposite to the codes, so ordinal() and values() order do not follow code
 * order.
 */
public enum TipoParametroGeral implements RenleraEnum { 
	COMPRAS("03", "COMPRAS"), 
	INDUSTRIAL("02", "INDUSTRIAL"),
	QUALIDADE("01", "QUALIDADE"),
	SISTEMA("00", "SISTEMA");
	
	private TipoParametroGeral(String value, String meaningKey) {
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
		if(this.meaning == null)
			this.meaning = DefaultMessages.get(meaningKey);
		return this.meaning;
	}
}
