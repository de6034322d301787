/*
 * CRUD service for LocalFabricacao that gives the template its DAO and the save validation stack
 * for a bean.
 */
package com.renlera.geral.service;

import com.renlera.common.RenleraCRUDDAO;
import com.renlera.common.RenleraCRUDServiceTemplate;
import com.renlera.geral.dao.LocalFabricacaoDAO;
import com.renlera.geral.domain.LocalFabricacao;
import com.renlera.geral.service.validation.LocalFabricacaoSaveValidationStack;
import com.renlera.validation.RenleraValidationStack;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class LocalFabricacaoService extends RenleraCRUDServiceTemplate<LocalFabricacao> {

	@Autowired
	private LocalFabricacaoDAO localFabricacaoDAO;

	@Override
	protected RenleraCRUDDAO<LocalFabricacao> getCRUDDAO() {
		return this.localFabricacaoDAO;
	}

	@Override
	protected RenleraValidationStack getBeforeSaveValidationStack(LocalFabricacao localFabricacao) {
		// A new stack is built per call, bound to this bean and the inherited handler. It holds
		// only the required-field check.
		return new LocalFabricacaoSaveValidationStack(handler, localFabricacao);
	}
}
