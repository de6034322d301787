/*
 * A DAO for UnidadeTrabalhoOperacao built on the generic CRUD template; it names the entity class
 * and leaves the initialize hook empty.
 */
package com.renlera.pcp.service;

import com.renlera.common.RenleraCRUDDAOTemplate;
import com.renlera.pcp.domain.UnidadeTrabalhoOperacao;

import org.springframework.stereotype.Repository;

@Repository
public class UnidadeTrabalhoOperacaoDAO extends RenleraCRUDDAOTemplate<UnidadeTrabalhoOperacao>{

	@Override
	protected Class<UnidadeTrabalhoOperacao> getBeanClazz() {
		return UnidadeTrabalhoOperacao.class;
	}

	@Override
	protected void initialize(UnidadeTrabalhoOperacao unidade) {}

}
