/*
 * Scheduled task, run for configurations created when an activity is postponed, that deletes the
 * postponements linked to its configuration at the planned execution time.
 */
package com.renlera.atividades.service;

import com.renlera.schedule.domain.ConfiguracaoTarefa;
import com.renlera.schedule.jobs.Tarefa;

import javax.annotation.Resource;

import org.springframework.stereotype.Component;

@Component
public class TarefaExclusaoPostergacaoAtividadeUsuario extends Tarefa {

	@Resource
	protected PostergacaoAtividadeUsuarioService postergacaoAtividadeUsuarioService;

	@Override
	protected void executarTarefa(ConfiguracaoTarefa configuracao) {

		postergacaoAtividadeUsuarioService.removerPostergacao(configuracao);
	}

}
