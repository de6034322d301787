/*
 * Requires a stock location to have a non-blank code and name, a company and a situation. Each
 * failing field adds one not-null error against the component named beside it, and all four checks
 * run independently.
 */
package com.renlera.estoque.service.validation;

import com.renlera.components.RenleraComponentId;
import com.renlera.estoque.domain.LocalizacaoEstoque;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationResult;

import org.apache.commons.lang3.StringUtils;

public class LocalizacaoEstoqueCamposObrigatoriosValidation implements RenleraValidation {

	private LocalizacaoEstoque localizacaoEstoque;

	public LocalizacaoEstoqueCamposObrigatoriosValidation(LocalizacaoEstoque localizacao) {
		this.localizacaoEstoque = localizacao;
	}

	@Override
	public void validate(RenleraValidationResult result) {

		// The code and name use isBlank, so whitespace-only text counts as missing. The company
		// and situation below are checked only for null.
		if (StringUtils.isBlank(localizacaoEstoque.getCdLocalizacaoEstoque())) {
			result.addFieldNotNullError("CODIGO", new RenleraComponentId("tfCdLocalizacaoEstoque"));
		}

		if (StringUtils.isBlank(localizacaoEstoque.getNmLocalizacaoEstoque())) {
			result.addFieldNotNullError("NOME", new RenleraComponentId("tfNmLocalizacaoEstoque"));
		}

		if (localizacaoEstoque.getEmpresa() == null) {
			result.addFieldNotNullError("EMPRESA",
					new RenleraComponentId("lkpEmpresa.tfIdentificador"));
		}

		// Any non-null situation value passes; the value itself is not inspected.
		if (localizacaoEstoque.getDmSituacao() == null) {
			result.addFieldNotNullError("SITUACAO", new RenleraComponentId("cobDmSituacao"));
		}
	}

}
