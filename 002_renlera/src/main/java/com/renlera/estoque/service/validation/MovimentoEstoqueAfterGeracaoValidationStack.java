/*
 * Lists the checks run after stock movements are generated, over the movements and handler passed
 * in.
 */
package com.renlera.estoque.service.validation;

import com.renlera.estoque.domain.MovimentoEstoque;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationHandler;
import com.renlera.validation.RenleraValidationStack;

import java.util.ArrayList;
import java.util.List;

/**
 * Define uma {@link RenleraValidationStack} para {@link MovimentoEstoque} após efetuar a geração.
 *
 */
public class MovimentoEstoqueAfterGeracaoValidationStack extends RenleraValidationStack {
    
    private List<MovimentoEstoque> movimentos;
    private RenleraValidationHandler handler;

    public MovimentoEstoqueAfterGeracaoValidationStack(List<MovimentoEstoque> movimentos, RenleraValidationHandler handler) {
        super();
        this.movimentos = movimentos;
        this.handler = handler;
    }

    @Override
    public RenleraValidationHandler getHandler() {
        return handler;
    }

    @Override
    public List<RenleraValidation> getValidations() {
        List<RenleraValidation> validations = new ArrayList<>();
        // The negative-balance check comes first and the zero-balance check second. Each call
        // returns a new list whose check objects share the same movement list held here.
        validations.add(new MovimentoEstoqueSaldoNegativoValidation(movimentos));
        validations.add(new MovimentoEstoqueSaldoZeradoValidation(movimentos));
        return validations;
    }

}
