/*
 * Checks that each operation in a program has the quantities its production operation calls for. A
 * principal quantity is required when there is a principal work unit. A secondary quantity is
 * required when there is a secondary one. Nothing is checked when the result already holds errors
 * or the list is null or empty.
 */
package com.renlera.pcp.service.validation;

import com.renlera.components.RenleraComponentId;
import com.renlera.pcp.domain.OperacaoProducao;
import com.renlera.pcp.domain.OperacaoProgramacao;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationResult;

import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class OperacaoProgramacaoCamposObrigatoriosValidation implements RenleraValidation {

	private List<OperacaoProgramacao> operacoes;

	public OperacaoProgramacaoCamposObrigatoriosValidation(List<OperacaoProgramacao> operacoes) {
		this.operacoes = operacoes;
	}

	@Override
	public void validate(RenleraValidationResult result) {

		if (result.hasErrors()) {
			return;
		}

		if (CollectionUtils.isEmpty( this.operacoes)) {
			return;
		}

		for (OperacaoProgramacao operacaoProgramacao : this.operacoes) {

			// Each entry must have its production operation set; a null operation throws on the
			// next line.
			OperacaoProducao operacao = operacaoProgramacao.getOperacaoProducao();

			// Example: an operation with a principal unit but no secondary unit, where both
			// quantities are null, gets only the QTDE_PRINCIPAL error.
			if (operacao.getUnidadeTrabalhoPrincipal() != null
					&& operacaoProgramacao.getQuantidadePrincipal() == null) {

				result.addFieldNotNullError("QTDE_PRINCIPAL",
						new RenleraComponentId( "tfQuantidadePrincipalOperacao",
								operacaoProgramacao.getSeqComponent()));
			}

			if (operacao.getUnidadeTrabalhoSecundaria() != null
					&& operacaoProgramacao.getQuantidadeSecundaria() == null) {

				result.addFieldNotNullError("QTDE_SECUNDARIA",
						new RenleraComponentId("tfQuantidadeSecundariaOperacao",
								operacaoProgramacao.getSeqComponent()));
			}
		}
	}
}
