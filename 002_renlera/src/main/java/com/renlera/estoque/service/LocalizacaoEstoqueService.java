/*
 * Spring service for stock locations. It hands the inherited CRUD template the injected DAO and a
 * save-validation stack created for each location being saved.
 */
package com.renlera.estoque.service;

import com.renlera.common.RenleraCRUDDAO;
import com.renlera.common.RenleraCRUDServiceTemplate;
import com.renlera.estoque.dao.LocalizacaoEstoqueDAO;
import com.renlera.estoque.domain.LocalizacaoEstoque;
import com.renlera.estoque.service.validation.LocalizacaoEstoqueSaveValidationStack;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * Serviço para o cadastro de Localizações de Estoque
 */
@Service
public class LocalizacaoEstoqueService extends RenleraCRUDServiceTemplate<LocalizacaoEstoque> {

	@Resource
	protected LocalizacaoEstoqueDAO localizacaoEstoqueDAO;

	@Override
	protected LocalizacaoEstoqueSaveValidationStack getBeforeSaveValidationStack(LocalizacaoEstoque localizacaoEstoque) {
		// Built anew per call so each validation sees only the location passed in.
		return new LocalizacaoEstoqueSaveValidationStack(this.handler, localizacaoEstoque);
	}

	@Override
	protected RenleraCRUDDAO<LocalizacaoEstoque> getCRUDDAO() {
		return this.localizacaoEstoqueDAO;
	}

}
