/*
 * Lists the validations run when an ArtefatoQualidade is saved: the required-field check, then the
 * unique-key check, both built around the same record. The handler given at construction is
 * returned as is.
 */
package com.renlera.qualidade.service.validation;

import com.renlera.qualidade.domain.ArtefatoQualidade;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationHandler;
import com.renlera.validation.RenleraValidationStack;

import java.util.ArrayList;
import java.util.List;

public class ArtefatoQualidadeSaveValidationStack extends RenleraValidationStack {

	private RenleraValidationHandler handler;
	private ArtefatoQualidade artefatoQualidade;

	/**
	 * Unlike the AcaoRACP, AcaoRAS, Auditoria and DesenhoQualidade stacks here, this constructor
	 * takes the handler first and the record second.
	 */
	public ArtefatoQualidadeSaveValidationStack(RenleraValidationHandler handler, ArtefatoQualidade artefatoQualidade) {
		super();
		this.handler = handler;
		this.artefatoQualidade = artefatoQualidade;
	}

	@Override
	public RenleraValidationHandler getHandler() {
		return handler;
	}

	@Override
	public List<RenleraValidation> getValidations() {
		// A new list with new validation instances is built on each call, so nothing is shared
		// between calls.
		List<RenleraValidation> validations = new ArrayList<RenleraValidation>();
		validations.add(new ArtefatoQualidadeCamposObrigatoriosValidation(artefatoQualidade));
		validations.add(new ArtefatoQualidadeUniqueKeyValidation(artefatoQualidade));
		return validations;
	}

}
