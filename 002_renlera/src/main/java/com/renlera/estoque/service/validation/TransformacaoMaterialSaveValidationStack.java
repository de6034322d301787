/*
 * Builds the list of validations run when a material transformation is saved, together with the
 * handler that receives their outcome. It covers the header, its status, each origin and each
 * destination. The transformation given to the constructor is read only when getValidations is
 * called.
 */
package com.renlera.estoque.service.validation;

import com.renlera.estoque.domain.TransformacaoMaterial;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationHandler;
import com.renlera.validation.RenleraValidationStack;

import java.util.ArrayList;
import java.util.List;

public class TransformacaoMaterialSaveValidationStack extends RenleraValidationStack {

	private RenleraValidationHandler handler;

	private TransformacaoMaterial transformacao;

	public TransformacaoMaterialSaveValidationStack(RenleraValidationHandler handler, TransformacaoMaterial transformacao) {
		this.handler = handler;
		this.transformacao = transformacao;
	}

	/**
	 * @see com.renlera.validation.RenleraValidationStack#getHandler()
	 */
	@Override
	public RenleraValidationHandler getHandler() {
		return handler;
	}

	/**
	 * @see com.renlera.validation.RenleraValidationStack#getValidations()
	 */
	@Override
	public List<RenleraValidation> getValidations() {
		// Order matters: the no-planned-consumption check returns early once errors exist, so it
		// must follow the origin required-field check it relies on.
		List<RenleraValidation> validations = new ArrayList<RenleraValidation>();
		validations.add(new TransformacaoMaterialCamposObrigatoriosValidation(transformacao));
		validations.add(new TransformacaoMaterialSituacaoValidation(transformacao));
		// Both origin validations receive the same list from getOrigens().
		validations.add(new TransformacaoMaterialOrigemCamposObrigatoriosValidation(transformacao.getOrigens()));
		validations.add(new TransformacaoMaterialOrigemSemConsumoPrevistoValidation(transformacao.getOrigens()));
		validations.add(new TransformacaoMaterialDestinoCamposObrigatoriosValidation(transformacao.getDestinos()));
		return validations;
	}
}
