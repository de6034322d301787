/*
 * Checks that an analysis of a material request has its company, responsible user, date and time
 * set, adding one not-null error per missing field. Each error carries the id of the screen
 * component it refers to. No check stops the others, so every missing field is reported together.
 */
package com.renlera.estoque.service.validation;

import com.renlera.components.RenleraComponentId;
import com.renlera.estoque.domain.AnaliseSolicitacaoMaterial;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationResult;

public class AnaliseSolicitacaoMaterialCamposObrigatoriosValidation implements RenleraValidation {

	private AnaliseSolicitacaoMaterial analise;

	public AnaliseSolicitacaoMaterialCamposObrigatoriosValidation(AnaliseSolicitacaoMaterial analise) {
		this.analise = analise;
	}

	@Override
	public void validate(RenleraValidationResult result) {
		if (analise.getEmpresa() == null) {
			result.addFieldNotNullError("EMPRESA", new RenleraComponentId("lkpEmpresa.tfIdentificador"));
		}

		if (analise.getUsuarioResponsavel() == null) {
			result.addFieldNotNullError("RESPONSAVEL", new RenleraComponentId("lkpUsuarioResponsavel.tfIdentificador"));
		}

		// Date and time are checked separately, so a date given without a time still fails.
		if (analise.getDtAnalise() == null) {
			result.addFieldNotNullError("DATA", new RenleraComponentId("dfDtAnalise"));
		}

		if (analise.getHrAnalise() == null) {
			result.addFieldNotNullError("HORA", new RenleraComponentId("dfHrAnalise"));
		}

	}

}
