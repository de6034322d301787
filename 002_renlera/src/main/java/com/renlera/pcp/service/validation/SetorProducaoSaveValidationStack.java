/*
 * Builds the checks run when a production sector is saved: required fields of the sector and
 * required fields of its operations. The handler given at construction is handed back to the base
 * stack, which decides how results are reported.
 */
package com.renlera.pcp.service.validation;

import com.renlera.geral.service.validation.SetorCamposObrigatoriosValidation;
import com.renlera.pcp.domain.SetorProducao;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationHandler;
import com.renlera.validation.RenleraValidationStack;

import java.util.ArrayList;
import java.util.List;

public class SetorProducaoSaveValidationStack extends RenleraValidationStack {

	private RenleraValidationHandler handler;
	
	private SetorProducao setor;
	
	public SetorProducaoSaveValidationStack(RenleraValidationHandler handler, SetorProducao setor) {
		this.handler = handler;
		this.setor = setor;
	}
	
	@Override
	public RenleraValidationHandler getHandler() {
		return handler;
	}

	@Override
	public List<RenleraValidation> getValidations() {
		List<RenleraValidation> validations = new ArrayList<>();		
		validations.add(new SetorCamposObrigatoriosValidation(setor));
		// The list is built on each call and dereferences setor here, so setor must be non-null by
		// the time validations are requested.
		validations.add(new OperacaoSetorProducaoCamposObrigatoriosValidation(setor.getOperacoes()));
		return validations;
	}

}
