/*
 * Validates the hours-by-sector filter. Company and layout are required, and each missing date
 * gets its own not-null error. When both dates are present, the end date must not precede the
 * start date.
 */
package com.renlera.gerencial.report.service.validation;

import com.renlera.components.RenleraComponentId;
import com.renlera.gerencial.report.domain.IndicadorHorasTrabalhadasPorSetorContabilRepFilter;
import com.renlera.i18n.DefaultMessages;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationResult;

public class IndicadorHorasTrabalhadasPorSetorContabilCamposObrigatoriosValidation implements RenleraValidation {

	private IndicadorHorasTrabalhadasPorSetorContabilRepFilter filter;

	public IndicadorHorasTrabalhadasPorSetorContabilCamposObrigatoriosValidation(IndicadorHorasTrabalhadasPorSetorContabilRepFilter filter) {
		this.filter = filter;
	}
	
	@Override
	public void validate(RenleraValidationResult result) {
		if(filter.getEmpresa() == null){
			result.addFieldNotNullError( "EMPRESA", new RenleraComponentId( "lkpEmpresa" ) );
		}
		
		// The order check runs only in the else branch, so isBefore never sees a null date.
		if(filter.getDtInicial() == null || filter.getDtFinal() == null){
			if(filter.getDtInicial() == null){
				result.addFieldNotNullError( "DATA_INICIAL", new RenleraComponentId( "dfDtInicial" ) );
			}
			if(filter.getDtFinal() == null){
				result.addFieldNotNullError( "DATA_FINAL", new RenleraComponentId( "dfDtFinal" ) );
			}
		}else if(filter.getDtFinal().isBefore( filter.getDtInicial() )){
			result.addError( DefaultMessages.get( "DATA_FINAL_NAO_PODE_SER_ANTERIOR_A_DATA_INICIAL" ) );
		}
		
		// Layout is checked regardless of the date outcome, so its error can appear alongside the
		// date errors.
		if(filter.getDmLayout() == null){
			result.addFieldNotNullError( "LAYOUT", new RenleraComponentId( "cobDmLayout" ) );
		}
	}

}
