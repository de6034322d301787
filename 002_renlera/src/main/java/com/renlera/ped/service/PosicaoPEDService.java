/*
 * CRUD service for PED positions. It relies on RenleraCRUDServiceTemplate's own save and only
 * supplies the DAO and the required-field validation stack.
 */
package com.renlera.ped.service;

import com.renlera.common.RenleraCRUDDAO;
import com.renlera.common.RenleraCRUDServiceTemplate;
import com.renlera.ped.dao.PosicaoPEDDAO;
import com.renlera.ped.domain.PosicaoPED;
import com.renlera.ped.service.validation.PosicaoPEDSaveValidationStack;
import com.renlera.validation.RenleraValidationStack;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class PosicaoPEDService extends RenleraCRUDServiceTemplate<PosicaoPED> {

	@Resource protected PosicaoPEDDAO posicaoPEDDAO;
	
	@Override
	protected RenleraCRUDDAO<PosicaoPED> getCRUDDAO() {
		return posicaoPEDDAO;
	}

	/**
	 * Because save is not overridden here, this hook is the only place in this class where
	 * positions get validated.
	 */
	@Override
	protected RenleraValidationStack getBeforeSaveValidationStack(PosicaoPED posicaoPED) {
		return new PosicaoPEDSaveValidationStack(posicaoPED, handler);
	}

}
