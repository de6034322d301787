/*
 * Checks a user before saving. A null user gives a single not-null error and nothing more.
 * Otherwise the name and the situation are checked independently, so both errors can be reported
 * together.
 */
package com.renlera.sistema.service.validation;

import com.renlera.components.RenleraComponentId;
import com.renlera.sistema.domain.Usuario;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationMessage;
import com.renlera.validation.RenleraValidationResult;

import org.apache.commons.lang3.StringUtils;

public class UsuarioCamposObrigatoriosValidation implements RenleraValidation {

    private Usuario usuario;

    public UsuarioCamposObrigatoriosValidation(Usuario usuario) {
        this.usuario = usuario;
    }

    @Override
    public void validate(RenleraValidationResult result) {
        if (usuario == null) {
            result.addNotNullError("USUARIO");
        } else {
            if (StringUtils.isBlank(usuario.getNmUsuario())) {
                result.addFieldNotNullError("NOME", new RenleraComponentId("tfNmUsuario"));
            } else {
                // The no-spaces rule applies only when getIdUsuario is null. "joao silva" is
                // rejected for a user without an id but accepted when the id is 7, so existing
                // names containing spaces can still be saved.
                if (usuario.getNmUsuario().indexOf(" ") > -1 && usuario.getIdUsuario() == null) {
                   RenleraValidationMessage error = new RenleraValidationMessage("NOME_USUARIO_NAO_DEVE_CONTER_ESPACOS", new RenleraComponentId("tfNmUsuario"));
                   result.addError(error);
                }
            }
            if (usuario.getDmSituacao() == null) {
                result.addFieldNotNullError("SITUACAO", new RenleraComponentId("cobDmSituacao"));
            }
        }
    }
}
