/*
 * Bridges task configurations to a Quartz scheduler that is created and started on first use.
 * One-off configurations get a single-fire trigger at their planned time, and those still open are
 * scheduled again when the service starts; periodic ones get a cron trigger, but only when active.
 * It also finds periodic task beans through the Spring bean factory handed over via
 * BeanFactoryAware, and removes jobs by key.
 */
package com.renlera.schedule.service;

import com.renlera.exceptions.RenleraUnexpectedException;
import com.renlera.schedule.domain.ConfiguracaoTarefa;
import com.renlera.schedule.domain.ConfiguracaoTarefaPeriodica;
import com.renlera.schedule.jobs.TarefaPeriodica;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.annotation.PostConstruct;
import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.quartz.CronScheduleBuilder;
import org.quartz.JobBuilder;
import org.quartz.JobDetail;
import org.quartz.JobKey;
import org.quartz.Scheduler;
import org.quartz.SchedulerException;
import org.quartz.SimpleTrigger;
import org.quartz.Trigger;
import org.quartz.TriggerBuilder;
import org.quartz.impl.StdSchedulerFactory;
import org.springframework.beans.BeansException;
import org.springframework.beans.factory.BeanFactory;
import org.springframework.beans.factory.BeanFactoryAware;
import org.springframework.beans.factory.ListableBeanFactory;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class AgendadorDeTarefas implements BeanFactoryAware {

	@Resource
	protected ConfiguracaoTarefaService configuracaoTarefaService;

	protected Scheduler scheduler;
	protected BeanFactory beanFactory;

	/**
	 * Runs after injection, so open one-off tasks stored earlier go back on the scheduler; a
	 * failure on one configuration stops the loop with a RenleraUnexpectedException.
	 */
	@PostConstruct
	public void recarregarTarefasEmAberto() {
		List<ConfiguracaoTarefa> configuracoesTarefasEmAberto = configuracaoTarefaService.getConfiguracoesTarefasEmAberto();
		if (CollectionUtils.isEmpty(configuracoesTarefasEmAberto)) {
			return;
		}
		for (ConfiguracaoTarefa configuracao : configuracoesTarefasEmAberto) {
			agendarConfiguracaoExistente(configuracao);
		}
	}

	/**
	 * Salva a configuração e cria o agendamento da tarefa
	 *
	 * @param configuracao
	 * @return
	 */
	@Transactional
	public boolean agendar(ConfiguracaoTarefa configuracao) {
		// The configuration is saved before the job is built; if save throws, no job is scheduled.
		configuracaoTarefaService.save(configuracao);
		agendarConfiguracaoExistente(configuracao);
		return true;
	}

	private void agendarConfiguracaoExistente(ConfiguracaoTarefa configuracao) {
		TarefaJob job = new TarefaJob();
		SimpleTrigger trigger = createTrigger(configuracao);
		JobDetail jobDetail = JobBuilder.newJob(job.getClass()).withIdentity(configuracao.getJobKey()).build();
		try {
			getScheduler().scheduleJob(jobDetail, trigger);
		} catch (SchedulerException e) {
			e.printStackTrace();
			throw new RenleraUnexpectedException(e);
		}
	}

	private SimpleTrigger createTrigger(ConfiguracaoTarefa configuracao) {
		// The trigger fires once, at the planned execution time, and is bound to the same job key
		// as the JobDetail.
		SimpleTrigger trigger = (SimpleTrigger) TriggerBuilder.newTrigger().withIdentity(configuracao.getTriggerKey())
				.startAt(configuracao.getDtHrExecucaoPrevista().toDate()).forJob(configuracao.getJobKey()).build();
		return trigger;
	}

	/**
	 * Inactive configurations are skipped, and any failure, such as an unparsable cron expression
	 * or a job already present under the key, is only printed; nothing is returned to report it.
	 */
	public void agendar(ConfiguracaoTarefaPeriodica configuracao) {
		try {
			if (configuracao.isActive()) {
				TarefaPeriodicaJob job = new TarefaPeriodicaJob();
				Trigger trigger = createTriggerPeriodico(configuracao);

				JobDetail jobDetail = JobBuilder.newJob(job.getClass()).withIdentity(configuracao.getJobKey()).build();
				getScheduler().scheduleJob(jobDetail, trigger);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private Trigger createTriggerPeriodico(ConfiguracaoTarefaPeriodica configuracao) {
		CronScheduleBuilder cronSchedule = CronScheduleBuilder.cronSchedule(configuracao.getCronExpression());
		Trigger trigger = TriggerBuilder.newTrigger().withIdentity(configuracao.getTriggerKey()).withSchedule(cronSchedule).build();
		return trigger;
	}

	public List<TarefaPeriodica> listarTarefasPeriodicas() {
		// Assumes the received factory is a ListableBeanFactory; the result is a new list, empty
		// when no bean of the type exists.
		Map<String, TarefaPeriodica> beansOfType = ((ListableBeanFactory) beanFactory).getBeansOfType(TarefaPeriodica.class);
		return beansOfType != null ? new ArrayList<TarefaPeriodica>(beansOfType.values()) : new ArrayList<TarefaPeriodica>();
	}

	public TarefaPeriodica getTarefaPeriodicaById(String id) {
		// Looks the bean up by name and casts it, so the id must be the bean name of a
		// TarefaPeriodica.
		return (TarefaPeriodica) beanFactory.getBean(id);
	}

	/**
	 * Remove o agendamento da tarefa relacionada, se existir
	 *
	 * @param jobKey
	 */
	public void removerAgendamento(JobKey jobKey) {
		try {
			// The existence check comes before deletion; any failure is printed and swallowed.
			if (getScheduler().checkExists(jobKey)) {
				getScheduler().deleteJob(jobKey);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setBeanFactory(BeanFactory beanFactory) throws BeansException {
		this.beanFactory = beanFactory;
	}

	private Scheduler getScheduler() {
		// The first call creates and starts the default Quartz scheduler and later calls reuse it;
		// errors are printed, and if creation failed the next call tries again.
		if (scheduler == null) {
			try {
				scheduler = new StdSchedulerFactory().getScheduler();
				scheduler.start();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return scheduler;
	}

}
