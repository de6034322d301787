/*
 * Turns a stock-requisition document into its stock movements. It loads the requisition by the
 * document's source id and hands each movement to one of four builders sharing one template.
 * Regularization movements come first when the requisition asks for them, then an exit for exit or
 * transfer requisitions and an entry for entry or transfer requisitions. The list is empty when
 * the requisition is not found or its product keeps no stock.
 */
package com.renlera.estoque.service.builders.requisicaoEstoque;

import com.renlera.config.database.DAO;
import com.renlera.enums.TipoDocumento;
import com.renlera.estoque.domain.MovimentoEstoque;
import com.renlera.estoque.domain.RequisicaoEstoque;
import com.renlera.estoque.service.builders.MovimentoEstoqueBuilder;
import com.renlera.sistema.domain.Documento;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class MovimentoEstoqueBuilderRequisicaoEstoque implements MovimentoEstoqueBuilder {
  @Resource
  protected DAO dao;

  @Resource
  protected MovimentoEstoqueBuilderRequisicaoEstoqueEntrada movimentoEntradaBuilder;

  @Resource
  protected MovimentoEstoqueBuilderRequisicaoEstoqueSaida movimentoSaidaBuilder;

  @Resource
  protected MovimentoEstoqueBuilderRequisicaoEstoqueEntradaRegularizacao movimentoEntradaRegularizacaoBuilder;

  @Resource
  protected MovimentoEstoqueBuilderRequisicaoEstoqueSaidaRegularizacao movimentoSaidaRegularizacaoBuilder;

  @Override
  public boolean canBuildFrom(Documento documento) {
    return documento != null && TipoDocumento.REQUISICAO_ESTOQUE == documento.getDmTipoDocumento();
  }

  @Override
  public List<MovimentoEstoque> buildMovimentos(Documento documento) {
    List<MovimentoEstoque> result = new ArrayList<>();
    // The source id is converted to Integer before the lookup; a null requisition yields an empty
    // list.
    RequisicaoEstoque requisicaoEstoque = dao.get(RequisicaoEstoque.class, new Integer(documento.getIdSource()));
    if (requisicaoEstoque == null) {
      return result;
    }

    // Requisitions for products without stock control produce no movements at all, regularizations
    // included.
    if (!requisicaoEstoque.getProduto().controlaEstoque()) {
      return result;
    }

    // Declared outside the branches so that the entry branch can link to it for transfers.
    MovimentoEstoque movimentoSaida = null;

    // List order is entry regularization, exit regularization, exit, entry. A transfer that also
    // needs an entry regularization yields three movements in that order, with the entry linked to
    // the exit.
    if (requisicaoEstoque.geraRegularizacaoEntrada()) {
      result.add(movimentoEntradaRegularizacaoBuilder.createMovimentoEstoque(requisicaoEstoque, documento));
    }

    if (requisicaoEstoque.geraRegularizacaoSaida()) {
      result.add(movimentoSaidaRegularizacaoBuilder.createMovimentoEstoque(requisicaoEstoque, documento));
    }

    // A transfer counts as both exit and entry, so it builds two movements. The exit is built
    // first, which keeps movimentoSaida non-null when the transfer link is made below.
    if (requisicaoEstoque.isRequisicaoSaida() || requisicaoEstoque.isRequisicaoTransferencia()) {
      movimentoSaida = movimentoSaidaBuilder.createMovimentoEstoque(requisicaoEstoque, documento);
      result.add(movimentoSaida);
    }

    if (requisicaoEstoque.isRequisicaoEntrada() || requisicaoEstoque.isRequisicaoTransferencia()) {
      MovimentoEstoque movimentoEntrada = movimentoEntradaBuilder.createMovimentoEstoque(requisicaoEstoque, documento);
      result.add(movimentoEntrada);
      // a transfer links its incoming movement to the outgoing one built above
      if (requisicaoEstoque.isRequisicaoTransferencia()) {
        movimentoSaida.addMovimentoReferenciadoASaida(movimentoEntrada);
      }
    }

    return result;
  }
}
