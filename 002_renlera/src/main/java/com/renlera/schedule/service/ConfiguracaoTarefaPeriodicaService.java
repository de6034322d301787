/*
 * Manages stored settings of periodic tasks and keeps the live task beans and the scheduler in
 * step with them. Saving validates, then reschedules the matching bean under its new settings
 * before persisting; listing merges each bean's stored or in-memory settings with its running
 * state and last history entry; manual runs go through the bean and refuse one already running.
 */
package com.renlera.schedule.service;

import com.renlera.enums.SimNao;
import com.renlera.exceptions.RenleraException;
import com.renlera.schedule.dao.ConfiguracaoTarefaPeriodicaDAO;
import com.renlera.schedule.domain.ConfiguracaoTarefaPeriodica;
import com.renlera.schedule.jobs.HistoricoTarefaPeriodica;
import com.renlera.schedule.jobs.TarefaPeriodica;
import com.renlera.schedule.service.validation.ConfiguracaoTarefaPeriodicaSaveValidationStack;
import com.renlera.validation.RenleraValidationHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class ConfiguracaoTarefaPeriodicaService {

	@Resource
	protected ConfiguracaoTarefaPeriodicaDAO configuracaoAgendamentoPeriodicoDAO;
	@Resource
	protected AgendadorDeTarefas agendadorDeTarefas;
	@Resource
	private RenleraValidationHandler handler;
	@Resource
	protected HistoricoTarefaPeriodicaService historicoTarefaPeriodicaService;

	protected ConfiguracaoTarefaPeriodicaSaveValidationStack saveValidationStack;

	public ConfiguracaoTarefaPeriodica get(String id) {
		return configuracaoAgendamentoPeriodicoDAO.get(id);
	}

	@Transactional
	public void save(ConfiguracaoTarefaPeriodica configuracao) {
		// Validation runs before the schedule or the task bean is touched.
		getSaveValidationStack(configuracao).validate();

		TarefaPeriodica tarefa = agendadorDeTarefas.getTarefaPeriodicaById(configuracao.getIdTarefaPeriodica());
		// The old job is removed first so the job created under the new settings can take its key;
		// persisting comes after scheduling.
		if (tarefa != null) {
			agendadorDeTarefas.removerAgendamento(tarefa.getJobKey());
			tarefa.aplicarConfiguracoes(configuracao);
			agendadorDeTarefas.agendar(configuracao);
			configuracaoAgendamentoPeriodicoDAO.save(configuracao);
		}
	}

	public ConfiguracaoTarefaPeriodicaSaveValidationStack getSaveValidationStack(ConfiguracaoTarefaPeriodica configuracao) {
		// Unless a stack has been set on the field, each call builds a new one bound to the given
		// configuration.
		if (saveValidationStack == null) {
			return new ConfiguracaoTarefaPeriodicaSaveValidationStack(configuracao, handler);
		}
		return saveValidationStack;
	}

	public List<ConfiguracaoTarefaPeriodica> listarConfiguracoes() {
		List<TarefaPeriodica> tarefasPeriodicas = agendadorDeTarefas.listarTarefasPeriodicas();
		List<ConfiguracaoTarefaPeriodica> configuracoes = new ArrayList<ConfiguracaoTarefaPeriodica>();
		for (TarefaPeriodica tarefa : tarefasPeriodicas) {
			ConfiguracaoTarefaPeriodica configuracao = configuracaoAgendamentoPeriodicoDAO.get(tarefa.getBeanName());
			// A task with nothing stored is listed with its in-memory settings, so every task bean
			// appears in the result.
			if (configuracao == null) {
				configuracao = tarefa.getConfiguracoes();
			}
			configuracao.setDmRunning(tarefa.isRunning() ? SimNao.SIM : SimNao.NAO);

			HistoricoTarefaPeriodica ultimoHistorico = historicoTarefaPeriodicaService.getUltimoHistorico(configuracao);
			configuracao.updateDadosFromHistorico(ultimoHistorico);

			configuracoes.add(configuracao);
		}

		Collections.sort(configuracoes);

		return configuracoes;
	}

	/**
	 * synchronized on the service makes the isRunning check and the start of executar one step
	 * against other manual runs made here; a null lookup result returns without running anything.
	 */
	public synchronized void executarTarefaAgendada(String id) {
		TarefaPeriodica tarefa = agendadorDeTarefas.getTarefaPeriodicaById(id);
		if (tarefa == null) {
			return;
		}
		if (tarefa.isRunning()) {
			throw RenleraException.getI18nInstance("TAREFA_JA_ESTA_EM_EXECUCAO");
		}
		tarefa.executar();
	}

}
