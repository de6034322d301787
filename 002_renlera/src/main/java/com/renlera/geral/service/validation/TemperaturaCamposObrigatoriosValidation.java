/*
 * Checks that a Temperatura reading has its measurement date and time, its location and its value.
 * It adds one field error per missing item to the shared result. Only null is tested, so any
 * non-null value, including zero, passes.
 */
package com.renlera.geral.service.validation;

import com.renlera.components.RenleraComponentId;
import com.renlera.geral.domain.Temperatura;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationResult;

public class TemperaturaCamposObrigatoriosValidation implements
		RenleraValidation {

	/**
	 * Must be non-null, because validate reads it without a check.
	 */
	private Temperatura temperatura;

	public TemperaturaCamposObrigatoriosValidation(Temperatura temperatura) {
		this.temperatura = temperatura;
	}

	@Override
	public void validate(RenleraValidationResult result) {
		// The checks are independent, so a reading missing both date and value gets two errors.
		if (temperatura.getDtHrMedicao() == null) {
			result.addFieldNotNullError("DATA_HORA", new RenleraComponentId("dfDtHrMedicao"));
		}
		
		if (temperatura.getLocalMedicao() == null) {
			result.addFieldNotNullError("LOCAL_MEDICAO", new RenleraComponentId("tfLocalMedicao"));
		}
		
		if (temperatura.getValorMedicao() == null) {
			result.addFieldNotNullError("TEMPERATURA", new RenleraComponentId("tfValorMedicao"));
		}
	}
}
