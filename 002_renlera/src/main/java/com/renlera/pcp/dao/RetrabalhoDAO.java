/*
 * Persists rework (Retrabalho) records through the CRUD template. Its initializer loads the
 * record's schedule, detection and origin operations, client or supplier, and its employee and
 * product lists, down to each product's units of measure.
 */
package com.renlera.pcp.dao;

import com.renlera.common.RenleraCRUDDAOTemplate;
import com.renlera.pcp.domain.Retrabalho;
import com.renlera.pcp.domain.RetrabalhoFuncionario;
import com.renlera.pcp.domain.RetrabalhoProduto;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public class RetrabalhoDAO extends RenleraCRUDDAOTemplate<Retrabalho> {

	@Override
	protected Class<Retrabalho> getBeanClazz() {
		return Retrabalho.class;
	}

	/**
	 * Each collection is initialized before it is iterated, followed by each element and that
	 * element's references. Every product line must have a product, because its four units are
	 * read from it.
	 */
	@Override
	protected void initialize(final Retrabalho retrabalho) {
		dao.initialize(retrabalho.getProgramacao());
		dao.initialize(retrabalho.getOperacaoDeteccao());
		dao.initialize(retrabalho.getOperacaoOrigem());
		dao.initialize(retrabalho.getClienteFornecedor());
		
		final List<RetrabalhoFuncionario> funcionarios = retrabalho.getFuncionarios();
		dao.initialize(funcionarios);
		for (final RetrabalhoFuncionario retrabalhoFuncionario : funcionarios) {
			dao.initialize(retrabalhoFuncionario);
			dao.initialize(retrabalhoFuncionario.getFuncionario());
		}
		
		final List<RetrabalhoProduto> produtos = retrabalho.getProdutos();
		dao.initialize(produtos);
		for (final RetrabalhoProduto retrabalhoProduto : produtos) {
			dao.initialize(retrabalhoProduto);
			dao.initialize(retrabalhoProduto.getLote());
			dao.initialize(retrabalhoProduto.getProduto());
			dao.initialize(retrabalhoProduto.getProduto().getUnidadeMedidaA());
			dao.initialize(retrabalhoProduto.getProduto().getUnidadeMedidaB());
			dao.initialize(retrabalhoProduto.getProduto().getUnidadeMedidaDimensoes());
			dao.initialize(retrabalhoProduto.getProduto().getUnidadeMedidaPesoDensidade());
		}
	}

}
