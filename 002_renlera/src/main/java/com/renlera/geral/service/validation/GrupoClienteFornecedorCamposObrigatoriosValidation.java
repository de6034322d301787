/*
 * Adds a field error to the shared result when a GrupoClienteFornecedor has a null codigo or a
 * blank descricao.
 */
package com.renlera.geral.service.validation;

import com.renlera.components.RenleraComponentId;
import com.renlera.geral.domain.GrupoClienteFornecedor;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationResult;

import org.apache.commons.lang3.StringUtils;

public class GrupoClienteFornecedorCamposObrigatoriosValidation implements RenleraValidation {
	
	/**
	 * Final and set once in the constructor. It must be non-null, because validate dereferences it
	 * without a check.
	 */
	private final GrupoClienteFornecedor grupo;
	
	public GrupoClienteFornecedorCamposObrigatoriosValidation(GrupoClienteFornecedor grupo) {
		this.grupo = grupo;
	}

	@Override
	public void validate(RenleraValidationResult result) {
		if (grupo.getCodigo() == null) {
			result.addFieldNotNullError("CODIGO", new RenleraComponentId("tfCodigo"));
		}
		// Blank covers null, empty and whitespace-only text.
		if (StringUtils.isBlank(grupo.getDescricao())) {
			result.addFieldNotNullError("DESCRICAO", new RenleraComponentId("tfDescricao"));			
		}
	}

}
