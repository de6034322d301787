/*
 * Builds the save validation stack for a production-operation goal. It keeps the goal and its
 * handler, and offers one check: the goal's condition-and-calculation validation.
 */
package com.renlera.pcp.service.validation;

import com.renlera.pcp.domain.MetaOperacaoProducao;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationHandler;
import com.renlera.validation.RenleraValidationStack;

import java.util.ArrayList;
import java.util.List;

public class MetaOperacaoProducaoSaveValidationStack extends RenleraValidationStack {

	private MetaOperacaoProducao meta;
	private RenleraValidationHandler handler;

	public MetaOperacaoProducaoSaveValidationStack(MetaOperacaoProducao meta,
			RenleraValidationHandler handler) {
		this.meta = meta;
		this.handler = handler;
	}

	@Override
	public RenleraValidationHandler getHandler() {
		return this.handler;
	}

	@Override
	public List<RenleraValidation> getValidations() {

		// A fresh list is built per call. Any check added after this line runs after the goal
		// check.
		List<RenleraValidation> validations = new ArrayList<RenleraValidation>();

		validations.add(new MetaOperacaoProducaoCamposObrigatoriosValidation(meta));

		return validations;
	}
}
