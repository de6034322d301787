/*
 * Pairs the stock movement report filter with a validation handler so the RenleraValidationStack
 * base can run the checks. getHandler supplies the handler and getValidations supplies the checks.
 */
package com.renlera.estoque.report.service.validation;

import com.renlera.estoque.report.domain.MovimentoEstoqueReportFilter;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationHandler;
import com.renlera.validation.RenleraValidationStack;

import java.util.ArrayList;
import java.util.List;

public class MovimentoEstoqueReportValidationStack extends RenleraValidationStack
{
    private RenleraValidationHandler handler;
    
    private MovimentoEstoqueReportFilter filter;

    public MovimentoEstoqueReportValidationStack(RenleraValidationHandler handler, MovimentoEstoqueReportFilter filter)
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
        // A new list is built on each call and holds only the required-fields check; further
        // RenleraValidation instances for this report would be added here.
        List<RenleraValidation> validations = new ArrayList<RenleraValidation>();
        
        validations.add(new MovimentoEstoqueReportCamposObrigatoriosValidation(filter));
        
        return validations;
    }

}
