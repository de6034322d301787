/*
 * Groups the checks run before a RevisaoDesenhoQualidade is deleted and returns the handler it was
 * built with. Each call to getValidations builds a new list holding only
 * UltimaRevisaoDesenhoQualidadeValidation for the stored revision, so no required-field check runs
 * on delete.
 */
package com.renlera.qualidade.service.validation;

import com.renlera.qualidade.domain.RevisaoDesenhoQualidade;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationHandler;
import com.renlera.validation.RenleraValidationStack;

import java.util.ArrayList;
import java.util.List;

public class RevisaoDesenhoQualidadeDeleteValidationStack extends RenleraValidationStack {

    private RenleraValidationHandler handler;
    private RevisaoDesenhoQualidade revisao;

    /**
     * The handler comes before the revision here, the reverse of the argument order in the RACP
     * and RAS stacks.
     */
    public RevisaoDesenhoQualidadeDeleteValidationStack(RenleraValidationHandler handler, RevisaoDesenhoQualidade revisao) {
        this.handler = handler;
        this.revisao = revisao;
    }

    @Override
    public RenleraValidationHandler getHandler() {
        return handler;
    }

    @Override
    public List<RenleraValidation> getValidations() {
        List<RenleraValidation> validations = new ArrayList<RenleraValidation>();
        validations.add(new UltimaRevisaoDesenhoQualidadeValidation(revisao));
        return validations;
    }

}
