/*
 * Checks, before an evaluation is closed, that each question has an answer. It adds one error per
 * unanswered question, with the question text in the message.
 */
package com.renlera.rh.service.validation;

import com.renlera.components.RenleraComponentId;
import com.renlera.i18n.DefaultMessages;
import com.renlera.rh.domain.AvaliacaoTreinamento;
import com.renlera.rh.domain.AvaliacaoTreinamentoPergunta;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationMessage;
import com.renlera.validation.RenleraValidationResult;

public class EncerramentoAvaliacaoTreinamentoCamposObrigatoriosValidation implements RenleraValidation{

	private AvaliacaoTreinamento avaliacao;
	
	public EncerramentoAvaliacaoTreinamentoCamposObrigatoriosValidation(AvaliacaoTreinamento avaliacao) {
		this.avaliacao = avaliacao;
	}
	
	@Override
	public void validate(RenleraValidationResult result) {
		for (AvaliacaoTreinamentoPergunta pergunta : this.avaliacao.getPerguntas()) {
			if(pergunta.getResposta() == null){
				String message = DefaultMessages.get("PERGUNTA_X_NAO_POSSUI_NENHUMA_RESPOSTA", true, pergunta.getPergunta().getTxPergunta());
				// The error is tied to the question's text field and indexed by the question's
				// sequence number. For example, sequence 3 yields component tfTxPergunta with
				// index 3, so each unanswered question gets a distinct component id.
				RenleraValidationMessage error = new RenleraValidationMessage(message, new RenleraComponentId("tfTxPergunta", pergunta.getSqPergunta().intValue()));
				result.addError(error);
			}
		}
	}

}
