/*
 * Checks that the client indicator filter has its company, start and end dates, period type and
 * layout set. Each missing field adds a not-null error linked to its screen component. The checks
 * are independent, so every missing field is reported in one pass. No check compares the two
 * dates.
 */
package com.renlera.gerencial.report.service.validation;

import com.renlera.components.RenleraComponentId;
import com.renlera.gerencial.report.domain.IndicadorGerencialClienteRepFilter;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationResult;

public class IndicadorGerencialClienteRepCamposObrigatoriosValidation implements RenleraValidation {

	private IndicadorGerencialClienteRepFilter filter;

	public IndicadorGerencialClienteRepCamposObrigatoriosValidation(IndicadorGerencialClienteRepFilter filter) {
		this.filter = filter;
	}
	
	@Override
	public void validate(RenleraValidationResult result) {
		if (filter.getEmpresa() == null) {
			// The error points at the lookup's identifier text field.
			result.addFieldNotNullError( "EMPRESA", new RenleraComponentId( "lkpEmpresa.tfIdentificador" ) );
		}

		if (filter.getDtInicial() == null) {
			result.addFieldNotNullError( "PERIODO_INICIAL", new RenleraComponentId( "dfDtInicial" ) );
		}

		if (filter.getDtFinal() == null) {
			result.addFieldNotNullError( "PERIODO_FINAL", new RenleraComponentId( "dfDtFinal" ) );
		}

		if (filter.getDmTipoPeriodo() == null) {
			result.addFieldNotNullError( "TIPO_DE_PERIODO", new RenleraComponentId( "cobDmTipoPeriodo" ) );
		}

		if (filter.getDmLayout() == null) {
			result.addFieldNotNullError( "LAYOUT", new RenleraComponentId( "cobDmLayout" ) );
		}
	}

}
