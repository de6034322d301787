/*
 * Checks the required fields of a programação. Six header fields, from the opening date to the
 * dispatch flag, are each tested for null, and every missing one adds its own error tied to its
 * screen component. The checks do not stop at the first failure, so a form with all six missing
 * yields six errors.
 */
package com.renlera.pcp.service.validation;

import com.renlera.components.RenleraComponentId;
import com.renlera.pcp.domain.Programacao;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationResult;

public class ProgramacaoCamposObrigatoriosValidation implements RenleraValidation {

	private Programacao programacao;

	public ProgramacaoCamposObrigatoriosValidation(Programacao programacao) {
		this.programacao = programacao;
	}

	@Override
	public void validate(RenleraValidationResult result) {
		if (programacao.getDtAbertura() == null) {
			result.addFieldNotNullError("ABERTURA", new RenleraComponentId("dfDtAbertura"));
		}
		if (programacao.getCliente() == null) {
			result.addFieldNotNullError("CLIENTE", new RenleraComponentId("lkpCliente.tfIdentificador"));
		}
		if (programacao.getEmpresa() == null) {
			result.addFieldNotNullError("EMPRESA", new RenleraComponentId("lkpEmpresa.tfIdentificador"));
		}
		// Only null fails here; what the lookups hold is not checked.
		if (programacao.getSetorProducao() == null) {
			result.addFieldNotNullError("SETOR", new RenleraComponentId("lkpSetorProducao.tfIdentificador"));
		}
		if (programacao.getDmSituacao() == null) {
			result.addFieldNotNullError("SITUACAO", new RenleraComponentId("cobDmSituacao"));
		}
		if (programacao.getDmNecessitaDespacho() == null) {
			result.addFieldNotNullError("NECESSITA_DESPACHO", new RenleraComponentId("cobDmNecessitaDespacho"));
		}
	}

}
