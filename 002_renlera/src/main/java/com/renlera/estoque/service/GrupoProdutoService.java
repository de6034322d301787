/*
 * Spring service for product groups. It supplies the inherited CRUD template with the injected DAO
 * and with a fresh save-validation stack for each group. Its one extra query passes straight
 * through to the DAO.
 */
package com.renlera.estoque.service;

import com.renlera.common.RenleraCRUDDAO;
import com.renlera.common.RenleraCRUDServiceTemplate;
import com.renlera.estoque.dao.GrupoProdutoDAO;
import com.renlera.estoque.domain.GrupoProduto;
import com.renlera.estoque.service.validation.GrupoProdutoSaveValidationStack;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * Serviço para o cadastro de Grupos de Produtos
 */
@Service
public class GrupoProdutoService extends RenleraCRUDServiceTemplate<GrupoProduto> {

	@Resource
	protected GrupoProdutoDAO grupoProdutoDAO;

	@Override
	protected GrupoProdutoSaveValidationStack getBeforeSaveValidationStack(GrupoProduto grupoProduto) {
		// A new stack per call binds the checks to this group together with the inherited handler.
		return new GrupoProdutoSaveValidationStack(this.handler, grupoProduto);
	}

	@Override
	protected RenleraCRUDDAO<GrupoProduto> getCRUDDAO() {
		return this.grupoProdutoDAO;
	}

	/**
	 * Retorna os grupos de produtos ativos que não estão na lista informada
	 */
	public List<GrupoProduto> getGruposProdutosAtivosDiferentes(List<GrupoProduto> grupos) {
		// Which groups count as active, and how the exclusion list is matched, are decided
		// entirely by the DAO query.
		return this.grupoProdutoDAO.queryGruposProdutosAtivosDiferentes(grupos);
	}

}
