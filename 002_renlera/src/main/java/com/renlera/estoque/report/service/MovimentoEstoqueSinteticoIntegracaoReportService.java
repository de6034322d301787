/*
 * Produces the synthetic stock movement report per integration unit by running the plain synthetic
 * report for the same filter and wrapping each resulting row in an integration view, one to one,
 * so the synthetic report's sorted order is kept.
 */
package com.renlera.estoque.report.service;

import com.renlera.estoque.report.domain.MovimentoEstoqueReportFilter;
import com.renlera.estoque.report.domain.MovimentoEstoqueSinteticoIntegracaoReportView;
import com.renlera.estoque.report.domain.MovimentoEstoqueSinteticoReportView;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class MovimentoEstoqueSinteticoIntegracaoReportService {

    @Resource
    protected MovimentoEstoqueSinteticoReportService movimentoEstoqueSinteticoReportService;
    
    /**
     * The filter is not validated here; in the shown flow MovimentoEstoqueReportService validates
     * it before calling this method.
     */
    public List<MovimentoEstoqueSinteticoIntegracaoReportView> getReportList(MovimentoEstoqueReportFilter filter) {
        List<MovimentoEstoqueSinteticoReportView> reportList = movimentoEstoqueSinteticoReportService.getReportList(filter);
        List<MovimentoEstoqueSinteticoIntegracaoReportView> result = new ArrayList<MovimentoEstoqueSinteticoIntegracaoReportView>();
        for(MovimentoEstoqueSinteticoReportView movimentoEstoqueSinteticoReportView : reportList) {
            result.add(new MovimentoEstoqueSinteticoIntegracaoReportView(movimentoEstoqueSinteticoReportView));
        }
        return result;
    }
    
}
