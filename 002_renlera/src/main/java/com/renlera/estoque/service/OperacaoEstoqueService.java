/*
 * Handles CRUD for stock operations through the shared service template. The template gets the DAO
 * from getCRUDDAO and the before-save checks from getBeforeSaveValidationStack.
 */
package com.renlera.estoque.service;

import com.renlera.common.RenleraCRUDDAO;
import com.renlera.common.RenleraCRUDServiceTemplate;
import com.renlera.estoque.dao.OperacaoEstoqueDAO;
import com.renlera.estoque.domain.OperacaoEstoque;
import com.renlera.estoque.service.validation.OperacaoEstoqueSaveValidationStack;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class OperacaoEstoqueService extends RenleraCRUDServiceTemplate<OperacaoEstoque> {

  @Resource
  protected OperacaoEstoqueDAO operacaoEstoqueDAO;

  /**
   * Normally null. When assigned, it replaces the stack that would be built for each save.
   */
  protected OperacaoEstoqueSaveValidationStack saveValidationStack;

  @Override
  protected OperacaoEstoqueSaveValidationStack getBeforeSaveValidationStack(final OperacaoEstoque operacaoEstoque) {
    if (saveValidationStack != null) { return saveValidationStack; }
    // handler is inherited from the template, and a new stack wraps the entity being saved.
    return new OperacaoEstoqueSaveValidationStack(handler, operacaoEstoque);
  }

  public boolean operacaoHasMovimentacao(final OperacaoEstoque operacaoEstoque) {
    return operacaoEstoqueDAO.operacaoHasMovimentacao(operacaoEstoque);
  }

  @Override
  protected RenleraCRUDDAO<OperacaoEstoque> getCRUDDAO() {
    return operacaoEstoqueDAO;
  }

}
