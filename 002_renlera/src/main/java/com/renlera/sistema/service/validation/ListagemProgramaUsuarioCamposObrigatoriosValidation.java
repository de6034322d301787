/*
 * Requires the report filter to name a report type. When getDmTipoRelatorio is null, a field error
 * is added for the combDmTipoRelatorio component, and nothing else in the filter is checked.
 */
package com.renlera.sistema.service.validation;

import com.renlera.components.RenleraComponentId;
import com.renlera.sistema.domain.ListagemProgramaUsuarioReportFilter;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationResult;

public class ListagemProgramaUsuarioCamposObrigatoriosValidation implements RenleraValidation {

    private ListagemProgramaUsuarioReportFilter filter;

    public ListagemProgramaUsuarioCamposObrigatoriosValidation(ListagemProgramaUsuarioReportFilter filter) {
        this.filter = filter;
    }

    @Override
    public void validate(RenleraValidationResult result) {
        if (filter.getDmTipoRelatorio() == null) {
            result.addFieldNotNullError("TIPO", new RenleraComponentId("combDmTipoRelatorio"));
        }
    }
}
