package com.renlera.schedule.service;

import com.renlera.enums.OkErro;
import com.renlera.schedule.dao.HistoricoTarefaPeriodicaDAO;
import com.renlera.schedule.domain.ConfiguracaoTarefaPeriodica;
import com.renlera.schedule.jobs.HistoricoTarefaPeriodica;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.joda.time.LocalDateTime;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * BO de historico de todas as tarefas periodicas do sistema.
 */
@Service
public class HistoricoTarefaPeriodicaService
{

	@Resource
	protected HistoricoTarefaPeriodicaDAO historicoTarefaPeriodicaDAO;

	/**
	 * Last result per task id, kept only in memory. It is empty after a restart, and each new call
	 * for the same id replaces the entry.
	 */
	private Map<String, HistoricoTarefaPeriodica> resultadoUltimaExecucaoPorIdTarefa = new HashMap<String, HistoricoTarefaPeriodica>();

	protected HistoricoTarefaPeriodica historicoPrototype;

	/**
	 * Gera um historico de erro no BD em uma nova transação.
	 * 
	 * @param idTarefaPeriodica
	 *            id da tarefa.
	 * @param errorMessages
	 *            detalhes sobre o erro.
	 */
	@Transactional(readOnly = false, propagation = Propagation.REQUIRES_NEW)
	public void gerarHistoricoErro(String idTarefaPeriodica, String errorMessages)
	{
		// Runs in its own transaction (REQUIRES_NEW), so the error record is committed even if the
		// caller's transaction rolls back.
		HistoricoTarefaPeriodica historico = gerarHistorico(idTarefaPeriodica);

		historico.setDmResultado(OkErro.ERRO);
		historico.setMessages(errorMessages);

		this.historicoTarefaPeriodicaDAO.saveAndEvict(historico);

		this.resultadoUltimaExecucaoPorIdTarefa.put(idTarefaPeriodica, historico);
	}

	/**
	 * Gera um historico de execução bem-sucedida.
	 * 
	 * @param idTarefaPeriodica
	 */
	public void gerarHistoricoOk(String idTarefaPeriodica)
	{
		// The OK result goes only into the in-memory map. Nothing is written to the database here.
		HistoricoTarefaPeriodica historico = gerarHistorico(idTarefaPeriodica);

		historico.setDmResultado(OkErro.OK);
		historico.setMessages("");

		this.resultadoUltimaExecucaoPorIdTarefa.put(idTarefaPeriodica, historico);
	}

	private HistoricoTarefaPeriodica gerarHistorico(String idTarefaPeriodica)
	{
		HistoricoTarefaPeriodica historico = getHistoricoPrototype();

		historico.setDtHrExecucao(new LocalDateTime());
		historico.setIdTarefaPeriodica(idTarefaPeriodica);

		return historico;
	}

	/**
	 * When historicoPrototype is set, that same instance is returned on every call, not a copy, so
	 * each call overwrites its fields.
	 */
	private HistoricoTarefaPeriodica getHistoricoPrototype()
	{
		if (this.historicoPrototype != null)
			return this.historicoPrototype;

		return new HistoricoTarefaPeriodica();
	}

	/**
	 * {@see HistoricoTarefaPeriodicaDAO#listHistorico(ConfiguracaoTarefaPeriodica)}
	 */
	public List<HistoricoTarefaPeriodica> getHistorico(ConfiguracaoTarefaPeriodica configuracao)
	{
		return this.historicoTarefaPeriodicaDAO.listHistorico(configuracao);
	}

	/**
	 * Retorna o ultimo historico, considerando que o online nunca foi reiniciado.
	 * 
	 * @param configuracao
	 * @return o ultimo historico, ou <code>null</code> caso não encontre nehum.
	 */
	public HistoricoTarefaPeriodica getUltimoHistorico(ConfiguracaoTarefaPeriodica configuracao)
	{
		// Returns null for a task not run since startup. A null configuracao throws
		// NullPointerException.
		return this.resultadoUltimaExecucaoPorIdTarefa.get(configuracao.getIdTarefaPeriodica());
	}

}
