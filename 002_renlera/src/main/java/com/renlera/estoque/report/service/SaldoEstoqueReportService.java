/*
 * Serves stock balance reports. After validating the filter it queries balances and reshapes them
 * by report type, summarizing them for the synthetic types or adding per product and location
 * totals, with supplier traceability when asked, for the rest, then sorts them with the filter's
 * comparator. A second entry point returns balances with reservation position straight from the
 * DAO.
 */
package com.renlera.estoque.report.service;

import com.renlera.estoque.report.dao.SaldoEstoqueReportDAO;
import com.renlera.estoque.report.domain.SaldoEstoqueReportFilter;
import com.renlera.estoque.report.domain.SaldoEstoqueReportView;
import com.renlera.estoque.report.domain.TipoSaldoEstoqueReport;
import com.renlera.estoque.report.service.validation.SaldoEstoqueReportValidationStack;
import com.renlera.validation.RenleraValidationHandler;

import java.util.Collections;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class SaldoEstoqueReportService {
    
    @Resource
    protected SaldoEstoqueReportDAO saldoEstoqueReportDAO;
    
    @Resource
    protected SaldoEstoqueSinteticoReportService saldoEstoqueSinteticoReportService;
    
    @Resource
    protected SaldoEstoqueAnalititoReportService saldoEstoqueAnaliticoReportService;
    
    @Resource
    protected SaldoEstoqueRastreabilidadeFornecedorReportService saldoEstoqueRastreabilidadeFornecedorReportService;
    
    @Resource
    protected RenleraValidationHandler renleraValidationHandler;
    
    public List<SaldoEstoqueReportView> getSaldos(SaldoEstoqueReportFilter filter){
        new SaldoEstoqueReportValidationStack(renleraValidationHandler, filter).validate();
        List<SaldoEstoqueReportView> saldos = saldoEstoqueReportDAO.querySaldos(filter);
        // Only the two synthetic types take the summary path; every other type, null included,
        // goes the analytic way.
        if(TipoSaldoEstoqueReport.SINTETICO == filter.getDmTipoRelatorio() || TipoSaldoEstoqueReport.SINTETICO_POR_UNIDADE_INTEGRACAO == filter.getDmTipoRelatorio()) {
            saldos = saldoEstoqueSinteticoReportService.transformarSaldosEmSaldosSinteticos(saldos);
        } else {
            saldos = saldoEstoqueAnaliticoReportService.transformarSaldosEmSaldosAnaliticos(saldos);
            if(TipoSaldoEstoqueReport.ANALITICO_COM_RASTREABILIDADE_FORNECEDOR == filter.getDmTipoRelatorio()) {
                // Runs after the analytic expansion, so the appended total rows, whose lot id is
                // null, get no traceability records.
                saldoEstoqueRastreabilidadeFornecedorReportService.adicionarRastreabilidades(saldos);
            }
        }
        // Sorting comes last so that rows added by the transformations are ordered too.
        Collections.sort(saldos, filter.getComparator());
        return saldos;
    }
    
    public List<SaldoEstoqueReportView> getSaldoComPosicaoReserva(SaldoEstoqueReportFilter filter){
        new SaldoEstoqueReportValidationStack(renleraValidationHandler, filter).validate();
        // No transformation or sorting is applied here; rows come back in the order the DAO
        // returns them.
        return saldoEstoqueReportDAO.querySaldosPosicaoReserva(filter);
    }
    
}
