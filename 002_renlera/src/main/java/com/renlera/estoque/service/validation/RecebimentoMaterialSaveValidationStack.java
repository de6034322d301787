/*
 * Builds the checks run before a material receipt is saved. The stack keeps the handler and
 * receipt given at construction and hands the handler back to the base stack. Each validation is
 * bound to the same receipt and runs in a fixed order: required header fields, cancelled
 * situation, required item fields, then required item accessory fields.
 */
package com.renlera.estoque.service.validation;

import com.renlera.estoque.domain.RecebimentoMaterial;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationHandler;
import com.renlera.validation.RenleraValidationStack;

import java.util.ArrayList;
import java.util.List;

public class RecebimentoMaterialSaveValidationStack extends RenleraValidationStack{

	private RenleraValidationHandler handler;
	
	private RecebimentoMaterial recebimentoMaterial;
	
	public RecebimentoMaterialSaveValidationStack(
			RenleraValidationHandler handler,
			RecebimentoMaterial recebimentoMaterial) {
		this.handler = handler;
		this.recebimentoMaterial = recebimentoMaterial;
	}
	
	@Override
	public RenleraValidationHandler getHandler() {
		return handler;
	}
	
	@Override
	public List<RenleraValidation> getValidations() {
		// A new list and new validation objects are built on every call, so no validation state
		// carries over between runs.
		List<RenleraValidation> validations = new ArrayList<RenleraValidation>();
		validations.add(new RecebimentoMaterialCamposObrigatoriosValidation(recebimentoMaterial));
		validations.add(new RecebimentoMaterialSituacaoValidation(recebimentoMaterial));
		validations.add(new RecebimentoMaterialItemCamposObrigatoriosValidation(recebimentoMaterial));
		validations.add(new RecebimentoMaterialItemAcessorioCamposObrigatoriosValidation(recebimentoMaterial));
		return validations;
	}
	
}
