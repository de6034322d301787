/*
 * Validation stack run before deleting an analysis of a material request. It keeps the analysis
 * and the handler passed in by the caller, and supplies a single validation on the situation of
 * the analysis's maintenance order; required fields are not checked on delete.
 */
package com.renlera.estoque.service.validation;

import com.renlera.estoque.domain.AnaliseSolicitacaoMaterial;
import com.renlera.manutencao.service.validation.OrdemManutencaoSituacaoValidation;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationHandler;
import com.renlera.validation.RenleraValidationStack;

import java.util.ArrayList;
import java.util.List;

public class AnaliseSolicitacaoMaterialDeleteValidationStack extends RenleraValidationStack {

	private AnaliseSolicitacaoMaterial analise;

	private RenleraValidationHandler handler;

	public AnaliseSolicitacaoMaterialDeleteValidationStack(AnaliseSolicitacaoMaterial analise, RenleraValidationHandler handler) {
		this.analise = analise;
		this.handler = handler;
	}

	@Override
	public RenleraValidationHandler getHandler() {
		return handler;
	}

	@Override
	public List<RenleraValidation> getValidations() {
		List<RenleraValidation> validations = new ArrayList<>();

		// The list is built anew on each call, so the maintenance order the analysis holds at that
		// moment is the one checked.
		validations.add(new OrdemManutencaoSituacaoValidation(analise.getOrdemManutencao()));

		return validations;
	}

}
