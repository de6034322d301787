/*
 * Base for cron-driven tasks. The constructor sets defaults; setUp, run after injection,
 * overwrites them with the configuration stored under the bean name, if any, and schedules the
 * task when it is active. executar runs the subclass work with the running flag set and records an
 * OK or error history entry under the bean name, while getConfiguracoes turns the current fields
 * back into a configuration.
 */
package com.renlera.schedule.jobs;

import com.renlera.enums.AtivoInativo;
import com.renlera.schedule.domain.ConfiguracaoTarefaPeriodica;
import com.renlera.schedule.service.AgendadorDeTarefas;
import com.renlera.schedule.service.ConfiguracaoTarefaPeriodicaService;
import com.renlera.schedule.service.HistoricoTarefaPeriodicaService;

import javax.annotation.PostConstruct;
import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;
import org.quartz.JobKey;
import org.springframework.transaction.annotation.Transactional;

/**
 * Implementação das tarefas que tem sua execução com base
 * em um CRON que define a periodicidade de execução.
 */
public abstract class TarefaPeriodica{

	@Resource
	protected AgendadorDeTarefas agendadorDeTarefas;
	@Resource
	protected ConfiguracaoTarefaPeriodicaService configuracaoTarefasService;
	@Resource
	protected HistoricoTarefaPeriodicaService historicoTarefaPeriodicaService;

	private String cronExpression;
	private boolean active;
	/**
	 * True only while executar is inside its body; ConfiguracaoTarefaPeriodicaService reads it to
	 * refuse a second manual run.
	 */
	private boolean running;
	private String descricao;

	public TarefaPeriodica(String cronExpression, String descricao) {
		this(cronExpression, descricao, true);
	}

	public TarefaPeriodica(String cronExpression, String descricao, boolean active) {
		setCronExpression(cronExpression);
		setActive(active);
		setDescricao(descricao);
	}

	@PostConstruct
	public void setUp() {
		ConfiguracaoTarefaPeriodica configuracao = configuracaoTarefasService.get(getBeanName());
		aplicarConfiguracoes(configuracao);
		if (isActive()) {
			agendadorDeTarefas.agendar(getConfiguracoes());
		}
	}

	/**
	 * A null configuration leaves every field unchanged, so a task with nothing stored keeps its
	 * constructor values; otherwise the task is active only when the stored situation is ATIVO.
	 */
	public void aplicarConfiguracoes(ConfiguracaoTarefaPeriodica jobConfiguration) {
		if (jobConfiguration != null) {
			setCronExpression(jobConfiguration.getCronExpression());
			setDescricao(jobConfiguration.getDescricao());
			setActive(AtivoInativo.ATIVO == jobConfiguration.getDmSituacao());
		}
	}

	/**
	 * The key depends only on the bean name, so two calls for the same task give equal keys.
	 */
	public JobKey getJobKey() {
		return new JobKey(getBeanName());
	}

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	public String getCronExpression() {
		return cronExpression;
	}

	public void setCronExpression(String cronExpression) {
		this.cronExpression = cronExpression;
	}

	public abstract String getBeanName();

	/**
	 * synchronized keeps two runs of the same bean from overlapping; a blank return counts as
	 * success, and any other text is stored as an error history entry.
	 */
	@Transactional
	public synchronized void executar() {
		setRunning(true);
		Logger logger = Logger.getLogger(getClass());
		try {
			logger.info(String.format("Executar tarefa periodica: %s", getBeanName()));
			String messages = executarTarefa();
			if (StringUtils.isBlank(messages)) {
				historicoTarefaPeriodicaService.gerarHistoricoOk(getBeanName());
			} else {
				historicoTarefaPeriodicaService.gerarHistoricoErro(getBeanName(), messages);
			}
			logger.info(String.format("Tarefa periodica: %s finalizada com sucesso", getBeanName()));
		} catch (Throwable e) {
			logger.error(String.format("Tarefa periodica: %s finalizada com erro", getBeanName()));
			e.printStackTrace();
			historicoTarefaPeriodicaService.gerarHistoricoErro(getBeanName(), e.toString());
			throw e;
		} finally {
			setRunning(false);
		}
	}

	/**
	 * Deve retornar uma mensagem de erro, se ocorrer algum problema, caso não haja erro
	 * retornar em branco.
	 */
	public abstract String executarTarefa();

	/**
	 * Builds a fresh configuration on each call; changing it does not alter this task until it is
	 * passed back to aplicarConfiguracoes.
	 */
	public ConfiguracaoTarefaPeriodica getConfiguracoes() {
		ConfiguracaoTarefaPeriodica configuracao = new ConfiguracaoTarefaPeriodica();
		configuracao.setIdTarefaPeriodica(getBeanName());
		configuracao.setCronExpression(getCronExpression());
		configuracao.setDescricao(getDescricao());
		configuracao.setDmSituacao(isActive() ? AtivoInativo.ATIVO : AtivoInativo.INATIVO);
		return configuracao;
	}

	public boolean isRunning() {
		return running;
	}

	public void setRunning(boolean running) {
		this.running = running;
	}

}
