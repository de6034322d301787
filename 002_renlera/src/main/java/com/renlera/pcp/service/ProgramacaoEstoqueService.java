package com.renlera.pcp.service;

import com.renlera.pcp.dao.ProgramacaoEstoqueDAO;
import com.renlera.pcp.domain.MovimentoEstoqueProgramacaoView;
import com.renlera.pcp.domain.Programacao;
import com.renlera.pcp.domain.ReservaEstoqueProgramacaoView;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * Servico responsavel por consultar os dados de estoque da programacao.
 */
@Service
public class ProgramacaoEstoqueService {
    
    @Resource
    protected ProgramacaoEstoqueDAO programacaoEstoqueDAO;
    
    /**
     * Atualiza a programacao com a lista de movimentos do estoque e a lista de saldo das reservas.
     * @param programacao 
     */
    public void updateDadosEstoque(Programacao programacao){
        // Both lists are queried for the same schedule and replace whatever the entity held
        // before. Nothing is persisted here.
        List<MovimentoEstoqueProgramacaoView> movimentosEstoque = programacaoEstoqueDAO.queryMovimentosEstoque(programacao);
        programacao.setMovimentosEstoque(movimentosEstoque);
        
        List<ReservaEstoqueProgramacaoView> saldoReservas = programacaoEstoqueDAO.querySaldoReservas(programacao);
        programacao.setReservasEstoque(saldoReservas);
        
    }
    
    
}
