/*
 * Requires a user group to have a name. A null, empty or whitespace-only name adds a field error
 * tied to the tfNmGrupoUsuario component.
 */
package com.renlera.sistema.service.validation;

import com.renlera.components.RenleraComponentId;
import com.renlera.sistema.domain.GrupoUsuario;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationResult;

import org.apache.commons.lang3.StringUtils;

public class GrupoUsuarioCamposObrigatoriosValidation implements RenleraValidation {

   private GrupoUsuario grupoUsuario;

   public GrupoUsuarioCamposObrigatoriosValidation(GrupoUsuario grupoUsuario) {
      this.grupoUsuario = grupoUsuario;
   }

   @Override
   public void validate(RenleraValidationResult result) {
      // StringUtils.isBlank treats "   " the same as null, so a name of only spaces is rejected.
      if (StringUtils.isBlank(grupoUsuario.getNmGrupoUsuario())) {
         result.addFieldNotNullError("NOME", new RenleraComponentId("tfNmGrupoUsuario"));
      }      
   }
}
