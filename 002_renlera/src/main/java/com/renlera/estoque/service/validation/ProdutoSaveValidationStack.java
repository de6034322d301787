/*
 * Builds the list of validations run when a Produto is saved, each built around the same product
 * instance, and exposes the handler given at construction.
 */
package com.renlera.estoque.service.validation;

import com.renlera.estoque.domain.Produto;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationHandler;
import com.renlera.validation.RenleraValidationStack;

import java.util.ArrayList;
import java.util.List;

/**
 * Pilha de validações para salvamento de produtos
 * 
 */
public class ProdutoSaveValidationStack extends RenleraValidationStack {

	private RenleraValidationHandler renleraValidationHandler;
	private Produto produto;
	
	public ProdutoSaveValidationStack(RenleraValidationHandler renleraValidationHandler, Produto produto) {
		this.renleraValidationHandler = renleraValidationHandler;
		this.produto = produto;
	}

	@Override
	public RenleraValidationHandler getHandler() {
		return this.renleraValidationHandler;
	}

	@Override
	public List<RenleraValidation> getValidations() {
		List<RenleraValidation> validations = new ArrayList<RenleraValidation>();
		
		validations.add( new ProdutoCamposObrigatoriosValidation(this.produto) );
		validations.add( new ProdutoUniqueKeyValidation(this.produto) );
		// Added last because ProdutoComMovimentoEstoqueValidation returns at once when the result
		// already has errors. With required-field or duplicate-key failures, its movement and
		// attribute queries are then skipped.
		validations.add( new ProdutoComMovimentoEstoqueValidation(this.produto) );
		
		return validations;
	}

}
