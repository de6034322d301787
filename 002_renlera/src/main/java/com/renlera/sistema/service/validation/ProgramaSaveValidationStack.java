/*
 * Assembles the checks run before saving a program: required fields first, then code uniqueness.
 * Because the uniqueness check returns early when errors exist, this order keeps a blank code from
 * being queried when both share a result.
 */
package com.renlera.sistema.service.validation;

import com.renlera.sistema.domain.Programa;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationHandler;
import com.renlera.validation.RenleraValidationStack;

import java.util.ArrayList;
import java.util.List;

public class ProgramaSaveValidationStack extends RenleraValidationStack {

   private RenleraValidationHandler handler;
   private Programa programa;

   /**
    * When set, these protected fields replace the default validations. Otherwise fresh ones are
    * built from the stored program.
    */
   protected ProgramaCamposObrigatoriosValidation programaCamposObrigatoriosValidation;
   protected ProgramaUniqueKeyValidation programaUniqueKeyValidation;

   public ProgramaSaveValidationStack(RenleraValidationHandler handler, Programa programa) {
      this.handler = handler;
      this.programa = programa;
   }

   @Override
   public RenleraValidationHandler getHandler() {
      return handler;
   }

   @Override
   public List<RenleraValidation> getValidations() {
      List<RenleraValidation> result = new ArrayList<>();
      result.add(getProgramaCamposObrigatoriosValidation());
      result.add(getProgramaUniqueKeyValidation());
      return result;
   }

   /**
    * Falls back to a new instance that is not stored, so each getValidations call without a preset
    * field gets a separate object.
    */
   private ProgramaCamposObrigatoriosValidation getProgramaCamposObrigatoriosValidation() {
      if (programaCamposObrigatoriosValidation != null) {
         return programaCamposObrigatoriosValidation;
      } else {
         return new ProgramaCamposObrigatoriosValidation(programa);
      }
   }

   /**
    * Same fallback as above, applied to the uniqueness check.
    */
   private ProgramaUniqueKeyValidation getProgramaUniqueKeyValidation() {
      if (programaUniqueKeyValidation != null) {
         return programaUniqueKeyValidation;
      } else {
         return new ProgramaUniqueKeyValidation(programa);
      }
   }
}
