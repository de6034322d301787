/*
 * Authenticates a login by looking up the user by lowercased name. The result is one of four
 * outcomes: an unknown-user error, an exception when the user has no password yet, the user
 * recorded on the view as logged in, or a wrong-password error.
 */
package com.renlera.sistema.service.validation;

import com.renlera.components.RenleraComponentId;
import com.renlera.exceptions.UsuarioSemSenhaException;
import com.renlera.sistema.domain.LoginView;
import com.renlera.sistema.domain.Usuario;
import com.renlera.sistema.service.UsuarioService;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationMessage;
import com.renlera.validation.RenleraValidationResult;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;

public class LoginUsuarioSenhaValidation implements RenleraValidation {

   @Resource
   protected UsuarioService usuarioService;

   private LoginView loginView;

   public LoginUsuarioSenhaValidation(LoginView loginView) {
   	this.loginView = loginView;
   }

   @Override
   public void validate(RenleraValidationResult result) {
   	// Returns at once if any error is already present, so a blank name flagged by an earlier check
   	// never reaches the lookup or toLowerCase.
   	if (result.hasErrors()) {
   		return;
   	}
      Usuario usuario = usuarioService.getByNmUsuario(loginView.getNmUsuario().toLowerCase());
      if (usuario == null) {
         result.addError(new RenleraValidationMessage("USUARIO_NAO_CADASTRADO", new RenleraComponentId("tfNmUsuario")));
      } else {
         // Usuario deve cadastrar a senha
         if (usuario.getSenha() == null) {
            // The user is stored on the view before throwing, so code that catches
            // UsuarioSemSenhaException can also read it from loginView.
            loginView.setUsuarioLogado(usuario);
            throw new UsuarioSemSenhaException(usuario);
         } else if (!StringUtils.isBlank(loginView.getTxSenha()) && usuario.getSenha().equals(loginView.getTxSenha().toLowerCase().hashCode())) {
            loginView.setUsuarioLogado(usuario);
         } else {
            result.addError(new RenleraValidationMessage("SENHA_INCORRETA", new RenleraComponentId("tfTxSenha")));
         }
      }
   }
}
