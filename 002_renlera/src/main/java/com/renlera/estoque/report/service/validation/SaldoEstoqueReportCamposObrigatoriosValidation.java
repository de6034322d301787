/*
 * Checks the stock balance report filter for three required fields: company, balance date and
 * report type. Each one that is null adds a not-null error with a field key and the id of the
 * screen component to highlight. All three checks always run, so one result can collect several
 * errors.
 */
package com.renlera.estoque.report.service.validation;

import com.renlera.components.RenleraComponentId;
import com.renlera.estoque.report.domain.SaldoEstoqueReportFilter;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationResult;

public class SaldoEstoqueReportCamposObrigatoriosValidation implements RenleraValidation
{
    private SaldoEstoqueReportFilter filter;
    
    public SaldoEstoqueReportCamposObrigatoriosValidation(SaldoEstoqueReportFilter filter)
    {
        this.filter = filter;
    }
    
    @Override
    public void validate(RenleraValidationResult result)
    {
        // A null filter throws NullPointerException here instead of producing a validation error.
        if (filter.getEmpresa() == null)
        {
            result.addFieldNotNullError("EMPRESA", new RenleraComponentId("lkpEmpresa.tfIdentificador"));
        }
        
        if (filter.getDtSaldo() == null)
        {
            result.addFieldNotNullError("DATA", new RenleraComponentId("dfDtSaldo"));
        }
        
        if (filter.getDmTipoRelatorio() == null)
        {
            result.addFieldNotNullError("TIPO", new RenleraComponentId("cobDmTipoRelatorio"));
        }
    }
    
}
