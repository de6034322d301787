/*
 * Checks that an employee has a code, a name, a situation and a collective-timesheet default,
 * adding one not-null error per missing value tied to the matching form widget. Every check runs,
 * so all gaps are reported together instead of stopping at the first.
 */
package com.renlera.rh.service.validation;

import com.renlera.components.RenleraComponentId;
import com.renlera.rh.domain.Funcionario;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationResult;

import org.apache.commons.lang3.StringUtils;

public class FuncionarioCamposObrigatoriosValidation implements RenleraValidation {
	private Funcionario funcionario;
	
	public FuncionarioCamposObrigatoriosValidation(Funcionario funcionario) {
		this.funcionario = funcionario;
	}

	public void validate(RenleraValidationResult result) {
		// Blank covers null, empty and whitespace-only codes.
		if ( StringUtils.isBlank(this.funcionario.getCdFuncionario()) ) {
			result.addFieldNotNullError("CODIGO", new RenleraComponentId("tfCdFuncionario"));
		}
		if ( StringUtils.isBlank(this.funcionario.getNmFuncionario()) ) {
			result.addFieldNotNullError("NOME", new RenleraComponentId("tfNmFuncionario"));
		}
		if ( this.funcionario.getDmSituacao() == null ) {
			result.addFieldNotNullError("SITUACAO", new RenleraComponentId("cobDmSituacao"));
		}
		if ( this.funcionario.getDmPadraoApontamentoColetivo() == null ) {
			result.addFieldNotNullError("APONTAMENTO_COLETIVO", new RenleraComponentId("cobDmPadraoApontamentoColetivo"));
		}
	}
}
