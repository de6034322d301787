/*
 * Checks a password registration form. Both password fields and the user must be present, and only
 * then are the two passwords compared, ignoring case.
 */
package com.renlera.sistema.service.validation;

import com.renlera.components.RenleraComponentId;
import com.renlera.sistema.domain.CadastroSenhaView;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationMessage;
import com.renlera.validation.RenleraValidationResult;

import org.apache.commons.lang3.StringUtils;

public class CadastroSenhaValidation implements RenleraValidation {

    private CadastroSenhaView cadastroSenhaView;
    
    public CadastroSenhaValidation(CadastroSenhaView cadastroSenhaView) {
        this.cadastroSenhaView = cadastroSenhaView;
    }

    @Override
    public void validate(RenleraValidationResult result) {
        if (StringUtils.isBlank(cadastroSenhaView.getTxSenha())) {
            result.addFieldNotNullError("SENHA", new RenleraComponentId("tfTxSenha"));
        }
        if (StringUtils.isBlank(cadastroSenhaView.getTxSenhaConfirmacao())) {
            result.addFieldNotNullError("CONFIRMACAO_SENHA", new RenleraComponentId("tfTxSenhaConfirmacao"));
        }
        if (cadastroSenhaView.getUsuario() == null) {
            result.addNotNullError("USUARIO");   
        }
        // The comparison runs only when the result holds no errors, which keeps a null password
        // from reaching toLowerCase. Errors already placed in the result by other validations also
        // skip it.
        if (!result.hasErrors()) {
            // Both sides are lowercased before equals, so "Senha1" and "senha1" count as matching
            // and raise no error.
            if (!cadastroSenhaView.getTxSenha().toLowerCase().equals(cadastroSenhaView.getTxSenhaConfirmacao().toLowerCase())) {
                result.addError(new RenleraValidationMessage("SENHAS_NAO_CONFEREM", new RenleraComponentId("tfTxSenha")));
            }
        }
    }
}
