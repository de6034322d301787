/*
 * Before-save validation stack for a monthly labour-cost value. The service builds it on each save
 * with the template's handler.
 */
package com.renlera.gerencial.service.validation;

import com.renlera.gerencial.domain.ValorMaoDeObraMensal;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationHandler;
import com.renlera.validation.RenleraValidationStack;

import java.util.ArrayList;
import java.util.List;

public class ValorMaoDeObraMensalSaveValidationStack extends RenleraValidationStack {
	private ValorMaoDeObraMensal valor;
	private RenleraValidationHandler handler;
	
	public ValorMaoDeObraMensalSaveValidationStack(ValorMaoDeObraMensal valor, RenleraValidationHandler handler) {
		this.valor = valor;
		this.handler = handler;
	}

	@Override
	public RenleraValidationHandler getHandler() {
		return handler;
	}

	@Override
	public List<RenleraValidation> getValidations() {
		// A new list is built on each call: required fields first, then the unique-key check on
		// the period.
		List<RenleraValidation> validations = new ArrayList<RenleraValidation>();
		
		validations.add(new ValorMaoDeObraMensalCamposObrigatoriosValidation(valor));
		validations.add(new ValorMaoDeObraMensalUniqueKeyValidation(valor));
		
		return validations;
	}
}
