/*
 * Plugs the external document type entity into the generic CRUD template, with its DAO for
 * persistence and a validation stack checked before each save.
 */
package com.renlera.qualidade.service;

import com.renlera.common.RenleraCRUDDAO;
import com.renlera.common.RenleraCRUDServiceTemplate;
import com.renlera.qualidade.dao.TipoDocumentoExternoDAO;
import com.renlera.qualidade.domain.TipoDocumentoExterno;
import com.renlera.qualidade.service.validation.TipoDocumentoExternoSaveValidationStack;
import com.renlera.validation.RenleraValidationStack;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class TipoDocumentoExternoService extends RenleraCRUDServiceTemplate<TipoDocumentoExterno> {

	@Resource
	protected TipoDocumentoExternoDAO tipoDocumentoExternoDAO;
	
	@Override
	protected RenleraCRUDDAO<TipoDocumentoExterno> getCRUDDAO() {
		return tipoDocumentoExternoDAO;
	}

	/**
	 * This stack's constructor takes the entity first and the handler second, the reverse of the
	 * other validation stacks here.
	 */
	@Override
	protected RenleraValidationStack getBeforeSaveValidationStack(TipoDocumentoExterno tipoDocumentoExterno) {
		return new TipoDocumentoExternoSaveValidationStack(tipoDocumentoExterno, handler);
	}

}
