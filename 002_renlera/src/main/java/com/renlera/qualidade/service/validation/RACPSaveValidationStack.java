/*
 * Groups the checks run before a RACP is saved. It holds the record and the handler passed in by
 * the caller, and returns that handler as given. Each call to getValidations builds a new list
 * holding only the required-field and date check for the stored record.
 */
package com.renlera.qualidade.service.validation;

import com.renlera.qualidade.domain.RACP;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationHandler;
import com.renlera.validation.RenleraValidationStack;

import java.util.ArrayList;
import java.util.List;

public class RACPSaveValidationStack extends RenleraValidationStack {

    private RACP racp;

    private RenleraValidationHandler handler;

    public RACPSaveValidationStack(RACP racp, RenleraValidationHandler handler) {
        this.racp = racp;
        this.handler = handler;
    }

    @Override
    public RenleraValidationHandler getHandler() {
        return handler;
    }

    @Override
    public List<RenleraValidation> getValidations() {
        List<RenleraValidation> validations = new ArrayList<>();

        validations.add(new RACPCamposObrigatoriosValidation(racp));

        return validations;

    }

}
