/*
 * Checks that a LocalFabricacao has its required code and name, adding errors to the given result
 * instead of throwing.
 */
package com.renlera.geral.service.validation;

import com.renlera.components.RenleraComponentId;
import com.renlera.geral.domain.LocalFabricacao;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationResult;

import org.apache.commons.lang3.StringUtils;

public class LocalFabricacaoCamposObrigatoriosValidation implements RenleraValidation {

	private LocalFabricacao localFabricacao;

	public LocalFabricacaoCamposObrigatoriosValidation(LocalFabricacao localFabricacao) {
		this.localFabricacao = localFabricacao;
	}

	@Override
	public void validate(RenleraValidationResult result) {
		// A null bean yields one error and returns at once, so the field checks below never
		// dereference it.
		if (localFabricacao == null) {
			result.addNotNullError("LOCAL_FABRICACAO");
			return;
		}

		// Blank covers null, empty and whitespace-only text such as "  ". Each missing field adds
		// its own error with its own component id, so both can be reported together.
		if (StringUtils.isBlank(localFabricacao.getCdLocalFabricacao()))
			result.addFieldNotNullError("CODIGO", new RenleraComponentId("tfCdLocalFabricacao"));

		if (StringUtils.isBlank(localFabricacao.getNmLocalFabricacao()))
			result.addFieldNotNullError("NOME", new RenleraComponentId("tfNmLocalFabricacao"));
	}

}
