/*
 * CRUD service for LetraAno, built on the shared template. It supplies only the DAO and the save
 * validation stack, LetraAnoSaveValidationStack.
 */
package com.renlera.geral.service;

import com.renlera.common.RenleraCRUDDAO;
import com.renlera.common.RenleraCRUDServiceTemplate;
import com.renlera.geral.dao.LetraAnoDAO;
import com.renlera.geral.domain.LetraAno;
import com.renlera.geral.service.validation.LetraAnoSaveValidationStack;
import com.renlera.validation.RenleraValidationStack;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class LetraAnoService extends RenleraCRUDServiceTemplate<LetraAno> {

	@Resource
	protected LetraAnoDAO letraAnoDAO;
		
	@Override
	protected RenleraCRUDDAO<LetraAno> getCRUDDAO() {
		return letraAnoDAO;
	}

	@Override
	protected RenleraValidationStack getBeforeSaveValidationStack(LetraAno letraAno) {
		return new LetraAnoSaveValidationStack(letraAno, handler);
	}
	
}
