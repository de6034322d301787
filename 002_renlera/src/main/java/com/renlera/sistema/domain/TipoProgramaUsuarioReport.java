/*
 * Lists report layouts for programs, users and groups. Each constant has a code value and a
 * message key that toString translates on first use and caches on the constant.
 */
package com.renlera.sistema.domain;

import com.renlera.enums.RenleraEnum;
import com.renlera.i18n.DefaultMessages;

public enum TipoProgramaUsuarioReport implements RenleraEnum {

	PROGRAMA_USUARIO("2", "PROGRAMA_USUARIO"),
	/**
	 * Three constants share the value "1", so getValue alone cannot tell them apart.
	 */
	USUARIO_PROGRAMA("1", "USUARIO_PROGRAMA"),
	GRUPO_PROGRAMA("1", "GRUPO_PROGRAMA"),
	PROGRAMA_GRUPO("1", "PROGRAMA_GRUPO");

	private String value;
	private String meaningKey;

	//texto traduzido, carregado sob demanda
	private String meaning;

	private TipoProgramaUsuarioReport(String value, String meaningKey) {
		this.value = value;
		this.meaningKey = meaningKey;
	}

	@Override()
	public String getValue() {
		return value;
	}

	@Override()
	public String toString() {
		if(meaning == null){
			meaning = DefaultMessages.get(meaningKey);
		}
		return meaning;
	}
	
}
