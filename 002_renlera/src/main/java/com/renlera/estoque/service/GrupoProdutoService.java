package com.renlera.estoque.service;

import com.renlera.common.RenleraCRUDDAO;
import com.renlera.common.RenleraCRUDServiceTemplate;
import com.renlera.estoque.dao.GrupoProdutoDAO;
import com.renlera.estoque.domain.GrupoProduto;
import com.renlera.estoque.domain.SubGrupoProduto;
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

	protected GrupoProdutoSaveValidationStack saveValidationStack;

	@Override
	protected GrupoProdutoSaveValidationStack getBeforeSaveValidationStack(GrupoProduto grupoProduto) {
		if (this.saveValidationStack != null) {
			return this.saveValidationStack;
		}
		return new GrupoProdutoSaveValidationStack(this.handler, grupoProduto);
	}

	@Override
	protected RenleraCRUDDAO<GrupoProduto> getCRUDDAO() {
		return this.grupoProdutoDAO;
	}

	public GrupoProduto get(String cdGrupoProduto) {
		return this.grupoProdutoDAO.get(cdGrupoProduto);
	}

	public SubGrupoProduto getSubGrupo(String cdGrupoProduto, Integer cdSubGrupoProduto) {
		return this.grupoProdutoDAO.getSubGrupo(cdGrupoProduto, cdSubGrupoProduto);
	}

	/**
	 * Retorna os grupos de produtos ativos que não estão na lista informada
	 */
	public List<GrupoProduto> getGruposProdutosAtivosDiferentes(List<GrupoProduto> grupos) {
		return this.grupoProdutoDAO.queryGruposProdutosAtivosDiferentes(grupos);
	}

}
