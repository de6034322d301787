/*
 * Groups the checks run for a prefix change. It keeps the request and handler from the constructor
 * and returns the handler. Each call to getValidations builds a fresh list holding only the
 * required-field check, bound to that request.
 */
package com.renlera.geral.service.validation;

import com.renlera.geral.domain.AlteracaoPrefixoClienteFornecedor;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationHandler;
import com.renlera.validation.RenleraValidationStack;

import java.util.ArrayList;
import java.util.List;

public class AlteracaoPrefixoValidationStack extends RenleraValidationStack {

	
	private AlteracaoPrefixoClienteFornecedor alteracao;
	private RenleraValidationHandler handler;
	
	public AlteracaoPrefixoValidationStack(AlteracaoPrefixoClienteFornecedor alteracao, RenleraValidationHandler handler) {
		this.alteracao = alteracao;
		this.handler = handler;
	}
	
	@Override
	public RenleraValidationHandler getHandler() {
		return handler;
	}

	@Override
	public List<RenleraValidation> getValidations() {
		List<RenleraValidation> validations = new ArrayList<>();
		// The request is read only when validate runs, not here, so edits made to it after this
		// list is built are still seen.
		validations.add(new AlteracaoPrefixoCamposObrigatoriosValidation(alteracao));
		return validations;
	}

}
