/*
 * Assembles the save checks for a product group and also for its sub-groups and sub-group
 * accessories, all built from the same group object. getHandler returns the handler from the
 * constructor unchanged.
 */
package com.renlera.estoque.service.validation;

import com.renlera.estoque.domain.GrupoProduto;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationHandler;
import com.renlera.validation.RenleraValidationStack;

import java.util.ArrayList;
import java.util.List;

public class GrupoProdutoSaveValidationStack extends RenleraValidationStack {

	private RenleraValidationHandler handler;
	private GrupoProduto grupoProduto;

	public GrupoProdutoSaveValidationStack(RenleraValidationHandler handler, GrupoProduto grupoProduto) {
		this.handler = handler;
		this.grupoProduto = grupoProduto;
	}

	@Override
	public RenleraValidationHandler getHandler() {
		return handler;
	}

	@Override
	public List<RenleraValidation> getValidations() {

		// The order is group, then sub-group, then accessory, each as a mandatory-field check
		// followed by a unique-key check. That makes six validations in all, created anew on each
		// call, and all of them see the one shared group instance.
		List<RenleraValidation> validations = new ArrayList<RenleraValidation>();

		validations.add(new GrupoProdutoCamposObrigatoriosValidation(grupoProduto));
		validations.add(new GrupoProdutoUniqueKeyValidation(grupoProduto));

		validations.add(new SubGrupoProdutoCamposObrigatoriosValidation(grupoProduto));
		validations.add(new SubGrupoProdutoUniqueKeyValidation(grupoProduto));

		validations.add(new SubGrupoProdutoAcessorioCamposObrigatoriosValidation(grupoProduto));
		validations.add(new SubGrupoProdutoAcessorioUniqueKeyValidation(grupoProduto));

		return validations;
	}

}
