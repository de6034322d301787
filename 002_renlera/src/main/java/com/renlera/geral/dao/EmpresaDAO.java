/*
 * Manages Empresa entities. Each company's Treinamento items are initialized when the entity is
 * initialized, and active companies can be listed in name order.
 */
package com.renlera.geral.dao;

import com.renlera.common.RenleraCRUDDAOTemplate;
import com.renlera.config.database.RenleraDAO;
import com.renlera.enums.AtivoInativo;
import com.renlera.geral.domain.Empresa;
import com.renlera.rh.domain.Treinamento;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Repository;

@Repository
public class EmpresaDAO extends RenleraCRUDDAOTemplate<Empresa> {

	/**
	 * This field hides the inherited dao inside this class, so every call here goes through the
	 * injected RenleraDAO.
	 */
	@Resource private RenleraDAO dao;
	
	/* (non-Javadoc)
	 * @see com.renlera.common.RenleraCRUDDAOTemplate#getBeanClazz()
	 */
	@Override
	protected Class<Empresa> getBeanClazz() {
		return Empresa.class;
	}

	/* (non-Javadoc)
	 * @see com.renlera.common.RenleraCRUDDAOTemplate#initialize(com.renlera.common.AbstractDomain)
	 */
	@Override
	protected void initialize(Empresa empresa) {
		// The trainings collection is walked directly, with each Treinamento entity initialized in
		// turn.
		for (Treinamento treinamento : empresa.getTreinamentos()) {
		    dao.initialize(treinamento);
		}
	}
	
	/**
	 * Retorna todas as empresas com situaçao ativa.
	 * @return
	 * 		a lista de empresas.
	 */
	public List<Empresa> queryEmpresasAtivas() {
		StringBuilder hql = new StringBuilder();
		hql.append(" select empr from Empresa empr ");
		hql.append(" where empr.dmSituacao = ? ");
		hql.append(" order by empr.nmRazaoSocial ");
		// Only companies whose dmSituacao is ATIVO are returned, sorted by nmRazaoSocial.
		return dao.query(hql.toString(), AtivoInativo.ATIVO);
	}
}
