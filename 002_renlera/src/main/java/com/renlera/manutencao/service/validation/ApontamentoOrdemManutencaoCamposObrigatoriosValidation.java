/*
 * Checks a maintenance record of the order type: it needs an order and an operation of maintenance
 * type, and that operation must belong to the order with a positive planned time. Records of other
 * types return at once. The first two checks do not depend on each other, so both errors can be
 * reported in one pass.
 */
package com.renlera.manutencao.service.validation;

import com.renlera.apontamento.domain.Operacao;
import com.renlera.components.RenleraComponentId;
import com.renlera.enums.TipoApontamentoManutencao;
import com.renlera.enums.TipoOperacao;
import com.renlera.manutencao.domain.ApontamentoManutencao;
import com.renlera.manutencao.domain.OperacaoManutencao;
import com.renlera.manutencao.domain.OperacaoOrdemManutencao;
import com.renlera.manutencao.domain.OrdemManutencao;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationMessage;
import com.renlera.validation.RenleraValidationResult;

public class ApontamentoOrdemManutencaoCamposObrigatoriosValidation implements RenleraValidation{

	private ApontamentoManutencao apontamentoManutencao;
	
	public ApontamentoOrdemManutencaoCamposObrigatoriosValidation(ApontamentoManutencao ordemManutencao) {
		this.apontamentoManutencao = ordemManutencao;
	}
	
	@Override
	public void validate(RenleraValidationResult result) {
		if (TipoApontamentoManutencao.ORDEM_MANUTENCAO != apontamentoManutencao.getDmTipoApontamentoManutencao()) {
			return;
		}
		OrdemManutencao ordemManutencao = apontamentoManutencao.getOrdemManutencao();
		if (ordemManutencao == null) {
			result.addFieldNotNullError("ORDEM_MANUTENCAO", new RenleraComponentId("lkpOrdemManutencao.tfIdentificador"));
		}
		
		Operacao operacao = apontamentoManutencao.getOperacao();
		// A null operation and an operation of another type both produce the same not-null error
		// on the operation field.
		if (operacao == null || TipoOperacao.MANUTENCAO != operacao.getDmTipoOperacao()) {
			result.addFieldNotNullError("OPERACAO", new RenleraComponentId("lkpOperacao.tfIdentificador"));
		}
		
		// The link check needs both values, and the operation must be an OperacaoManutencao
		// because the order looks up its entry by that type; otherwise the errors above are the
		// only ones added.
		if (ordemManutencao != null && operacao != null && operacao instanceof OperacaoManutencao) {
			OperacaoOrdemManutencao operacaoOrdemManutencao = ordemManutencao.getOperacaoOrdemManutencao((OperacaoManutencao) operacao);
			// A missing entry, a null planned time, or a planned time of zero or less all count as
			// the operation not belonging to the order, so a planned time of 0 fails.
			if (operacaoOrdemManutencao == null || operacaoOrdemManutencao.getTempoPrevisto() == null || operacaoOrdemManutencao.getTempoPrevisto() <= 0) {
				// The two arguments follow the X and Y order in the message key: operation text
				// first, then order text.
				RenleraValidationMessage error = new RenleraValidationMessage("OPERACAO_X_NAO_EXISTENTE_NA_ORDEM_MANUTENCAO_Y", true, new String[]{operacao.toString(),ordemManutencao.toString()});
				result.addError(error);
			}
		}
	}
}
