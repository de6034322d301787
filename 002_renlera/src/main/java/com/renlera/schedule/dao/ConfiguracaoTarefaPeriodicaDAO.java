/*
 * Binds the generic RenleraCRUDDAOTemplate to ConfiguracaoTarefaPeriodica and overrides initialize
 * to do nothing for this type.
 */
package com.renlera.schedule.dao;

import com.renlera.common.RenleraCRUDDAOTemplate;
import com.renlera.schedule.domain.ConfiguracaoTarefaPeriodica;

import org.springframework.stereotype.Repository;

@Repository
public class ConfiguracaoTarefaPeriodicaDAO extends 
	RenleraCRUDDAOTemplate<ConfiguracaoTarefaPeriodica> {

	@Override
	protected Class<ConfiguracaoTarefaPeriodica> getBeanClazz() {
		return ConfiguracaoTarefaPeriodica.class;
	}

	@Override
	protected void initialize(ConfiguracaoTarefaPeriodica beanToInitialize) { }
}
