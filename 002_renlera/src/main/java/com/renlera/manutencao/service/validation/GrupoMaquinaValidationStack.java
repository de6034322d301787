/*
 * Wraps the machine-group required-field check in a validation stack; its constructor takes the
 * group first and the handler second, the reverse of the other stacks here.
 */
package com.renlera.manutencao.service.validation;

import com.renlera.manutencao.domain.GrupoMaquina;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationHandler;
import com.renlera.validation.RenleraValidationStack;

import java.util.ArrayList;
import java.util.List;

public class GrupoMaquinaValidationStack extends RenleraValidationStack {

	private GrupoMaquina grupoMaquina;
	private RenleraValidationHandler handler;
	
	public GrupoMaquinaValidationStack(GrupoMaquina grupoMaquina, RenleraValidationHandler handler) {
		this.grupoMaquina = grupoMaquina;
		this.handler = handler;
	}
	
	@Override
	public RenleraValidationHandler getHandler() {
		return handler;
	}

	@Override
	public List<RenleraValidation> getValidations() {
		// Each call returns a new list with this single check, so any new group check has to be
		// added here.
		List<RenleraValidation> validations = new ArrayList<RenleraValidation>();
		validations.add(new GrupoMaquinaCamposObrigatoriosValidation(grupoMaquina));
		return validations;
	}
}
