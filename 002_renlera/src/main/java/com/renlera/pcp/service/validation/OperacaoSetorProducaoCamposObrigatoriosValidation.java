/*
 * Checks a list of production-sector operations and adds a not-null error labelled OPERACAO for
 * each entry whose operation is missing, so several bad rows yield several errors.
 */
package com.renlera.pcp.service.validation;

import com.renlera.components.RenleraComponentId;
import com.renlera.pcp.domain.OperacaoSetorProducao;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationResult;

import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class OperacaoSetorProducaoCamposObrigatoriosValidation implements RenleraValidation {

	private List<OperacaoSetorProducao> operacoes;

	public OperacaoSetorProducaoCamposObrigatoriosValidation(List<OperacaoSetorProducao> operacoes) {
		this.operacoes = operacoes;
	}

	@Override
	public void validate(RenleraValidationResult result) {
		// A null or empty list passes with no errors.
		if (CollectionUtils.isEmpty(operacoes)) {
			return;
		}
		for (OperacaoSetorProducao operacao : operacoes) {
			if (operacao.getOperacao() == null) {
				// The component id pairs the lookup name with the entry's getSeqComponent value,
				// so each error is tied to that entry's own id.
				result.addFieldNotNullError("OPERACAO", new RenleraComponentId("lkpOperacao.tfIdentificador", operacao.getSeqComponent()));
			}
		}
	}

}
