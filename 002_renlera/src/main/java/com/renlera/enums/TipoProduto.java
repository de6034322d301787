/*
 * Product kinds with two-letter codes and localized labels; getFromValue maps a stored code back
 * to its constant.
 */
package com.renlera.enums;

import com.renlera.i18n.DefaultMessages;

public enum TipoProduto implements RenleraEnum {
	ACESSORIO("AC", "ACESSORIO"),
	MATERIA_PRIMA("MP", "MATERIA_PRIMA"), 
	PRODUTO_ELABORACAO("PE", "PRODUTO_ELABORACAO"),
	PRODUTO_FINAL("PF", "PRODUTO_FINAL"),
	OUTROS("OU", "OUTROS");
	
	private TipoProduto(String value, String meaningKey) {
		this.value = value;
		this.meaningKey = meaningKey;
	}
	
	private String value;
	private String meaningKey;
	private String meaning;
	
	public String getValue() {
		return this.value;
	}

	public String toString() {
		// The label is cached on the first call.
		if(this.meaning == null)
			this.meaning = DefaultMessages.get(meaningKey);
		return this.meaning;
	}
	
	/**
	 * Compares exact, case-sensitive codes, so "mp" or a null argument returns null rather than
	 * MATERIA_PRIMA.
	 */
	public static TipoProduto getFromValue(String v) {
		for(TipoProduto tp:TipoProduto.values()) {
			if(tp.value.equals(v)) return tp;
		}
		return null;
	}
}
