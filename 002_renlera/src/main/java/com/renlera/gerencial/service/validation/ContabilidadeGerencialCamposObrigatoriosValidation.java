/*
 * Required-field check for a management accounting run: company, period and responsible person
 * must all be set.
 */
package com.renlera.gerencial.service.validation;

import com.renlera.components.RenleraComponentId;
import com.renlera.gerencial.domain.ContabilidadeGerencial;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationResult;

public class ContabilidadeGerencialCamposObrigatoriosValidation implements RenleraValidation {
	private ContabilidadeGerencial contabilidadeGerencial;

	public ContabilidadeGerencialCamposObrigatoriosValidation(ContabilidadeGerencial contabilidadeGerencial) {
		this.contabilidadeGerencial = contabilidadeGerencial;
	}
	
	@Override
	public void validate(RenleraValidationResult result) {
		// Each field is tested separately, so a single pass reports every missing field. Each
		// error is tied to the id of the screen component that shows it.
		if (contabilidadeGerencial.getEmpresa() == null) {
			result.addFieldNotNullError("EMPRESA", new RenleraComponentId("lkpEmpresa.tfIdentificador"));
		}
		
		if (contabilidadeGerencial.getPeriodo() == null) {
			result.addFieldNotNullError("PERIODO", new RenleraComponentId("dfPeriodo"));
		}
		
		if (contabilidadeGerencial.getResponsavel() == null) {
			result.addFieldNotNullError("RESPONSAVEL", new RenleraComponentId("lkpResponsavel.tfIdentificador"));
		}
	}
}
