package com.renlera.schedule.service;

import com.renlera.schedule.jobs.Tarefa;
import com.renlera.sistema.service.RenleraServices;

import org.quartz.Job;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;

/**
 * Job do Quartz que executa uma {@link Tarefa} agendada.
 */
public class TarefaJob implements Job
{
	@Override
	public void execute(JobExecutionContext context) throws JobExecutionException
	{
		// nome do job: "<nome do bean> <id da ConfiguracaoTarefa>" (ConfiguracaoTarefa.getJobKey)
		String[] beanNameId = context.getJobDetail().getKey().getName().split(" ");
		Tarefa tarefa = RenleraServices.getService(beanNameId[0]);
		tarefa.executar(Integer.valueOf(beanNameId[1]));
	}
}
