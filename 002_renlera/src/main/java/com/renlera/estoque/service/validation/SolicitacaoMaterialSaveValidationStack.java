/*
 * Assembles the checks run before a material request is saved: required header fields, the
 * maintenance order's situation, the no-analysis check and required fields on each item. They are
 * returned with the handler given at construction.
 */
package com.renlera.estoque.service.validation;

import com.renlera.estoque.domain.SolicitacaoMaterial;
import com.renlera.manutencao.service.validation.OrdemManutencaoSituacaoValidation;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationHandler;
import com.renlera.validation.RenleraValidationStack;

import java.util.ArrayList;
import java.util.List;

public class SolicitacaoMaterialSaveValidationStack extends RenleraValidationStack{

	private RenleraValidationHandler handler;
	
	private SolicitacaoMaterial solicitacao;
	
	public SolicitacaoMaterialSaveValidationStack(RenleraValidationHandler handler, SolicitacaoMaterial solicitacao){
		this.handler = handler;
		this.solicitacao = solicitacao;
	}
	
	@Override
	public RenleraValidationHandler getHandler() {
		return handler;
	}

	@Override
	public List<RenleraValidation> getValidations() {
		List<RenleraValidation> validations = new ArrayList<RenleraValidation>();
		// Required-field checks come first, and the no-analysis check returns early when the
		// result already holds errors; if these run in list order on one result, a missing field
		// skips that check's database query.
		validations.add(new SolicitacaoMaterialCamposObrigatoriosValidation(solicitacao));
		validations.add(new OrdemManutencaoSituacaoValidation(solicitacao.getOrdemManutencao()));
		validations.add(new SolicitacaoMaterialSemAnaliseValidation(solicitacao));
		validations.add(new ItemSolicitacaoMaterialCamposObrigatoriosValidation(solicitacao.getItens()));
		return validations;
	}

	
}
