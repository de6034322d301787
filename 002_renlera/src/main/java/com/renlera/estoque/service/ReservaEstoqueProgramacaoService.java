/*
 * Handles CRUD for stock reservations through the shared template and overrides save and delete. A
 * save validates the reservation and persists it, then runs exclusion processing. It records the
 * origin lot's balance at the exit location, runs generation processing and updates the
 * descriptions of the origin and destination lots. Delete refuses a reservation that is already
 * cancelled, marks it cancelled, runs exclusion processing and saves it.
 */
package com.renlera.estoque.service;

import com.renlera.common.RenleraCRUDDAO;
import com.renlera.common.RenleraCRUDServiceTemplate;
import com.renlera.enums.NormalCancelado;
import com.renlera.estoque.dao.ReservaEstoqueProgramacaoDAO;
import com.renlera.estoque.domain.LocalizacaoEstoque;
import com.renlera.estoque.domain.Lote;
import com.renlera.estoque.domain.MovimentoEstoque;
import com.renlera.estoque.domain.ReservaEstoqueProgramacao;
import com.renlera.estoque.service.validation.ReservaEstoqueProgramacaoSaveValidationStack;
import com.renlera.exceptions.RenleraException;
import com.renlera.sistema.service.documento.ProcessadorDocumento;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class ReservaEstoqueProgramacaoService extends RenleraCRUDServiceTemplate<ReservaEstoqueProgramacao> {

  @Resource
  protected ReservaEstoqueProgramacaoDAO reservaEstoqueProgramacaoDAO;

  @Resource
  protected ProcessadorDocumento processadorDocumento;

  @Resource
  private SaldoEstoqueService saldoEstoqueService;

  @Resource
  private LoteService loteService;

  @Override
  protected RenleraCRUDDAO<ReservaEstoqueProgramacao> getCRUDDAO() {
    return reservaEstoqueProgramacaoDAO;
  }

  @Override
  @Transactional
  public ReservaEstoqueProgramacao save(final ReservaEstoqueProgramacao reserva) {
    // A new validation stack is built for every save, with handler inherited from the template.
    new ReservaEstoqueProgramacaoSaveValidationStack(reserva, handler).validate();
    reservaEstoqueProgramacaoDAO.save(reserva);
    processadorDocumento.processarExclusao(reserva);
    // The balance is read after exclusion and before generation, so it reflects stock between
    // those two steps.
    updateSaldo(reserva);
    processadorDocumento.processarGeracao(reserva);

    updateDescricaoLotes(reserva);

    return reserva;
  }

  private void updateSaldo(final ReservaEstoqueProgramacao reserva) {
    final Lote lote = reserva.getLoteOrigem();
    final LocalizacaoEstoque localizacaoEstoque = reserva.getLocalizacaoEstoqueSaida();

    MovimentoEstoque saldoEstoque = new MovimentoEstoque();
    // A balance is looked up only for an origin lot that has an id, together with an exit
    // location. Otherwise both quantities are set to zero, for example when the origin lot is new
    // and has no id yet.
    if (lote != null && lote.getIdLote() != null && localizacaoEstoque != null) {
      saldoEstoque = saldoEstoqueService.getSaldoEstoque(lote, localizacaoEstoque);
      reserva.setQuantidadeSaldoA(saldoEstoque.getQuantidadeA());
      reserva.setQuantidadeSaldoB(saldoEstoque.getQuantidadeB());
    } else {
      reserva.setQuantidadeSaldoA(0d);
      reserva.setQuantidadeSaldoB(0d);
    }
  }

  private void updateDescricaoLotes(final ReservaEstoqueProgramacao reserva) {
    // Origin and destination lots are each replaced by the instance loteService returns for their
    // own filter.
    Lote lote = loteService.updateDescricao(reserva.getLoteOrigem(), reserva.getLoteFilterOrigem());
    reserva.setLoteOrigem(lote);
    lote = loteService.updateDescricao(reserva.getLoteDestino(), reserva.getLoteFilterDestino());
    reserva.setLoteDestino(lote);
  }

  @Override
  @Transactional
  public void delete(final ReservaEstoqueProgramacao reserva) {
    // Checks the situation on the object passed in, without reloading it, and throws for one that
    // is already cancelled.
    if (NormalCancelado.CANCELADO == reserva.getDmSituacao()) { throw RenleraException.getI18nInstance("RESERVA_CANCELADA_NAO_PODE_SER_ALTERADA_"); }
    reserva.setDmSituacao(NormalCancelado.CANCELADO);
    // Exclusion processing runs after the situation is set to CANCELADO and before the save.
    processadorDocumento.processarExclusao(reserva);
    reservaEstoqueProgramacaoDAO.save(reserva);
  }

}
