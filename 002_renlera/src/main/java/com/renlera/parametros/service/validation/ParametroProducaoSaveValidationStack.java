/*
 * Supplies what the base validation stack needs for saving a production parameter: the handler
 * given to the constructor and, through getValidations, the checks to run on the record held here.
 */
package com.renlera.parametros.service.validation;

import com.renlera.parametros.domain.ParametroProducao;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationHandler;
import com.renlera.validation.RenleraValidationStack;

import java.util.ArrayList;
import java.util.List;

public class ParametroProducaoSaveValidationStack extends
        RenleraValidationStack {

	private ParametroProducao parametroProducao;
	private RenleraValidationHandler handler;

	public ParametroProducaoSaveValidationStack(
			ParametroProducao parametroProducao, RenleraValidationHandler handler) {
		this.parametroProducao = parametroProducao;
		this.handler = handler;
	}

	@Override
	public RenleraValidationHandler getHandler() {
		return this.handler;
	}

	@Override
	public List<RenleraValidation> getValidations() {
		// A fresh list is built on each call around the record held here; it holds just the
		// required-fields check, covering company and area.
		List<RenleraValidation> validations = new ArrayList<RenleraValidation>();
		validations.add(new ParametroProducaoCamposObrigatoriosValidation(
				parametroProducao));
		return validations;
	}

}
