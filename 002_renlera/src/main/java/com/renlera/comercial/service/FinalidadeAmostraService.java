/*
 * Spring service that plugs FinalidadeAmostra into the inherited CRUD template. It supplies the
 * DAO and a save validation stack built from the entity being saved.
 */
package com.renlera.comercial.service;

import com.renlera.comercial.dao.FinalidadeAmostraDAO;
import com.renlera.comercial.domain.FinalidadeAmostra;
import com.renlera.comercial.service.validation.FinalidadeAmostraSaveValidationStack;
import com.renlera.common.RenleraCRUDDAO;
import com.renlera.common.RenleraCRUDServiceTemplate;
import com.renlera.validation.RenleraValidationStack;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class FinalidadeAmostraService extends RenleraCRUDServiceTemplate<FinalidadeAmostra> {

	@Resource
	protected FinalidadeAmostraDAO finalidadeAmostraDAO;

	@Override
	protected RenleraCRUDDAO<FinalidadeAmostra> getCRUDDAO() {
		return finalidadeAmostraDAO;
	}

	@Override
	protected RenleraValidationStack getBeforeSaveValidationStack(FinalidadeAmostra finalidade) {
		// A new stack is built for each entity, using the handler inherited from the template.
		return new FinalidadeAmostraSaveValidationStack(finalidade, handler);
	}

}
