/*
 * Supplies the validation stack used when saving a one-off task configuration, pairing a handler
 * with a freshly built list whose single entry is the required-fields check for that
 * configuration.
 */
package com.renlera.schedule.service.validation;

import com.renlera.schedule.domain.ConfiguracaoTarefa;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationHandler;
import com.renlera.validation.RenleraValidationStack;

import java.util.ArrayList;
import java.util.List;

public class ConfiguracaoTarefaSaveValidationStack extends RenleraValidationStack {

	private RenleraValidationHandler handler;

	private ConfiguracaoTarefa configuracao;

	public ConfiguracaoTarefaSaveValidationStack(RenleraValidationHandler handler, ConfiguracaoTarefa configuracao) {
		this.handler = handler;
		this.configuracao = configuracao;
	}

	public RenleraValidationHandler getHandler() {
		return this.handler;
	}

	/**
	 * A new list is built on every call, so validations added to a returned list are not kept for
	 * the next call.
	 */
	public List<RenleraValidation> getValidations() {
		List<RenleraValidation> validations = new ArrayList<RenleraValidation>();

		validations.add(new ConfiguracaoTarefaCamposObrigatoriosValidation(this.configuracao));

		return validations;
	}

}
