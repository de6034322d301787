/*
 * Gathers the save-time checks for a sample request into a validation stack. It keeps the request
 * and handler given at construction and returns the handler when asked. Its validation list holds
 * only the required-fields check for that request.
 */
package com.renlera.comercial.service.validation;

import com.renlera.comercial.domain.SolicitacaoAmostra;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationHandler;
import com.renlera.validation.RenleraValidationStack;

import java.util.ArrayList;
import java.util.List;

public class SolicitacaoAmostraSaveValidationStack extends RenleraValidationStack {

    private SolicitacaoAmostra solicitacao;
    private RenleraValidationHandler handler;

    public SolicitacaoAmostraSaveValidationStack(SolicitacaoAmostra solicitacao, RenleraValidationHandler handler) {
        this.solicitacao = solicitacao;
        this.handler = handler;
    }

    @Override
    public RenleraValidationHandler getHandler() {
        return this.handler;
    }

    @Override
    public List<RenleraValidation> getValidations() {
        // A new list is built on each call, so a caller that adds to the returned list does not
        // change what later calls return.
        List<RenleraValidation> validations = new ArrayList<RenleraValidation>();

        validations.add(new SolicitacaoAmostraCamposObrigatoriosValidation(this.solicitacao));

        return validations;
    }
}
