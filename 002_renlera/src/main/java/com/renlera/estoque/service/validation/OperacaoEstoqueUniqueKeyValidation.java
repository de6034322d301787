package com.renlera.estoque.service.validation;

import com.renlera.common.UniqueKeyDAO;
import com.renlera.estoque.dao.OperacaoEstoqueDAO;
import com.renlera.estoque.domain.OperacaoEstoque;
import com.renlera.validation.UniqueKeyValidationTemplate;

import java.io.Serializable;

import javax.annotation.Resource;

/**
 * Validação de chave única para operações de estoque
 * 
 */
public class OperacaoEstoqueUniqueKeyValidation extends UniqueKeyValidationTemplate<OperacaoEstoque> {

	// Bean
	private OperacaoEstoque operacaoEstoque;
	
	// Services
	@Resource protected OperacaoEstoqueDAO operacaoEstoqueDAO;
	
	/**
	 * Validador de chave única para Operação do Estoque
	 * @param operacaoEstoque - OperacaoEstoque para validação de chave única
	 */
	public OperacaoEstoqueUniqueKeyValidation(OperacaoEstoque operacaoEstoque) {
		this.operacaoEstoque = operacaoEstoque;
	}
	
	@Override
	protected UniqueKeyDAO<OperacaoEstoque> getBullcontroUniqueKeyDAO() {
		return this.operacaoEstoqueDAO;
	}

	@Override
	protected Serializable getBeanId() {
		// Passed through unchanged, so it is null for an operation that has no id yet.
		return this.operacaoEstoque.getIdOperacaoEstoque();
	}

	@Override
	protected String getUniqueKeyLabelKey() {
		// This is a label key, not display text. It matches the key used for the code field in the
		// required-field validation.
		return "CODIGO";
	}

	@Override
	protected String getBeanLabelKey() {
		return "OPERACAO_ESTOQUE";
	}

	@Override
	protected OperacaoEstoque getBean() {
		return this.operacaoEstoque;
	}


}
