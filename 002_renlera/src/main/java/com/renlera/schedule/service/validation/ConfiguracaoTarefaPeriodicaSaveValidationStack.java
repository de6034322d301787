/*
 * Supplies the validation stack used when saving a periodic task configuration: it holds the
 * handler that receives results and builds the list of validations, which here is only the
 * required-fields check.
 */
package com.renlera.schedule.service.validation;

import com.renlera.schedule.domain.ConfiguracaoTarefaPeriodica;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationHandler;
import com.renlera.validation.RenleraValidationStack;

import java.util.ArrayList;
import java.util.List;

public class ConfiguracaoTarefaPeriodicaSaveValidationStack extends RenleraValidationStack
{
	private RenleraValidationHandler handler;
	private ConfiguracaoTarefaPeriodica configuracao;
	
	/**
	 * Takes the configuration first and the handler second, the reverse of the one-off task
	 * stack's constructor.
	 */
	public ConfiguracaoTarefaPeriodicaSaveValidationStack(ConfiguracaoTarefaPeriodica configuracao, RenleraValidationHandler handler)
	{
		this.configuracao = configuracao;
		this.handler = handler;
	}
	
	@Override
	public RenleraValidationHandler getHandler() 
	{
		return this.handler;
	}

	@Override
	public List<RenleraValidation> getValidations() 
	{
		List<RenleraValidation> validations = new ArrayList<RenleraValidation>();
		
		validations.add(new ConfiguracaoTarefaPeriodicaCamposObrigatoriosValidation(this.configuracao));
		
		return validations;
	}
	
}
