/*
 * Rejects a program code that is already held by another program, asking programaDAO for the id
 * tied to that code.
 */
package com.renlera.sistema.service.validation;

import com.renlera.sistema.dao.ProgramaDAO;
import com.renlera.sistema.domain.Programa;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationMessage;
import com.renlera.validation.RenleraValidationResult;

import javax.annotation.Resource;

public class ProgramaUniqueKeyValidation implements RenleraValidation {

   @Resource
   protected ProgramaDAO programaDAO;
   
   private Programa programa;

   public ProgramaUniqueKeyValidation(Programa programa) {
      this.programa = programa;
   }

   @Override
   public void validate(RenleraValidationResult result) {
   	// Skips the query when earlier checks already failed, such as on a blank code.
   	if (result.hasErrors()) {
   		return;
   	}
      Integer id = programaDAO.queryUniqueKeyId(programa.getCdPrograma());
      // A null id means the code is free. An equal id means the program keeps its own code. For
      // example, program 5 passes when the query returns 5 but fails when it returns 9.
      if (id != null && !id.equals(programa.getIdPrograma())) {
         RenleraValidationMessage error = new RenleraValidationMessage("X_EM_USO_POR_OUTRO_Y", new String[] { "CODIGO", "PROGRAMA" });
         result.addError(error);
      }
   }
}
