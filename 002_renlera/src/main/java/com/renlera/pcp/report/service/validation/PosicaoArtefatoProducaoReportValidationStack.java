/*
 * Ties the position report filter to its validation handler for the shared validation stack base.
 * The handler is returned as given. Each getValidations call builds a new list holding one
 * required-fields validation bound to the filter.
 */
package com.renlera.pcp.report.service.validation;

import com.renlera.pcp.report.domain.PosicaoArtefatoProducaoReportFilter;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationHandler;
import com.renlera.validation.RenleraValidationStack;

import java.util.ArrayList;
import java.util.List;

public class PosicaoArtefatoProducaoReportValidationStack extends RenleraValidationStack {

	private RenleraValidationHandler handler;
	private PosicaoArtefatoProducaoReportFilter filter;

	public PosicaoArtefatoProducaoReportValidationStack(RenleraValidationHandler handler,
			PosicaoArtefatoProducaoReportFilter filter) {
		this.handler = handler;
		this.filter = filter;
	}

	@Override
	public RenleraValidationHandler getHandler() {
		return this.handler;
	}

	@Override
	public List<RenleraValidation> getValidations() {

		List<RenleraValidation> validations = new ArrayList<RenleraValidation>();

		validations.add(new PosicaoArtefatoProducaoReportCamposObrigatoriosValidation(this.filter));

		return validations;
	}

}
