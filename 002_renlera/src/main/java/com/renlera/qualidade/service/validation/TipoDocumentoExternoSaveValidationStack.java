/*
 * Builds the set of checks run when a TipoDocumentoExterno is saved. The constructor stores the
 * entity and the handler, and the base stack reads them back through getHandler and
 * getValidations.
 */
package com.renlera.qualidade.service.validation;

import com.renlera.qualidade.domain.TipoDocumentoExterno;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationHandler;
import com.renlera.validation.RenleraValidationStack;

import java.util.ArrayList;
import java.util.List;

public class TipoDocumentoExternoSaveValidationStack extends RenleraValidationStack {

	private TipoDocumentoExterno tipoDocumentoExterno;
	private RenleraValidationHandler handler;
	
	public TipoDocumentoExternoSaveValidationStack(TipoDocumentoExterno tipoDocumentoExterno, RenleraValidationHandler handler) {
		this.tipoDocumentoExterno = tipoDocumentoExterno;
		this.handler = handler;
	}

	@Override
	public RenleraValidationHandler getHandler() {
		return this.handler;
	}

	@Override
	public List<RenleraValidation> getValidations() {
		
		// Each call builds a new list holding one check, the required-fields validation bound to
		// the stored entity. Any further save checks for this type would be added to this list.
		List<RenleraValidation> validations = new ArrayList<RenleraValidation>();
		
		validations.add(new TipoDocumentoExternoCamposObrigatoriosValidation(this.tipoDocumentoExterno));
		
		return validations;
	}

}
