/*
 * Checks that the monitored-hours indicator filter has its start date, end date and report type
 * set, and adds a not-null error to the given result for each one that is missing.
 */
package com.renlera.apontamento.service;

import com.renlera.apontamento.domain.IndicadorHorasMonitoradasFilter;
import com.renlera.components.RenleraComponentId;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationResult;

public class IndicadorDistribuicaoHorasMonitoradasValidation implements RenleraValidation {

	private IndicadorHorasMonitoradasFilter filter;
	
	public IndicadorDistribuicaoHorasMonitoradasValidation(IndicadorHorasMonitoradasFilter filter) {
		this.filter = filter;
	}
	
	@Override
	public void validate(RenleraValidationResult result) {
		// The three checks are independent, so one call can record up to three errors, each tied
		// to the screen component id of its missing field.
		if(filter.getDtInicial() == null)
			result.addFieldNotNullError("DATA_INICIAL", new RenleraComponentId("dfDtInicial"));
		if(filter.getDtFinal() == null)
			result.addFieldNotNullError("DATA_FINAL", new RenleraComponentId("dfDtFinal"));		
		if(filter.getTipoRelatorio() == null)
			result.addFieldNotNullError("TIPO_RELATORIO", new RenleraComponentId("cobTipoRelatorio"));		
	}

}
