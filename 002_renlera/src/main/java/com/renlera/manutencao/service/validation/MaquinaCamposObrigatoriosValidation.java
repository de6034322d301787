/*
 * Checks the required fields of a machine: code, name, situation, location, the week of the month
 * for preventive check points, and the automatic machine-recording flag. The checks do not depend
 * on each other, so all missing fields are reported together, each tied to its screen component.
 */
package com.renlera.manutencao.service.validation;

import com.renlera.components.RenleraComponentId;
import com.renlera.manutencao.domain.Maquina;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationResult;

import org.apache.commons.lang3.StringUtils;

public class MaquinaCamposObrigatoriosValidation implements RenleraValidation {

	private Maquina maquina;
	
	public MaquinaCamposObrigatoriosValidation(Maquina maquina) {
		this.maquina = maquina;
	}
	
	@Override
	public void validate(RenleraValidationResult result) {
		// The code is checked only for null; the name below also fails when blank, so a name made
		// only of spaces is rejected.
		if (maquina.getCdMaquina() == null) {
			result.addFieldNotNullError("CODIGO", new RenleraComponentId("tfCdMaquina"));
		}
		
		if (StringUtils.isBlank(maquina.getNmMaquina())) {
			result.addFieldNotNullError("NOME", new RenleraComponentId("tfNmMaquina"));
		}
		
		if (maquina.getDmSituacao() == null) {
			result.addFieldNotNullError("SITUACAO", new RenleraComponentId("cobDmSituacao"));
		}

		if (maquina.getLocalizacao() == null) {
			result.addFieldNotNullError("LOCALIZACAO", new RenleraComponentId("lkpLocalizacao.tfIdentificador"));
		}
		
		// The week-of-month and automatic-recording fields are required for every machine,
		// whatever its other settings.
		if (maquina.getDmSemanaDoMes() == null) {
			result.addFieldNotNullError("SEMANA_DO_MES_VERIFICACAO_PONTOS_MANUTENCAO_PREVENTIVA", new RenleraComponentId("cobDmSemanaDoMes"));
		}
		
		if (maquina.getDmApontamentoMaquinaAutomatico() == null) {
			result.addFieldNotNullError("APONTAMENTO_MAQUINA_AUTOMATICO", new RenleraComponentId("cobDmApontamentoMaquinaAutomatico"));
		}
	}
	
}
