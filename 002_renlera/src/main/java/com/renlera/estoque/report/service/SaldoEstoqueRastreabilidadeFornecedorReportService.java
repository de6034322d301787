/*
 * Attaches supplier traceability to balance rows that carry a lot. Rows are first grouped by lot;
 * for each lot, every input lot it traces back to is looked up, and each one with a material
 * receiving item yields one record holding the source product, source lot, supplier name and
 * invoice number. That same record is then added to every row of the lot.
 */
package com.renlera.estoque.report.service;

import com.renlera.estoque.domain.Lote;
import com.renlera.estoque.domain.RecebimentoMaterialItem;
import com.renlera.estoque.report.dao.SaldoEstoqueReportDAO;
import com.renlera.estoque.report.domain.SaldoEstoqueRastreabilidadeFornecedorReportView;
import com.renlera.estoque.report.domain.SaldoEstoqueReportView;
import com.renlera.estoque.service.LoteRastreabilidadeService;
import com.renlera.estoque.service.RecebimentoMaterialService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class SaldoEstoqueRastreabilidadeFornecedorReportService {

    @Resource
    protected SaldoEstoqueReportDAO saldoEstoqueReportDAO;
    
    @Resource
    protected LoteRastreabilidadeService loteRastreabilidadeService;
    
    @Resource
    protected RecebimentoMaterialService recebimentoMaterialService;

    public void adicionarRastreabilidades(List<SaldoEstoqueReportView> saldos) {
        // Grouping depends on Lote's equals and hashCode, so rows whose lots compare equal share
        // one group and the lookups below run once per distinct lot rather than once per row.
        Map<Lote, List<SaldoEstoqueReportView>> viewsPorLote = new HashMap<Lote, List<SaldoEstoqueReportView>>();
        for(SaldoEstoqueReportView view : saldos) {
            if(view.getIdLote() != null) {
                List<SaldoEstoqueReportView> views = viewsPorLote.get(view.getLote());
                if(views == null) {
                    views = new ArrayList<SaldoEstoqueReportView>();
                    viewsPorLote.put(view.getLote(), views);
                }
                views.add(view);
            }
        }
        
        for(Lote lote : viewsPorLote.keySet()) {
            Set<Lote> lotesEntrada = loteRastreabilidadeService.getTodosLotesEntrada(lote);
            for(Lote loteEntrada : lotesEntrada) {
                RecebimentoMaterialItem item = recebimentoMaterialService.getItem(loteEntrada);
                // An input lot with no receiving item contributes no record.
                if(item == null) {
                    continue;
                }
                SaldoEstoqueRastreabilidadeFornecedorReportView rastreabilidade = new SaldoEstoqueRastreabilidadeFornecedorReportView();
                // The record carries the id of the balance row's lot, so a lot traced to several
                // received input lots gets one record per input lot.
                rastreabilidade.setIdLote(lote.getIdLote());
                rastreabilidade.setCdProdutoEntrada(item.getProduto().getCdProduto());
                rastreabilidade.setNmProdutoEntrada(item.getProduto().getNmProduto());
                rastreabilidade.setIdLoteEntrada(loteEntrada.getIdLote());
                rastreabilidade.setLetraAnoLoteEntrada(loteEntrada.getLetraAno().getLetra());
                rastreabilidade.setNrLoteEntrada(loteEntrada.getNrLote());
                rastreabilidade.setTxLoteFornecedor(loteEntrada.getTxLoteFornecedor());
                rastreabilidade.setNmRazaoSocialFornecedor(item.getRecebimentoMaterial().getFornecedor().getNmRazaoSocial());
                rastreabilidade.setNrNotaFiscal(item.getRecebimentoMaterial().getNrNotaFiscal());
                // All rows of the lot receive this same record object, not separate copies.
                List<SaldoEstoqueReportView> views = viewsPorLote.get(lote);
                for(SaldoEstoqueReportView view : views) {
                    view.addRastreabilidadeFornecedor(rastreabilidade);
                }
            }
        }
    }

}
