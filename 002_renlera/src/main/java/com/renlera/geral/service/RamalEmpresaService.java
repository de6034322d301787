/*
 * CRUD service for RamalEmpresa, built on the shared template. It supplies only the DAO and
 * RamalEmpresaSaveValidationStack as the check run before each save.
 */
package com.renlera.geral.service;

import com.renlera.common.RenleraCRUDDAO;
import com.renlera.common.RenleraCRUDServiceTemplate;
import com.renlera.geral.dao.RamalEmpresaDAO;
import com.renlera.geral.domain.RamalEmpresa;
import com.renlera.geral.service.validation.RamalEmpresaSaveValidationStack;
import com.renlera.validation.RenleraValidationStack;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class RamalEmpresaService extends RenleraCRUDServiceTemplate<RamalEmpresa> {
	
	@Resource
	protected RamalEmpresaDAO ramalEmpresaDAO;
	
	@Override
	protected RenleraCRUDDAO<RamalEmpresa> getCRUDDAO() {
		return ramalEmpresaDAO;
	}

	@Override
	protected RenleraValidationStack getBeforeSaveValidationStack(RamalEmpresa ramal) {
		return new RamalEmpresaSaveValidationStack(ramal, handler);
	}

}
