/*
 * Rebuilds a document's stock movements by reversing the existing ones and then generating new
 * ones from the document's current state.
 */
package com.renlera.estoque.service;

import com.renlera.config.database.DAO;
import com.renlera.sistema.domain.Documento;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class MovimentoEstoqueManutencaoExecutor {

  @Resource
  protected MovimentoEstoqueEstornoExecutor movimentoEstoqueEstornoExecutor;

  @Resource
  protected MovimentoEstoqueGeracaoExecutor movimentoEstoqueGeracaoExecutor;

  @Resource
  protected DAO dao;

  public void executarManutencaoMovimentos(final Documento documento) {
    movimentoEstoqueEstornoExecutor.estornarMovimentos(documento);
    // Writes the reversal's pending changes before generation starts saving new movements.
    dao.flush();
    movimentoEstoqueGeracaoExecutor.gerarMovimentos(documento);
  }

}
