/*
 * Gives retention-time entities the inherited CRUD operations, supplying only their class.
 */
package com.renlera.qualidade.dao;

import com.renlera.common.RenleraCRUDDAOTemplate;
import com.renlera.qualidade.domain.TempoRetencaoArquivo;

import org.springframework.stereotype.Repository;

@Repository
public class TempoRetencaoArquivoDAO extends RenleraCRUDDAOTemplate<TempoRetencaoArquivo>{

	@Override
	protected Class<TempoRetencaoArquivo> getBeanClazz() {
		return TempoRetencaoArquivo.class;
	}

	/**
	 * The empty body passes no associations to dao.initialize.
	 */
	@Override
	protected void initialize(TempoRetencaoArquivo tempoRetencaoArquivo) {
	}
}
