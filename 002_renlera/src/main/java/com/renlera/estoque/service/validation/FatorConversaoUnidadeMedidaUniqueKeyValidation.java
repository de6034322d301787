/*
 * Adapts the shared unique-key template to conversion factors by supplying the DAO, the factor
 * being saved, its id and two message keys. The factor is fixed at construction. The DAO is the
 * annotated field, so the template gets whatever that field holds when it calls
 * getBullcontroUniqueKeyDAO.
 */
package com.renlera.estoque.service.validation;

import com.renlera.common.UniqueKeyDAO;
import com.renlera.estoque.dao.FatorConversaoUnidadeMedidaDAO;
import com.renlera.estoque.domain.FatorConversaoUnidadeMedida;
import com.renlera.validation.UniqueKeyValidationTemplate;

import java.io.Serializable;

import javax.annotation.Resource;

public class FatorConversaoUnidadeMedidaUniqueKeyValidation
		extends UniqueKeyValidationTemplate<FatorConversaoUnidadeMedida> {

	private FatorConversaoUnidadeMedida fator;

	@Resource
	protected FatorConversaoUnidadeMedidaDAO fatorConversaoUnidadeMedidaDAO;

	public FatorConversaoUnidadeMedidaUniqueKeyValidation(FatorConversaoUnidadeMedida fator) {
		this.fator = fator;
	}

	@Override
	protected UniqueKeyDAO<FatorConversaoUnidadeMedida> getBullcontroUniqueKeyDAO() {
		return fatorConversaoUnidadeMedidaDAO;
	}

	@Override
	protected FatorConversaoUnidadeMedida getBean() {
		return fator;
	}

	/**
	 * Returns the factor's own id; with a null factor this throws NullPointerException.
	 */
	@Override
	protected Serializable getBeanId() {
		return fator.getIdFatorConversaoUnidadeMedida();
	}

	@Override
	protected String getUniqueKeyLabelKey() {
		return "UNIDADES_DE_MEDIDA";
	}

	@Override
	protected String getBeanLabelKey() {
		return "FATOR_DE_CONVERSAO_UNIDADE_MEDIDA";
	}

}
