/*
 * Turns a document into stock movements, saves them and checks them. The factory builds the
 * movement list from the document, and an empty or null list ends the call before any validation.
 * A before-generation validation stack then checks the whole list. Each movement is saved, and lot
 * traceability is generated for it, one movement at a time. An after-generation stack finally
 * checks the same list, now saved.
 */
package com.renlera.estoque.service;

import com.renlera.estoque.dao.MovimentoEstoqueDAO;
import com.renlera.estoque.domain.MovimentoEstoque;
import com.renlera.estoque.service.validation.MovimentoEstoqueAfterGeracaoValidationStack;
import com.renlera.estoque.service.validation.MovimentoEstoqueBeforeGeracaoValidationStack;
import com.renlera.sistema.domain.Documento;
import com.renlera.validation.RenleraValidationHandler;

import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.stereotype.Service;

@Service
public class MovimentoEstoqueGeracaoExecutor {

  @Resource
  protected MovimentoEstoqueFactory movimentoEstoqueFactory;

  @Resource
  protected MovimentoEstoqueDAO movimentoEstoqueDAO;

  @Resource
  private RenleraValidationHandler renleraValidationHandler;

  @Resource
  protected LoteRastreabilidadeService loteRastreabilidadeService;

  /**
   * Not injected, so it is normally null. When it has been assigned, that stack is used in place
   * of one built from the current list.
   */
  protected MovimentoEstoqueBeforeGeracaoValidationStack beforeGeracaoValidationStack;

  protected MovimentoEstoqueAfterGeracaoValidationStack afterGeracaoValidationStack;

  public void gerarMovimentos(final Documento documento) {

    final List<MovimentoEstoque> movimentos = movimentoEstoqueFactory.createMovimentos(documento);

    if (CollectionUtils.isEmpty(movimentos)) { return; }

    // Runs before the loop, so if validate() throws, no movement from this call has been saved.
    getBeforeGeracaoValidationStack(movimentos).validate();

    for (final MovimentoEstoque movimento : movimentos) {
      movimentoEstoqueDAO.save(movimento);
      // Traceability is generated only after the movement itself has been saved.
      loteRastreabilidadeService.gerarRastreabilidade(movimento);
    }

    // Runs on the list after every movement has been saved.
    getAfterGeracaoValidationStack(movimentos).validate();

  }

  private MovimentoEstoqueBeforeGeracaoValidationStack getBeforeGeracaoValidationStack(List<MovimentoEstoque> movimentos) {
    if (beforeGeracaoValidationStack != null) { return beforeGeracaoValidationStack; }
    return new MovimentoEstoqueBeforeGeracaoValidationStack(movimentos, renleraValidationHandler);
  }

  private MovimentoEstoqueAfterGeracaoValidationStack getAfterGeracaoValidationStack(List<MovimentoEstoque> movimentos) {
    if (afterGeracaoValidationStack != null) { return afterGeracaoValidationStack; }
    return new MovimentoEstoqueAfterGeracaoValidationStack(movimentos, renleraValidationHandler);
  }
}
