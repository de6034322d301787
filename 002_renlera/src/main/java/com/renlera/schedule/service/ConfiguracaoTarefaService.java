/*
 * Declares storage, lookup, removal and scheduling of one-off task configurations, with delete and
 * salvarEAgendar marked transactional.
 */
package com.renlera.schedule.service;

import com.renlera.schedule.domain.ConfiguracaoTarefa;

import java.util.List;

import org.springframework.transaction.annotation.Transactional;

public interface ConfiguracaoTarefaService {

	public void save(ConfiguracaoTarefa configuracao);

	public List<ConfiguracaoTarefa> getConfiguracoesTarefasEmAberto();

	public ConfiguracaoTarefa getConfiguracao(Integer id);

	public List<ConfiguracaoTarefa> getByExample(ConfiguracaoTarefa example);

	@Transactional
	public void delete(ConfiguracaoTarefa configuracao);

	/**
	 * Persists the configuration, puts it on the scheduler and returns it.
	 */
	@Transactional
	public ConfiguracaoTarefa salvarEAgendar(ConfiguracaoTarefa configuracao);

	public AgendadorDeTarefas getAgendadorDeTarefas();

}
