/*
 * CRUD service for units of measure on RenleraCRUDServiceTemplate, supplying the DAO and the save
 * validation stack. Its lookups by type and group, by a list of types, by code, decimal places and
 * movement check all delegate to UnidadeMedidaDAO.
 */
package com.renlera.estoque.service;

import com.renlera.common.RenleraCRUDDAO;
import com.renlera.common.RenleraCRUDServiceTemplate;
import com.renlera.enums.TipoUnidadeMedida;
import com.renlera.estoque.dao.UnidadeMedidaDAO;
import com.renlera.estoque.domain.GrupoUnidadeMedida;
import com.renlera.estoque.domain.UnidadeMedida;
import com.renlera.estoque.service.validation.UnidadeMedidaSaveValidationStack;

import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Service;

/**
 * Serviço para o cadastro de Unidade de Medidas
 */
@Service
public class UnidadeMedidaService extends RenleraCRUDServiceTemplate<UnidadeMedida> {

	@Resource protected UnidadeMedidaDAO unidadeMedidaDAO;
	/**
	 * When set, this stack replaces the one built per save; nothing in this class assigns it.
	 */
	protected UnidadeMedidaSaveValidationStack saveValidationStack;
	
	/**
	 * A preset stack is returned as is, regardless of the unidadeMedida argument; otherwise a new
	 * stack bound to the handler and this unit is built on each call.
	 */
	@Override
	protected UnidadeMedidaSaveValidationStack getBeforeSaveValidationStack(UnidadeMedida unidadeMedida) {
		if (this.saveValidationStack != null){
			return this.saveValidationStack;
		}
		return new UnidadeMedidaSaveValidationStack(this.handler, unidadeMedida);
	}
	
	public UnidadeMedida get(TipoUnidadeMedida tipoUnidadeMedida, GrupoUnidadeMedida grupoUnidadeMedida) {
		return this.unidadeMedidaDAO.get(tipoUnidadeMedida, grupoUnidadeMedida);
	}
	
	public List<UnidadeMedida> getByTipos(List<TipoUnidadeMedida> tipos) {
		return this.unidadeMedidaDAO.queryByTipos(tipos);
	}
	
	public UnidadeMedida get(String cdUnidadeMedida){
		// A null, empty or whitespace-only code returns null without querying the DAO.
		if (StringUtils.isBlank(cdUnidadeMedida)){
			return null;
		}
		return this.unidadeMedidaDAO.get(cdUnidadeMedida);
	}
	
	/**
	 * Retorna a quantidade de casas decimais que essa unidade de medida permite
	 */
	public Integer getQuantidadeCasasDecimais(Integer idUnidadeMedida) {
		return this.unidadeMedidaDAO.getQuantidadeCasasDecimais(idUnidadeMedida);
	}
	
	/**
	 * Retorna a quantidade de casas decimais que a unidade medida permite mediante o código
	 */
	public Integer getQuantidadeCasasDecimais(String cdUnidadeMedida){
		// Unlike get(String), this overload hands the code to the DAO without a blank check.
		return this.unidadeMedidaDAO.getQuantidadeCasasDecimais(cdUnidadeMedida);
	}
	
	/**
	 * Verifica se a unidade de medida possui movimentação
	 */
	public boolean unidadePossuiMovimentacao(UnidadeMedida unidadeMedida){
		// The check depends only on the DAO query; this service adds no condition of its own.
		return this.unidadeMedidaDAO.unidadePossuiMovimentacao(unidadeMedida);
	}
	
	@Override
	protected RenleraCRUDDAO<UnidadeMedida> getCRUDDAO() {
		// Supplies the DAO that the inherited template uses for its generic operations.
		return this.unidadeMedidaDAO;
	}

}
