/*
 * Spring service that lets the inherited CRUD template handle ResultadoEnvioAmostra. It provides
 * the DAO held in resultadoSolicitacaoAmostraDAO and a save validation stack for the entity.
 */
package com.renlera.comercial.service;

import com.renlera.comercial.dao.ResultadoEnvioAmostraDAO;
import com.renlera.comercial.domain.ResultadoEnvioAmostra;
import com.renlera.comercial.service.validation.ResultadoEnvioAmostraSaveValidationStack;
import com.renlera.common.RenleraCRUDDAO;
import com.renlera.common.RenleraCRUDServiceTemplate;
import com.renlera.validation.RenleraValidationStack;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class ResultadoEnvioAmostraService extends RenleraCRUDServiceTemplate<ResultadoEnvioAmostra> {

	@Resource
	protected ResultadoEnvioAmostraDAO resultadoSolicitacaoAmostraDAO;

	@Override
	protected RenleraCRUDDAO<ResultadoEnvioAmostra> getCRUDDAO() {
		return resultadoSolicitacaoAmostraDAO;
	}

	@Override
	protected RenleraValidationStack getBeforeSaveValidationStack(ResultadoEnvioAmostra resultado) {
		// Gives the template a stack bound to this entity and to the inherited handler, which
		// checks the required name and situation.
		return new ResultadoEnvioAmostraSaveValidationStack(resultado, handler);
	}

}
