/*
 * Supplies what UniqueKeyValidationTemplate needs to check that an Operacao's code is unique: the
 * DAO to query, the bean and its id, the message keys and the screen component to flag.
 */
package com.renlera.apontamento.service.validation;

import com.renlera.apontamento.dao.OperacaoDAO;
import com.renlera.apontamento.domain.Operacao;
import com.renlera.common.UniqueKeyDAO;
import com.renlera.components.RenleraComponentId;
import com.renlera.validation.UniqueKeyValidationTemplate;

import java.io.Serializable;

import javax.annotation.Resource;

/**
 * Valida a unicidade do código da operação.
 */
public class OperacaoUniqueKeyValidation extends UniqueKeyValidationTemplate<Operacao> {
	private Operacao operacao;
	/**
	 * Filled by resource injection. getBullcontroUniqueKeyDAO returns it unchanged, which is null
	 * if injection never happened.
	 */
	@Resource private OperacaoDAO operacaoDAO;

	public OperacaoUniqueKeyValidation(Operacao operacao) {
		this.operacao = operacao;
	}
	@Override
	protected UniqueKeyDAO<Operacao> getBullcontroUniqueKeyDAO() {
		return this.operacaoDAO;
	}
	@Override
	protected Operacao getBean() {
		return this.operacao;
	}
	@Override
	protected Serializable getBeanId() {
		// Read at each call, so an operacao with no id yet yields null.
		return this.operacao.getIdOperacao();
	}
	@Override
	protected String getUniqueKeyLabelKey() {
		return "CODIGO";
	}
	@Override
	protected String getBeanLabelKey() {
		return "OPERACAO";
	}
	@Override
	protected RenleraComponentId getRenleraComponentId() {
		// Points at the code field with seq 0.
		return new RenleraComponentId("tfCdOperacao");
	}
}
