/*
 * Registers the Spring repository for ResultadoEnvioAmostra, handing its entity class to the
 * shared CRUD template and leaving the initialize hook empty, so nothing related is loaded.
 */
package com.renlera.comercial.dao;

import com.renlera.comercial.domain.ResultadoEnvioAmostra;
import com.renlera.common.RenleraCRUDDAOTemplate;

import org.springframework.stereotype.Repository;

@Repository
public class ResultadoEnvioAmostraDAO extends RenleraCRUDDAOTemplate<ResultadoEnvioAmostra> {

	@Override
	protected Class<ResultadoEnvioAmostra> getBeanClazz() {
		return ResultadoEnvioAmostra.class;
	}

	@Override
	protected void initialize(ResultadoEnvioAmostra resultado) {
	}

}
