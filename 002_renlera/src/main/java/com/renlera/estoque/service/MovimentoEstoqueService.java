/*
 * Gives one entry point for stock movement work. Generation and reversal go to their executors,
 * and the queries go to the movement DAO. Each method passes its arguments through unchanged and
 * adds no logic of its own.
 */
package com.renlera.estoque.service;

import com.renlera.estoque.dao.MovimentoEstoqueDAO;
import com.renlera.estoque.domain.LocalizacaoEstoque;
import com.renlera.estoque.domain.Lote;
import com.renlera.estoque.domain.MovimentoEstoque;
import com.renlera.estoque.domain.Produto;
import com.renlera.sistema.domain.Documento;

import java.util.List;

import javax.annotation.Resource;

import org.joda.time.LocalDate;
import org.springframework.stereotype.Service;

@Service
public class MovimentoEstoqueService {

  @Resource
  protected MovimentoEstoqueGeracaoExecutor movimentoEstoqueGeracaoExecutor;

  @Resource
  protected MovimentoEstoqueEstornoExecutor movimentoEstoqueEstornoExecutor;

  @Resource
  protected MovimentoEstoqueManutencaoExecutor movimentoEstoqueManutencaoExecutor;

  @Resource
  protected MovimentoEstoqueDAO movimentoEstoqueDAO;

  public void gerarMovimentos(final Documento documento) {
    movimentoEstoqueGeracaoExecutor.gerarMovimentos(documento);
  }

  public void estornarMovimentos(final Documento documento) {
    movimentoEstoqueEstornoExecutor.estornarMovimentos(documento);
  }

  /**
   * Lot-based overload: the DAO query is filtered by lot, location and start date.
   */
  public List<MovimentoEstoque> getQuantidadeTotalMovimentadaPorDia(final Lote lote, final LocalizacaoEstoque localizacaoEstoque, final LocalDate dtInicial) {
    return movimentoEstoqueDAO.queryQuantidadeTotalMovimentadaPorDia(lote, localizacaoEstoque, dtInicial);
  }

  /**
   * Product-based overload of the same query, for use where movements are looked up by product
   * rather than by lot.
   */
  public List<MovimentoEstoque> getQuantidadeTotalMovimentadaPorDia(final Produto produto, final LocalizacaoEstoque localizacaoEstoque, final LocalDate dtInicial) {
    return movimentoEstoqueDAO.queryQuantidadeTotalMovimentadaPorDia(produto, localizacaoEstoque, dtInicial);
  }

  /**
   * Returns the DAO's movement list for the lot as is.
   */
  public List<MovimentoEstoque> getMovimentos(Lote lote) {
    return movimentoEstoqueDAO.queryMovimentos(lote);
  }

  /**
   * Returns what the DAO's getMaiorMovimentoEntrada gives for the lot, which may be null if the
   * DAO finds nothing.
   */
  public MovimentoEstoque getMaiorMovimentoEntrada(Lote lote) {
    return movimentoEstoqueDAO.getMaiorMovimentoEntrada(lote);
  }

}
