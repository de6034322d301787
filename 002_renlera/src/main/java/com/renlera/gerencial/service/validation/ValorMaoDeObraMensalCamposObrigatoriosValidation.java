/*
 * Required-field check for a monthly labour-cost value: company, period and amount must be set.
 * Each missing field is reported against its own form component.
 */
package com.renlera.gerencial.service.validation;

import com.renlera.components.RenleraComponentId;
import com.renlera.gerencial.domain.ValorMaoDeObraMensal;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationResult;

public class ValorMaoDeObraMensalCamposObrigatoriosValidation implements RenleraValidation {
	private ValorMaoDeObraMensal valor;
	
	public ValorMaoDeObraMensalCamposObrigatoriosValidation(ValorMaoDeObraMensal valor) {
		this.valor = valor; 
	}

	@Override
	public void validate(RenleraValidationResult result) {
		if (valor.getEmpresa() == null) {
			result.addFieldNotNullError("EMPRESA", new RenleraComponentId("lkpEmpresa.tfIdentificador"));
		}
		
		if (valor.getPeriodo() == null) {
			result.addFieldNotNullError("PERIODO", new RenleraComponentId("dfPeriodo"));
		}
		
		// Only null is rejected here; a zero or negative amount passes this check.
		if (valor.getValor() == null) {
			result.addFieldNotNullError("VALOR", new RenleraComponentId("tfValor"));
		}
	}
}
