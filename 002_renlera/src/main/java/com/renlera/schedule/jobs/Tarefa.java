/*
 * Base for one-off tasks: executar loads the stored configuration by id, runs the subclass work,
 * stamps the real execution time on success or the exception message on failure, and saves the
 * configuration in both cases.
 */
package com.renlera.schedule.jobs;

import com.renlera.schedule.domain.ConfiguracaoTarefa;
import com.renlera.schedule.service.ConfiguracaoTarefaService;

import javax.annotation.Resource;

import org.joda.time.LocalDateTime;
import org.springframework.transaction.annotation.Transactional;

/*
 * Implementação das tarefas que não possuem periodicidade pré-definida
 * como um CRON.
 */
public abstract class Tarefa {

	@Resource
	protected ConfiguracaoTarefaService configuracaoTarefaService;

	@Transactional
	public void executar(Integer id) {
		ConfiguracaoTarefa configuracao = configuracaoTarefaService.getConfiguracao(id);
		try{
			executarTarefa(configuracao);
			configuracao.setDtHrExecucaoReal(new LocalDateTime());
		} catch(Throwable e){
			configuracao.setErrorMessages(e.getMessage());
		}
		configuracaoTarefaService.save(configuracao);
	}

	protected abstract void executarTarefa(ConfiguracaoTarefa configuracao);

}
