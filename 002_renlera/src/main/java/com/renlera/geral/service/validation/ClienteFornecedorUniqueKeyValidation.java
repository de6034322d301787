/*
 * Runs the inherited unique-key check on a client/supplier's code. It supplies the injected DAO,
 * the record and its id, plus CODIGO and CLIENTE_FORNECEDOR as label keys. validate skips the
 * check while the code is null.
 */
package com.renlera.geral.service.validation;

import com.renlera.common.UniqueKeyDAO;
import com.renlera.geral.dao.ClienteFornecedorDAO;
import com.renlera.geral.domain.ClienteFornecedor;
import com.renlera.validation.RenleraValidationResult;
import com.renlera.validation.UniqueKeyValidationTemplate;

import java.io.Serializable;

import javax.annotation.Resource;

public class ClienteFornecedorUniqueKeyValidation extends UniqueKeyValidationTemplate<ClienteFornecedor> {

	@Resource
	protected ClienteFornecedorDAO clienteFornecedorDAO;
	private ClienteFornecedor clienteFornecedor;

	public ClienteFornecedorUniqueKeyValidation(ClienteFornecedor clienteFornecedor) {
		this.clienteFornecedor = clienteFornecedor;
	}

	@Override
	protected UniqueKeyDAO<ClienteFornecedor> getBullcontroUniqueKeyDAO() {
		return clienteFornecedorDAO;
	}

	@Override
	protected Serializable getBeanId() {
		return clienteFornecedor.getIdClienteFornecedor();
	}

	@Override
	protected String getUniqueKeyLabelKey() {
		return "CODIGO";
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
		
		// A null code is already reported by ClienteFornecedorCamposObrigatoriosValidation in the
		// same stack, so the uniqueness check is skipped rather than run on a missing key.
		if (clienteFornecedor.getCdClienteFornecedor() == null) {
			return;
		}
		
		super.validate(result);
	}

}
