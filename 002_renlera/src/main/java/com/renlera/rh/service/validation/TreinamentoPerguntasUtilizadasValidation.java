/*
 * Rejects changes to questions already used in a training evaluation. For each used question it
 * refreshes a hash of the question's current state and compares it with a stored hash, adding an
 * error that names the question when they differ or none was stored. Questions not yet used are
 * never compared.
 */
package com.renlera.rh.service.validation;

import com.renlera.rh.dao.AvaliacaoTreinamentoDAO;
import com.renlera.rh.domain.TreinamentoPergunta;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationMessage;
import com.renlera.validation.RenleraValidationResult;

import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;

public class TreinamentoPerguntasUtilizadasValidation implements RenleraValidation {
	@Resource protected AvaliacaoTreinamentoDAO avaliacaoTreinamentoDAO;
	private List<TreinamentoPergunta> perguntas;
	
	public TreinamentoPerguntasUtilizadasValidation(List<TreinamentoPergunta> perguntas) {
		this.perguntas = perguntas;
	}
	public void validate(RenleraValidationResult result) {
		if   ( CollectionUtils.isEmpty(this.perguntas) ) return;
		for (TreinamentoPergunta pergunta : this.perguntas) {
			if ( ! avaliacaoTreinamentoDAO.perguntaFoiUtilizada(pergunta) ) continue;
			// Refreshed before reading so the hash reflects the question's current edits rather
			// than an earlier value.
			pergunta.refreshHashCode();
			Integer storedHashCode = pergunta.getStoredHashCode();
			// A used question with no stored hash is treated as changed.
			if ( storedHashCode == null || ! pergunta.getHashCode().equals(storedHashCode) ) {
				RenleraValidationMessage error = new RenleraValidationMessage("PERGUNTA_X_NAO_PODE_SER_ALTERADA_POIS_JA_FOI_UTILIZADA_EM_UMA_AVALIACAO", true, new String[]{pergunta.getTxPergunta()});
				result.addError(error);
			}
		}
	}
}
