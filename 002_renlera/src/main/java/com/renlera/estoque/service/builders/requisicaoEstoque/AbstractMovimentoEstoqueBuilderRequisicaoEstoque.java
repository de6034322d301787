/*
 * Template for turning a stock requisition into one movement. createMovimentoEstoque copies the
 * fields that every variant shares, then calls four hooks that subclasses implement to set
 * direction, operation, location and quantities.
 */
package com.renlera.estoque.service.builders.requisicaoEstoque;

import com.renlera.enums.NormalCancelado;
import com.renlera.estoque.domain.MovimentoEstoque;
import com.renlera.estoque.domain.RequisicaoEstoque;
import com.renlera.sistema.domain.Documento;

public abstract class AbstractMovimentoEstoqueBuilderRequisicaoEstoque {
  /**
   * Common fields are set first and the hooks then run in a fixed order, so a hook may overwrite
   * any of them. Direction is set only through updateSentidoMovimento.
   */
  public MovimentoEstoque createMovimentoEstoque(RequisicaoEstoque requisicaoEstoque, Documento documento) {
    MovimentoEstoque movimento = new MovimentoEstoque();
    movimento.setDmSituacao(NormalCancelado.NORMAL);
    movimento.setDocumento(documento);
    movimento.setDtMovimento(requisicaoEstoque.getDtRequisicaoEstoque());
    movimento.setEmpresa(requisicaoEstoque.getEmpresa());
    movimento.setLote(requisicaoEstoque.getLote());
    movimento.setNmUsuarioAlteracao(requisicaoEstoque.getNmUsuarioAlteracao());
    movimento.setProduto(requisicaoEstoque.getProduto());
    movimento.setProgramacao(requisicaoEstoque.getProgramacao());

    updateSentidoMovimento(movimento, requisicaoEstoque, documento);
    updateOperacaoEstoque(movimento, requisicaoEstoque, documento);
    updateLocalizacaoEstoque(movimento, requisicaoEstoque, documento);
    updateQuantidades(movimento, requisicaoEstoque, documento);

    return movimento;
  }

  /**
   * Each hook writes into the partly filled movement it receives and returns nothing.
   */
  protected abstract void updateSentidoMovimento(MovimentoEstoque movimento, RequisicaoEstoque requisicaoEstoque, Documento documento);
  protected abstract void updateOperacaoEstoque(MovimentoEstoque movimento, RequisicaoEstoque requisicaoEstoque, Documento documento);
  protected abstract void updateLocalizacaoEstoque(MovimentoEstoque movimento, RequisicaoEstoque requisicaoEstoque, Documento documento);
  protected abstract void updateQuantidades(MovimentoEstoque movimento, RequisicaoEstoque requisicaoEstoque, Documento documento);

}
