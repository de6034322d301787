/*
 * For maintenance records of the preventive-plan type, requires the responsibility field to be
 * set; records of any other type pass without checks.
 */
package com.renlera.manutencao.service.validation;

import com.renlera.enums.TipoApontamentoManutencao;
import com.renlera.manutencao.domain.ApontamentoManutencao;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationResult;

public class ApontamentoPlanoManutencaoPreventivaCamposObrigatoriosValidation implements RenleraValidation{

	private ApontamentoManutencao apontamentoManutencao;
	
	public ApontamentoPlanoManutencaoPreventivaCamposObrigatoriosValidation(ApontamentoManutencao ordemManutencao) {
		this.apontamentoManutencao = ordemManutencao;
	}
	
	@Override
	public void validate(RenleraValidationResult result) {
		if (TipoApontamentoManutencao.PLANO_MANUTENCAO_PREVENTIVA != apontamentoManutencao.getDmTipoApontamentoManutencao()) {
			return;
		}
		
		if (apontamentoManutencao.getDmResponsabilidadeManutencaoPreventiva() == null) {
			// The error is added with a null component id, while the sibling checks name a screen
			// field.
			result.addFieldNotNullError("RESPONSABILIDADE", null);
		}
	}
}
