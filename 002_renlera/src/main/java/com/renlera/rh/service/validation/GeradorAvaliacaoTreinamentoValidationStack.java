/*
 * Builds the check list for the evaluation generator from the handler and DTO given at
 * construction. The list holds only the required-fields check for that DTO.
 */
package com.renlera.rh.service.validation;

import com.renlera.rh.domain.GeradorAvaliacaoTreinamentoDTO;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationHandler;
import com.renlera.validation.RenleraValidationStack;

import java.util.ArrayList;
import java.util.List;

public class GeradorAvaliacaoTreinamentoValidationStack extends RenleraValidationStack {
	private RenleraValidationHandler handler;
	private GeradorAvaliacaoTreinamentoDTO dto;
	
	public GeradorAvaliacaoTreinamentoValidationStack(RenleraValidationHandler handler, GeradorAvaliacaoTreinamentoDTO dto) {
		this.handler = handler;
		this.dto = dto;
	}
	@Override
	public RenleraValidationHandler getHandler() {
		return handler;
	}
	@Override
	public List<RenleraValidation> getValidations() {
		// Each call returns a new mutable list, so a caller may add to it without affecting later
		// calls.
		List<RenleraValidation> validations = new ArrayList<RenleraValidation>();
		validations.add(new GeradorAvaliacaoTreinamentoCamposObrigatoriosValidation(dto));
		return validations;
	}
}
