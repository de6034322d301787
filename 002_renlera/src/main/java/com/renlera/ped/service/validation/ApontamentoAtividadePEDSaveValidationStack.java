/*
 * Validation stack that ApontamentoAtividadePEDService.save builds for each entry. It pairs the
 * entry with the handler it was given and yields a single validation, the required-field check.
 * Running the validations and reporting their results are left to RenleraValidationStack.
 */
package com.renlera.ped.service.validation;

import com.renlera.ped.domain.ApontamentoAtividadePED;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationHandler;
import com.renlera.validation.RenleraValidationStack;

import java.util.ArrayList;
import java.util.List;

public class ApontamentoAtividadePEDSaveValidationStack extends RenleraValidationStack {

	private ApontamentoAtividadePED apontamento;
	private RenleraValidationHandler validationHandler;
	
	
	public ApontamentoAtividadePEDSaveValidationStack(ApontamentoAtividadePED apontamento, RenleraValidationHandler validationHandler) {
		this.apontamento = apontamento;
		this.validationHandler = validationHandler;
	}
	
	@Override
	public RenleraValidationHandler getHandler() {
		return this.validationHandler;
	}

	@Override
	public List<RenleraValidation> getValidations() {
		// The list is rebuilt on each call, so a new check for time entries only has to be added
		// here.
		List<RenleraValidation> validations = new ArrayList<RenleraValidation>();
		
		validations.add(new ApontamentoAtividadePEDCamposObrigatoriosValidation(this.apontamento));
		
		return validations;
	}
}
