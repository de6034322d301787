/*
 * Pairs a production record with a validation handler for saving, and supplies the checks to run
 * against it. The list holds only the required-fields check.
 */
package com.renlera.pcp.service.validation;

import com.renlera.pcp.domain.ApontamentoProducao;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationHandler;
import com.renlera.validation.RenleraValidationStack;

import java.util.ArrayList;
import java.util.List;

public class ApontamentoProducaoSaveValidationStack extends RenleraValidationStack {

    private RenleraValidationHandler handler;

    private ApontamentoProducao apontamento;

    public ApontamentoProducaoSaveValidationStack(ApontamentoProducao apontamento, RenleraValidationHandler validationHandler) {
        this.apontamento = apontamento;
        this.handler = validationHandler;
    }

    public RenleraValidationHandler getHandler() {
        return handler;
    }

    /**
     * A new list and a new check are built on every call, each bound to the record held since
     * construction.
     */
    public List<RenleraValidation> getValidations() {
        List<RenleraValidation> validations = new ArrayList<RenleraValidation>();
        validations.add(new ApontamentoProducaoCamposObrigatoriosValidation(apontamento));
        return validations;
    }

}
