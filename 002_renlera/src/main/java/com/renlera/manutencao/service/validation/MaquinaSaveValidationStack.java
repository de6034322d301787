/*
 * Builds the checks run before a machine is saved: its required fields and unique key, then its
 * component rows and its check points. A new list is built on each call from the machine given at
 * construction, and getHandler returns the handler given with it.
 */
package com.renlera.manutencao.service.validation;

import com.renlera.manutencao.domain.Maquina;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationHandler;
import com.renlera.validation.RenleraValidationStack;

import java.util.ArrayList;
import java.util.List;

public class MaquinaSaveValidationStack extends RenleraValidationStack {

	private RenleraValidationHandler handler;
	private Maquina maquina;
	
	public MaquinaSaveValidationStack(RenleraValidationHandler handler, Maquina maquina) {
		this.handler = handler;
		this.maquina = maquina;
	}
	
	@Override
	public RenleraValidationHandler getHandler() {
		return handler;
	}

	@Override
	public List<RenleraValidation> getValidations() {
		List<RenleraValidation> validations = new ArrayList<RenleraValidation>();
		// Machine-level checks come first and per-row checks follow, and the returned list keeps
		// that order.
		validations.add(new MaquinaCamposObrigatoriosValidation(maquina));
		validations.add(new MaquinaUniqueKeyValidation(maquina));
		validations.add(new ComponenteMaquinaCamposObrigatoriosValidation(maquina));
		validations.add(new PontoVerificacaoMaquinaCamposObrigatoriosValidation(maquina));
		return validations;
	}
}
