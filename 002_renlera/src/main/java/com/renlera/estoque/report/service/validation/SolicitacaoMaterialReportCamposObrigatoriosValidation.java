/*
 * Requires both the start and the end request dates on the material request report filter. Each
 * missing date adds a not-null error tied to its screen component; no company or report type is
 * required.
 */
package com.renlera.estoque.report.service.validation;

import com.renlera.components.RenleraComponentId;
import com.renlera.estoque.report.domain.SolicitacaoMaterialReportFilter;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationResult;

public class SolicitacaoMaterialReportCamposObrigatoriosValidation implements RenleraValidation
{
    private SolicitacaoMaterialReportFilter filter;

    public SolicitacaoMaterialReportCamposObrigatoriosValidation(SolicitacaoMaterialReportFilter filter)
    {
        this.filter = filter;
    }

    @Override
    public void validate(RenleraValidationResult result)
    {
        // Only presence is checked, so a start date later than the end date passes.
        if (filter.getDtSolicitacaoInicial() == null)
        {
            result.addFieldNotNullError("DATA_INICIAL", new RenleraComponentId("dfDtSolicitacaoInicial"));
        }
        
        if (filter.getDtSolicitacaoFinal() == null)
        {
            result.addFieldNotNullError("DATA_FINAL", new RenleraComponentId("dfDtSolicitacaoFinal"));
        }
    }

}
