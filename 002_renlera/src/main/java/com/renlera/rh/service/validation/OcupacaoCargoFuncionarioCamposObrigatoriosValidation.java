/*
 * Checks that each job assignment of an employee has a job and a start date, adding a not-null
 * error per gap. Each error carries the assignment's sequence number in its component id so the
 * form can mark the right row.
 */
package com.renlera.rh.service.validation;

import com.renlera.components.RenleraComponentId;
import com.renlera.rh.domain.OcupacaoCargoFuncionario;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationResult;

import java.util.Arrays;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class OcupacaoCargoFuncionarioCamposObrigatoriosValidation implements RenleraValidation {
	private List<OcupacaoCargoFuncionario> ocupacoes;
	
	public OcupacaoCargoFuncionarioCamposObrigatoriosValidation(OcupacaoCargoFuncionario ocupacao) {
		// Delegates to the list constructor through a one-element list, so both constructors fill
		// the same field.
		this(Arrays.asList(ocupacao));
	}
	public OcupacaoCargoFuncionarioCamposObrigatoriosValidation(List<OcupacaoCargoFuncionario> ocupacoes) {
		this.ocupacoes = ocupacoes;
	}
	public void validate(RenleraValidationResult result) {
		// A null or empty list produces no errors.
		if ( CollectionUtils.isEmpty(this.ocupacoes) ) return;
		for (OcupacaoCargoFuncionario ocupacao : this.ocupacoes) {
			if ( ocupacao.getCargo() == null ) {
				result.addFieldNotNullError("CARGO", new RenleraComponentId("lkpCargo.tfIdentificador", ocupacao.getSeqComponent()));
			}
			if ( ocupacao.getDtInicial() == null ) {
				result.addFieldNotNullError("DATA_INICIAL", new RenleraComponentId("dfDtInicial", ocupacao.getSeqComponent()));
			}
		}
	}
}
