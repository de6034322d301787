/*
 * Requires a product group to have a non-blank code and a non-blank name. Each one that fails adds
 * a field error against the matching text field.
 */
package com.renlera.estoque.service.validation;

import com.renlera.components.RenleraComponentId;
import com.renlera.estoque.domain.GrupoProduto;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationResult;

import org.apache.commons.lang3.StringUtils;

public class GrupoProdutoCamposObrigatoriosValidation implements RenleraValidation {

	private GrupoProduto grupoProduto;

	public GrupoProdutoCamposObrigatoriosValidation(GrupoProduto grupoProduto) {
		this.grupoProduto = grupoProduto;
	}

	@Override
	public void validate(RenleraValidationResult result) {

		// isBlank treats null, empty and whitespace-only text alike, so a code of "   " is
		// reported just like a missing one.
		if (StringUtils.isBlank(grupoProduto.getCdGrupoProduto())) {
			result.addFieldNotNullError("CODIGO", new RenleraComponentId("tfCdGrupoProduto"));
		}

		if (StringUtils.isBlank(grupoProduto.getNmGrupoProduto())) {
			result.addFieldNotNullError("NOME", new RenleraComponentId("tfNmGrupoProduto"));
		}
	}

}
