/*
 * Manages closures of single operations inside a maintenance order, on top of
 * RenleraCRUDServiceTemplate. Saving persists the closure through the template and, for a normal
 * closure, links it to its operation. Deleting is a soft cancel: the closure is unlinked only if
 * it is the operation's current one, then marked CANCELADO and saved again. Rows marked as
 * cancelled are purged separately through deleteEncerramentosCancelados. Both validation stacks
 * can be replaced by setting the protected fields.
 */
package com.renlera.manutencao.service;

import com.renlera.common.RenleraCRUDDAO;
import com.renlera.common.RenleraCRUDServiceTemplate;
import com.renlera.enums.NormalCancelado;
import com.renlera.manutencao.dao.EncerramentoOperacaoOrdemManutencaoDAO;
import com.renlera.manutencao.dao.OrdemManutencaoDAO;
import com.renlera.manutencao.domain.EncerramentoOperacaoOrdemManutencao;
import com.renlera.manutencao.domain.OperacaoOrdemManutencao;
import com.renlera.manutencao.domain.OrdemManutencao;
import com.renlera.manutencao.service.validation.EncerramentoOperacaoOrdemManutencaoDeleteValidationStack;
import com.renlera.manutencao.service.validation.EncerramentoOperacaoOrdemManutencaoSaveValidationStack;
import com.renlera.validation.RenleraValidationStack;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class EncerramentoOperacaoOrdemManutencaoService extends
		RenleraCRUDServiceTemplate<EncerramentoOperacaoOrdemManutencao> {

	@Resource
	protected EncerramentoOperacaoOrdemManutencaoDAO encerramentoOperacaoOrdemManutencaoDAO;
	@Resource
	protected OrdemManutencaoDAO ordemManutencaoDAO;

	protected EncerramentoOperacaoOrdemManutencaoSaveValidationStack saveValidationStack;
	protected EncerramentoOperacaoOrdemManutencaoDeleteValidationStack deleteValidationStack;

	@Override
	protected RenleraCRUDDAO<EncerramentoOperacaoOrdemManutencao> getCRUDDAO() {
		return this.encerramentoOperacaoOrdemManutencaoDAO;
	}

	/**
	 * The method is synchronized on this service instance, so saves through it run one at a time
	 * within the process. The closure is persisted by the template first. The operation's link is
	 * then set only when isNormal() is true, and a non-normal closure is stored without touching
	 * the operation.
	 */
	@Override
	@Transactional
	public synchronized EncerramentoOperacaoOrdemManutencao save(
			EncerramentoOperacaoOrdemManutencao encerramento) {
		super.save(encerramento);

		OperacaoOrdemManutencao operacao;
		operacao = encerramento.getOperacaoOrdemManutencao();

		if (encerramento.isNormal()) {
			operacao.setEncerramento(encerramento);
			this.ordemManutencaoDAO.save(operacao);
		}
		return encerramento;
	}

	/**
	 * Returns the injected stack if one is set; otherwise it builds a new stack bound to this
	 * closure.
	 */
	@Override
	protected RenleraValidationStack getBeforeSaveValidationStack(
			EncerramentoOperacaoOrdemManutencao encerramento) {
		if (this.saveValidationStack != null) {
			return this.saveValidationStack;
		}
		return new EncerramentoOperacaoOrdemManutencaoSaveValidationStack(this.handler, encerramento);
	}

	/**
	 * Validation runs first. The equals check stops a closure that is not the operation's current
	 * one from clearing the link. The row is not removed: it is saved again with status CANCELADO.
	 */
	@Override
	@Transactional
	public void delete(EncerramentoOperacaoOrdemManutencao encerramento) {
		getBeforeDeleteValidationStack(encerramento).validate();

		OperacaoOrdemManutencao operacao = encerramento.getOperacaoOrdemManutencao();
		if (encerramento.equals(operacao.getEncerramento())) {
			operacao.setEncerramento(null);
			this.ordemManutencaoDAO.save(operacao);
		}
		encerramento.setDmSituacao(NormalCancelado.CANCELADO);
		this.encerramentoOperacaoOrdemManutencaoDAO.save(encerramento);
	}

	@Override
	protected RenleraValidationStack getBeforeDeleteValidationStack(
			EncerramentoOperacaoOrdemManutencao encerramento) {
		if (this.deleteValidationStack != null) {
			return this.deleteValidationStack;
		}
		return new EncerramentoOperacaoOrdemManutencaoDeleteValidationStack(this.handler, encerramento);
	}

	/**
	 * Physically removes the cancelled operation closures for this order, as the DAO implements
	 * it.
	 */
	@Transactional
	public void deleteEncerramentosCancelados(OrdemManutencao ordemManutencao) {
		this.encerramentoOperacaoOrdemManutencaoDAO.deleteEncerramentosCancelados(ordemManutencao);
	}

	public List<EncerramentoOperacaoOrdemManutencao> getEncerramentosOperacoes(OrdemManutencao ordemManutencao) {
		return this.encerramentoOperacaoOrdemManutencaoDAO.queryEncerramentosOperacoes(ordemManutencao);
	}

}
