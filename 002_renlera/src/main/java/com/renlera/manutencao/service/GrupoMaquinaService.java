/*
 * CRUD service for machine groups, built on RenleraCRUDServiceTemplate. Its save overrides the
 * template's: it runs GrupoMaquinaValidationStack for the group, then persists the group through
 * GrupoMaquinaDAO and returns whatever the DAO returns.
 */
package com.renlera.manutencao.service;

import com.renlera.common.RenleraCRUDDAO;
import com.renlera.common.RenleraCRUDServiceTemplate;
import com.renlera.manutencao.dao.GrupoMaquinaDAO;
import com.renlera.manutencao.domain.GrupoMaquina;
import com.renlera.manutencao.service.validation.GrupoMaquinaValidationStack;
import com.renlera.validation.RenleraValidationStack;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class GrupoMaquinaService extends RenleraCRUDServiceTemplate<GrupoMaquina> {

	@Resource
	protected GrupoMaquinaDAO grupoMaquinaDAO;

	@Override
	protected RenleraCRUDDAO<GrupoMaquina> getCRUDDAO() {
		return this.grupoMaquinaDAO;
	}

	@Override
	@Transactional
	public GrupoMaquina save(GrupoMaquina grupo) {
		getBeforeSaveValidationStack(grupo).validate();
		return this.grupoMaquinaDAO.save(grupo);
	}

	@Override
	protected RenleraValidationStack getBeforeSaveValidationStack(GrupoMaquina grupoMaquina) {
		// A new stack is built on each call. Unlike the other services here, this class has no
		// field for substituting the stack.
		return new GrupoMaquinaValidationStack(grupoMaquina, this.handler);
	}
}
