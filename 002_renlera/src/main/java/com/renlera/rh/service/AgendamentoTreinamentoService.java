/*
 * Persists training schedules, deriving their dates and version before each save and generating an
 * evaluation after it. A theoretical schedule takes its start and end dates from the first entry
 * and last exit of its time entries, read through ApontamentoService, and its version from the
 * training's revision in force on the end date. A practical schedule defaults missing dates to
 * today and pushes its state to the related time entries. After the inherited save, a closed
 * schedule that asks for evaluation gets one generated, unless one already exists. The remaining
 * public methods delegate straight to the DAO.
 */
package com.renlera.rh.service;

import com.renlera.apontamento.domain.Operacao;
import com.renlera.apontamento.service.ApontamentoService;
import com.renlera.common.RenleraCRUDDAO;
import com.renlera.common.RenleraCRUDServiceTemplate;
import com.renlera.enums.SimNao;
import com.renlera.qualidade.service.RevisaoArtefatoQualidadeService;
import com.renlera.rh.dao.AgendamentoTreinamentoDAO;
import com.renlera.rh.domain.AgendamentoTreinamento;
import com.renlera.rh.domain.AvaliacaoTreinamento;
import com.renlera.rh.domain.ConsultaAgendamentoTreinamentoPendenteFilter;
import com.renlera.rh.domain.Funcionario;
import com.renlera.rh.domain.Treinamento;
import com.renlera.rh.service.validation.AgendamentoTreinamentoSaveValidationStack;
import com.renlera.sistema.domain.Usuario;
import com.renlera.validation.RenleraValidationStack;

import java.util.List;

import javax.annotation.Resource;

import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class AgendamentoTreinamentoService extends RenleraCRUDServiceTemplate<AgendamentoTreinamento> {

	@Resource
	protected AgendamentoTreinamentoDAO agendamentoTreinamentoDAO;
	@Resource
	protected ApontamentoService apontamentoService;
	@Resource
	protected AvaliacaoTreinamentoService avaliacaoTreinamentoService;
	@Resource
	protected GeradorAvaliacaoTreinamento geradorAvaliacaoTreinamento;
	@Resource
	protected RevisaoArtefatoQualidadeService revisaoArtefatoQualidadeService;

	@Override
	protected RenleraCRUDDAO<AgendamentoTreinamento> getCRUDDAO() {
		return agendamentoTreinamentoDAO;
	}

	@Override
	@Transactional
	public AgendamentoTreinamento save(AgendamentoTreinamento agendamento) {
		// Order matters for theoretical schedules: the version lookup reads the end date, so it
		// must run after the end date is recomputed.
		if(agendamento.isAgendamentoTeorico()) {
			atualizarDataInicial(agendamento);
			atualizarDataEncerramento(agendamento);
			atualizarVersaoTreinamento(agendamento);
		} else {
			// Practical schedules have their evaluation flag forced to NAO before saving, whatever
			// the caller set.
			agendamento.setDmAvaliarTreinamento(SimNao.NAO);
			if(agendamento.getDtInicial() == null) {
				agendamento.setDtInicial(new LocalDate());
			}
			// An open schedule carries no end date, even one entered by hand; a closed one without
			// an end date is ended today.
			if(agendamento.isAberto()) {
				agendamento.setDtFinal(null);
			} else if(agendamento.getDtFinal() == null) {
				agendamento.setDtFinal(new LocalDate());
			}
			// Runs before the save, so the time entries are updated with the dates already
			// normalized above.
			apontamentoService.updateApontamentosEmTreinamentoPratico(agendamento);
		}
		super.save(agendamento);
		// Runs after persisting, so the evaluation check sees the final status and dates computed
		// above.
		agendarAvaliacaoTreinamento(agendamento);
		return agendamento;
	}

	/**
	 * The start date is always recomputed and overwrites any value on the schedule: it is the date
	 * of the first entry's start time, or null when there are no entries. A closed schedule with
	 * no entries still gets today so it never ends up closed without a start date.
	 */
	private void atualizarDataInicial(AgendamentoTreinamento agendamento) {
		LocalDateTime dtHrPrimeiroApontamento = apontamentoService.getDtHrEntradaPrimeiroApontamento(agendamento);
		agendamento.setDtInicial(dtHrPrimeiroApontamento != null ? dtHrPrimeiroApontamento.toLocalDate() : null);
		if(agendamento.isEncerrado() && agendamento.getDtInicial() == null) {
			agendamento.setDtInicial(new LocalDate());
		}
	}

	/**
	 * For a closed schedule, the last exit date wins over any end date already set. A hand-entered
	 * end date is kept only when there are no entries to read, and with neither it falls back to
	 * today.
	 */
	private void atualizarDataEncerramento(AgendamentoTreinamento agendamento) {
		if(agendamento.isAberto()) {
			agendamento.setDtFinal(null);
		} else {
			LocalDateTime dtHrUltimoApontamento = apontamentoService.getDtHrSaidaUltimoApontamento(agendamento);
			if(dtHrUltimoApontamento != null) {
				agendamento.setDtFinal(dtHrUltimoApontamento.toLocalDate());
			} else if(agendamento.getDtFinal() == null) {
				agendamento.setDtFinal(new LocalDate());
			}
		}
	}

	/**
	 * Uses the end date, or today for a still-open schedule, to pick the revision number. A
	 * schedule without a training keeps its current version.
	 */
	private void atualizarVersaoTreinamento(AgendamentoTreinamento agendamento) {
		if(agendamento.getTreinamento() != null) {
			LocalDate dt = agendamento.getDtFinal() != null ? agendamento.getDtFinal() : new LocalDate();
			Integer nrRevisao = revisaoArtefatoQualidadeService.getNrRevisao(agendamento.getTreinamento(), dt);
			agendamento.setVersao(nrRevisao);
		}
	}

	private void agendarAvaliacaoTreinamento(AgendamentoTreinamento agendamento) {
		// The existeAvaliacao check keeps a closed schedule that is saved again from getting a
		// second evaluation.
		if(agendamento.isEncerrado() && agendamento.getTreinamento() != null && agendamento.avaliarTreinamento() && !avaliacaoTreinamentoService.existeAvaliacao(agendamento)) {
			AvaliacaoTreinamento avaliacao = geradorAvaliacaoTreinamento.gerarAvaliacaoTreinamento(agendamento);
			agendamento.setAvaliacaoTreinamento(avaliacao);
		}
	}

	@Override
	protected RenleraValidationStack getBeforeSaveValidationStack(AgendamentoTreinamento agendamento) {
		// Each save builds a fresh validation stack for this schedule, sharing the inherited
		// handler.
		return new AgendamentoTreinamentoSaveValidationStack(agendamento, handler);
	}

	public List<AgendamentoTreinamento> getTreinamentosTeoricosEmAberto(Funcionario funcionario) {
		return agendamentoTreinamentoDAO.queryTreinamentosTeoricosEmAberto(funcionario);
	}

	public boolean existeAgendamentoEmAberto(Funcionario funcionario, Treinamento treinamento) {
		return agendamentoTreinamentoDAO.existeAgendamentoEmAberto(funcionario, treinamento);
	}

	public boolean existeAgendamentoEmAberto(Funcionario funcionario, Operacao operacao) {
		return agendamentoTreinamentoDAO.existeAgendamentoEmAberto(funcionario, operacao);
	}

	/**
	 * Both overloads delegate to the DAO's getUltimoAgendamento, one keyed by training and the
	 * other by operation.
	 */
	public AgendamentoTreinamento getUltimoAgendamentoEncerrado(Funcionario funcionario, Treinamento treinamento) {
		return agendamentoTreinamentoDAO.getUltimoAgendamento(funcionario, treinamento);
	}

	public AgendamentoTreinamento getUltimoAgendamentoEncerrado(Funcionario funcionario, Operacao operacao) {
		return agendamentoTreinamentoDAO.getUltimoAgendamento(funcionario, operacao);
	}

	/**
	 * Looks up the practical schedule for the employee and operation at the given timestamp.
	 */
	public AgendamentoTreinamento getAgendamentoTreinamentoPratico(Funcionario funcionario, Operacao operacao, LocalDateTime dtHr) {
		return agendamentoTreinamentoDAO.getAgendamentoTreinamentoPratico(funcionario, operacao, dtHr);
	}

	public List<AgendamentoTreinamento> getAgendamentosTeoricosPendentes(ConsultaAgendamentoTreinamentoPendenteFilter filter){
		return agendamentoTreinamentoDAO.queryAgendamentosTeoricosPendentes(filter);
	}

	public List<AgendamentoTreinamento> getAgendamentosPraticosPendentes(ConsultaAgendamentoTreinamentoPendenteFilter filter){
		return agendamentoTreinamentoDAO.queryAgendamentosPraticosPendentes(filter);
	}

	public boolean usuarioPossuiTreinamentoTeoricoPendenteSobSuaResponsabilidade(Usuario usuario) {
		return agendamentoTreinamentoDAO.usuarioPossuiTreinamentoTeoricoPendenteSobSuaResponsabilidade(usuario);
	}

	public boolean usuarioPossuiTreinamentoPraticoPendenteSobSuaResponsabilidade(Usuario usuario) {
		return agendamentoTreinamentoDAO.usuarioPossuiTreinamentoPraticoPendenteSobSuaResponsabilidade(usuario);
	}

	public boolean funcionarioPossuiTreinamento(Funcionario funcionario, Operacao operacao) {
		return agendamentoTreinamentoDAO.funcionarioPossuiTreinamento(funcionario, operacao);
	}

	/**
	 * The collective service in this document treats a null result as "no pending schedule" and
	 * creates a new one.
	 */
	public AgendamentoTreinamento getAgendamentoTreinamentoPendente(Funcionario funcionario,
			Treinamento treinamento) {
		AgendamentoTreinamento result = agendamentoTreinamentoDAO.getTreinamentoTeoricoPendente(funcionario, treinamento);
		return result;
	}

}
