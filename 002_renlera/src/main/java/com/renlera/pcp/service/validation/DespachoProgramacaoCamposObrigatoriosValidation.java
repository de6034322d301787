/*
 * Checks a dispatch for required data. Each missing field adds one not-null error linked to the
 * screen component that should show it. A dispatch without quantities adds a general error. No
 * check returns early, so a single pass reports every missing item together.
 */
package com.renlera.pcp.service.validation;

import com.renlera.components.RenleraComponentId;
import com.renlera.i18n.DefaultMessages;
import com.renlera.pcp.domain.DespachoProgramacao;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationResult;

import org.apache.commons.lang3.StringUtils;

public class DespachoProgramacaoCamposObrigatoriosValidation implements RenleraValidation {

	private DespachoProgramacao despachoProgramacao;

	public DespachoProgramacaoCamposObrigatoriosValidation(DespachoProgramacao despachoProgramacao) {
		this.despachoProgramacao = despachoProgramacao;
	}

	@Override
	public void validate(RenleraValidationResult result) {

		// The first argument is a message key naming the field. The component id points the error
		// at the matching widget, here the identifier box of the program lookup.
		if (this.despachoProgramacao.getProgramacao() == null) {
			result.addFieldNotNullError("PROGRAMACAO",
					new RenleraComponentId("lkpProgramacao.tfIdentificador"));
		}

		if (this.despachoProgramacao.getCliente() == null) {
			result.addFieldNotNullError("CLIENTE_FATURAMENTO",
					new RenleraComponentId("lkpCliente.tfIdentificador"));
		}

		if (this.despachoProgramacao.getDtPrevista() == null) {
			result.addFieldNotNullError("DATA_PREVISTA",
					new RenleraComponentId("dfDtPrevista"));
		}

		if (this.despachoProgramacao.getHrPrevista() == null) {
			result.addFieldNotNullError("HORA_PREVISTA",
					new RenleraComponentId("dfHrPrevista"));
		}

		if (this.despachoProgramacao.getResponsavel() == null) {
			result.addFieldNotNullError("RESPONSAVEL",
					new RenleraComponentId("lkpResponsavel.tfIdentificador"));
		}

		// The carrier is text, so null, empty or whitespace-only all count as missing. The object
		// fields above fail only on null.
		if (StringUtils.isBlank(this.despachoProgramacao.getTransportadora())) {
			result.addFieldNotNullError("TRANSPORTADORA",
					new RenleraComponentId("tfTransportadora"));
		}

		// This error belongs to no single component, so it is added as a plain message text looked
		// up by its key.
		if (!this.despachoProgramacao.possuiQuantidades()) {
			String error = DefaultMessages.get("DESPACHO_PROGRAMACAO_NAO_POSSUI_QUANTIDADES");
			result.addError(error);
		}
	}
}
