/*
 * Gives the hours-by-sector report a validation stack that holds one filter and one handler. The
 * service calls validate on it. The stack exposes the handler and a single mandatory-field rule
 * through its two overrides.
 */
package com.renlera.gerencial.report.service.validation;

import com.renlera.gerencial.report.domain.IndicadorHorasTrabalhadasPorSetorContabilRepFilter;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationHandler;
import com.renlera.validation.RenleraValidationStack;

import java.util.ArrayList;
import java.util.List;

public class IndicadorHorasTrabalhadasPorSetorContabilValidationStack extends RenleraValidationStack {
	private IndicadorHorasTrabalhadasPorSetorContabilRepFilter filter;
	/**
	 * This is the handler the service passes in, which is injected there by bean name.
	 */
	private RenleraValidationHandler handler;

	public IndicadorHorasTrabalhadasPorSetorContabilValidationStack(IndicadorHorasTrabalhadasPorSetorContabilRepFilter filter, RenleraValidationHandler handler) {
		this.filter = filter;
		this.handler = handler;
	}

	@Override
	public RenleraValidationHandler getHandler() {
		return this.handler;
	}

	@Override
	public List<RenleraValidation> getValidations() {
		// Each call returns a new one-element list built around the same filter.
		List<RenleraValidation> validations = new ArrayList<RenleraValidation>();

		validations.add( new IndicadorHorasTrabalhadasPorSetorContabilCamposObrigatoriosValidation( filter ) );

		return validations;
	}

}
