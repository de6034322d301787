/*
 * CRUD service for GrupoClienteFornecedor. It hands the template its DAO and a pre-save validation
 * stack made of a required-field check and a unique-key check. It also offers getOrCreate, which
 * finds a group by its code or saves a new one.
 */
package com.renlera.geral.service;

import com.renlera.common.RenleraCRUDDAO;
import com.renlera.common.RenleraCRUDServiceTemplate;
import com.renlera.geral.dao.GrupoClienteFornecedorDAO;
import com.renlera.geral.domain.GrupoClienteFornecedor;
import com.renlera.geral.service.validation.GrupoClienteFornecedorCamposObrigatoriosValidation;
import com.renlera.geral.validation.GrupoClienteFornecedorUniqueKeyValidation;
import com.renlera.validation.RenleraValidationStack;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class GrupoClienteFornecedorService extends RenleraCRUDServiceTemplate<GrupoClienteFornecedor> {

	@Resource
	private GrupoClienteFornecedorDAO grupoClienteFornecedorDAO;

	@Override
	protected RenleraValidationStack getBeforeSaveValidationStack(GrupoClienteFornecedor grupoClienteFornecedor) {
		// The stack is rebuilt on each call around the given group and the inherited handler.
		RenleraValidationStack instance = RenleraValidationStack.getInstance(handler,
					new GrupoClienteFornecedorCamposObrigatoriosValidation(grupoClienteFornecedor),
					new GrupoClienteFornecedorUniqueKeyValidation(grupoClienteFornecedor)
				);
		return instance;
	}

	@Override
	protected RenleraCRUDDAO<GrupoClienteFornecedor> getCRUDDAO() {
		return this.grupoClienteFornecedorDAO;
	}

	/**
	 * Método para buscar ou criar um novo Grupo de Cliente/Fornecedor
	 *
	 */
	@Transactional
	public synchronized GrupoClienteFornecedor getOrCreate(Integer codigo, String descricao) {
		// The method is synchronized on this service and runs under a transaction, so calls
		// through this instance execute one at a time. When a group with this code already exists
		// it is returned as is, and the given description is ignored even if it differs.
		GrupoClienteFornecedor grupo = this.grupoClienteFornecedorDAO.getByCodigo(codigo);
		if (grupo == null) {
			grupo = new GrupoClienteFornecedor();
			grupo.setCodigo(codigo);
			grupo.setDescricao(descricao);
			// A fixed user name is recorded as the last changer, because no calling user is passed
			// in.
			grupo.setNmUsuarioAlteracao("siger");
			this.save(grupo);
		}
		return grupo;
	}
}
