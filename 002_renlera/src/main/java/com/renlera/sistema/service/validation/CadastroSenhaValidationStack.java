/*
 * Builds the validation list for saving a password: one CadastroSenhaValidation over the view
 * given to the constructor, created afresh on every getValidations call. The handler is stored and
 * returned as is.
 */
package com.renlera.sistema.service.validation;

import com.renlera.sistema.domain.CadastroSenhaView;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationHandler;
import com.renlera.validation.RenleraValidationStack;

import java.util.ArrayList;
import java.util.List;

public class CadastroSenhaValidationStack extends RenleraValidationStack {

    private RenleraValidationHandler handler;
    /**
     * The same view object is handed to the validation, so values set on it after construction are
     * the ones checked.
     */
    private CadastroSenhaView cadastroSenhaView;
    
    public CadastroSenhaValidationStack(RenleraValidationHandler handler, CadastroSenhaView cadastroSenhaView) {
        this.handler = handler;
        this.cadastroSenhaView = cadastroSenhaView;
    }

    @Override
    public RenleraValidationHandler getHandler() {
        return handler;
    }

    @Override
    public List<RenleraValidation> getValidations() {
        List<RenleraValidation> validators = new ArrayList<RenleraValidation>();
        validators.add(new CadastroSenhaValidation(cadastroSenhaView));
        return validators;
    }
    
}
