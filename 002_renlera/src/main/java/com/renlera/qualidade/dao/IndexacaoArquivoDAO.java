/*
 * Repository for IndexacaoArquivo records that relies entirely on the inherited CRUD template and
 * loads nothing extra when an entity is initialized.
 */
package com.renlera.qualidade.dao;

import com.renlera.common.RenleraCRUDDAOTemplate;
import com.renlera.qualidade.domain.IndexacaoArquivo;

import org.springframework.stereotype.Repository;

@Repository
public class IndexacaoArquivoDAO extends RenleraCRUDDAOTemplate<IndexacaoArquivo> {

	@Override
	protected Class<IndexacaoArquivo> getBeanClazz() {
		return IndexacaoArquivo.class;
	}

	@Override
	protected void initialize(IndexacaoArquivo indexacaoArquivo) {
		
	}

	
}
