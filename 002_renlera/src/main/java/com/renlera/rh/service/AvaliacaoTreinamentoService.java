/*
 * Stores, queries and closes training evaluations, and each query goes to the evaluation DAO.
 * Saving uses the inherited template, which gets the DAO and a before-save validation stack from
 * the two overrides. Closing an evaluation takes several steps inside one transaction: a
 * closing-specific validation runs, the injected grader fills in per-question correctness and the
 * score, and then the evaluation is saved.
 */
package com.renlera.rh.service;

import com.renlera.common.RenleraCRUDDAO;
import com.renlera.common.RenleraCRUDServiceTemplate;
import com.renlera.rh.dao.AvaliacaoTreinamentoDAO;
import com.renlera.rh.domain.AgendamentoTreinamento;
import com.renlera.rh.domain.AvaliacaoTreinamento;
import com.renlera.rh.domain.ConsultaAvaliacaoTreinamentoPendenteFilter;
import com.renlera.rh.service.validation.AvaliacaoTreinamentoSaveValidationStack;
import com.renlera.rh.service.validation.EncerramentoAvaliacaoTreinamentoSaveValidationStack;
import com.renlera.sistema.domain.Usuario;
import com.renlera.validation.RenleraValidationStack;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class AvaliacaoTreinamentoService
		extends
		RenleraCRUDServiceTemplate<AvaliacaoTreinamento> {

	@Resource
	protected AvaliacaoTreinamentoDAO avaliacaoTreinamentoDAO;
	@Resource
	protected AvaliadorTreinamento avaliadorTreinamento;

	@Override
	protected RenleraCRUDDAO<AvaliacaoTreinamento> getCRUDDAO() {
		return avaliacaoTreinamentoDAO;
	}

	/**
	 * Builds a new stack around the given evaluation on every call, using the handler inherited
	 * from the template.
	 */
	@Override
	protected RenleraValidationStack getBeforeSaveValidationStack(
			AvaliacaoTreinamento avaliacao) {
		return new AvaliacaoTreinamentoSaveValidationStack(handler, avaliacao);
	}

	public List<AvaliacaoTreinamento> getAvaliacoes(Usuario usuario) {
		return avaliacaoTreinamentoDAO.queryAvaliacoes(usuario);
	}

	@Transactional
	public AvaliacaoTreinamento encerrarAvaliacao(
			AvaliacaoTreinamento avaliacao) {
		// Validation must come first: if it throws, the grader never touches the evaluation and
		// nothing is written.
		this.getEncerramentoAvaliacaoValidationStack(avaliacao).validate();
		// Grading changes the evaluation in place (date, per-question flags, score), so the save
		// that follows stores those values. The grader also throws when the evaluation has no
		// questions.
		this.avaliadorTreinamento.avaliar(avaliacao);
		avaliacaoTreinamentoDAO.save(avaliacao);
		return avaliacao;
	}

	private RenleraValidationStack getEncerramentoAvaliacaoValidationStack(
			AvaliacaoTreinamento avaliacao) {
		return new EncerramentoAvaliacaoTreinamentoSaveValidationStack(handler,
				avaliacao);
	}

	public boolean existeAvaliacao(AgendamentoTreinamento agendamentoTreinamento) {
		return avaliacaoTreinamentoDAO.existeAvaliacao(agendamentoTreinamento);
	}

	public List<AvaliacaoTreinamento> getAvaliacoesPendentes(
			ConsultaAvaliacaoTreinamentoPendenteFilter filter) {
		return this.avaliacaoTreinamentoDAO.queryAvaliacoesPendentes(filter);
	}

	public boolean usuarioPossuiAvaliacoesPendentesSobSuaResponsabilidade(
			Usuario usuario) {
		return this.avaliacaoTreinamentoDAO
				.usuarioPossuiAvaliacoesPendentesSobSuaResponsabilidade(usuario);
	}
}
