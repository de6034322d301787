/*
 * Closes and reopens a whole maintenance order. Save validates the closure, settles its feedback
 * fields, persists it and, for a normal closure, links it to the order and marks the order
 * ENCERRADA. Delete reopens the order as ABERTA only when this is its current closure, appends any
 * recorded feedback to the order's action description, and soft-cancels the closure by saving it
 * as CANCELADO. Cancelled closures are purged through deleteEncerramentosCancelados.
 */
package com.renlera.manutencao.service;

import com.renlera.common.RenleraCRUDDAO;
import com.renlera.common.RenleraCRUDServiceTemplate;
import com.renlera.enums.NormalCancelado;
import com.renlera.enums.SituacaoOrdemManutencao;
import com.renlera.manutencao.dao.EncerramentoOrdemManutencaoDAO;
import com.renlera.manutencao.dao.OrdemManutencaoDAO;
import com.renlera.manutencao.domain.EncerramentoOrdemManutencao;
import com.renlera.manutencao.domain.OrdemManutencao;
import com.renlera.manutencao.service.validation.EncerramentoOrdemManutencaoSaveValidationStack;
import com.renlera.validation.RenleraValidationStack;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class EncerramentoOrdemManutencaoService extends
		RenleraCRUDServiceTemplate<EncerramentoOrdemManutencao> {

	@Resource
	protected EncerramentoOrdemManutencaoDAO encerramentoOrdemManutencaoDAO;
	@Resource
	protected OrdemManutencaoDAO ordemManutencaoDAO;

	/**
	 * When set, this replaces the stack built per closure. Delete in this class runs no validation
	 * stack.
	 */
	protected EncerramentoOrdemManutencaoSaveValidationStack saveValidationStack;

	@Override
	protected RenleraCRUDDAO<EncerramentoOrdemManutencao> getCRUDDAO() {
		return this.encerramentoOrdemManutencaoDAO;
	}

	/**
	 * The method is synchronized on this service instance, so saves through it run one at a time
	 * within the process.
	 */
	@Override
	@Transactional
	public synchronized EncerramentoOrdemManutencao save(
			EncerramentoOrdemManutencao encerramento) {
		getBeforeSaveValidationStack(encerramento).validate();

		if (encerramento.isNormal()) {
			// If someone other than the person who opened the order closes it, the opener becomes
			// responsible for feedback. If the opener closes it, every feedback field is reset to
			// null. The opener is dereferenced here, so the order must have one.
			if (!encerramento.getOrdemManutencao().getResponsavelAbertura().equals(encerramento.getResponsavel())) {
				encerramento.setResponsavelFeedback(encerramento.getOrdemManutencao().getResponsavelAbertura());
			} else {
				encerramento.setResponsavelFeedback(null);
				encerramento.setFeedback(null);
				encerramento.setDtFeedback(null);
				encerramento.setHrFeedback(null);
				encerramento.setDmFeedbackPositivo(null);
			}
		}

		// The closure is saved before the order is updated to point to it and marked ENCERRADA.
		this.encerramentoOrdemManutencaoDAO.save(encerramento);

		if (encerramento.isNormal()) {
			encerramento.getOrdemManutencao().setEncerramento(encerramento);
			encerramento.getOrdemManutencao().setDmSituacao(SituacaoOrdemManutencao.ENCERRADA);
			this.ordemManutencaoDAO.save(encerramento.getOrdemManutencao());
		}

		return encerramento;
	}

	@Override
	protected RenleraValidationStack getBeforeSaveValidationStack(
			EncerramentoOrdemManutencao encerramento) {
		if (this.saveValidationStack != null) {
			return this.saveValidationStack;
		}
		return new EncerramentoOrdemManutencaoSaveValidationStack(this.handler, encerramento);
	}

	/**
	 * The order is reopened only if this closure is its current one. A different closure is just
	 * marked CANCELADO, leaving the order's state unchanged.
	 */
	@Override
	@Transactional
	public void delete(EncerramentoOrdemManutencao encerramento) {
		OrdemManutencao ordemManutencao = encerramento.getOrdemManutencao();
		if (encerramento.equals(ordemManutencao.getEncerramento())) {
			ordemManutencao.setEncerramento(null);
			ordemManutencao.setDmSituacao(SituacaoOrdemManutencao.ABERTA);
			// Feedback is kept only when a feedback date exists. For example, actions "X" become
			// "X", a dashed line, the formatted feedback, and a dashed line, each on its own line,
			// so the feedback survives the reopening.
			if (encerramento.getDtFeedback() != null) {
				StringBuilder acoes = new StringBuilder(ordemManutencao.getDescricaoAcoes());
				acoes.append("\n----------");
				acoes.append("\n" + encerramento.getFeedbackToFormattedString());
				acoes.append("\n----------");
				ordemManutencao.setDescricaoAcoes(acoes.toString());
			}
			this.ordemManutencaoDAO.save(ordemManutencao);
		}
		encerramento.setDmSituacao(NormalCancelado.CANCELADO);
		this.encerramentoOrdemManutencaoDAO.save(encerramento);
	}

	/**
	 * Physically removes this order's cancelled closures, as the DAO implements it.
	 */
	@Transactional
	public void deleteEncerramentosCancelados(OrdemManutencao ordemManutencao) {
		this.encerramentoOrdemManutencaoDAO.deleteEncerramentosCancelados(ordemManutencao);
	}

	public List<EncerramentoOrdemManutencao> getEncerramentos(OrdemManutencao ordemManutencao) {
		return this.encerramentoOrdemManutencaoDAO.queryEncerramentos(ordemManutencao);
	}
}
