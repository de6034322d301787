/*
 * Checks that a prefix change request names a client/supplier and has a non-blank new prefix. Each
 * gap adds its own field error to the shared result, and the check is run through
 * AlteracaoPrefixoValidationStack.
 */
package com.renlera.geral.service.validation;

import com.renlera.components.RenleraComponentId;
import com.renlera.geral.domain.AlteracaoPrefixoClienteFornecedor;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationResult;

import org.apache.commons.lang3.StringUtils;

public class AlteracaoPrefixoCamposObrigatoriosValidation implements RenleraValidation {

	
	private AlteracaoPrefixoClienteFornecedor alteracao;
	
	public AlteracaoPrefixoCamposObrigatoriosValidation(AlteracaoPrefixoClienteFornecedor alteracao) {
		this.alteracao = alteracao;
	}
	
	@Override
	public void validate(RenleraValidationResult result) {

		if (alteracao.getClienteFornecedor() == null) {
			result.addFieldNotNullError("CLIENTE_FORNECEDOR", new RenleraComponentId("lkpClienteFornecedor.tfIdentificador"));
		}
		
		// isBlank treats null, empty and whitespace-only text as missing, so a new prefix of "  "
		// is rejected just like an empty one.
		if (StringUtils.isBlank(alteracao.getNovoPrefixo())) {
			result.addFieldNotNullError("PREFIXO_NOVO", new RenleraComponentId("tfNovoPrefixo"));
		}
		
	}

}
