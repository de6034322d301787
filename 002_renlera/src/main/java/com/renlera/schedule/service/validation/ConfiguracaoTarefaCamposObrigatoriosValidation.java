/*
 * Checks that a task configuration has a bean name and a planned execution time, adding one
 * not-null error per missing field to the shared result, each paired with the id of the matching
 * component.
 */
package com.renlera.schedule.service.validation;

import com.renlera.components.RenleraComponentId;
import com.renlera.schedule.domain.ConfiguracaoTarefa;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationResult;

import org.apache.commons.lang3.StringUtils;

public class ConfiguracaoTarefaCamposObrigatoriosValidation implements RenleraValidation
{

    private ConfiguracaoTarefa configuracao;

	public ConfiguracaoTarefaCamposObrigatoriosValidation(ConfiguracaoTarefa configuracao) 
	{
		this.configuracao = configuracao;
	}

	@Override
	public void validate(RenleraValidationResult result) 
	{
		// isBlank treats null, empty and whitespace-only names as missing; both checks always run,
		// so both errors can be reported together.
		if (StringUtils.isBlank(this.configuracao.getBeanName()))
			result.addFieldNotNullError("SERVICO", new RenleraComponentId("tfBeanName"));
		
		if(this.configuracao.getDtHrExecucaoPrevista() == null)
			result.addFieldNotNullError("DATA_PREVISTA", new RenleraComponentId("dfDtHrExecucaoPrevista"));
	}

}
