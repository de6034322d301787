/*
 * Groups the checks run when a PNC is saved into a RenleraValidationStack: the constructor
 * captures the PNC and the handler, getHandler returns the handler, and getValidations builds the
 * list of checks bound to the PNC.
 */
package com.renlera.qualidade.service.validation;

import com.renlera.qualidade.domain.PNC;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationHandler;
import com.renlera.validation.RenleraValidationStack;

import java.util.ArrayList;
import java.util.List;

public class PNCSaveValidationStack extends RenleraValidationStack {

    private PNC pnc;
    private RenleraValidationHandler handler;
    
    public PNCSaveValidationStack(PNC pnc, RenleraValidationHandler handler) {
        this.pnc = pnc;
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
        // A fresh list on each call, holding only the required-field and date-order check.
        List<RenleraValidation> validations = new ArrayList<>();
        validations.add(new PNCCamposObrigatoriosValidation(pnc));
        return validations;
    }

}
