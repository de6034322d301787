/*
 * Spring service for unit-of-measure groups. It supplies the inherited CRUD template with the
 * injected DAO and with a save-validation stack built for each entity.
 */
package com.renlera.estoque.service;

import com.renlera.common.RenleraCRUDDAO;
import com.renlera.common.RenleraCRUDServiceTemplate;
import com.renlera.estoque.dao.GrupoUnidadeMedidaDAO;
import com.renlera.estoque.domain.GrupoUnidadeMedida;
import com.renlera.estoque.service.validation.GrupoUnidadeMedidaSaveValidationStack;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * Serviço para o cadastro de Grupos de Unidades de Medida
 */
@Service
public class GrupoUnidadeMedidaService extends RenleraCRUDServiceTemplate<GrupoUnidadeMedida> {

	@Resource
	protected GrupoUnidadeMedidaDAO grupoUnidadeMedidaDAO;

	@Override
	protected GrupoUnidadeMedidaSaveValidationStack getBeforeSaveValidationStack(GrupoUnidadeMedida grupoUnidadeMedida) {
		// A new stack per call ties the checks to this entity and to the inherited handler.
		return new GrupoUnidadeMedidaSaveValidationStack(this.handler, grupoUnidadeMedida);
	}

	@Override
	protected RenleraCRUDDAO<GrupoUnidadeMedida> getCRUDDAO() {
		return this.grupoUnidadeMedidaDAO;
	}

}
