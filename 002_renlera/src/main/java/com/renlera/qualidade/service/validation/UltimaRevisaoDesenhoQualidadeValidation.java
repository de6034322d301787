/*
 * Checks that a quality drawing revision is its drawing's current revision. The revision is given
 * at construction. validate asks the injected DesenhoQualidadeService for the drawing's current
 * revision number, compares it with the stored one, and adds one error on a mismatch.
 */
package com.renlera.qualidade.service.validation;

import com.renlera.qualidade.domain.RevisaoDesenhoQualidade;
import com.renlera.qualidade.service.DesenhoQualidadeService;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationMessage;
import com.renlera.validation.RenleraValidationResult;

import javax.annotation.Resource;

public class UltimaRevisaoDesenhoQualidadeValidation implements RenleraValidation {

	private RevisaoDesenhoQualidade revisaoDesenhoQualidade;
	
	@Resource
	protected DesenhoQualidadeService desenhoQualidadeService;

	public UltimaRevisaoDesenhoQualidadeValidation(RevisaoDesenhoQualidade revisaoDesenhoQualidade) {
		this.revisaoDesenhoQualidade = revisaoDesenhoQualidade;
	}

	@Override
	public void validate(RenleraValidationResult result) {
		
		Integer nrRevisaoAtual = this.desenhoQualidadeService.getNrRevisaoAtual(this.revisaoDesenhoQualidade.getDesenhoQualidade());
		
		// The comparison is by value: current 5 with stored 5 passes, and stored 4 fails. A null
		// current number would throw before any comparison is made.
		if (!nrRevisaoAtual.equals(this.revisaoDesenhoQualidade.getNrRevisao())){
				
			// The two message arguments are the stored revision number as text and the drawing's
			// code.
			RenleraValidationMessage error = new RenleraValidationMessage(
					"REVISAO_X_NAO_PODE_SER_EXCLUIDA_POIS_NAO_EH_ULTIMA_REVISAO_DE_Y", 
					true,
					new String[] { this.revisaoDesenhoQualidade.getNrRevisao().toString(), this.revisaoDesenhoQualidade.getDesenhoQualidade().getCdDesenhoQualidade() }
				);
	
			result.addError(error);	
			
		}
		
	}

}
