/*
 * Supplies the product-specific pieces that UniqueKeyValidationTemplate needs: the DAO to query,
 * the product and its id, and the label keys for its message.
 */
package com.renlera.estoque.service.validation;

import com.renlera.common.UniqueKeyDAO;
import com.renlera.estoque.dao.ProdutoDAO;
import com.renlera.estoque.domain.Produto;
import com.renlera.validation.UniqueKeyValidationTemplate;

import java.io.Serializable;

import javax.annotation.Resource;

/**
 * Validação de chave única para produtos
 * 
 */
public class ProdutoUniqueKeyValidation extends UniqueKeyValidationTemplate<Produto> {

	// Bean
	private Produto produto;
	
	// Service
	@Resource protected ProdutoDAO produtoDAO;
	
	public ProdutoUniqueKeyValidation(Produto produto) {
		this.produto = produto;
	}

	@Override
	protected UniqueKeyDAO<Produto> getBullcontroUniqueKeyDAO() {
		// Returns the @Resource field, which stays null unless the instance is injected before the
		// template uses it.
		return produtoDAO;
	}

	@Override
	protected Serializable getBeanId() {
		return this.produto.getIdProduto();
	}

	@Override
	protected String getUniqueKeyLabelKey() {
		// Uses the same CODIGO label as the required-field error on tfCdProduto.
		return "CODIGO";
	}

	@Override
	protected String getBeanLabelKey() {
		return "PRODUTO";
	}

	@Override
	protected Produto getBean() {
		return this.produto;
	}
}
