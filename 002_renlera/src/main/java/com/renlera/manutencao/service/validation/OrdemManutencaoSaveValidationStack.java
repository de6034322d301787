/*
 * Assembles the validations for saving a maintenance order: the mandatory header fields, the
 * closed-order check and the per-operation responsibility check, reported through the handler
 * given to the constructor.
 */
package com.renlera.manutencao.service.validation;

import com.renlera.manutencao.domain.OrdemManutencao;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationHandler;
import com.renlera.validation.RenleraValidationStack;

import java.util.ArrayList;
import java.util.List;

public class OrdemManutencaoSaveValidationStack extends RenleraValidationStack {

	private RenleraValidationHandler handler;
	private OrdemManutencao ordemManutencao; 
	
	public OrdemManutencaoSaveValidationStack( final RenleraValidationHandler handler, 
			final OrdemManutencao ordemManutencao ) {
		this.handler = handler;
		this.ordemManutencao = ordemManutencao;
	}

	@Override
	public RenleraValidationHandler getHandler() {
		return this.handler;
	}

	@Override
	public List<RenleraValidation> getValidations() {
		// A fresh list is built on each call from the current order and its operations. Mandatory
		// fields come before the situation check because that check returns early once result
		// already holds errors.
		List<RenleraValidation> validations = new ArrayList<RenleraValidation>();
		
		validations.add( new OrdemManutencaoCamposObrigatoriosValidation( this.ordemManutencao ) );
		validations.add( new OrdemManutencaoSituacaoValidation( this.ordemManutencao ) );
		validations.add( new OperacaoOrdemManutencaoCamposObrigatoriosValidation( this.ordemManutencao.getOperacoes() ) );
		
		return validations;
	}
}
