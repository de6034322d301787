/*
 * Finds the id of the stored Funcionario whose usuario matches the given employee's user, through
 * the UniqueKeyDAO contract, so the linked Usuario acts as the key.
 */
package com.renlera.rh.dao;

import com.renlera.common.UniqueKeyDAO;
import com.renlera.config.database.DAO;
import com.renlera.rh.domain.Funcionario;
import com.renlera.sistema.domain.Usuario;

import java.io.Serializable;

import javax.annotation.Resource;

import org.springframework.stereotype.Repository;

@Repository
public class FuncionarioUniqueUsuarioDAO implements UniqueKeyDAO<Funcionario> {

	@Resource
	private DAO dao;
	
	@Override
	public Serializable queryUniqueKeyId(Funcionario funcionario) {
		Usuario usuario = funcionario.getUsuario();
		// Without a user there is no key to match, so null is returned and no query runs.
		if(usuario == null) {
			return null;
		}
		
		StringBuilder hql = new StringBuilder();
		hql.append("select func.id from Funcionario func");
		hql.append(" where func.usuario.id = ? ");
		
		return (Serializable) dao.uniqueResult(hql.toString(), usuario.getIdUsuario());
	}

}
