/*
 * Keeps an in-memory map from sector id to production planning configuration. Adding a
 * configuration whose sector id is already present replaces the earlier one, and an unknown id
 * returns null.
 */
package com.renlera.pcp.service;

import com.renlera.pcp.model.PlanejamentoProducaoConfiguration;

import java.util.HashMap;
import java.util.Map;

import org.springframework.stereotype.Component;

@Component
public class PlanejamentoProducaoConfigurationRepository {

	private final Map<Integer, PlanejamentoProducaoConfiguration> configurationByIdSetor;
	
	public PlanejamentoProducaoConfigurationRepository() {
		this.configurationByIdSetor = new HashMap<Integer, PlanejamentoProducaoConfiguration>();
	}
	
	public PlanejamentoProducaoConfiguration getConfiguration(Integer idSetor) {
		return configurationByIdSetor.get(idSetor);
	}
	
	public void addConfiguration(PlanejamentoProducaoConfiguration configuration) {
		configurationByIdSetor.put(configuration.getIdSetor(), configuration);
	}
	
}
