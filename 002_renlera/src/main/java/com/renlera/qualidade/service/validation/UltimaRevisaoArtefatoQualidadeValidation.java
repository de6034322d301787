/*
 * Checks that a quality artefact revision is its artefact's current revision, and adds one error
 * if it is not. The revision is fixed at construction. The service field is filled by resource
 * injection, so it must be set before validate runs. validate asks the service for the artefact's
 * current revision number and compares it with the stored revision.
 */
package com.renlera.qualidade.service.validation;

import com.renlera.qualidade.domain.RevisaoArtefatoQualidade;
import com.renlera.qualidade.service.ArtefatoQualidadeService;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationMessage;
import com.renlera.validation.RenleraValidationResult;

import javax.annotation.Resource;

public class UltimaRevisaoArtefatoQualidadeValidation implements RenleraValidation {

	private RevisaoArtefatoQualidade revisaoArtefatoQualidade;
	
	@Resource
	protected ArtefatoQualidadeService artefatoQualidadeService;

	public UltimaRevisaoArtefatoQualidadeValidation(RevisaoArtefatoQualidade revisaoArtefatoQualidade) {
		this.revisaoArtefatoQualidade = revisaoArtefatoQualidade;
	}

	@Override
	public void validate(RenleraValidationResult result) {
		
		Integer nrRevisaoAtual = this.artefatoQualidadeService.getNrRevisaoAtual(this.revisaoArtefatoQualidade.getArtefatoQualidade());
		
		// Integer.equals compares values: current 3 against stored 3 passes, while stored 2 adds
		// the error. The service must return a non-null number, or this call throws.
		if (!nrRevisaoAtual.equals(this.revisaoArtefatoQualidade.getNrRevisao())){
				
			// The two message arguments are the stored revision number as text and the artefact's
			// code.
			RenleraValidationMessage error = new RenleraValidationMessage(
					"REVISAO_X_NAO_PODE_SER_EXCLUIDA_POIS_NAO_EH_ULTIMA_REVISAO_DE_Y", 
					true,
					new String[] { this.revisaoArtefatoQualidade.getNrRevisao().toString(), this.revisaoArtefatoQualidade.getArtefatoQualidade().getCdArtefato() }
				);
	
			result.addError(error);	
			
		}
		
	}

}
