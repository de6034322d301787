/*
 * Reports a repeated closure of a maintenance-order operation by wiring the closure entity into
 * the inherited unique-key template: the injected closure DAO, the closure being saved and its id.
 * It replaces the template's error message with one naming the operation.
 */
package com.renlera.manutencao.service.validation;

import com.renlera.common.UniqueKeyDAO;
import com.renlera.manutencao.dao.EncerramentoOperacaoOrdemManutencaoDAO;
import com.renlera.manutencao.domain.EncerramentoOperacaoOrdemManutencao;
import com.renlera.validation.RenleraValidationMessage;
import com.renlera.validation.UniqueKeyValidationTemplate;

import java.io.Serializable;

import javax.annotation.Resource;

public class UnicidadeEncerramentoOperacaoOrdemManutencaoNormal extends UniqueKeyValidationTemplate< EncerramentoOperacaoOrdemManutencao > {
	
	private EncerramentoOperacaoOrdemManutencao encerramento;

	public UnicidadeEncerramentoOperacaoOrdemManutencaoNormal( final EncerramentoOperacaoOrdemManutencao encerramento ) {
		this.encerramento = encerramento;
	}
	
	@Resource
	protected EncerramentoOperacaoOrdemManutencaoDAO encerramentoOperacaoOrdemManutencaoDAO;
	
	@Override
	protected UniqueKeyDAO< EncerramentoOperacaoOrdemManutencao > getBullcontroUniqueKeyDAO() {
		return this.encerramentoOperacaoOrdemManutencaoDAO;
	}

	@Override
	protected EncerramentoOperacaoOrdemManutencao getBean() {
		return this.encerramento;
	}

	@Override
	protected Serializable getBeanId() {
		return this.encerramento.getIdEncerramentoOperacaoOrdemManutencao();
	}
	
	@Override
	protected RenleraValidationMessage getErrorMessage() {
		// Building the message walks from closure to order operation to maintenance operation to
		// its name, so none of these may be null when this is called.
		RenleraValidationMessage erro = new RenleraValidationMessage( "OPERACAO_X_JA_ESTA_ENCERRADA", true, new String[] { this.encerramento.getOperacaoOrdemManutencao().getOperacaoManutencao().getNmOperacao() } );
		return erro;
	}
}
