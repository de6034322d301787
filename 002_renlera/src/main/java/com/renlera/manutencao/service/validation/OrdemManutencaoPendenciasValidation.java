/*
 * Blocks an action on a maintenance order while it still has open work, asking the injected order
 * DAO four separate questions: open time entries, unfinished operations, pending material requests
 * and pending purchase requisitions. Each positive answer adds its own error with the order's
 * string form as the message argument, so an order with two kinds of pending work reports both.
 */
package com.renlera.manutencao.service.validation;

import com.renlera.manutencao.dao.OrdemManutencaoDAO;
import com.renlera.manutencao.domain.OrdemManutencao;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationMessage;
import com.renlera.validation.RenleraValidationResult;

import javax.annotation.Resource;

public class OrdemManutencaoPendenciasValidation implements RenleraValidation {

	/**
	 * Filled by resource injection and read only inside validate, after the early return.
	 */
	@Resource
	protected OrdemManutencaoDAO ordemManutencaoDAO;
		
	private OrdemManutencao ordemManutencao;
	
	public OrdemManutencaoPendenciasValidation( final OrdemManutencao ordemManutencao ) {
		this.ordemManutencao = ordemManutencao;
	}
	
	/*
	 * @see com.renlera.validation.RenleraValidation#validate(com.renlera.validation.RenleraValidationResult)
	 */
	@Override
	public void validate( final RenleraValidationResult result ) {
		// Returning early when earlier validations already failed avoids four DAO queries on an
		// order that cannot pass anyway.
		if ( result.hasErrors() ) {
			return;
		}
		if ( this.ordemManutencaoDAO.possuiApontamentosEmAberto( this.ordemManutencao ) ) {
			result.addError( new RenleraValidationMessage( "ORDEM_MANUTENCAO_X_POSSUI_APONTAMENTOS_EM_ABERTO", true, new String[] { this.ordemManutencao.toString() } ) );
		}
		if ( this.ordemManutencaoDAO.possuiOperacoesPendentes( this.ordemManutencao ) ) {
			result.addError( new RenleraValidationMessage( "ORDEM_MANUTENCAO_X_POSSUI_OPERACOES_NAO_ENCERRADAS", true, new String[] { this.ordemManutencao.toString() } ) );
		}
		if ( this.ordemManutencaoDAO.possuiSolicitacoesMateriaisPendentes( this.ordemManutencao ) ) {
			result.addError( new RenleraValidationMessage( "ORDEM_MANUTENCAO_X_POSSUI_SOLICITACOES_DE_MATERIAIS_PENDENTES", true, new String[] { this.ordemManutencao.toString() } ) );
		}
		if ( this.ordemManutencaoDAO.possuiRequisicoesCompraPendentes( this.ordemManutencao ) ) {
			result.addError( new RenleraValidationMessage( "ORDEM_MANUTENCAO_X_POSSUI_REQUISICOES_DE_COMPRA_PENDENTES", true, new String[] { this.ordemManutencao.toString() } ) );
		}
	}
}
