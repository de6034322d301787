/*
 * Entry point for stock movement reports: it validates the filter, then dispatches on its report
 * type to the analytic, synthetic or integration unit service and returns that service's rows.
 */
package com.renlera.estoque.report.service;

import com.renlera.estoque.conversaoUnidades.ConversorUnidadeMedidaService;
import com.renlera.estoque.report.domain.MovimentoEstoqueReportFilter;
import com.renlera.estoque.report.domain.MovimentoEstoqueReportView;
import com.renlera.estoque.report.domain.TipoMovimentoEstoqueReport;
import com.renlera.estoque.report.service.validation.MovimentoEstoqueReportValidationStack;
import com.renlera.validation.RenleraValidationHandler;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class MovimentoEstoqueReportService {
    
    @Resource
    protected MovimentoEstoqueAnaliticoReportService movimentoEstoqueAnaliticoReportService;
    
    @Resource
    protected MovimentoEstoqueSinteticoReportService movimentoEstoqueSinteticoReportService;
    
    @Resource
    protected MovimentoEstoqueAnaliticoIntegracaoReportService movimentoEstoqueAnaliticoIntegracaoReportService;

    @Resource
    protected MovimentoEstoqueSinteticoIntegracaoReportService movimentoEstoqueSinteticoIntegracaoReportService;
    
    @Resource
    protected ConversorUnidadeMedidaService conversorUnidadeMedidaService;
    
    @Resource
    protected RenleraValidationHandler renleraValidationHandler;
    
    public List<? extends MovimentoEstoqueReportView> getReportList(MovimentoEstoqueReportFilter filter){
        // Validation comes first, so no report service is reached until the validation stack's
        // validate call returns.
        new MovimentoEstoqueReportValidationStack(renleraValidationHandler, filter).validate();
        // Enum constants are compared with ==, so a null report type matches none of the branches
        // and falls through to the final else.
        if(TipoMovimentoEstoqueReport.ANALITICO == filter.getDmTipoRelatorio()) {
            return movimentoEstoqueAnaliticoReportService.getReportList(filter);
        } else if(TipoMovimentoEstoqueReport.SINTETICO == filter.getDmTipoRelatorio()) {
            return movimentoEstoqueSinteticoReportService.getReportList(filter);
        } else if(TipoMovimentoEstoqueReport.ANALITICO_POR_UNIDADE_INTEGRACAO == filter.getDmTipoRelatorio()) {
            return movimentoEstoqueAnaliticoIntegracaoReportService.getReportList(filter);
        } else if(TipoMovimentoEstoqueReport.SINTETICO_POR_UNIDADE_INTEGRACAO == filter.getDmTipoRelatorio()) {
            return movimentoEstoqueSinteticoIntegracaoReportService.getReportList(filter);
        } else {
            // Any other report type, null included, yields null here rather than an empty list.
            return null;
        }
    }
    
}
