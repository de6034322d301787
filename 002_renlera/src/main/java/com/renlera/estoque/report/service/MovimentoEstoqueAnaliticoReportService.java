/*
 * Builds the analytic stock movement report from all movements matching the filter, plus an
 * opening balance row for each product and location that has movements, sorted by the views'
 * natural order.
 */
package com.renlera.estoque.report.service;

import com.renlera.estoque.report.dao.MovimentoEstoqueReportDAO;
import com.renlera.estoque.report.domain.MovimentoEstoqueAnaliticoReportView;
import com.renlera.estoque.report.domain.MovimentoEstoqueReportFilter;

import java.util.Collections;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class MovimentoEstoqueAnaliticoReportService {
    
    @Resource
    protected MovimentoEstoqueReportDAO movimentoEstoqueReportDAO;
    
    public List<MovimentoEstoqueAnaliticoReportView> getReportList(MovimentoEstoqueReportFilter filter){
        List<MovimentoEstoqueAnaliticoReportView> result = movimentoEstoqueReportDAO.queryTodosMovimentos(filter);
        
        inserirSaldosIniciais(filter, result);
        
        for (MovimentoEstoqueAnaliticoReportView view : result) {
            // Every view receives the full list, opening balance rows included, so this must come
            // after inserirSaldosIniciais.
            view.setAllViews(result);
        }
        
        Collections.sort(result);
        return result;
    }

    private void inserirSaldosIniciais(MovimentoEstoqueReportFilter filter, List<MovimentoEstoqueAnaliticoReportView> result) {
        // Balances are read as of the day before the start date; a balance whose product and
        // location have no movement in the result is left out.
        List<MovimentoEstoqueAnaliticoReportView> saldosIniciais = movimentoEstoqueReportDAO.querySaldos(filter, filter.getDtInicial().minusDays(1));
        for(MovimentoEstoqueAnaliticoReportView saldoInicial : saldosIniciais) {
            if(MovimentoEstoqueReportUtils.getMovimentoParaProdutoLocal(saldoInicial, result) != null) {
                result.add(saldoInicial);
            }
        }
    }

}
