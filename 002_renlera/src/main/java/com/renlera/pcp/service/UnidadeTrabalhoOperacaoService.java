/*
 * A CRUD service for UnidadeTrabalhoOperacao that only hands the template its DAO, the repository
 * class declared in this same service package.
 */
package com.renlera.pcp.service;

import com.renlera.common.RenleraCRUDDAO;
import com.renlera.common.RenleraCRUDServiceTemplate;
import com.renlera.pcp.domain.UnidadeTrabalhoOperacao;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class UnidadeTrabalhoOperacaoService extends RenleraCRUDServiceTemplate<UnidadeTrabalhoOperacao>{

	@Resource
	protected UnidadeTrabalhoOperacaoDAO unidadeTrabalhoOperacaoDAO;
	
	@Override
	protected RenleraCRUDDAO<UnidadeTrabalhoOperacao> getCRUDDAO() {
		return unidadeTrabalhoOperacaoDAO;
	}

}
