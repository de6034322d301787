/*
 * Binds stock locations to the unique-key template by returning the location DAO, the location,
 * its id and two message keys, with "CODIGO" labelling the unique key. The location is fixed in
 * the constructor. The DAO is the annotated field, read each time the template calls
 * getBullcontroUniqueKeyDAO.
 */
package com.renlera.estoque.service.validation;

import com.renlera.common.UniqueKeyDAO;
import com.renlera.estoque.dao.LocalizacaoEstoqueDAO;
import com.renlera.estoque.domain.LocalizacaoEstoque;
import com.renlera.validation.UniqueKeyValidationTemplate;

import java.io.Serializable;

import javax.annotation.Resource;

public class LocalizacaoEstoqueUniqueKeyValidation extends UniqueKeyValidationTemplate<LocalizacaoEstoque> {

	private LocalizacaoEstoque localizacaoEstoque;

	@Resource
	protected LocalizacaoEstoqueDAO localizacaoEstoqueDAO;

	public LocalizacaoEstoqueUniqueKeyValidation(LocalizacaoEstoque localizacaoEstoque) {
		this.localizacaoEstoque = localizacaoEstoque;
	}

	@Override
	protected UniqueKeyDAO<LocalizacaoEstoque> getBullcontroUniqueKeyDAO() {
		return localizacaoEstoqueDAO;
	}

	@Override
	protected Serializable getBeanId() {
		// Throws NullPointerException if the location passed to the constructor was null.
		return localizacaoEstoque.getIdLocalizacaoEstoque();
	}

	@Override
	protected String getUniqueKeyLabelKey() {
		return "CODIGO";
	}

	@Override
	protected String getBeanLabelKey() {
		return "LOCALIZACAO_ESTOQUE";
	}

	@Override
	protected LocalizacaoEstoque getBean() {
		return localizacaoEstoque;
	}

}
