/*
 * Wires the material request report's required-date check to a validation handler for the
 * RenleraValidationStack base. SolicitacaoMaterialReportService builds one of these for each
 * request and calls validate on it.
 */
package com.renlera.estoque.report.service.validation;

import com.renlera.estoque.report.domain.SolicitacaoMaterialReportFilter;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationHandler;
import com.renlera.validation.RenleraValidationStack;

import java.util.ArrayList;
import java.util.List;

public class SolicitacaoMaterialReportValidationStack extends RenleraValidationStack
{
    private SolicitacaoMaterialReportFilter filter;
    
    private RenleraValidationHandler validationHandler;
    
    /**
     * Takes the filter first and the handler second, the reverse of the two stock report stacks;
     * the parameter types differ, so swapped arguments fail to compile.
     */
    public SolicitacaoMaterialReportValidationStack(SolicitacaoMaterialReportFilter filter, RenleraValidationHandler validationHandler)
    {
        this.filter = filter;
        this.validationHandler = validationHandler;
    }
    
    @Override
    public RenleraValidationHandler getHandler()
    {
        return validationHandler;
    }

    @Override
    public List<RenleraValidation> getValidations()
    {
        // A fresh list holding only the date check is built on each call.
        List<RenleraValidation> validations = new ArrayList<RenleraValidation>();
        
        validations.add(new SolicitacaoMaterialReportCamposObrigatoriosValidation(filter));
        
        return validations;
    }

}
