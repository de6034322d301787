/*
 * Lets the shared unique-key template check a GrupoClienteFornecedor by filling its hooks: the DAO
 * used for the key lookup, the group and its id, and the label keys CODIGO and
 * GRUPO_CLIENTE_FORNECEDOR used in messages.
 */
package com.renlera.geral.validation;

import com.renlera.common.UniqueKeyDAO;
import com.renlera.geral.dao.GrupoClienteFornecedorDAO;
import com.renlera.geral.domain.GrupoClienteFornecedor;
import com.renlera.validation.UniqueKeyValidationTemplate;

import java.io.Serializable;

import javax.annotation.Resource;

public class GrupoClienteFornecedorUniqueKeyValidation extends UniqueKeyValidationTemplate<GrupoClienteFornecedor> {
	
	private final GrupoClienteFornecedor grupo;
	
	@Resource
	private GrupoClienteFornecedorDAO grupoClienteFornecedorDAO;
	
	public GrupoClienteFornecedorUniqueKeyValidation(final GrupoClienteFornecedor grupoClienteFornecedor) {
		this.grupo = grupoClienteFornecedor;
	}

	@Override
	protected UniqueKeyDAO<GrupoClienteFornecedor> getBullcontroUniqueKeyDAO() {
		return grupoClienteFornecedorDAO;
	}
	
	@Override
	protected GrupoClienteFornecedor getBean() {
		return grupo;
	}

	@Override
	protected Serializable getBeanId() {
		return grupo.getId();
	}
	
	@Override
	protected String getUniqueKeyLabelKey() {
		return "CODIGO";
	}

	@Override
	protected String getBeanLabelKey() {
		return "GRUPO_CLIENTE_FORNECEDOR";
	}
}
