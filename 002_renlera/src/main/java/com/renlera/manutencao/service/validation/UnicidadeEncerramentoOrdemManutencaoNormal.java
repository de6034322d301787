/*
 * Reports a repeated closure of a maintenance order through the inherited unique-key template,
 * supplying the injected closure DAO, the closure and its id, and overriding the error message so
 * it names the order by its formatted number.
 */
package com.renlera.manutencao.service.validation;

import com.renlera.common.UniqueKeyDAO;
import com.renlera.manutencao.dao.EncerramentoOrdemManutencaoDAO;
import com.renlera.manutencao.domain.EncerramentoOrdemManutencao;
import com.renlera.validation.RenleraValidationMessage;
import com.renlera.validation.UniqueKeyValidationTemplate;

import java.io.Serializable;

import javax.annotation.Resource;

public class UnicidadeEncerramentoOrdemManutencaoNormal extends UniqueKeyValidationTemplate< EncerramentoOrdemManutencao > {
	
	private EncerramentoOrdemManutencao encerramento;

	public UnicidadeEncerramentoOrdemManutencaoNormal( final EncerramentoOrdemManutencao encerramento ) {
		this.encerramento = encerramento;
	}
	
	@Resource
	protected EncerramentoOrdemManutencaoDAO encerramentoOrdemManutencaoDAO;
	
	@Override
	protected UniqueKeyDAO< EncerramentoOrdemManutencao > getBullcontroUniqueKeyDAO() {
		return this.encerramentoOrdemManutencaoDAO;
	}

	@Override
	protected EncerramentoOrdemManutencao getBean() {
		return this.encerramento;
	}

	@Override
	protected Serializable getBeanId() {
		return this.encerramento.getIdEncerramentoOrdemManutencao();
	}
	
	@Override
	protected RenleraValidationMessage getErrorMessage() {
		// The closure's order and its formatted number are both read here, so the closure must
		// reference an order whenever this message is built.
		RenleraValidationMessage erro = new RenleraValidationMessage( "ORDEM_MANUTENCAO_X_JA_ESTA_ENCERRADA", true, new String[] { this.encerramento.getOrdemManutencao().getNumeroFormatado() } );
		return erro;
	}
}
