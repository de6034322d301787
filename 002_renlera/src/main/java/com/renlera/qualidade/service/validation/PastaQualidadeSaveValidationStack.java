/*
 * Groups the checks run when a PastaQualidade is saved into a RenleraValidationStack: the
 * constructor captures the record and the handler, getHandler returns the handler, and
 * getValidations builds the list of checks bound to the record.
 */
package com.renlera.qualidade.service.validation;

import com.renlera.qualidade.domain.PastaQualidade;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationHandler;
import com.renlera.validation.RenleraValidationStack;

import java.util.ArrayList;
import java.util.List;

public class PastaQualidadeSaveValidationStack extends RenleraValidationStack {

    private PastaQualidade pastaQualidade;
    private RenleraValidationHandler handler;
    
    public PastaQualidadeSaveValidationStack(PastaQualidade pastaQualidade, RenleraValidationHandler handler) {
        this.pastaQualidade = pastaQualidade;
        this.handler = handler;
    }
    
    /* (non-Javadoc)
     * @see com.renlera.validation.RenleraValidationStack#getHandler()
     */
    @Override
    public RenleraValidationHandler getHandler() {
        return handler;
    }

    /* (non-Javadoc)
     * @see com.renlera.validation.RenleraValidationStack#getValidations()
     */
    @Override
    public List<RenleraValidation> getValidations() {
        // A fresh list on each call, holding only the required-field check; further save checks
        // for PastaQualidade would be added here.
        List<RenleraValidation> validations = new ArrayList<>();
        validations.add(new PastaQualidadeCamposObrigatoriosValidation(pastaQualidade));
        return validations;
    }

}
