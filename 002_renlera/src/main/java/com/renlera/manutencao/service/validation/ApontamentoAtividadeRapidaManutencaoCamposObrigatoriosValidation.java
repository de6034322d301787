/*
 * Checks the required fields of a maintenance record of the quick-activity type: an activity must
 * be chosen, and if that activity needs a machine, a machine must be set as well. Records of any
 * other type return without adding anything to the shared result.
 */
package com.renlera.manutencao.service.validation;

import com.renlera.components.RenleraComponentId;
import com.renlera.enums.TipoApontamentoManutencao;
import com.renlera.manutencao.domain.ApontamentoManutencao;
import com.renlera.manutencao.domain.AtividadeManutencao;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationResult;

public class ApontamentoAtividadeRapidaManutencaoCamposObrigatoriosValidation implements RenleraValidation{

	private ApontamentoManutencao apontamentoManutencao;
	
	public ApontamentoAtividadeRapidaManutencaoCamposObrigatoriosValidation(ApontamentoManutencao ordemManutencao) {
		this.apontamentoManutencao = ordemManutencao;
	}
	
	@Override
	public void validate(RenleraValidationResult result) {
		if (TipoApontamentoManutencao.ATIVIDADE_RAPIDA_MANUTENCAO != apontamentoManutencao.getDmTipoApontamentoManutencao()) {
			return;
		}
		
		// The machine check runs only when an activity is present, because it reads the activity's
		// machine-required flag, so one call adds at most one of these two errors.
		if (apontamentoManutencao.getAtividade() == null) {
			result.addFieldNotNullError("ATIVIDADE", new RenleraComponentId("lkpAtividadeManutencao.tfIdentificador"));
		} else if (((AtividadeManutencao) apontamentoManutencao.getAtividade()).isMaquinaObrigatoria() && apontamentoManutencao.getMaquina() == null) {
			result.addFieldNotNullError("MAQUINA", new RenleraComponentId("lkpMaquina.tfIdentificador"));
		}
	}
}
