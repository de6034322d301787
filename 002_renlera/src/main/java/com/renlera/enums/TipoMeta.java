/*
 * Per-man-hour target kinds with numeric string codes and localized labels; the two-argument
 * toString names the target after the principal or secondary work unit.
 */
package com.renlera.enums;

import com.renlera.i18n.DefaultMessages;
import com.renlera.pcp.domain.UnidadeTrabalhoOperacao;

public enum TipoMeta implements RenleraEnum {

QUANTIDADE_PRINCIPAL_POR_HORA_HOMEM("1","QUANTIDADE_PRINCIPAL_POR_HORA_HOMEM"),
QUANTIDADE_SECUNDARIA_POR_HORA_HOMEM("2","QUANTIDADE_SECUNDARIA_POR_HORA_HOMEM");

private TipoMeta(String value, String meaningKey) {
	this.value = value;
	this.meaningKey = meaningKey;
}

private String value;
private String meaningKey;
private String meaning;

@Override
public String getValue() {
	return value;
}

public String toString() {
	if(this.meaning == null)
		this.meaning = DefaultMessages.get(meaningKey);
	return this.meaning;
}

/**
 * Example: QUANTIDADE_SECUNDARIA_POR_HORA_HOMEM yields the secondary unit's name, a space, then
 * the POR_HORA_HOMEM message. Any exception, such as from a null unit, falls back to the plain
 * label.
 */
public String toString(UnidadeTrabalhoOperacao unidadePrincipal, UnidadeTrabalhoOperacao unidadeSecundaria) {
	try {
		switch(this) {
		case QUANTIDADE_PRINCIPAL_POR_HORA_HOMEM:
			return unidadePrincipal.getNmUnidadeTrabalhoOperacao() + " " + DefaultMessages.get("POR_HORA_HOMEM");
		case QUANTIDADE_SECUNDARIA_POR_HORA_HOMEM:
			return unidadeSecundaria.getNmUnidadeTrabalhoOperacao() + " " + DefaultMessages.get("POR_HORA_HOMEM");
		}
	}
	catch(Exception e) {
		
	}
	return this.toString();
}

}
