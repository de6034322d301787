/*
 * Bundles a monitored-hours indicator filter with a validation handler so that the report service
 * can call validate() on a new instance before running any query. The stack holds exactly one
 * validation, which is built from the filter.
 */
package com.renlera.apontamento.service;

import com.renlera.apontamento.domain.IndicadorHorasMonitoradasFilter;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationHandler;
import com.renlera.validation.RenleraValidationStack;

import java.util.ArrayList;
import java.util.List;

public class IndicadorDistribuicaoHorasMonitoradasStack extends RenleraValidationStack {

	private RenleraValidationHandler handler;
	private IndicadorHorasMonitoradasFilter filter;
	
	public IndicadorDistribuicaoHorasMonitoradasStack(RenleraValidationHandler handler, IndicadorHorasMonitoradasFilter filter){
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
		// A new list and a new validation are created on each call, and both read the same filter
		// object that was given to the constructor.
		validations.add(new IndicadorDistribuicaoHorasMonitoradasValidation(filter));
		return validations;
	}

}
