/*
 * Builds the set of checks run when a VerificacaoDocumentoExterno is saved. The base stack gets
 * the handler and the checks through the two overrides.
 */
package com.renlera.qualidade.service.validation;

import com.renlera.qualidade.domain.VerificacaoDocumentoExterno;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationHandler;
import com.renlera.validation.RenleraValidationStack;

import java.util.ArrayList;
import java.util.List;

public class VerificacaoDocumentoExternoSaveValidationStack extends RenleraValidationStack{

	private RenleraValidationHandler handler;
	private VerificacaoDocumentoExterno verificacao;
	
	/**
	 * Takes the handler first and the record second, the reverse of the order in
	 * TipoDocumentoExternoSaveValidationStack.
	 */
	public VerificacaoDocumentoExternoSaveValidationStack(RenleraValidationHandler handler,VerificacaoDocumentoExterno verificacao) {
		this.handler = handler;
		this.verificacao = verificacao;
	}

	@Override
	public RenleraValidationHandler getHandler() {
		return this.handler;
	}

	@Override
	public List<RenleraValidation> getValidations() {
		// Each call builds a new list with one check, the required-fields validation for the
		// stored record.
		List<RenleraValidation> validations = new ArrayList<RenleraValidation>();
		validations.add(new VerificacaoDocumentoExternoCamposObrigatoriosValidation(this.verificacao));
		return validations;
	}
	
}
