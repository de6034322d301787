/*
 * Builds the checks run before a maintenance record is saved: required fields for the order type,
 * the situation of the linked order, then required fields for the quick-activity and
 * preventive-plan types. The three type checks each return at once unless the record has their
 * type, so at most one of them adds errors.
 */
package com.renlera.manutencao.service.validation;

import com.renlera.manutencao.domain.ApontamentoManutencao;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationHandler;
import com.renlera.validation.RenleraValidationStack;

import java.util.ArrayList;
import java.util.List;

public class ApontamentoManutencaoSaveValidationStack extends RenleraValidationStack{

	private RenleraValidationHandler handler;
	private ApontamentoManutencao apontamento;
	
	public ApontamentoManutencaoSaveValidationStack(RenleraValidationHandler handler, ApontamentoManutencao apontamento) {
		this.handler = handler;
		this.apontamento = apontamento;
	}
	
	@Override
	public RenleraValidationHandler getHandler() {
		return handler;
	}

	@Override
	public List<RenleraValidation> getValidations() {
		List<RenleraValidation> additionalValidations = new ArrayList<RenleraValidation>(); 
		additionalValidations.add(new ApontamentoOrdemManutencaoCamposObrigatoriosValidation(apontamento));
		// The order is read from the record each time the list is built, so the situation check
		// sees the order as it is at that moment.
		additionalValidations.add(new OrdemManutencaoSituacaoValidation(apontamento.getOrdemManutencao()));
		additionalValidations.add(new ApontamentoAtividadeRapidaManutencaoCamposObrigatoriosValidation(apontamento));
		additionalValidations.add(new ApontamentoPlanoManutencaoPreventivaCamposObrigatoriosValidation(apontamento));
		return additionalValidations;
	}	
}
