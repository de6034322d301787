/*
 * Service for accounting sectors built on the shared CRUD template. It supplies the sector DAO for
 * persistence and, before each save, a validation stack that requires a non-blank name and a
 * status.
 */
package com.renlera.gerencial.service;

import com.renlera.common.RenleraCRUDDAO;
import com.renlera.common.RenleraCRUDServiceTemplate;
import com.renlera.gerencial.dao.SetorContabilDAO;
import com.renlera.gerencial.domain.SetorContabil;
import com.renlera.gerencial.service.validation.SetorContabilSaveValidationStack;
import com.renlera.validation.RenleraValidationStack;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class SetorContabilService extends RenleraCRUDServiceTemplate<SetorContabil> {
	@Resource
	protected SetorContabilDAO setorContabilDAO;
	
	@Override
	protected RenleraCRUDDAO<SetorContabil> getCRUDDAO() {
		return setorContabilDAO;
	}
	
	@Override
	protected RenleraValidationStack getBeforeSaveValidationStack(SetorContabil setorContabil) {
		// A fresh stack is built on each save around the given sector and the template's handler.
		return new SetorContabilSaveValidationStack(setorContabil, handler);
	}
}
