/*
 * Fills the hooks for an entry regularization movement: direction ENTRADA, with operation,
 * location and both quantities read from the requisition's regularization fields instead of the
 * regular ones. The coordinator adds it only when the requisition reports an entry regularization,
 * and places it first.
 */
package com.renlera.estoque.service.builders.requisicaoEstoque;

import com.renlera.enums.EntradaSaida;
import com.renlera.estoque.domain.MovimentoEstoque;
import com.renlera.estoque.domain.RequisicaoEstoque;
import com.renlera.sistema.domain.Documento;

import org.springframework.stereotype.Service;

@Service
public class MovimentoEstoqueBuilderRequisicaoEstoqueEntradaRegularizacao extends AbstractMovimentoEstoqueBuilderRequisicaoEstoque {

  @Override
  protected void updateSentidoMovimento(MovimentoEstoque movimento, RequisicaoEstoque requisicaoEstoque, Documento documento) {
    movimento.setDmSentido(EntradaSaida.ENTRADA);
  }

  @Override
  protected void updateOperacaoEstoque(MovimentoEstoque movimento, RequisicaoEstoque requisicaoEstoque, Documento documento) {
    movimento.setOperacaoEstoque(requisicaoEstoque.getOperacaoEstoqueEntradaRegularizacao());
  }

  @Override
  protected void updateLocalizacaoEstoque(MovimentoEstoque movimento, RequisicaoEstoque requisicaoEstoque, Documento documento) {
    movimento.setLocalizacaoEstoque(requisicaoEstoque.getLocalizacaoEstoqueEntradaRegularizacao());
  }

  @Override
  protected void updateQuantidades(MovimentoEstoque movimento, RequisicaoEstoque requisicaoEstoque, Documento documento) {
    // Uses the regularization quantities, which can differ from the requisition's own quantities A
    // and B.
    movimento.setQuantidadeA(requisicaoEstoque.getQuantidadeRegularizacaoA());
    movimento.setQuantidadeB(requisicaoEstoque.getQuantidadeRegularizacaoB());
  }
}
