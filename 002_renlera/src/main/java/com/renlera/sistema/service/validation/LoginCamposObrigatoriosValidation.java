/*
 * Checks that the login form has a non-blank user name and a chosen language, adding one field
 * error per missing value. Both checks always run, so both errors can appear together.
 */
package com.renlera.sistema.service.validation;

import com.renlera.components.RenleraComponentId;
import com.renlera.sistema.domain.LoginView;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationResult;

import org.apache.commons.lang3.StringUtils;

public class LoginCamposObrigatoriosValidation implements RenleraValidation {

   private LoginView loginView;

   public LoginCamposObrigatoriosValidation(LoginView loginView) {
      this.loginView = loginView;
   }

   @Override
   public void validate(RenleraValidationResult result) {
      if (StringUtils.isBlank(loginView.getNmUsuario())) {
         result.addFieldNotNullError("NOME", new RenleraComponentId("tfNmUsuario"));
      }
      if (loginView.getDmIdioma() == null) {
         result.addFieldNotNullError("IDIOMA", new RenleraComponentId("cobDmIdioma"));
      }
   }
}
