/*
 * Flags each maintenance operation that has planned time but no responsibility type, attaching a
 * not-null error to that row's responsibility combo box through the row's sequence number.
 */
package com.renlera.manutencao.service.validation;

import com.renlera.components.RenleraComponentId;
import com.renlera.manutencao.domain.OperacaoOrdemManutencao;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationResult;

import java.util.List;

public class OperacaoOrdemManutencaoCamposObrigatoriosValidation implements RenleraValidation {

	private List<OperacaoOrdemManutencao> operacoes;

	public OperacaoOrdemManutencaoCamposObrigatoriosValidation( final List<OperacaoOrdemManutencao> operacoes ) {
		this.operacoes = operacoes;
	}

    /*
	 * @see com.renlera.validation.RenleraValidation#validate(com.renlera.validation.RenleraValidationResult)
	 */
	@Override
	public void validate( final RenleraValidationResult result ) {
		// The list is iterated directly, so it must not be null; an empty list adds no errors.
		for ( OperacaoOrdemManutencao operacao : this.operacoes ) {
			// Time counts only when set and positive: a planned time of 0 or null leaves
			// responsibility optional, while 2 with no type adds one error.
			if ( operacao.getTempoPrevisto() != null && operacao.getTempoPrevisto() > 0 
					&& operacao.getDmTipoResponsabilidade() == null ) {
				result.addFieldNotNullError( "RESPONSAVEL", new RenleraComponentId( "cobDmTipoResponsabilidade", operacao.getSeqComponent() ) );
			}
		}
	}
}
