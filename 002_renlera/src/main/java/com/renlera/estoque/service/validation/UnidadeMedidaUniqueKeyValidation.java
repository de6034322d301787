/*
 * Fills in the UniqueKeyValidationTemplate hooks for a unit of measure. It supplies the injected
 * UnidadeMedidaDAO, the unit itself and its id, and the message keys CODIGO and UNIDADE_MEDIDA.
 * The template uses these to check the unique key.
 */
package com.renlera.estoque.service.validation;

import com.renlera.common.UniqueKeyDAO;
import com.renlera.estoque.dao.UnidadeMedidaDAO;
import com.renlera.estoque.domain.UnidadeMedida;
import com.renlera.validation.UniqueKeyValidationTemplate;

import java.io.Serializable;

import javax.annotation.Resource;

public class UnidadeMedidaUniqueKeyValidation extends UniqueKeyValidationTemplate<UnidadeMedida> {

	private UnidadeMedida unidadeMedida;

	@Resource
	protected UnidadeMedidaDAO unidadeMedidaDAO;

	public UnidadeMedidaUniqueKeyValidation(UnidadeMedida unidadeMedida) {
		this.unidadeMedida = unidadeMedida;
	}

	/**
	 * @see com.renlera.validation.UniqueKeyValidationTemplate#getBullcontroUniqueKeyDAO()
	 */
	@Override
	protected UniqueKeyDAO<UnidadeMedida> getBullcontroUniqueKeyDAO() {
		return unidadeMedidaDAO;
	}

	/**
	 * @see com.renlera.validation.UniqueKeyValidationTemplate#getBeanId()
	 */
	@Override
	protected Serializable getBeanId() {
		// Null for a unit that has not been saved yet.
		return unidadeMedida.getIdUnidadeMedida();
	}

	/**
	 * @see com.renlera.validation.UniqueKeyValidationTemplate#getUniqueKeyLabelKey()
	 */
	@Override
	protected String getUniqueKeyLabelKey() {
		// The message key for the unique-key field, matching the label used for the code by the
		// required-field validation.
		return "CODIGO";
	}

	/**
	 * @see com.renlera.validation.UniqueKeyValidationTemplate#getBeanLabelKey()
	 */
	@Override
	protected String getBeanLabelKey() {
		return "UNIDADE_MEDIDA";
	}

	/**
	 * @see com.renlera.validation.UniqueKeyValidationTemplate#getBean()
	 */
	@Override
	protected UnidadeMedida getBean() {
		return unidadeMedida;
	}
}
