/*
 * Checks the fields a LocalizacaoEmpresa needs before save. It adds one field error to the shared
 * result for each missing code, name, company or situation. Every check runs, so a record missing
 * all four gets four errors.
 */
package com.renlera.geral.service.validation;

import com.renlera.components.RenleraComponentId;
import com.renlera.geral.domain.LocalizacaoEmpresa;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationResult;

import org.apache.commons.lang3.StringUtils;

public class LocalizacaoEmpresaCamposObrigatoriosValidation implements
		RenleraValidation {

	private LocalizacaoEmpresa localizacaoEmpresa;

	/**
	 * The record must be non-null, because validate reads it without a check.
	 */
	public LocalizacaoEmpresaCamposObrigatoriosValidation(LocalizacaoEmpresa localizacaoEmpresa) {
		this.localizacaoEmpresa = localizacaoEmpresa;
	}

	@Override
	public void validate(RenleraValidationResult result) {
		// Blank means null, empty or only whitespace, so a code of " " is reported as missing.
		if (StringUtils.isBlank(localizacaoEmpresa.getCdLocalizacao())) {
			result.addFieldNotNullError("CODIGO",
					new RenleraComponentId("tfCdLocalizacao"));
		}
		
		if (StringUtils.isBlank(localizacaoEmpresa.getNmLocalizacao())) {
			result.addFieldNotNullError("NOME",
					new RenleraComponentId("tfNmLocalizacao"));
		}
		
		// The component id points at the identifier field inside the company lookup, so the error
		// lands on that input.
		if (localizacaoEmpresa.getEmpresa() == null) {
			result.addFieldNotNullError("EMPRESA",
					new RenleraComponentId("lkpEmpresa.tfIdentificador"));
		}
		
		if (localizacaoEmpresa.getDmSituacao() == null) {
			result.addFieldNotNullError("SITUACAO",
					new RenleraComponentId("cobDmSituacao"));
		}		
	}
}
