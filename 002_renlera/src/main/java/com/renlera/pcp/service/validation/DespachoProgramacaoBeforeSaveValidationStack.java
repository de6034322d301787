/*
 * Builds the before-save validation stack for a dispatch schedule. It keeps the dispatch and its
 * handler, and offers one check: the required-fields validation, which also rejects a dispatch
 * with no quantities.
 */
package com.renlera.pcp.service.validation;

import com.renlera.pcp.domain.DespachoProgramacao;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationHandler;
import com.renlera.validation.RenleraValidationStack;

import java.util.ArrayList;
import java.util.List;

public class DespachoProgramacaoBeforeSaveValidationStack extends RenleraValidationStack {

	private DespachoProgramacao despachoProgramacao;
	private RenleraValidationHandler handler;

	public DespachoProgramacaoBeforeSaveValidationStack(DespachoProgramacao despachoProgramacao,
			RenleraValidationHandler handler) {
		this.despachoProgramacao = despachoProgramacao;
		this.handler = handler;
	}

	@Override
	public RenleraValidationHandler getHandler() {
		return this.handler;
	}

	@Override
	public List<RenleraValidation> getValidations() {

		// A fresh list is built per call. Any check added after this line runs after the
		// required-field check.
		List<RenleraValidation> validations = new ArrayList<RenleraValidation>();

		validations.add(new DespachoProgramacaoCamposObrigatoriosValidation(despachoProgramacao));

		return validations;
	}
}
