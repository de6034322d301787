/*
 * Provides the save-time checks for a theoretical training entry, made up of one required-field
 * validation on that entry, and returns the handler supplied at construction.
 */
package com.renlera.rh.service.validation;

import com.renlera.rh.domain.ApontamentoTreinamentoTeorico;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationHandler;
import com.renlera.validation.RenleraValidationStack;

import java.util.ArrayList;
import java.util.List;

public class ApontamentoTreinamentoTeoricoSaveValidationStack extends RenleraValidationStack{

	private ApontamentoTreinamentoTeorico apontamento;
	/**
	 * Stored as given and returned by getHandler without other use here.
	 */
	private RenleraValidationHandler handler;
	
	public ApontamentoTreinamentoTeoricoSaveValidationStack(ApontamentoTreinamentoTeorico apontamento, RenleraValidationHandler handler) {
		this.apontamento = apontamento;
		this.handler = handler;
	}
	
	@Override
	public RenleraValidationHandler getHandler() {
		return this.handler;
	}

	@Override
	public List<RenleraValidation> getValidations() {
		List<RenleraValidation> validations = new ArrayList<RenleraValidation>();
		// Each call returns a fresh list holding one validation bound to the same entry.
		validations.add(new ApontamentoTreinamentoTeoricoCamposObrigatoriosValidation(this.apontamento));
		return validations;
	}
	
}
