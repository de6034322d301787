/*
 * CRUD service for user groups, built on the shared template. It supplies the DAO and a
 * before-save validation stack, and exposes a DAO query for active groups measured against a given
 * list.
 */
package com.renlera.sistema.service;

import com.renlera.common.RenleraCRUDDAO;
import com.renlera.common.RenleraCRUDServiceTemplate;
import com.renlera.sistema.dao.GrupoUsuarioDAO;
import com.renlera.sistema.domain.GrupoUsuario;
import com.renlera.sistema.service.validation.GrupoUsuarioSaveValidationStack;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class GrupoUsuarioService extends RenleraCRUDServiceTemplate<GrupoUsuario> {

	@Resource
	protected GrupoUsuarioDAO grupoUsuarioDAO;

	protected GrupoUsuarioSaveValidationStack grupoUsuarioSaveValidationStack;
	
	@Override
	protected GrupoUsuarioSaveValidationStack getBeforeSaveValidationStack(GrupoUsuario grupoUsuario) {
		// A preset stack takes precedence. Otherwise a new one is bound to the group being saved.
		if (grupoUsuarioSaveValidationStack != null) {
			return grupoUsuarioSaveValidationStack;
		}
		
		return new GrupoUsuarioSaveValidationStack(handler, grupoUsuario);
	}

	@Override
	protected RenleraCRUDDAO<GrupoUsuario> getCRUDDAO() {
		return grupoUsuarioDAO;
	}

	/**
	 * Passes the list unchanged to the DAO, which alone decides how groups are compared.
	 */
	public List<GrupoUsuario> getGruposUsuariosAtivosDiferentes(List<GrupoUsuario> grupos) {
		return grupoUsuarioDAO.queryGruposAtivosDiferentes(grupos);
	}

}
