/*
 * Sources a target value is taken from: the principal or secondary quantity, or one divided by the
 * other. Each has a numeric string code and localized label, and the two-argument toString builds
 * a unit-based caption instead.
 */
package com.renlera.enums;

import com.renlera.i18n.DefaultMessages;
import com.renlera.pcp.domain.UnidadeTrabalhoOperacao;

public enum TipoOrigemMeta implements RenleraEnum {
QUANTIDADE_PRINCIPAL("1","QTDE_PRINCIPAL"),
QUANTIDADE_SECUNDARIA("2","QTDE_SECUNDARIA"),
QUANTIDADE_SECUNDARIA_DIVIDIDA_POR_QUANTIDADE_PRINCIPAL("3","QTDE_SECUNDARIA_DIVIDIDA_POR_QTDE_PRINCIPAL"),
QUANTIDADE_PRINCIPAL_DIVIDIDA_POR_QUANTIDADE_SECUNDARIA("4","QTDE_PRINCIPAL_DIVIDIDA_POR_QTDE_SECUNDARIA");

private TipoOrigemMeta(String value, String meaningKey) {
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
 * Example: with a principal unit named kg and a secondary unit named pc, case 3 gives "pc / kg"
 * and case 4 gives "kg / pc", so the numerator unit always comes first. An exception, such as from
 * a null unit, returns the plain label.
 */
public String toString(UnidadeTrabalhoOperacao unidadePrincipal, UnidadeTrabalhoOperacao unidadeSecundaria) {
	try {
		switch(this) {
		case QUANTIDADE_PRINCIPAL:
			return unidadePrincipal.getNmUnidadeTrabalhoOperacao();
		case QUANTIDADE_SECUNDARIA:
			return unidadeSecundaria.getNmUnidadeTrabalhoOperacao();
		case QUANTIDADE_SECUNDARIA_DIVIDIDA_POR_QUANTIDADE_PRINCIPAL:
			return unidadeSecundaria.getNmUnidadeTrabalhoOperacao() + " / " + unidadePrincipal.getNmUnidadeTrabalhoOperacao();
		case QUANTIDADE_PRINCIPAL_DIVIDIDA_POR_QUANTIDADE_SECUNDARIA:
			return unidadePrincipal.getNmUnidadeTrabalhoOperacao() + " / " + unidadeSecundaria.getNmUnidadeTrabalhoOperacao();		
		}
	}
	catch(Exception e) {
		
	}
	return this.toString();
}

}
