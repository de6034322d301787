/*
 * Supplies the save-time validations for a ConferenciaArtefatoQualidade, currently only its
 * required-field check. The stack returns the handler given at construction.
 */
package com.renlera.qualidade.service.validation;

import com.renlera.qualidade.domain.ConferenciaArtefatoQualidade;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationHandler;
import com.renlera.validation.RenleraValidationStack;

import java.util.ArrayList;
import java.util.List;

public class ConferenciaArtefatoQualidadeSaveValidationStack extends RenleraValidationStack {

	private RenleraValidationHandler handler;
	private ConferenciaArtefatoQualidade conferencia;

	/**
	 * The argument order is handler then record, as in ArtefatoQualidadeSaveValidationStack, and
	 * the reverse of the AcaoRACP, AcaoRAS, Auditoria and DesenhoQualidade stacks.
	 */
	public ConferenciaArtefatoQualidadeSaveValidationStack(RenleraValidationHandler handler, ConferenciaArtefatoQualidade conferencia) {
		super();
		this.handler = handler;
		this.conferencia = conferencia;
	}

	@Override
	public RenleraValidationHandler getHandler() {
		return handler;
	}

	@Override
	public List<RenleraValidation> getValidations() {
		// The validation list and its entry are rebuilt on every call.
		List<RenleraValidation> validations = new ArrayList<RenleraValidation>();
		validations.add(new ConferenciaArtefatoQualidadeCamposObrigatoriosValidation(conferencia));
		return validations;
	}

}
