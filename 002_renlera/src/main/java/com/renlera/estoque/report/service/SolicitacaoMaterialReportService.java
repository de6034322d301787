/*
 * Produces the material request report rows: it validates the filter, asks the DAO for the
 * matching rows and returns them in their natural order.
 */
package com.renlera.estoque.report.service;

import com.renlera.estoque.report.dao.SolicitacaoMaterialReportDAO;
import com.renlera.estoque.report.domain.SolicitacaoMaterialReportFilter;
import com.renlera.estoque.report.domain.SolicitacaoMaterialReportView;
import com.renlera.estoque.report.service.validation.SolicitacaoMaterialReportValidationStack;
import com.renlera.validation.RenleraValidationHandler;

import java.util.Collections;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class SolicitacaoMaterialReportService
{
    @Resource
    protected SolicitacaoMaterialReportDAO solicitacaoMaterialReportDAO;
    
    @Resource
    protected RenleraValidationHandler validationHandler;

    public List<SolicitacaoMaterialReportView> getReportList(SolicitacaoMaterialReportFilter filter)
    {
        // Validation runs before the query, so a filter missing a request date never reaches the
        // DAO; what happens on failure is decided by the validation handler.
        new SolicitacaoMaterialReportValidationStack(filter, validationHandler).validate();
        
        List<SolicitacaoMaterialReportView> result = solicitacaoMaterialReportDAO.queryReportList(filter);
        
        // Sorting in place needs the DAO's list to be modifiable and its elements Comparable; the
        // order comes from SolicitacaoMaterialReportView's compareTo.
        Collections.sort(result); // Ordena
        
        return result;
    }
    
}
