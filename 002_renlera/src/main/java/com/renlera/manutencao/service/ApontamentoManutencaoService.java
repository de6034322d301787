/*
 * Saves maintenance time entries (apontamentos) by validating them, handing persistence to the
 * general ApontamentoService, and then running up to two follow-up steps on the result. When the
 * entry belongs to a maintenance order and asks to close its operation, it records a closure for
 * that order operation. When it belongs to a preventive maintenance plan, it rebuilds the entry's
 * verification points from the machines, responsibility and periodicities the entry carries. The
 * remaining methods pass straight through to ApontamentoManutencaoDAO.
 */
package com.renlera.manutencao.service;

import com.renlera.apontamento.service.ApontamentoService;
import com.renlera.enums.NormalCancelado;
import com.renlera.enums.SemanaDoMes;
import com.renlera.manutencao.dao.ApontamentoManutencaoDAO;
import com.renlera.manutencao.domain.ApontamentoManutencao;
import com.renlera.manutencao.domain.EncerramentoOperacaoOrdemManutencao;
import com.renlera.manutencao.domain.OperacaoManutencao;
import com.renlera.manutencao.domain.OperacaoOrdemManutencao;
import com.renlera.manutencao.domain.OrdemManutencao;
import com.renlera.manutencao.domain.PontoVerificacaoMaquina;
import com.renlera.manutencao.service.validation.ApontamentoManutencaoSaveValidationStack;
import com.renlera.util.BCDateUtils;
import com.renlera.validation.RenleraValidationHandler;
import com.renlera.validation.RenleraValidationStack;

import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.joda.time.LocalDate;
import org.joda.time.LocalTime;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class ApontamentoManutencaoService {

	@Resource
	protected ApontamentoManutencaoDAO apontamentoManutencaoDAO;
	@Resource
	protected ApontamentoService apontamentoService;
	@Resource
	protected RenleraValidationHandler handler;
	@Resource
	protected PontoVerificacaoMaquinaService pontoVerificacaoMaquinaService;
	@Resource
	protected EncerramentoOperacaoOrdemManutencaoService encerramentoOperacaoOrdemManutencaoService;

	/**
	 * When non-null, this stack is used for every save in place of one built for the entry being
	 * saved. Nothing in this class assigns it.
	 */
	protected ApontamentoManutencaoSaveValidationStack saveValidationStack;

	@Transactional
	public ApontamentoManutencao save(ApontamentoManutencao apontamento) {
		// Validation runs first, ahead of the persistence call and both follow-up steps.
		getSaveValidationStack(apontamento).validate();
		// The closure step receives this returned instance. The points step and the three checks
		// below read the original argument.
		ApontamentoManutencao apontamentoManutencao = (ApontamentoManutencao) this.apontamentoService.save(apontamento);
		// All three conditions must hold. The null check on the order matters because
		// encerrarOperacaoOrdemManutencao dereferences the order straight away.
		if (apontamento.isApontamentoOrdemManutencao() && apontamento.encerrarOperacao()
				&& apontamento.getOrdemManutencao() != null) {
			encerrarOperacaoOrdemManutencao(apontamentoManutencao);
		}
		// This is independent of the branch above, so one save can run both steps if both flags
		// are true.
		if (apontamento.isApontamentoPlanoManutencaoPreventiva()) {
			atualizarPontosVerificacao(apontamento);
		}
		return apontamentoManutencao;
	}

	/**
	 * With saveValidationStack unset, a new stack bound to this particular entry is built on each
	 * call.
	 */
	private RenleraValidationStack getSaveValidationStack(ApontamentoManutencao apontamento) {
		if (saveValidationStack != null) {
			return saveValidationStack;
		}
		return new ApontamentoManutencaoSaveValidationStack(handler, apontamento);
	}

	/**
	 * Finds the order operation matching the entry's operation. It writes nothing if there is no
	 * match or the operation already has a closure, so saving the same entry again does not create
	 * a second closure.
	 */
	private void encerrarOperacaoOrdemManutencao(ApontamentoManutencao apontamento) {
		OrdemManutencao ordemManutencao;
		ordemManutencao = apontamento.getOrdemManutencao();

		OperacaoOrdemManutencao operacaoOrdemManutencao;
		operacaoOrdemManutencao = ordemManutencao.getOperacaoOrdemManutencao((OperacaoManutencao) apontamento
				.getOperacao());

		if (operacaoOrdemManutencao == null || operacaoOrdemManutencao.getEncerramento() != null) {
			return;
		}

		EncerramentoOperacaoOrdemManutencao encerramento;
		encerramento = new EncerramentoOperacaoOrdemManutencao();
		encerramento.setOrdemManutencao(ordemManutencao);
		encerramento.setOperacaoOrdemManutencao(operacaoOrdemManutencao);
		encerramento.setNmUsuarioAlteracao(apontamento.getNmUsuarioAlteracao());
		encerramento.setResponsavel(apontamento.getFuncionario());
		// The closure date and time come from the clock when the save runs, not from the entry's
		// own entry or exit times.
		encerramento.setDtEncerramento(new LocalDate());
		encerramento.setHrEncerramento(new LocalTime());
		encerramento.setDmSituacao(NormalCancelado.NORMAL);
		this.encerramentoOperacaoOrdemManutencaoService.save(encerramento);
	}

	/**
	 * Rebuilds the points in place. An existing list is cleared first, so an entry without an exit
	 * time is left with an empty list.
	 */
	private void atualizarPontosVerificacao(ApontamentoManutencao apontamento) {
		if (apontamento.getPontosVerificacao() != null) {
			apontamento.getPontosVerificacao().clear();
		}

		// Only finished entries, meaning those with an exit time, receive verification points.
		if (apontamento.getDtHrSaida() == null)
			return;

		LocalDate dtApontamento;
		// The week is taken from the entry time, not the exit time.
		dtApontamento = apontamento.getDtHrEntrada().toLocalDate();

		int semanaApontamento;
		semanaApontamento = BCDateUtils.getNumeroSemanaDoMes(dtApontamento);

		List<PontoVerificacaoMaquina> pontos;
		pontos = this.pontoVerificacaoMaquinaService.getPontos(apontamento.getMaquinasPlanoManutencaoPreventiva(),
				apontamento.getDmResponsabilidadeManutencaoPreventiva(), apontamento.getPeriodicidades());

		for (PontoVerificacaoMaquina ponto : pontos) {
			SemanaDoMes semanaDoMes;
			semanaDoMes = ponto.getMaquina().getDmSemanaDoMes();
			// A point is kept when its machine's scheduled week of the month is at or before the
			// entry's week. For example, with an entry in week 3, a machine set to week 2 is
			// included and one set to week 4 is skipped.
			if (semanaDoMes.getSemana() <= semanaApontamento) {
				apontamento.add(ponto);
			}
		}
	}

	@Transactional
	public void delete(ApontamentoManutencao apontamento) {
		this.apontamentoService.delete(apontamento);
	}

	public List<ApontamentoManutencao> getByExample(ApontamentoManutencao example) {
		return this.apontamentoManutencaoDAO.queryByExample(example);
	}

	public ApontamentoManutencao get(Long id) {
		return this.apontamentoManutencaoDAO.get(id);
	}

	public Map<Integer, Double> getTempoRealizadoPorOperacao(OrdemManutencao ordemManutencao) {
		return this.apontamentoManutencaoDAO.queryTempoRealizadoPorOperacao(ordemManutencao);
	}

	public List<ApontamentoManutencao> getApontamentos(OrdemManutencao ordemManutencao) {
		return this.apontamentoManutencaoDAO.queryApontamentos(ordemManutencao);
	}

	/**
	 * Returns the DAO's count of open entries for the given order operation.
	 */
	public int getQuantidadeApontamentosAbertos(OperacaoOrdemManutencao operacaoOrdemManutencao) {
		return this.apontamentoManutencaoDAO.getQuantidadeApontamentosAbertos(operacaoOrdemManutencao);
	}

	public void initialize(ApontamentoManutencao apontamento) {
		this.apontamentoManutencaoDAO.initialize(apontamento);
	}
}
