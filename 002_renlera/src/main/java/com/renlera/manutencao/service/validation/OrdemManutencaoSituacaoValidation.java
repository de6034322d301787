/*
 * Rejects work on a maintenance order that the injected DAO reports as closed.
 */
package com.renlera.manutencao.service.validation;

import com.renlera.manutencao.dao.OrdemManutencaoDAO;
import com.renlera.manutencao.domain.OrdemManutencao;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationMessage;
import com.renlera.validation.RenleraValidationResult;

import javax.annotation.Resource;

public class OrdemManutencaoSituacaoValidation implements RenleraValidation {

	@Resource
	protected OrdemManutencaoDAO ordemManutencaoDAO;
		
	private OrdemManutencao ordemManutencao;
	
	public OrdemManutencaoSituacaoValidation( final OrdemManutencao ordemManutencao ) {
		this.ordemManutencao = ordemManutencao;
	}
	
	/*
	 * @see com.renlera.validation.RenleraValidation#validate(com.renlera.validation.RenleraValidationResult)
	 */
	@Override
	public void validate( final RenleraValidationResult result ) {
		// Skipped when earlier validations failed, when there is no order, or when the order has
		// no id, so only an order with an id and no prior errors reaches the DAO query.
		if ( result.hasErrors() || this.ordemManutencao == null || this.ordemManutencao.getIdOrdemManutencao() == null ) {
			return;
		}
		if ( this.ordemManutencaoDAO.isOrdemManutencaoEncerrada( this.ordemManutencao ) ) {
			// The error carries no component id or arguments, so it is not tied to any field on
			// screen.
			RenleraValidationMessage error = new RenleraValidationMessage( "ORDEM_MANUTENCAO_ESTA_ENCERRADA" );
			result.addError( error );
		}
	}
}
