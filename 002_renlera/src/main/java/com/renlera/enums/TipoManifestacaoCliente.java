/*
 * Kinds of customer feedback, each holding a one-letter code from getValue and a localized label
 * from toString.
 */
package com.renlera.enums;

import com.renlera.i18n.DefaultMessages;

public enum TipoManifestacaoCliente implements RenleraEnum {CRITICA("C","CRITICA"), ELOGIO("E", "ELOGIO"), SUGESTAO("S", "SUGESTAO"), SOLICITACAO("O","SOLICITACAO");
	private TipoManifestacaoCliente(String v, String m) {
		this.value = v;
		this.meaningKey = m;
	}
	
	private String value;
	private String meaningKey;
	private String meaning;
	
	public String getValue() {
		return value;
	}
	
	public String toString() {
		// The label is looked up once and cached for later calls.
		if(this.meaning == null)
			this.meaning = DefaultMessages.get(meaningKey);
		return this.meaning;
	}
}
