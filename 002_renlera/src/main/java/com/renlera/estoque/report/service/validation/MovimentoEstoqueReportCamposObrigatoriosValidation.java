/*
 * Checks the stock movement report filter for four required fields: company, start date, end date
 * and report type. Each missing field adds a not-null error to the shared result, keyed by a field
 * label and the id of the screen component to flag. Every check runs, so all gaps are reported
 * together rather than stopping at the first.
 */
package com.renlera.estoque.report.service.validation;

import com.renlera.components.RenleraComponentId;
import com.renlera.estoque.report.domain.MovimentoEstoqueReportFilter;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationResult;

public class MovimentoEstoqueReportCamposObrigatoriosValidation implements RenleraValidation
{
    private MovimentoEstoqueReportFilter filter;

    public MovimentoEstoqueReportCamposObrigatoriosValidation(MovimentoEstoqueReportFilter filter)
    {
        this.filter = filter;
    }

    @Override
    public void validate(RenleraValidationResult result)
    {
        // The filter itself must not be null, or the first getter throws NullPointerException.
        if (filter.getEmpresa() == null)
        {
            result.addFieldNotNullError("EMPRESA", new RenleraComponentId("lkpEmpresa.tfIdentificador"));
        }
        
        if (filter.getDtInicial() == null)
        {
            result.addFieldNotNullError("DATA_INICIAL", new RenleraComponentId("dfDtInicial"));
        }
        
        if (filter.getDtFinal() == null)
        {
            result.addFieldNotNullError("DATA_FINAL", new RenleraComponentId("dfDtFinal"));
        }
        
        if (filter.getDmTipoRelatorio() == null)
        {
            result.addFieldNotNullError("TIPO", new RenleraComponentId("cobDmTipoRelatorio"));
        }
    }

}
