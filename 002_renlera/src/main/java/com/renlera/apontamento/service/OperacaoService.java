/*
 * Connects Operacao entities to the generic CRUD service template by supplying the injected DAO
 * and, before each save, a validation stack built for the entity being saved.
 */
package com.renlera.apontamento.service;

import com.renlera.apontamento.dao.OperacaoDAO;
import com.renlera.apontamento.domain.Operacao;
import com.renlera.apontamento.service.validation.OperacaoSaveValidationStack;
import com.renlera.common.RenleraCRUDDAO;
import com.renlera.common.RenleraCRUDServiceTemplate;
import com.renlera.validation.RenleraValidationStack;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class OperacaoService extends RenleraCRUDServiceTemplate<Operacao>{
	
	@Resource
	protected OperacaoDAO operacaoDAO;
	
	@Override
	protected RenleraCRUDDAO<Operacao> getCRUDDAO() {
		return operacaoDAO;
	}

	@Override
	protected RenleraValidationStack getBeforeSaveValidationStack(Operacao operacao) {
		// A new stack is created for each save, bound to that Operacao and to the handler field
		// inherited from the template.
		return new OperacaoSaveValidationStack(operacao, handler);
	}	

}
