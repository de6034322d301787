/*
 * Checks the dates of an employee's job assignments: an end date must not fall before its start,
 * and no two assignments may overlap. It runs only when the result holds no earlier errors.
 * Overlap is tested over every ordered pair of assignments, and a conflict adds one message plus
 * markers on both rows' start and end widgets.
 */
package com.renlera.rh.service.validation;

import com.renlera.components.RenleraComponentId;
import com.renlera.rh.domain.OcupacaoCargoFuncionario;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationMessage;
import com.renlera.validation.RenleraValidationResult;

import java.util.Arrays;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.joda.time.Interval;

public class OcupacaoCargoFuncionarioPeriodoValidation implements RenleraValidation {
	private List<OcupacaoCargoFuncionario> ocupacoes;
	
	public OcupacaoCargoFuncionarioPeriodoValidation(OcupacaoCargoFuncionario ocupacao) {
		this(Arrays.asList(ocupacao));
	}
	public OcupacaoCargoFuncionarioPeriodoValidation(List<OcupacaoCargoFuncionario> ocupacoes) {
		this.ocupacoes = ocupacoes;
	}
	public void validate(RenleraValidationResult result) {
		// Skipped entirely when the list is empty or any error is already recorded, such as a
		// missing start date from the required-fields check.
		if ( ! CollectionUtils.isEmpty(this.ocupacoes) && ! result.hasErrors() ) {
			for (OcupacaoCargoFuncionario ocupacao1 : this.ocupacoes) {
				// Only assignments with both dates set get the order check; an open-ended one is
				// left alone here.
				if ( ocupacao1.getDtInicial() != null && ocupacao1.getDtFinal() != null ) {
					if ( ocupacao1.getDtFinal().isBefore(ocupacao1.getDtInicial()) ) {
						RenleraValidationMessage error = new RenleraValidationMessage("DATA_FINAL_NAO_PODE_SER_ANTERIOR_A_DATA_INICIAL", new RenleraComponentId("dfDtFinal", ocupacao1.getSeqComponent()));
						result.addError(error);
					}
				}
				// Every ordered pair is tested, so n assignments cost n*(n-1) comparisons;
				// identity, not equals, keeps an assignment from being paired with itself.
				for (OcupacaoCargoFuncionario ocupacao2 : this.ocupacoes ) {
					if ( ocupacao1 == ocupacao2) continue;
					Interval interval1 = ocupacao1.getInterval();
					Interval interval2 = ocupacao2.getInterval();
					// Pairs where either assignment yields no interval are left out of the overlap
					// test.
					if ( interval1 == null || interval2 == null ){
						continue;
					}
					// A conflict is either interval2 starting before interval1 and ending inside
					// it, or interval1 containing interval2. Example: interval1 from Jan 1 to Jun
					// 30 and interval2 from the prior Dec 1 to Mar 31; interval2 starts earlier
					// and ends inside interval1, so they conflict.
					if ( (interval2.getStart().isBefore(interval1.getStart()) && interval2.getEnd().isAfter(interval1.getStart()) && interval2.getEnd().isBefore(interval1.getEnd()))  || interval1.contains(interval2) ) {
						// The message is added once per conflicting ordered pair, followed by
						// unnamed messages that only flag the start and end widgets of both rows.
						result.addError("PERIODOS_DOS_CARGOS_DO_FUNCIONARIO_EM_CONFLITO");
						result.addError(new RenleraValidationMessage(null, new RenleraComponentId("dfDtInicial", ocupacao1.getSeqComponent())));
						result.addError(new RenleraValidationMessage(null, new RenleraComponentId("dfDtInicial", ocupacao2.getSeqComponent())));
						result.addError(new RenleraValidationMessage(null, new RenleraComponentId("dfDtFinal", ocupacao1.getSeqComponent())));
						result.addError(new RenleraValidationMessage(null, new RenleraComponentId("dfDtFinal", ocupacao2.getSeqComponent())));
					}
				}
			}
		}
	}
}
