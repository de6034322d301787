/*
 * Saves login records through the injected RenleraDAO, with no logic of its own.
 */
package com.renlera.sistema.dao;

import com.renlera.config.database.RenleraDAO;
import com.renlera.sistema.domain.Login;

import javax.annotation.Resource;

import org.springframework.stereotype.Repository;

@Repository
public class LoginDAO {
	
	@Resource
	private RenleraDAO dao;
	
	public void save(Login login) {
		dao.save(login);
	}

}
