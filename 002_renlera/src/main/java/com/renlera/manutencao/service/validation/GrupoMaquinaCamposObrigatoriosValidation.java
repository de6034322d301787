/*
 * Requires a machine group to have a non-blank name and a situation, adding a not-null error for
 * each one that is missing.
 */
package com.renlera.manutencao.service.validation;

import com.renlera.components.RenleraComponentId;
import com.renlera.manutencao.domain.GrupoMaquina;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationResult;

import org.apache.commons.lang3.StringUtils;

public class GrupoMaquinaCamposObrigatoriosValidation implements RenleraValidation {

	private GrupoMaquina grupoMaquina;
	
	public GrupoMaquinaCamposObrigatoriosValidation(GrupoMaquina grupoMaquina) {
		this.grupoMaquina = grupoMaquina;
	}
	
	@Override
	public void validate(RenleraValidationResult result) {
		// The double negation equals isBlank, so a null, empty or whitespace-only name fails.
		if (!StringUtils.isNotBlank(grupoMaquina.getNmGrupoMaquina())) {
			result.addFieldNotNullError("NOME", new RenleraComponentId("tfNmGrupoMaquina"));
		}
			
		if (grupoMaquina.getDmSituacao() == null) {
			result.addFieldNotNullError("SITUACAO", new RenleraComponentId("combDmSituacao"));
		}
	}
}
