/*
 * Checks that a user's name is not already used by another user. It supplies this user, its id,
 * the user DAO and the label keys to the unique-key template. The template's validate() asks the
 * DAO for the id stored under the same key and reports a conflict when that id differs from this
 * user's id.
 */
package com.renlera.sistema.service.validation;

import com.renlera.common.UniqueKeyDAO;
import com.renlera.components.RenleraComponentId;
import com.renlera.sistema.dao.UsuarioDAO;
import com.renlera.sistema.domain.Usuario;
import com.renlera.validation.UniqueKeyValidationTemplate;

import java.io.Serializable;

import javax.annotation.Resource;

/**
 * Valida a unicidade do nome do usuário.
 */
public class UsuarioUniqueKeyValidation extends UniqueKeyValidationTemplate<Usuario> {
	private Usuario usuario;
	@Resource private UsuarioDAO usuarioDAO;

	public UsuarioUniqueKeyValidation(Usuario usuario) {
		this.usuario = usuario;
	}
	@Override
	protected UniqueKeyDAO<Usuario> getBullcontroUniqueKeyDAO() {
		return this.usuarioDAO;
	}
	@Override
	protected Usuario getBean() {
		return this.usuario;
	}
	@Override
	protected Serializable getBeanId() {
		// A new user has a null id, so any id the DAO finds for the same name counts as a
		// conflict.
		return this.usuario.getIdUsuario();
	}
	@Override
	protected String getUniqueKeyLabelKey() {
		return "NOME";
	}
	@Override
	protected String getBeanLabelKey() {
		return "USUARIO";
	}
	@Override
	protected RenleraComponentId getRenleraComponentId() {
		// The error is tied to this component id, so getIdsComponentesComErro can return it.
		return new RenleraComponentId("tfNmUsuario");
	}
}
