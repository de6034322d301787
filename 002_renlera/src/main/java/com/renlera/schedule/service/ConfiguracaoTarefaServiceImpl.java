/*
 * Implements the one-off task configuration service over a DAO, validating before each save and
 * reaching the scheduler through a lookup made on first need rather than through injection.
 * Saving, deleting and scheduling act on the stored row and the Quartz job sharing the
 * configuration's job key.
 */
package com.renlera.schedule.service;

import com.renlera.schedule.dao.ConfiguracaoTarefaDAO;
import com.renlera.schedule.domain.ConfiguracaoTarefa;
import com.renlera.schedule.service.validation.ConfiguracaoTarefaSaveValidationStack;
import com.renlera.sistema.service.RenleraServices;
import com.renlera.validation.RenleraValidationHandler;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("configuracaoTarefaService")
public class ConfiguracaoTarefaServiceImpl implements ConfiguracaoTarefaService {

	@Resource
	protected ConfiguracaoTarefaDAO configuracaoTarefaDAO;
	protected AgendadorDeTarefas agendadorDeTarefas;
	protected ConfiguracaoTarefaSaveValidationStack saveValidationStack;
	@Resource
	private RenleraValidationHandler handler;

	@Override
	@Transactional
	public void save(ConfiguracaoTarefa configuracao) {
		getSaveValidationStack(configuracao).validate();
		configuracaoTarefaDAO.save(configuracao);
	}

	/**
	 * A new validation stack bound to the configuration is built on each call unless the field has
	 * been set.
	 */
	private ConfiguracaoTarefaSaveValidationStack getSaveValidationStack(ConfiguracaoTarefa configuracao) {
		if (saveValidationStack == null) {
			return new ConfiguracaoTarefaSaveValidationStack(handler, configuracao);
		}
		return saveValidationStack;
	}

	@Override
	public List<ConfiguracaoTarefa> getConfiguracoesTarefasEmAberto() {
		return configuracaoTarefaDAO.queryConfiguracoesTarefasEmAberto();
	}

	@Override
	public ConfiguracaoTarefa getConfiguracao(Integer id) {
		return configuracaoTarefaDAO.get(id);
	}

	@Override
	public List<ConfiguracaoTarefa> getByExample(ConfiguracaoTarefa example) {
		return configuracaoTarefaDAO.queryByExample(example);
	}

	@Override
	@Transactional
	public void delete(ConfiguracaoTarefa configuracao) {
		// The row is deleted first; the scheduled job, if any, is then removed by the
		// configuration's job key.
		configuracaoTarefaDAO.delete(configuracao);
		getAgendadorDeTarefas().removerAgendamento(configuracao.getJobKey());
	}

	@Override
	@Transactional
	public ConfiguracaoTarefa salvarEAgendar(ConfiguracaoTarefa configuracao) {
		// Steps run as validate and persist, drop any existing job for the key, then schedule
		// again; agendar saves once more before creating the single-fire trigger.
		save(configuracao);
		getAgendadorDeTarefas().removerAgendamento(configuracao.getJobKey());
		getAgendadorDeTarefas().agendar(configuracao);
		return configuracao;
	}

	@Override
	public AgendadorDeTarefas getAgendadorDeTarefas() {
		// Resolved by name from RenleraServices on first use and kept in the field afterwards.
		if (agendadorDeTarefas == null) {
			agendadorDeTarefas = (AgendadorDeTarefas) RenleraServices.getService("agendadorDeTarefas");
		}
		return agendadorDeTarefas;
	}

}
