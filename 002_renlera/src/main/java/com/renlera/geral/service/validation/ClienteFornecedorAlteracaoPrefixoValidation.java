/*
 * Blocks a change to a client/supplier's prefix once programações are linked to it, unless the
 * record reports that its prefix is changeable. It compares the prefix stored in the DAO with the
 * one being saved.
 */
package com.renlera.geral.service.validation;

import com.renlera.geral.dao.ClienteFornecedorDAO;
import com.renlera.geral.domain.ClienteFornecedor;
import com.renlera.i18n.DefaultMessages;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationResult;

import javax.annotation.Resource;

public class ClienteFornecedorAlteracaoPrefixoValidation implements RenleraValidation {

	private ClienteFornecedor clienteFornecedor;

	@Resource
	protected ClienteFornecedorDAO clienteFornecedorDAO;

	public ClienteFornecedorAlteracaoPrefixoValidation(ClienteFornecedor clienteFornecedor) {
		this.clienteFornecedor = clienteFornecedor;
	}

	@Override
	public void validate(RenleraValidationResult result) {

		if (clienteFornecedor.isPrefixoAlteravel()) {
			return;
		}
		
		String prefixo = clienteFornecedorDAO.getPrefixo(clienteFornecedor);
		
		// A null stored prefix or an unchanged one ends the check before programações are queried.
		// equals is case-sensitive, so stored "AB" and new "ab" count as a change. Example: stored
		// AB, new CD, with programações present, adds one error.
		if (prefixo == null || prefixo.equals(clienteFornecedor.getPrefixo())) {
			return;
		}
		
		if (clienteFornecedorDAO.clienteFornecedorHasProgramacoes(clienteFornecedor)) {
			
			String error = DefaultMessages.get("PREFIXO_NAO_PODE_SER_ALTERADO_POIS_JA_EXISTEM_PROGRAMACOES_VINCULADOS_A_X", true, new String[]{ clienteFornecedor.toString() });
			result.addError(error);
		}
		
	}

}
