/*
 * Checks the mandatory parts of an email: sender, recipients, type, subject, message and
 * responsavel. A field error is added for each one that is missing.
 */
package com.renlera.geral.service.validation;

import com.renlera.components.RenleraComponentId;
import com.renlera.geral.domain.Email;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationResult;

import org.apache.commons.lang3.StringUtils;

public class EmailCamposObrigatoriosValidation implements RenleraValidation {

	private Email email;
	
	public EmailCamposObrigatoriosValidation(Email email) {
		this.email = email;
	}
	
	@Override
	public void validate(RenleraValidationResult result) {

		// StringUtils.isEmpty rejects only null and empty text, unlike the isBlank checks in other
		// validations. A value made only of spaces therefore passes for sender, recipients,
		// subject and message.
		if (StringUtils.isEmpty(email.getRemetente())) {
			result.addFieldNotNullError("DE", new RenleraComponentId("tfRemetente"));
		}

		if (StringUtils.isEmpty(email.getDestinatarios())) {
			result.addFieldNotNullError("PARA", new RenleraComponentId("tfDestinatarios"));
		}

		if (email.getDmTipoEmail() == null) {
			result.addFieldNotNullError("TIPO", new RenleraComponentId("cobDmTipoEmail"));
		}

		if (StringUtils.isEmpty(email.getAssunto())) {
			result.addFieldNotNullError("ASSUNTO", new RenleraComponentId("tfAssunto"));
		}

		if (StringUtils.isEmpty(email.getMensagem())) {
			result.addFieldNotNullError("MENSAGEM", new RenleraComponentId("tfMensagem"));
		}

		// The responsavel comes from a lookup field, so only a null value fails.
		if (email.getResponsavel() == null) {
			result.addFieldNotNullError("RESPONSAVEL", new RenleraComponentId("lkpResponsavel.tfIdentificador"));
		}
		
	}

}
