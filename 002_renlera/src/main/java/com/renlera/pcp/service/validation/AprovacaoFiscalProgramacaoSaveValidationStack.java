/*
 * Pairs a schedule with a validation handler for saving its fiscal approval. The only validation
 * supplied is the fiscal approval required-fields check.
 */
package com.renlera.pcp.service.validation;

import com.renlera.pcp.domain.Programacao;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationHandler;
import com.renlera.validation.RenleraValidationStack;

import java.util.ArrayList;
import java.util.List;

public class AprovacaoFiscalProgramacaoSaveValidationStack extends RenleraValidationStack {

    private Programacao aprovacao;

    private RenleraValidationHandler handler;

    public AprovacaoFiscalProgramacaoSaveValidationStack(Programacao aprovacao, RenleraValidationHandler handler) {
        this.aprovacao = aprovacao;
        this.handler = handler;
    }

    public RenleraValidationHandler getHandler() {
        return handler;
    }

    /**
     * Each call returns a new list holding a new check bound to the stored schedule.
     */
    public List<RenleraValidation> getValidations() {
        List<RenleraValidation> validations = new ArrayList<RenleraValidation>();
        validations.add(new AprovacaoFiscalProgramacaoCamposObrigatoriosValidation(aprovacao));
        return validations;
    }
}
