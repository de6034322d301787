/*
 * Pairs a logistics contact with a validation handler as the after-save stack. The only validation
 * it supplies is the one-contact rule for simplified-order dispatches.
 */
package com.renlera.pcp.service.validation;

import com.renlera.pcp.domain.ContatoPlanejamentoLogistico;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationHandler;
import com.renlera.validation.RenleraValidationStack;

import java.util.ArrayList;
import java.util.List;

public class ContatoPlanejamentoLogisticoAfterSaveValidationStack extends RenleraValidationStack {

    private ContatoPlanejamentoLogistico contato;

    private RenleraValidationHandler handler;

    public ContatoPlanejamentoLogisticoAfterSaveValidationStack(ContatoPlanejamentoLogistico contato,
                                                                RenleraValidationHandler handler) {
        this.contato = contato;
        this.handler = handler;
    }

    public RenleraValidationHandler getHandler() {
        return handler;
    }

    /**
     * Each call returns a new list holding a new check bound to the stored contact.
     */
    public List<RenleraValidation> getValidations() {
        List<RenleraValidation> validations = new ArrayList<RenleraValidation>();
        validations.add(new ContatoDespachoProgramacaoSimplificadaValidation(contato));
        return validations;
    }

}
