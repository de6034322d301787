/*
 * Expands a balance list for the analytic report: every input row is kept in its order, and for
 * each product and location that has lot rows one extra total row is appended, made from a clone
 * of the first lot row with its lot-specific fields cleared and the quantities of later lot rows
 * added to it.
 */
package com.renlera.estoque.report.service;

import com.renlera.estoque.report.domain.SaldoEstoqueReportView;
import com.renlera.util.BCBeanUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;

@Service
public class SaldoEstoqueAnalititoReportService {

    public List<SaldoEstoqueReportView> transformarSaldosEmSaldosAnaliticos(List<SaldoEstoqueReportView> saldos) {
        List<SaldoEstoqueReportView> result = new ArrayList<SaldoEstoqueReportView>();
        Map<String, SaldoEstoqueReportView> saldoPorProdutoLocalizacao = new HashMap<String, SaldoEstoqueReportView>();
        for(SaldoEstoqueReportView saldo : saldos) {
            result.add(saldo);
            if(saldo.getIdLote() == null) {
                continue;
            }
            // Joins product and location ids, e.g. product 7 at location 3 gives "7-3"; rows
            // without a lot never get here, so they are neither grouped nor summed.
            String key = saldo.getIdProduto() + "-" + saldo.getIdLocalizacaoEstoque();
            SaldoEstoqueReportView saldoProduto = saldoPorProdutoLocalizacao.get(key);
            if(saldoProduto == null) {
                saldoProduto = BCBeanUtils.clone(saldo);
                saldoProduto.setIdLote(null);
                saldoProduto.setNrLote(null);
                saldoProduto.setLetraAno(null);
                saldoProduto.setComprimento(null);
                saldoProduto.setLargura(null);
                saldoProduto.setObservacoes(null);
                saldoPorProdutoLocalizacao.put(key, saldoProduto);
            } else {
                saldoProduto.somarQuantidades(saldo);
            }
        }
        result.addAll(saldoPorProdutoLocalizacao.values());
        return result;
    }

}
