/*
 * Assembles the checks run when a dispatch schedule is saved and pairs them with the handler given
 * by the caller.
 */
package com.renlera.estoque.service.validation;

import com.renlera.estoque.domain.MovimentacaoEstoqueDespachoProgramacao;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationHandler;
import com.renlera.validation.RenleraValidationStack;

import java.util.ArrayList;
import java.util.List;

/**
 * Define uma {@link RenleraValidationStack} para {@link MovimentacaoEstoqueDespachoProgramacao} sendo
 * salvas.
 *
 */
public class MovimentacaoEstoqueDespachoProgramacaoSaveValidationStack extends RenleraValidationStack {

    private MovimentacaoEstoqueDespachoProgramacao movimentacao;
    private RenleraValidationHandler handler;

    /**
     * Both arguments are only stored here; nothing is checked until getValidations builds the
     * list.
     */
    public MovimentacaoEstoqueDespachoProgramacaoSaveValidationStack(MovimentacaoEstoqueDespachoProgramacao movimentacao, RenleraValidationHandler handler) {
        super();
        this.movimentacao = movimentacao;
        this.handler = handler;
    }

    @Override
    public RenleraValidationHandler getHandler() {
        return handler;
    }

    @Override
    public List<RenleraValidation> getValidations() {
        // Each call builds a new list with fresh validation objects. The required-fields check is
        // placed before the status check, and both read the same schedule object held here.
        List<RenleraValidation> validations = new ArrayList<>();
        validations.add(new MovimentacaoEstoqueDespachoProgramacaoCamposObrigatoriosValidation(movimentacao));
        validations.add(new MovimentacaoEstoqueDespachoProgramacaoSituacaoValidation(movimentacao));
        return validations;
    }

}
