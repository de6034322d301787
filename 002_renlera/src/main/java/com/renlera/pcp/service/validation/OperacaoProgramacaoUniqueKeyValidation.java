/*
 * Rejects an operation list in which the same production operation appears more than once.
 * Operation ids are collected in a set as the list is walked. Nothing is checked when the result
 * already holds errors or the list is null or empty.
 */
package com.renlera.pcp.service.validation;

import com.renlera.pcp.domain.OperacaoProducao;
import com.renlera.pcp.domain.OperacaoProgramacao;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationMessage;
import com.renlera.validation.RenleraValidationResult;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.collections.CollectionUtils;

public class OperacaoProgramacaoUniqueKeyValidation implements RenleraValidation {

	private List<OperacaoProgramacao> operacoes;

	public OperacaoProgramacaoUniqueKeyValidation(List<OperacaoProgramacao> operacoes) {
		this.operacoes = operacoes;
	}

	@Override
	public void validate(RenleraValidationResult result) {

		if (result.hasErrors()) {
			return;
		}

		if (CollectionUtils.isEmpty(this.operacoes)) {
			return;
		}

		// Set.add returns false for an id already seen. The first occurrence passes and each later
		// repeat adds one error. Example: ids 5, 7, 5, 5 give two errors for operation 5.
		Set<Integer> idsOperacoes = new HashSet<>();

		for (OperacaoProgramacao operacaoProgramacao : this.operacoes) {

			OperacaoProducao operacaoProducao = operacaoProgramacao.getOperacaoProducao();
			if (!idsOperacoes.add(operacaoProducao.getIdOperacao())) {

				// The message names the repeated operation through its toString.
				RenleraValidationMessage error = new RenleraValidationMessage(
						"OPERACAO_X_INFORMADA_EM_DUPLICIDADE", true,
						new String[] {operacaoProducao.toString()});

				result.addError(error);
			}
		}
	}
}
