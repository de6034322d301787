/*
 * CRUD service for Contato built on RenleraCRUDServiceTemplate. It supplies ContatoDAO and a save
 * validation stack, and adds a lookup by client or supplier code and sequence number.
 */
package com.renlera.geral.service;

import com.renlera.common.RenleraCRUDDAO;
import com.renlera.common.RenleraCRUDServiceTemplate;
import com.renlera.geral.dao.ContatoDAO;
import com.renlera.geral.domain.Contato;
import com.renlera.geral.service.validation.ContatoSaveValidationStack;
import com.renlera.validation.RenleraValidationStack;

import java.util.Arrays;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class ContatoService extends RenleraCRUDServiceTemplate<Contato>{

	@Resource
	protected ContatoDAO contatoDAO;

	@Override
	protected RenleraCRUDDAO<Contato> getCRUDDAO() {
		return contatoDAO;
	}

	@Override
	protected RenleraValidationStack getBeforeSaveValidationStack(final Contato contato) {
		// The stack takes a list, so the single contact is wrapped in a fixed-size one-element
		// list.
		return new ContatoSaveValidationStack(handler, Arrays.asList(contato));
	}

	/**
	 * Both values go to the DAO as given; no null check is done here.
	 */
	public Contato getByCdClienteFornecedorAndSequence(final Integer cdClienteFornecedor, final Integer seq) {
		return contatoDAO.getByCdClienteFornecedorAndSequence(cdClienteFornecedor, seq);
	}
}
