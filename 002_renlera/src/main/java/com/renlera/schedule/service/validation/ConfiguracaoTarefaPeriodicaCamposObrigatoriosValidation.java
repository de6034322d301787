/*
 * Checks the required fields of a periodic task configuration (cron expression, description and
 * situation), adding one not-null error per missing field to the result passed in, keyed by a
 * message key and a component id.
 */
package com.renlera.schedule.service.validation;

import com.renlera.components.RenleraComponentId;
import com.renlera.schedule.domain.ConfiguracaoTarefaPeriodica;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationResult;

import org.apache.commons.lang3.StringUtils;

public class ConfiguracaoTarefaPeriodicaCamposObrigatoriosValidation implements RenleraValidation 
{

	private ConfiguracaoTarefaPeriodica configuracao;

	public ConfiguracaoTarefaPeriodicaCamposObrigatoriosValidation(ConfiguracaoTarefaPeriodica configuracao) 
	{
		this.configuracao = configuracao;
	}
	
	@Override
	public void validate(RenleraValidationResult result) 
	{
		// Only emptiness is checked here, so a non-blank but malformed cron expression passes this
		// validation.
		if (StringUtils.isBlank(this.configuracao.getCronExpression()))
			result.addFieldNotNullError("EXPRESSAO_CRON", new RenleraComponentId("tfCronExpression"));
		
		if (StringUtils.isBlank(this.configuracao.getDescricao()))
			result.addFieldNotNullError("DESCRICAO", new RenleraComponentId("tfDescricao"));
		
		// The situation is an object, so only null counts as missing.
		if (this.configuracao.getDmSituacao() == null)
			result.addFieldNotNullError("SITUACAO", new RenleraComponentId("cobDmSituacao"));
	}

}
