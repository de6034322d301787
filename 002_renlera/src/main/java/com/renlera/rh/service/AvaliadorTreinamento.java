/*
 * Grades a training evaluation in place: it compares each answer with its question's correct
 * answer, marks every question right or wrong, and stores a score from 0 to 10.
 */
package com.renlera.rh.service;

import com.renlera.enums.SimNao;
import com.renlera.exceptions.RenleraException;
import com.renlera.rh.domain.AvaliacaoTreinamento;
import com.renlera.rh.domain.AvaliacaoTreinamentoPergunta;
import com.renlera.rh.domain.TreinamentoResposta;
import com.renlera.util.Calculadora;

import org.apache.commons.collections.CollectionUtils;
import org.joda.time.LocalDate;
import org.springframework.stereotype.Component;

@Component
public class AvaliadorTreinamento {

	public void avaliar(AvaliacaoTreinamento avaliacao) {
		// This check also keeps the question count used as the divisor below from ever being zero.
		if (CollectionUtils.isEmpty(avaliacao.getPerguntas())) {
			throw RenleraException
					.getI18nInstance("AVALIACAO_NAO_POSSUI_PERGUNTAS");
		}
		// An evaluation date that is already set is kept. Only a missing one becomes today's date.
		if (avaliacao.getDtAvaliacao() == null) {
			avaliacao.setDtAvaliacao(new LocalDate());
		}
		int qtdePerguntas = avaliacao.getPerguntas().size();
		int qtdeCorretas = 0;
		for (AvaliacaoTreinamentoPergunta avaliacaoPergunta : avaliacao
				.getPerguntas()) {
			TreinamentoResposta respostaCorreta = avaliacaoPergunta
					.getPergunta().getRespostaCorreta();
			// A question with no correct answer defined can never count as right and is flagged
			// NAO.
			if (respostaCorreta != null
					&& respostaCorreta.equals(avaliacaoPergunta.getResposta())) {
				avaliacaoPergunta.setDmRespostaCorreta(SimNao.SIM);
				qtdeCorretas++;
			} else {
				avaliacaoPergunta.setDmRespostaCorreta(SimNao.NAO);
			}
		}
		// The score is the share of correct answers times 10. For example, 3 of 4 correct gives
		// 0.75 and then 7.5.
		double resultado = Calculadora.dividir(qtdeCorretas, qtdePerguntas, 20);
		resultado = Calculadora.multiplicar(resultado, 10.0, 2);
		avaliacao.setResultado(resultado);
	}

}
