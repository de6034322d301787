/*
 * Wraps the contact required-field check as a stack of its own, keeping the handler and contact
 * list passed to the constructor. ClienteFornecedorSaveValidationStack reuses its getValidations
 * list when a client/supplier is saved.
 */
package com.renlera.geral.service.validation;

import com.renlera.geral.domain.Contato;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationHandler;
import com.renlera.validation.RenleraValidationStack;

import java.util.ArrayList;
import java.util.List;

public class ContatoSaveValidationStack extends RenleraValidationStack {

	private RenleraValidationHandler handler;
	private List<Contato> contatos;

	public ContatoSaveValidationStack(RenleraValidationHandler handler, List<Contato> contatos) {
		this.handler = handler;
		this.contatos = contatos;
	}

	@Override
	public RenleraValidationHandler getHandler() {
		return handler;
	}

	@Override
	public List<RenleraValidation> getValidations() {
		List<RenleraValidation> validations = new ArrayList<>();
		// A new list is built on each call, and the contact list is read only when the check runs.
		validations.add(new ContatoCamposObrigatoriosValidation(contatos));
		return validations;
	}

}
