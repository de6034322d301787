/*
 * Stores program-access movement records through the injected DAO; saving is its only operation.
 */
package com.renlera.sistema.dao;

import com.renlera.config.database.DAO;
import com.renlera.sistema.domain.MovimentoAcessoPrograma;

import javax.annotation.Resource;

import org.springframework.stereotype.Repository;

@Repository
public class AcessoProgramaDAO {
	
	@Resource
	private DAO dao;

	public void save(MovimentoAcessoPrograma movimento) {
		dao.save(movimento);
	}

}
