/*
 * Runs a scheduled task when Quartz fires this job, by looking up a service bean under the job
 * key's name and calling executar on it.
 */
package com.renlera.schedule.service;

import com.renlera.schedule.jobs.TarefaPeriodica;
import com.renlera.sistema.service.RenleraServices;

import org.quartz.Job;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;
import org.quartz.JobKey;

public class TarefaPeriodicaJob implements Job
{

    @Override
    public void execute(JobExecutionContext context)
            throws JobExecutionException
    {
        // The job must be registered under the bean's exact name, and that bean must implement
        // TarefaPeriodica or the cast throws ClassCastException.
        JobKey key = context.getJobDetail().getKey(); // nome do job coincide com o
                                                      // nome do bean para ser
                                                      // "indexado"
        TarefaPeriodica obj = (TarefaPeriodica) RenleraServices.getService(key.getName());
        obj.executar();
    }

}
