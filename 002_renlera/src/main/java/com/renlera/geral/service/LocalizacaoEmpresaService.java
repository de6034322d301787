/*
 * CRUD service for LocalizacaoEmpresa, built on the shared template. It supplies the DAO and a
 * save validation stack. This stack's constructor takes the handler first and the entity second.
 */
package com.renlera.geral.service;

import com.renlera.common.RenleraCRUDDAO;
import com.renlera.common.RenleraCRUDServiceTemplate;
import com.renlera.geral.dao.LocalizacaoEmpresaDAO;
import com.renlera.geral.domain.LocalizacaoEmpresa;
import com.renlera.geral.service.validation.LocalizacaoEmpresaSaveValidationStack;
import com.renlera.validation.RenleraValidationStack;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class LocalizacaoEmpresaService extends RenleraCRUDServiceTemplate<LocalizacaoEmpresa> {

	@Resource
	protected LocalizacaoEmpresaDAO localizacaoEmpresaDAO;

	@Override
	protected RenleraCRUDDAO<LocalizacaoEmpresa> getCRUDDAO() {
		return localizacaoEmpresaDAO;
	}

	@Override
	protected RenleraValidationStack getBeforeSaveValidationStack(LocalizacaoEmpresa localizacaoEmpresa) {
		return new LocalizacaoEmpresaSaveValidationStack(handler, localizacaoEmpresa);
	}

}
