/*
 * Builds the analytic stock movement report grouped by integration unit. Report rows from the DAO
 * are merged into one view per key, and the entry and exit operation codes fetched up front are
 * handed to each view. The merged views are sorted, and each then gets its opening balance as of
 * the day before its date and its closing balance as of its date from SaldoEstoqueService, after
 * which its totals are refreshed.
 */
package com.renlera.estoque.report.service;

import com.renlera.enums.EntradaSaida;
import com.renlera.estoque.dao.MovimentoEstoqueAnaliticoIntegracaoReportDAO;
import com.renlera.estoque.domain.LocalizacaoEstoque;
import com.renlera.estoque.domain.MovimentoEstoque;
import com.renlera.estoque.domain.Produto;
import com.renlera.estoque.report.domain.MovimentoEstoqueAnaliticoIntegracaoReportDTO;
import com.renlera.estoque.report.domain.MovimentoEstoqueAnaliticoIntegracaoReportView;
import com.renlera.estoque.report.domain.MovimentoEstoqueReportFilter;
import com.renlera.estoque.service.SaldoEstoqueService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class MovimentoEstoqueAnaliticoIntegracaoReportService {
    
    @Resource
    protected MovimentoEstoqueAnaliticoIntegracaoReportDAO movimentoEstoqueProducaoReportDAO;
    
    @Resource
    protected SaldoEstoqueService saldoEstoqueService;
    
    public List<MovimentoEstoqueAnaliticoIntegracaoReportView> getReportList(MovimentoEstoqueReportFilter filter){
        // Both operation code lists are loaded once per call and shared by every view built for
        // this filter.
        List<String> cdsOperacoesEntrada = movimentoEstoqueProducaoReportDAO.queryCdsOperacoes(filter, EntradaSaida.ENTRADA);
        List<String> cdsOperacoesSaida = movimentoEstoqueProducaoReportDAO.queryCdsOperacoes(filter, EntradaSaida.SAIDA);
        List<MovimentoEstoqueAnaliticoIntegracaoReportView> views = getViews(filter, cdsOperacoesEntrada, cdsOperacoesSaida);
        for(MovimentoEstoqueAnaliticoIntegracaoReportView view : views) {
            Produto produto = view.getProduto();
            LocalizacaoEstoque localizacaoEstoque = view.getLocalizacaoEstoque();
            // The opening balance is the balance at the end of the previous day, e.g. a view dated
            // the 10th reads the balance at the 9th, while the closing balance uses the view's own
            // date.
            MovimentoEstoque saldoInicial = saldoEstoqueService.getSaldoEstoque(produto, localizacaoEstoque, view.getDt().minusDays(1));
            view.setSaldoInicial(saldoInicial);
            MovimentoEstoque saldoFinal = saldoEstoqueService.getSaldoEstoque(produto, localizacaoEstoque, view.getDt());
            view.setSaldoFinal(saldoFinal);
            // Runs last, once the merged entries and exits and both balances are in place on the
            // view.
            view.refreshTotais();
        }
        return views;
    }
    
    private List<MovimentoEstoqueAnaliticoIntegracaoReportView> getViews(MovimentoEstoqueReportFilter filter, List<String> cdsOperacoesEntrada, List<String> cdsOperacoesSaida) {
        List<MovimentoEstoqueAnaliticoIntegracaoReportDTO> dtos = movimentoEstoqueProducaoReportDAO.queryReportData(filter);
        Map<String, MovimentoEstoqueAnaliticoIntegracaoReportView> viewsMap = new HashMap<String, MovimentoEstoqueAnaliticoIntegracaoReportView>();
        for(MovimentoEstoqueAnaliticoIntegracaoReportDTO dto : dtos) {
            MovimentoEstoqueAnaliticoIntegracaoReportView view = new MovimentoEstoqueAnaliticoIntegracaoReportView(dto, cdsOperacoesEntrada, cdsOperacoesSaida);
            // Rows sharing a key collapse into the first view seen for that key; later rows only
            // contribute their entries and exits, so any other field they carry is dropped.
            MovimentoEstoqueAnaliticoIntegracaoReportView viewExistente = viewsMap.get(view.getKey());
            if(viewExistente == null) {
                viewsMap.put(view.getKey(), view);
            } else {
                viewExistente.addEntradas(view.getEntradas());
                viewExistente.addSaidas(view.getSaidas());
            }
        }
        // HashMap order is arbitrary, so the list is sorted by the views' natural ordering before
        // it is returned.
        List<MovimentoEstoqueAnaliticoIntegracaoReportView> views = new ArrayList<MovimentoEstoqueAnaliticoIntegracaoReportView>(viewsMap.values());
        Collections.sort(views);
        return views;
    }
    
}
