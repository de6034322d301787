/*
 * Supplies the unique-key template with what it needs for unit-of-measure groups: the group DAO,
 * the group, an id and the message keys. The group is fixed in the constructor, and the DAO is the
 * annotated field.
 */
package com.renlera.estoque.service.validation;

import com.renlera.common.UniqueKeyDAO;
import com.renlera.estoque.dao.GrupoUnidadeMedidaDAO;
import com.renlera.estoque.domain.GrupoUnidadeMedida;
import com.renlera.validation.UniqueKeyValidationTemplate;

import java.io.Serializable;

import javax.annotation.Resource;

public class GrupoUnidadeMedidaUniqueKeyValidation extends UniqueKeyValidationTemplate<GrupoUnidadeMedida> {

	@Resource
	protected GrupoUnidadeMedidaDAO grupoUnidadeMedidaDAO;

	private GrupoUnidadeMedida grupoUnidadeMedida;

	public GrupoUnidadeMedidaUniqueKeyValidation(GrupoUnidadeMedida grupoUnidadeMedida) {
		this.grupoUnidadeMedida = grupoUnidadeMedida;
	}

	@Override
	protected UniqueKeyDAO<GrupoUnidadeMedida> getBullcontroUniqueKeyDAO() {
		return grupoUnidadeMedidaDAO;
	}

	@Override
	protected Serializable getBeanId() {
		// The id given to the template is the value of getIdUnidadeMedidaDimensao, and the
		// unique-key label below names the same basic dimension unit. A null group throws
		// NullPointerException here.
		return grupoUnidadeMedida.getIdUnidadeMedidaDimensao();
	}

	@Override
	protected String getUniqueKeyLabelKey() {
		return "UNIDADE_BASICA_DE_DIMENSAO";
	}

	@Override
	protected String getBeanLabelKey() {
		return "GRUPO_UNIDADE_MEDIDA";
	}

	@Override
	protected GrupoUnidadeMedida getBean() {
		return grupoUnidadeMedida;
	}

}
