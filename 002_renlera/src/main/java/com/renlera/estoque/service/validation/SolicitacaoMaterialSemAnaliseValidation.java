/*
 * Rejects changes to a material request that already has an analysis, by asking
 * SolicitacaoMaterialDAO whether one exists and adding SOLICITACAO_ANALISADA_NAO_PODE_SER_ALTERADA
 * when it does.
 */
package com.renlera.estoque.service.validation;

import com.renlera.estoque.dao.SolicitacaoMaterialDAO;
import com.renlera.estoque.domain.SolicitacaoMaterial;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationResult;

import javax.annotation.Resource;

public class SolicitacaoMaterialSemAnaliseValidation implements RenleraValidation{
	
	@Resource
	protected SolicitacaoMaterialDAO solicitacaoMaterialDAO;

	private SolicitacaoMaterial solicitacaoMaterial;
	
	public SolicitacaoMaterialSemAnaliseValidation(SolicitacaoMaterial solicitacaoMaterial) {
		this.solicitacaoMaterial = solicitacaoMaterial;
	}

	@Override
	public void validate(RenleraValidationResult result) {
		// Stops when earlier checks already failed or when the request has no id, so only requests
		// carrying an id reach the DAO query.
		if(result.hasErrors() || solicitacaoMaterial.getIdSolicitacaoMaterial() == null){
			return;
		}
		if(solicitacaoMaterialDAO.solicitacaoHasAnalise(solicitacaoMaterial)){
			result.addError("SOLICITACAO_ANALISADA_NAO_PODE_SER_ALTERADA");
		}
	}
	
}
