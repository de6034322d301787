/*
 * Checks each contact in a list for a client/supplier link, a non-blank name and a sequence
 * number, adding errors for every contact into the shared result.
 */
package com.renlera.geral.service.validation;

import com.renlera.components.RenleraComponentId;
import com.renlera.geral.domain.Contato;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationResult;

import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

public class ContatoCamposObrigatoriosValidation implements RenleraValidation {

	private List<Contato> contatos;

	public ContatoCamposObrigatoriosValidation(List<Contato> contatos) {
		this.contatos = contatos;
	}

	@Override
	public void validate(RenleraValidationResult result) {

		// CollectionUtils.isEmpty is true for both null and empty lists, so either one passes with
		// no errors.
		if (CollectionUtils.isEmpty(contatos)) {
			return;
		}

		for (Contato contato : contatos) {

			// This is the only error here with no screen field attached. The other errors reuse
			// the same field ids for every contact, so two unnamed contacts produce two NOME
			// errors on tfNmContato.
			if (contato.getClienteFornecedor() == null) {
				result.addNotNullError("CLIENTE_FORNECEDOR");
			}

			if (StringUtils.isBlank(contato.getNmContato())) {
				result.addFieldNotNullError("NOME", new RenleraComponentId("tfNmContato"));
			}

			if (contato.getSeqContato() == null) {
				result.addFieldNotNullError("SEQUENCIA", new RenleraComponentId("tfSeqContato"));
			}

		}

	}

}
