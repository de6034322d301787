/*
 * CRUD service for stock operation suggestions on RenleraCRUDServiceTemplate, supplying the DAO
 * and the save validation stack. getSugestoes looks for suggestions from the most specific match
 * to the most general one.
 */
package com.renlera.estoque.service;

import com.renlera.common.RenleraCRUDDAO;
import com.renlera.common.RenleraCRUDServiceTemplate;
import com.renlera.enums.TipoOperacaoEstoque;
import com.renlera.estoque.dao.SugestaoOperacaoEstoqueDAO;
import com.renlera.estoque.domain.SubGrupoProduto;
import com.renlera.estoque.domain.SugestaoOperacaoEstoque;
import com.renlera.estoque.service.validation.SugestaoOperacaoEstoqueSaveValidationStack;
import com.renlera.geral.domain.Empresa;
import com.renlera.validation.RenleraValidationStack;

import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.stereotype.Service;

/**
 * Serviço para Sugestões de Operações de Estoque
 */
@Service
public class SugestaoOperacaoEstoqueService extends RenleraCRUDServiceTemplate<SugestaoOperacaoEstoque> {

	@Resource protected SugestaoOperacaoEstoqueDAO sugestaoOperacaoEstoqueDAO;
	
	@Override
	protected RenleraValidationStack getBeforeSaveValidationStack(SugestaoOperacaoEstoque sugestao) {
		// This stack takes the entity first and the handler second.
		return new SugestaoOperacaoEstoqueSaveValidationStack(sugestao, handler);
	}

	/**
	 * Three queries, each run only when the previous result is null or empty, as
	 * CollectionUtils.isEmpty treats both alike: first by subgroup, then by the subgroup's group,
	 * then with neither. If a subgroup has no suggestions but its group has two, the group's two
	 * are returned. With a null subgroup the group step is skipped, and the first query already
	 * has both filters null. The result may still be empty when the general query finds nothing.
	 */
	public List<SugestaoOperacaoEstoque> getSugestoes(Empresa empresa, String cdPrograma, SubGrupoProduto subGrupoProduto, TipoOperacaoEstoque tipoOperacaoEstoque) {
		
		//Busca sugestões específicas
		List<SugestaoOperacaoEstoque> result = this.sugestaoOperacaoEstoqueDAO.querySugestoes(empresa, cdPrograma, null, subGrupoProduto, tipoOperacaoEstoque);

		//Caso não encontre, busca sugestões do grupo
		if (CollectionUtils.isEmpty(result) && subGrupoProduto != null){
			result = this.sugestaoOperacaoEstoqueDAO.querySugestoes(empresa, cdPrograma, subGrupoProduto.getGrupoProduto(), null, tipoOperacaoEstoque);
		}
		
		//Caso não encontre, busca sugestões gerais
		if (CollectionUtils.isEmpty(result)) {
			result = this.sugestaoOperacaoEstoqueDAO.querySugestoes(empresa, cdPrograma, null, null, tipoOperacaoEstoque);
		}
		
		return result;
	}

	@Override
	protected RenleraCRUDDAO<SugestaoOperacaoEstoque> getCRUDDAO() {
		return this.sugestaoOperacaoEstoqueDAO;
	}

}
