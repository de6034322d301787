/*
 * Builds the validation list for the user-program listing report: one required-field check over
 * the filter passed in, created anew each time getValidations is called. The handler given to the
 * constructor is returned as is.
 */
package com.renlera.sistema.service.validation;

import com.renlera.sistema.domain.ListagemProgramaUsuarioReportFilter;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationHandler;
import com.renlera.validation.RenleraValidationStack;

import java.util.ArrayList;
import java.util.List;

public class ListagemProgramaUsuariorReportValidationStack extends RenleraValidationStack {

    private RenleraValidationHandler handler;
    /**
     * The filter reference is shared with the validation, so fields set on it after construction
     * are the ones checked.
     */
    private ListagemProgramaUsuarioReportFilter filter;

    public ListagemProgramaUsuariorReportValidationStack(RenleraValidationHandler handler, ListagemProgramaUsuarioReportFilter filter) {
        this.handler = handler;
        this.filter = filter;
    }
    
    @Override
    public RenleraValidationHandler getHandler() {
        return handler;
    }

    @Override
    public List<RenleraValidation> getValidations() {
        List<RenleraValidation> validations = new ArrayList<RenleraValidation>();
        validations.add(new ListagemProgramaUsuarioCamposObrigatoriosValidation(filter));
        return validations;
    }
}
