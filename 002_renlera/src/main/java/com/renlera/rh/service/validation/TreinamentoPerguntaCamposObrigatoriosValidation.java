/*
 * Checks each question of a training: it needs a situation, at least one answer and a correct
 * answer. A missing situation is a field error on that question's row; the two answer problems add
 * messages that take the question text as their argument and point at that question's text widget
 * by sequence number.
 */
package com.renlera.rh.service.validation;

import com.renlera.components.RenleraComponentId;
import com.renlera.rh.domain.TreinamentoPergunta;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationMessage;
import com.renlera.validation.RenleraValidationResult;

import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class TreinamentoPerguntaCamposObrigatoriosValidation implements RenleraValidation {
	private List<TreinamentoPergunta> perguntas;
	
	public TreinamentoPerguntaCamposObrigatoriosValidation(List<TreinamentoPergunta> perguntas) {
		this.perguntas = perguntas;
	}
	public void validate(RenleraValidationResult result) {
		// A null or empty question list passes with no errors.
		if ( CollectionUtils.isEmpty(perguntas) ) return;
		for (TreinamentoPergunta pergunta: this.perguntas ) {
			if ( pergunta.getDmSituacao() == null ) {
				result.addFieldNotNullError("SITUACAO", new RenleraComponentId("cobDmSituacao", pergunta.getSeqComponent()));
			}
			if ( ! pergunta.hasRespostas() ) {
				// The question text is passed as the message argument, so the error names the
				// question it concerns.
				RenleraValidationMessage error = new RenleraValidationMessage("PERGUNTA_X_NAO_POSSUI_NENHUMA_RESPOSTA", new RenleraComponentId("tfTxPergunta", pergunta.getSeqComponent()), true, new String[]{pergunta.getTxPergunta()});
				result.addError(error);
			}
			// Checked independently of the previous test, so one question can add both answer
			// errors.
			if ( pergunta.getRespostaCorreta() == null ) {
				RenleraValidationMessage error = new RenleraValidationMessage("PERGUNTA_X_NAO_POSSUI_RESPOSTA_CORRETA", new RenleraComponentId("tfTxPergunta", pergunta.getSeqComponent()), true, new String[]{pergunta.getTxPergunta()});
				result.addError(error);
			}
		}
	}
}
