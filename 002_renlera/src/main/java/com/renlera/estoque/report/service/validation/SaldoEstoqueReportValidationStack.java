/*
 * Pairs the stock balance report filter with a validation handler so the RenleraValidationStack
 * base can apply the checks. getHandler returns the handler and getValidations returns the check
 * list.
 */
package com.renlera.estoque.report.service.validation;

import com.renlera.estoque.report.domain.SaldoEstoqueReportFilter;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationHandler;
import com.renlera.validation.RenleraValidationStack;

import java.util.ArrayList;
import java.util.List;

public class SaldoEstoqueReportValidationStack extends RenleraValidationStack
{
    private RenleraValidationHandler handler;
    
    private SaldoEstoqueReportFilter filter;
    
    public SaldoEstoqueReportValidationStack(RenleraValidationHandler handler, SaldoEstoqueReportFilter filter)
    {
        this.handler = handler;
        this.filter = filter;
    }
    
    @Override
    public RenleraValidationHandler getHandler()
    {
        return handler;
    }

    @Override
    public List<RenleraValidation> getValidations()
    {
        // Rebuilt on every call with just the required-fields check; this list is where new
        // balance report rules would be added.
        List<RenleraValidation> validations = new ArrayList<RenleraValidation>();
        
        validations.add(new SaldoEstoqueReportCamposObrigatoriosValidation(filter));
        
        return validations;
    }
    
}
