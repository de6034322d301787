/*
 * Requires a unit-of-measure group to have its basic dimension unit set. When that unit is null, a
 * not-null error is added against the identifier field of the dimension lookup, and no other field
 * of the group is checked here.
 */
package com.renlera.estoque.service.validation;

import com.renlera.components.RenleraComponentId;
import com.renlera.estoque.domain.GrupoUnidadeMedida;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationResult;

public class GrupoUnidadeMedidaCamposObrigatoriosValidation implements RenleraValidation {

	private GrupoUnidadeMedida grupoUnidadeMedida;

	public GrupoUnidadeMedidaCamposObrigatoriosValidation(GrupoUnidadeMedida grupoUnidadeMedida) {
		this.grupoUnidadeMedida = grupoUnidadeMedida;
	}

	@Override
	public void validate(RenleraValidationResult result) {

		if (grupoUnidadeMedida.getUnidadeMedidaDimensao() == null) {
			result.addFieldNotNullError("UNIDADE_BASICA_DE_DIMENSAO",
					new RenleraComponentId("lkpUnidadeDimensao.tfIdentificador"));
		}
	}

}
