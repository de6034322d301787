/*
 * Supplies the validation list used when a program is opened: a single permission check built from
 * the program and session passed to the constructor. getHandler returns the handler it was given,
 * unchanged.
 */
package com.renlera.sistema.service.validation;

import com.renlera.sistema.domain.Programa;
import com.renlera.sistema.domain.SessaoUsuario;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationHandler;
import com.renlera.validation.RenleraValidationStack;

import java.util.ArrayList;
import java.util.List;

public class AcessoProgramaValidationStack extends RenleraValidationStack {

    protected RenleraValidationHandler handler;
    protected AcessoProgramaPermissionValidation acessoProgramaPermissionValidation;

    private Programa programa;
    private SessaoUsuario sessao;

    public AcessoProgramaValidationStack(RenleraValidationHandler handler, Programa programa, SessaoUsuario sessao) {
        this.handler = handler;
        this.programa = programa;
        this.sessao = sessao;
    }
    
    @Override
    public RenleraValidationHandler getHandler() {
        return handler;
    }

    @Override
    public List<RenleraValidation> getValidations() {
        List<RenleraValidation> validations = new ArrayList<>();
        validations.add(getAcessoProgramaPermissionValidation());
        return validations;
    }

    /**
     * Returns the instance held in acessoProgramaPermissionValidation when one has been set.
     * Otherwise it builds a new one from the stored program and session without keeping it, so
     * each call without a preset field yields a separate object.
     */
    public AcessoProgramaPermissionValidation getAcessoProgramaPermissionValidation() {
        if (acessoProgramaPermissionValidation != null) {
            return acessoProgramaPermissionValidation;
        } else {
            return new AcessoProgramaPermissionValidation(programa, sessao);
        }
    }
}
