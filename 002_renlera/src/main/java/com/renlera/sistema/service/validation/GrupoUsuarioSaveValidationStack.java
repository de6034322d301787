/*
 * Lists the validations run before saving a user group: only the required-name check, bound to the
 * group passed to the constructor. The handler is kept and returned unchanged by getHandler.
 */
package com.renlera.sistema.service.validation;

import com.renlera.sistema.domain.GrupoUsuario;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationHandler;
import com.renlera.validation.RenleraValidationStack;

import java.util.ArrayList;
import java.util.List;

public class GrupoUsuarioSaveValidationStack extends RenleraValidationStack {
    
    private RenleraValidationHandler handler;
    private GrupoUsuario grupoUsuario;
    
    protected GrupoUsuarioCamposObrigatoriosValidation grupoUsuarioCamposObrigatoriosValidation;

    public GrupoUsuarioSaveValidationStack(RenleraValidationHandler handler, GrupoUsuario grupoUsuario) {
        this.handler = handler;
        this.grupoUsuario = grupoUsuario;
    }
    
    @Override
    public RenleraValidationHandler getHandler() {
        return handler;
    }

    @Override
    public List<RenleraValidation> getValidations() {
        List<RenleraValidation> validations = new ArrayList<>();
        // A new validation is built on each call, bound to the group held since construction, so
        // later edits to that group are what gets checked.
        validations.add(new GrupoUsuarioCamposObrigatoriosValidation(grupoUsuario));
        return validations;
    }
}
