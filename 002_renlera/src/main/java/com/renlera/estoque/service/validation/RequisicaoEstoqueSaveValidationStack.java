/*
 * Builds the checks run before a stock requisition is saved, all bound to the same requisition.
 * Order matters here: the required-fields check comes first. The planned-consumption check then
 * skips itself when the result it gets already has errors, so it reaches the database only for a
 * requisition whose fields passed.
 */
package com.renlera.estoque.service.validation;

import com.renlera.estoque.domain.RequisicaoEstoque;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationHandler;
import com.renlera.validation.RenleraValidationStack;

import java.util.ArrayList;
import java.util.List;

public class RequisicaoEstoqueSaveValidationStack extends RenleraValidationStack {

    private RenleraValidationHandler handler;
    private RequisicaoEstoque requisicao;

    public RequisicaoEstoqueSaveValidationStack(RenleraValidationHandler handler, RequisicaoEstoque requisicao){
        this.handler = handler;
        this.requisicao = requisicao;
    }

    @Override
    public RenleraValidationHandler getHandler() {
        return handler;
    }

    @Override
    public List<RenleraValidation> getValidations() {
        List<RenleraValidation> validations = new ArrayList<RenleraValidation>();
        validations.add(new RequisicaoEstoqueCamposObrigatoriosValidation(requisicao));
        validations.add(new RequisicaoEstoqueSemConsumoPrevistoValidation(requisicao));
        // The cancelled-situation check comes last and adds its error whatever earlier checks
        // reported.
        validations.add(new RequisicaoEstoqueSituacaoValidation(requisicao));
        return validations;
    }
    
}
