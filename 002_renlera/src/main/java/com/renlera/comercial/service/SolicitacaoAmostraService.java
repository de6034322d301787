/*
 * Spring service that connects SolicitacaoAmostra to the inherited CRUD template. It provides its
 * DAO and a save validation stack built for the entity being saved.
 */
package com.renlera.comercial.service;

import com.renlera.comercial.dao.SolicitacaoAmostraDAO;
import com.renlera.comercial.domain.SolicitacaoAmostra;
import com.renlera.comercial.service.validation.SolicitacaoAmostraSaveValidationStack;
import com.renlera.common.RenleraCRUDDAO;
import com.renlera.common.RenleraCRUDServiceTemplate;
import com.renlera.validation.RenleraValidationStack;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class SolicitacaoAmostraService extends RenleraCRUDServiceTemplate<SolicitacaoAmostra> {

	@Resource
	protected SolicitacaoAmostraDAO solicitacaoAmostraDAO;

	@Override
	protected RenleraCRUDDAO<SolicitacaoAmostra> getCRUDDAO() {
		return solicitacaoAmostraDAO;
	}

	@Override
	protected RenleraValidationStack getBeforeSaveValidationStack(SolicitacaoAmostra solicitacao) {
		// A fresh stack is created for each entity passed in, sharing the inherited handler.
		return new SolicitacaoAmostraSaveValidationStack(solicitacao, handler);
	}

}
