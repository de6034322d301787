/*
 * Builds the checks run before a stock requisition is deleted. The handler and requisition are
 * kept from construction, and the handler is returned to the base stack. Each call builds a new
 * one-element list holding the exclusion situation check, which rejects a cancelled requisition.
 */
package com.renlera.estoque.service.validation;

import com.renlera.estoque.domain.RequisicaoEstoque;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationHandler;
import com.renlera.validation.RenleraValidationStack;

import java.util.ArrayList;
import java.util.List;

public class RequisicaoEstoqueDeleteValidationStack extends RenleraValidationStack {

    private RenleraValidationHandler handler;
    private RequisicaoEstoque requisicaoEstoque;

    public RequisicaoEstoqueDeleteValidationStack(RenleraValidationHandler handler, RequisicaoEstoque requisicaoEstoque){
        this.handler = handler;
        this.requisicaoEstoque = requisicaoEstoque;
    }

    @Override
    public RenleraValidationHandler getHandler() {
        return handler;
    }

    @Override
    public List<RenleraValidation> getValidations() {
        List<RenleraValidation> validations = new ArrayList<>();
        validations.add(new RequisicaoEstoqueSituacaoParaExclusaoValidation(requisicaoEstoque));
        return validations;
    }
    
}
