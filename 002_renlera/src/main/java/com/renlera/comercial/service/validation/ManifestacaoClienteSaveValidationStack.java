/*
 * Save validation stack for ManifestacaoCliente. It keeps the entity and handler given to it, and
 * gives the inherited stack that handler and a list with the required-fields validation.
 */
package com.renlera.comercial.service.validation;

import com.renlera.comercial.domain.ManifestacaoCliente;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationHandler;
import com.renlera.validation.RenleraValidationStack;

import java.util.ArrayList;
import java.util.List;

public class ManifestacaoClienteSaveValidationStack extends RenleraValidationStack {

	private ManifestacaoCliente manifestacao;
	private RenleraValidationHandler handler;

	public ManifestacaoClienteSaveValidationStack(ManifestacaoCliente manifestacao, RenleraValidationHandler handler) {
		this.manifestacao = manifestacao;
		this.handler = handler;
	}

	@Override
	public RenleraValidationHandler getHandler() {
		return handler;
	}

	@Override
	public List<RenleraValidation> getValidations() {
		// Rebuilt on every call with a single validation, which covers the base fields and the
		// stage-dependent rules.
		List<RenleraValidation> validarions = new ArrayList<RenleraValidation>();
		validarions.add(new ManifestacaoClienteCamposObrigatoriosValidation(manifestacao));
		return validarions;
	}

}
