/*
 * Handles CRUD and lookups for products on the shared template. The product DAO backs both the
 * template and the extra queries. Checks on an unsaved product, one whose id is null, answer false
 * without reaching the DAO.
 */
package com.renlera.estoque.service;

import com.renlera.common.RenleraCRUDDAO;
import com.renlera.common.RenleraCRUDServiceTemplate;
import com.renlera.estoque.dao.ProdutoDAO;
import com.renlera.estoque.domain.Produto;
import com.renlera.estoque.service.validation.ProdutoSaveValidationStack;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class ProdutoService extends RenleraCRUDServiceTemplate<Produto> {

  @Resource
  protected ProdutoDAO produtoDAO;

  /**
   * Normally null. When assigned, it is returned in place of a stack built for the product.
   */
  protected ProdutoSaveValidationStack saveValidationStack;

  @Override
  protected ProdutoSaveValidationStack getBeforeSaveValidationStack(Produto produto) {
    if (saveValidationStack != null) { return saveValidationStack; }
    return new ProdutoSaveValidationStack(handler, produto);
  }

  public List<Produto> getAcessoriosFromProduto(final Produto produto) {
    return produtoDAO.queryAcessoriosFromProduto(produto);
  }

  public boolean produtoPossuiMovimentacao(final Produto produto) {
    // A product without an id has not been stored yet, so false is returned without a query.
    if (produto.getIdProduto() == null) { return false; }
    return produtoDAO.produtoPossuiMovimentacao(produto);
  }

  @Override
  protected RenleraCRUDDAO<Produto> getCRUDDAO() {
    return produtoDAO;
  }

  public Produto getByCdProduto(final String cdProduto) {
    // Same lookup as the two-argument form, with lazy associations left uninitialized.
    return getByCdProduto(cdProduto, false);
  }

  public Produto getByCdProduto(final String cdProduto, boolean initialize) {
    Produto produto = produtoDAO.getByCdProduto(cdProduto);
    // Initialization is skipped when no product matches the code, so null comes back unchanged.
    if (produto != null && initialize) {
      produtoDAO.initialize(produto);
    }
    return produto;
  }

  public boolean atributosEstoqueForamAlterados(final Produto produto) {
    // A product without an id has no stored version to compare against, so the answer is false.
    if (produto.getIdProduto() == null) { return false; }
    return produtoDAO.atributosEstoqueForamAlterados(produto);
  }

  public Produto getByCdProdutoAbreviado(final String cdProdutoAbreviado) {
    return produtoDAO.getByCdProdutoAbreaviado(cdProdutoAbreviado);
  }

}
