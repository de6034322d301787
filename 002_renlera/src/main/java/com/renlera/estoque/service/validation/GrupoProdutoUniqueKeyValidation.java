/*
 * Plugs product groups into the unique-key template. It hands over the group DAO, the group
 * itself, its id and the message keys, with "CODIGO" as the unique-key label. The group is fixed
 * at construction, and the DAO is read from the annotated field whenever the template asks for it.
 */
package com.renlera.estoque.service.validation;

import com.renlera.common.UniqueKeyDAO;
import com.renlera.estoque.dao.GrupoProdutoDAO;
import com.renlera.estoque.domain.GrupoProduto;
import com.renlera.validation.UniqueKeyValidationTemplate;

import java.io.Serializable;

import javax.annotation.Resource;

public class GrupoProdutoUniqueKeyValidation extends UniqueKeyValidationTemplate<GrupoProduto> {

	@Resource
	protected GrupoProdutoDAO grupoProdutoDAO;

	private GrupoProduto grupoProduto;

	public GrupoProdutoUniqueKeyValidation(GrupoProduto grupoProduto) {
		this.grupoProduto = grupoProduto;
	}

	@Override
	protected UniqueKeyDAO<GrupoProduto> getBullcontroUniqueKeyDAO() {
		return grupoProdutoDAO;
	}

	@Override
	protected Serializable getBeanId() {
		return grupoProduto.getIdGrupoProduto();
	}

	@Override
	protected String getUniqueKeyLabelKey() {
		return "CODIGO";
	}

	@Override
	protected String getBeanLabelKey() {
		return "GRUPO_PRODUTO";
	}

	@Override
	protected GrupoProduto getBean() {
		return grupoProduto;
	}

}
