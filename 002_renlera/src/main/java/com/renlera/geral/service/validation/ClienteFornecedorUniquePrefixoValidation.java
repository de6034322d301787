/*
 * Runs the inherited unique-key check on a client/supplier's prefix through
 * ClienteFornecedorUniquePrefixoDAO, using PREFIXO and CLIENTE_FORNECEDOR as label keys. A blank
 * prefix skips the check entirely.
 */
package com.renlera.geral.service.validation;

import com.renlera.common.UniqueKeyDAO;
import com.renlera.geral.dao.ClienteFornecedorUniquePrefixoDAO;
import com.renlera.geral.domain.ClienteFornecedor;
import com.renlera.validation.RenleraValidationResult;
import com.renlera.validation.UniqueKeyValidationTemplate;

import java.io.Serializable;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;

public class ClienteFornecedorUniquePrefixoValidation extends UniqueKeyValidationTemplate<ClienteFornecedor> {

	@Resource
	protected ClienteFornecedorUniquePrefixoDAO uniqueKeyDAO;
	private ClienteFornecedor clienteFornecedor;

	public ClienteFornecedorUniquePrefixoValidation(ClienteFornecedor clienteFornecedor) {
		this.clienteFornecedor = clienteFornecedor;
	}

	@Override
	protected UniqueKeyDAO<ClienteFornecedor> getBullcontroUniqueKeyDAO() {
		return uniqueKeyDAO;
	}

	@Override
	protected Serializable getBeanId() {
		return clienteFornecedor.getIdClienteFornecedor();
	}

	@Override
	protected String getUniqueKeyLabelKey() {
		return "PREFIXO";
	}

	@Override
	protected String getBeanLabelKey() {
		return "CLIENTE_FORNECEDOR";
	}

	@Override
	protected ClienteFornecedor getBean() {
		return clienteFornecedor;
	}

	@Override
	public void validate(RenleraValidationResult result) {
		
		// Unlike the code, the prefix is not required by
		// ClienteFornecedorCamposObrigatoriosValidation. A null, empty or whitespace-only prefix
		// therefore passes with no check, and only a filled prefix is handed to super.validate.
		if (StringUtils.isBlank(clienteFornecedor.getPrefixo())) {
			return;
		}
		
		super.validate(result);
	}

}
