/*
 * Builds a training evaluation, either from a schedule or from a prepared DTO. The schedule path
 * sets the due date to the schedule's end date, assigns the evaluation to the employee's user, and
 * caps it at ten questions. Questions are drawn in random order from the active questions in the
 * training's evaluation configuration. A training with no configuration yields an evaluation with
 * no questions.
 */
package com.renlera.rh.service;

import com.renlera.rh.domain.AgendamentoTreinamento;
import com.renlera.rh.domain.AvaliacaoTreinamento;
import com.renlera.rh.domain.ConfiguracaoAvaliacaoTreinamento;
import com.renlera.rh.domain.GeradorAvaliacaoTreinamentoDTO;
import com.renlera.rh.domain.TreinamentoPergunta;
import com.renlera.sistema.domain.Usuario;

import java.util.Collections;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class AvaliacaoTreinamentoBuilder {

	@Resource
	protected ConfiguracaoAvaliacaoTreinamentoService configuracaoAvaliacaoTreinamentoService;

	public AvaliacaoTreinamento build(AgendamentoTreinamento agendamento) {
		GeradorAvaliacaoTreinamentoDTO dto = new GeradorAvaliacaoTreinamentoDTO();
		dto.setDtPrevista(agendamento.getDtFinal());
		// Example: with 4 active questions all 4 are added in random order; with 25, a random 10
		// are added.
		dto.setQuantidadeMaximaPerguntas(10);
		dto.setTreinamento(agendamento.getTreinamento());
		// Expects the employee to have a linked user. That user's name is recorded as the author
		// of the evaluation and of each question.
		Usuario usuario = agendamento.getFuncionario().getUsuario();
		dto.setUsuario(usuario);
		dto.setNmUsuarioAlteracao(usuario.getNmUsuario());
		return build(dto);
	}

	public AvaliacaoTreinamento build(GeradorAvaliacaoTreinamentoDTO dto) {
		AvaliacaoTreinamento avaliacao = new AvaliacaoTreinamento();
		avaliacao.setDtPrevista(dto.getDtPrevista());
		avaliacao.setNmUsuarioAlteracao(dto.getNmUsuarioAlteracao());
		avaliacao.setTreinamento(dto.getTreinamento());
		avaliacao.setUsuario(dto.getUsuario());
		buildPerguntas(dto, avaliacao);
		return avaliacao;
	}

	private void buildPerguntas(GeradorAvaliacaoTreinamentoDTO dto, AvaliacaoTreinamento avaliacao) {
		// The configuration is looked up by the training's id.
		ConfiguracaoAvaliacaoTreinamento configuracao = configuracaoAvaliacaoTreinamentoService.get(dto.getTreinamento().getIdTreinamento());
		if(configuracao == null) {
			return;
		}
		// Sorteia até a quantidade máxima de perguntas entre as perguntas ativas
		List<TreinamentoPergunta> perguntas = configuracao.getPerguntasAtivas();
		Collections.shuffle(perguntas);
		Integer qtdePerguntas = dto.getQuantidadeMaximaPerguntas();
		// Clamps the limit so the loop never indexes past the list.
		if(qtdePerguntas > perguntas.size()) {
			qtdePerguntas = perguntas.size();
		}
		// Takes the first entries of the shuffled list, which makes a random subset without
		// repeats.
		for(int i = 0; i < qtdePerguntas; i++) {
			avaliacao.addPergunta(perguntas.get(i), dto.getNmUsuarioAlteracao());
		}
	}

}
