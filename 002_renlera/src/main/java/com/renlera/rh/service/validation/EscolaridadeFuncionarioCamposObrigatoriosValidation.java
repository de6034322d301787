/*
 * Checks required fields on one or more schooling records of an employee, adding a not-null error
 * for each missing schooling type, institution or course name. Each error carries a component id
 * made of the widget name plus the record's sequence number, so the form can mark the right row.
 */
package com.renlera.rh.service.validation;

import com.renlera.components.RenleraComponentId;
import com.renlera.rh.domain.EscolaridadeFuncionario;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationResult;

import java.util.Arrays;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

public class EscolaridadeFuncionarioCamposObrigatoriosValidation implements RenleraValidation {
	private List<EscolaridadeFuncionario> escolaridades;
	
	/**
	 * Wraps the single record in a one-element list so validate has one path for both
	 * constructors.
	 */
	public EscolaridadeFuncionarioCamposObrigatoriosValidation(EscolaridadeFuncionario escolaridade) {
		this.escolaridades = Arrays.asList(escolaridade);
	}
	public EscolaridadeFuncionarioCamposObrigatoriosValidation(List<EscolaridadeFuncionario> escolaridades) {
		this.escolaridades = escolaridades;
	}
	public void validate(RenleraValidationResult result) {
		// A null or empty list yields no errors at all.
		if ( CollectionUtils.isEmpty(this.escolaridades) ) return;
		for (EscolaridadeFuncionario escolaridade : this.escolaridades) {
			if ( escolaridade.getDmTipoEscolaridade() == null ) {
				result.addFieldNotNullError("TIPO_FORMACAO", new RenleraComponentId("cobDmTipoEscolaridade", escolaridade.getSeqComponent()));
			}
			// isBlank treats null, empty and whitespace-only names alike, so a name of "  " is
			// reported as missing.
			if ( StringUtils.isBlank(escolaridade.getNmInstituicao()) ) {
				result.addFieldNotNullError("INSTITUICAO", new RenleraComponentId("tfNmInstituicaoEscolaridade", escolaridade.getSeqComponent()));
			}
			if ( StringUtils.isBlank(escolaridade.getNmCurso()) ) {
				result.addFieldNotNullError("CURSO", new RenleraComponentId("tfNmCursoEscolaridade", escolaridade.getSeqComponent()));
			}
		}
	}
}
