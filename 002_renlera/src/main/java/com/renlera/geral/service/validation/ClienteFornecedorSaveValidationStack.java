/*
 * Assembles the checks run when a client/supplier is saved. Required fields, unique code, unique
 * prefix and the prefix-change rule run on the record first, followed by the required-field checks
 * for its contacts. All of them go into one list served alongside the handler given at
 * construction.
 */
package com.renlera.geral.service.validation;

import com.renlera.geral.domain.ClienteFornecedor;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationHandler;
import com.renlera.validation.RenleraValidationStack;

import java.util.ArrayList;
import java.util.List;

public class ClienteFornecedorSaveValidationStack extends RenleraValidationStack {

	private ClienteFornecedor clienteFornecedor;
	private RenleraValidationHandler handler;

	public ClienteFornecedorSaveValidationStack(RenleraValidationHandler handler, ClienteFornecedor clienteFornecedor) {
		this.handler = handler;
		this.clienteFornecedor = clienteFornecedor;
	}

	@Override
	public RenleraValidationHandler getHandler() {
		return handler;
	}

	@Override
	public List<RenleraValidation> getValidations() {
		List<RenleraValidation> validations = new ArrayList<RenleraValidation>();
		validations.add(new ClienteFornecedorCamposObrigatoriosValidation(clienteFornecedor));
		validations.add(new ClienteFornecedorUniqueKeyValidation(clienteFornecedor));
		validations.add(new ClienteFornecedorUniquePrefixoValidation(clienteFornecedor));
		validations.add(new ClienteFornecedorAlteracaoPrefixoValidation(clienteFornecedor));
		// Only the contact stack's validations are reused here, not its handler. They are appended
		// last, so contact errors follow the record's own. A null or empty contact list yields a
		// check that adds nothing.
		List<RenleraValidation> contatoValidations = new ContatoSaveValidationStack(handler, clienteFornecedor.getContatos()).getValidations();
		validations.addAll(contatoValidations);
		return validations;
	}

}
