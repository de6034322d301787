/*
 * Groups the checks run before a RAS is saved and returns the handler it was built with. Each call
 * to getValidations builds a new list with two entries in order. The first is the required-field
 * and date check. The second is a status check on the record's linked audit.
 */
package com.renlera.qualidade.service.validation;

import com.renlera.qualidade.domain.RAS;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationHandler;
import com.renlera.validation.RenleraValidationStack;

import java.util.ArrayList;
import java.util.List;

public class RASSaveValidationStack extends RenleraValidationStack {

    private RAS ras;

    private RenleraValidationHandler handler;

    public RASSaveValidationStack(RAS ras, RenleraValidationHandler handler) {
        this.ras = ras;
        this.handler = handler;
    }

    @Override
    public RenleraValidationHandler getHandler() {
        return handler;
    }

    @Override
    public List<RenleraValidation> getValidations() {
        List<RenleraValidation> validations = new ArrayList<>();

        validations.add(new RASCamposObrigatoriosValidation(ras));
        // The audit is read from the record when the list is built, not when the stack is
        // constructed, so it reflects the record's state at that call.
        validations.add(new AuditoriaSituacaoValidation(ras.getAuditoria()));

        return validations;
    }

}
