/*
 * Saves and cancels stock requisitions, which are processed as documents. A save validates the
 * requisition and persists it, runs exclusion processing, and records the current balance of the
 * entry and exit locations on the requisition. It then runs generation processing and updates the
 * lot description. The balances are read after exclusion and before generation, so they reflect
 * the stock between those two steps. Deleting is logical: the requisition is marked cancelled and
 * saved, not removed.
 */
package com.renlera.estoque.service;

import com.renlera.enums.NormalCancelado;
import com.renlera.estoque.dao.RequisicaoEstoqueDAO;
import com.renlera.estoque.domain.LocalizacaoEstoque;
import com.renlera.estoque.domain.Lote;
import com.renlera.estoque.domain.MovimentoEstoque;
import com.renlera.estoque.domain.Produto;
import com.renlera.estoque.domain.RequisicaoEstoque;
import com.renlera.estoque.service.validation.RequisicaoEstoqueDeleteValidationStack;
import com.renlera.estoque.service.validation.RequisicaoEstoqueSaveValidationStack;
import com.renlera.sistema.service.documento.ProcessadorDocumento;
import com.renlera.validation.RenleraValidationHandler;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class RequisicaoEstoqueService {

  @Resource
  protected RequisicaoEstoqueDAO requisicaoEstoqueDAO;

  @Resource
  private RenleraValidationHandler handler;

  @Resource
  protected ProcessadorDocumento processadorDocumento;

  @Resource
  protected LoteService loteService;

  @Resource
  protected SaldoEstoqueService saldoEstoqueService;

  /**
   * Not injected, so it is normally null. When assigned, it replaces the stack built for each
   * requisition.
   */
  protected RequisicaoEstoqueSaveValidationStack saveValidationStack;

  protected RequisicaoEstoqueDeleteValidationStack deleteValidationStack;

  @Transactional
  public RequisicaoEstoque save(final RequisicaoEstoque requisicaoEstoque) {
    getSaveValidationStack(requisicaoEstoque).validate();
    requisicaoEstoqueDAO.save(requisicaoEstoque);
    processadorDocumento.processarExclusao(requisicaoEstoque);
    // Both refreshes must run between processarExclusao and processarGeracao to capture the
    // balance at that point.
    refreshSaldoEntrada(requisicaoEstoque);
    refreshSaldoSaida(requisicaoEstoque);
    processadorDocumento.processarGeracao(requisicaoEstoque);
    // The requisition keeps the lot instance returned by loteService, so its updated description
    // goes back to the caller.
    final Lote lote = loteService.updateDescricao(requisicaoEstoque.getLote(), requisicaoEstoque.getLoteFilter());
    requisicaoEstoque.setLote(lote);
    return requisicaoEstoque;
  }

  private void refreshSaldoEntrada(final RequisicaoEstoque requisicaoEstoque) {
    final Produto produto = requisicaoEstoque.getProduto();
    final Lote lote = requisicaoEstoque.getLote();
    final LocalizacaoEstoque localizacaoEstoque = requisicaoEstoque.getLocalizacaoEstoqueEntrada();
    // With no entry location, the stored entry balance fields are left as they were.
    if (localizacaoEstoque == null) { return; }
    final MovimentoEstoque saldo = getSaldo(produto, lote, localizacaoEstoque);
    // Quantities A and B are copied separately from the balance movement into the entry fields.
    requisicaoEstoque.setQuantidadeSaldoLocalizacaoEntradaA(saldo.getQuantidadeA());
    requisicaoEstoque.setQuantidadeSaldoLocalizacaoEntradaB(saldo.getQuantidadeB());
  }

  private void refreshSaldoSaida(final RequisicaoEstoque requisicaoEstoque) {
    final Produto produto = requisicaoEstoque.getProduto();
    final Lote lote = requisicaoEstoque.getLote();
    final LocalizacaoEstoque localizacaoEstoque = requisicaoEstoque.getLocalizacaoEstoqueSaida();
    // With no exit location, the exit balance fields are not touched.
    if (localizacaoEstoque == null) { return; }
    final MovimentoEstoque saldo = getSaldo(produto, lote, localizacaoEstoque);
    requisicaoEstoque.setQuantidadeSaldoLocalizacaoSaidaA(saldo.getQuantidadeA());
    requisicaoEstoque.setQuantidadeSaldoLocalizacaoSaidaB(saldo.getQuantidadeB());
  }

  /**
   * Looks up the balance and returns it as a MovimentoEstoque whose quantities A and B hold the
   * amounts. A missing product or location gives a zero balance. So does a product that controls
   * lots but has no lot: with controlaLote() true and lot null, the result is 0.0 and 0.0.
   * Lot-controlled products are looked up by lot and location, and the others by product and
   * location.
   */
  private MovimentoEstoque getSaldo(final Produto produto, final Lote lote, final LocalizacaoEstoque localizacaoEstoque) {

    if (produto == null || localizacaoEstoque == null || (produto.controlaLote() && lote == null)) {
      MovimentoEstoque saldo = new MovimentoEstoque();
      saldo = new MovimentoEstoque();
      saldo.setQuantidadeA(0.0);
      saldo.setQuantidadeB(0.0);
      return saldo;
    }

    if (produto.controlaLote()) {
      if (lote == null) { return null; }
      return saldoEstoqueService.getSaldoEstoque(lote, localizacaoEstoque);
    } else {
      return saldoEstoqueService.getSaldoEstoque(produto, localizacaoEstoque);
    }

  }

  private RequisicaoEstoqueSaveValidationStack getSaveValidationStack(final RequisicaoEstoque requisicao) {
    if (saveValidationStack != null) { return saveValidationStack; }
    return new RequisicaoEstoqueSaveValidationStack(handler, requisicao);
  }

  public List<RequisicaoEstoque> getByExample(RequisicaoEstoque example) {
    return requisicaoEstoqueDAO.queryByExample(example);
  }

  public RequisicaoEstoque get(final Integer idRequisicaoEstoque) {
    return requisicaoEstoqueDAO.get(idRequisicaoEstoque);
  }

  @Transactional
  public void delete(final RequisicaoEstoque requisicaoEstoque) {
    // Validation comes first, so if it throws, no exclusion processing runs and the situation is
    // not changed.
    getDeleteValidationStack(requisicaoEstoque).validate();
    // Exclusion processing runs before the requisition is marked cancelled and saved.
    processadorDocumento.processarExclusao(requisicaoEstoque);
    requisicaoEstoque.setDmSituacao(NormalCancelado.CANCELADO);
    requisicaoEstoqueDAO.save(requisicaoEstoque);
  }

  private RequisicaoEstoqueDeleteValidationStack getDeleteValidationStack(final RequisicaoEstoque requisicaoEstoque) {
    if (deleteValidationStack != null) { return deleteValidationStack; }
    return new RequisicaoEstoqueDeleteValidationStack(handler, requisicaoEstoque);
  }

}
