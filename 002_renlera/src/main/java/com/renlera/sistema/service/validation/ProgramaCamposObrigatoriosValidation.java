/*
 * Requires a program to have a non-blank code and name key, adding a separate field error for
 * each, tied to tfCdPrograma and tfNmProgramaKey. When both validations write to the same result,
 * a blank code here also makes ProgramaUniqueKeyValidation skip its query.
 */
package com.renlera.sistema.service.validation;

import com.renlera.components.RenleraComponentId;
import com.renlera.sistema.domain.Programa;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationResult;

import org.apache.commons.lang3.StringUtils;

public class ProgramaCamposObrigatoriosValidation implements RenleraValidation {

   private Programa programa;

   public ProgramaCamposObrigatoriosValidation(Programa programa) {
      this.programa = programa;
   }

   @Override
   public void validate(RenleraValidationResult result) {
      if (StringUtils.isBlank(programa.getCdPrograma())) {
         result.addFieldNotNullError("CODIGO", new RenleraComponentId("tfCdPrograma"));
      }
      if (StringUtils.isBlank(programa.getNmProgramaKey())) {
         result.addFieldNotNullError("NOME", new RenleraComponentId("tfNmProgramaKey"));
      }
   }
}
