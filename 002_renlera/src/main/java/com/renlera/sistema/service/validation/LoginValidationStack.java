/*
 * Lists the login checks in order: required fields, then name and password, then the clock
 * comparison against loginView.getDtHrLogin(). The password check skips itself when errors already
 * exist. With the required-field check placed first, a blank name never reaches the user lookup,
 * as long as the stack runs the validations in list order on one result.
 */
package com.renlera.sistema.service.validation;

import com.renlera.sistema.domain.LoginView;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationHandler;
import com.renlera.validation.RenleraValidationStack;

import java.util.ArrayList;
import java.util.List;

public class LoginValidationStack extends RenleraValidationStack {

   private RenleraValidationHandler handler;
   private LoginView loginView;

   public LoginValidationStack(RenleraValidationHandler handler, LoginView loginView) {
      this.handler = handler;
      this.loginView = loginView;
   }

   @Override
   public RenleraValidationHandler getHandler() {
      return handler;
   }

   @Override
   public List<RenleraValidation> getValidations() {
      List<RenleraValidation> validations = new ArrayList<>();
      validations.add(new LoginCamposObrigatoriosValidation(loginView));
      validations.add(new LoginUsuarioSenhaValidation(loginView));
      validations.add(new DataHoraServidorValidation(loginView.getDtHrLogin()));
      return validations;
   }
}
