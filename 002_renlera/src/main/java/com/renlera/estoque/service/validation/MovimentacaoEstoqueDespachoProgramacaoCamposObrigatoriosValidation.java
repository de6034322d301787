/*
 * Checks a dispatch-schedule stock movement. The date, the time and the outgoing operation are
 * always required. The two regularisation operations are required only when the movement reports
 * that it generates that regularisation. The movement's product lines are then checked through
 * their own validation, and all errors go into the same result.
 */
package com.renlera.estoque.service.validation;

import com.renlera.components.RenleraComponentId;
import com.renlera.estoque.domain.MovimentacaoEstoqueDespachoProgramacao;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationResult;

public class MovimentacaoEstoqueDespachoProgramacaoCamposObrigatoriosValidation implements RenleraValidation {

	private MovimentacaoEstoqueDespachoProgramacao movimentacao;

	public MovimentacaoEstoqueDespachoProgramacaoCamposObrigatoriosValidation(
			MovimentacaoEstoqueDespachoProgramacao movimentacao) {
		this.movimentacao = movimentacao;
	}

	@Override
	public void validate(RenleraValidationResult result) {

		if (movimentacao.getDtMovimentacao() == null) {
			result.addFieldNotNullError("DATA", new RenleraComponentId("dfDtMovimentacao"));
		}

		if (movimentacao.getHrMovimentacao() == null) {
			result.addFieldNotNullError("HORA", new RenleraComponentId("dfHrMovimentacao"));
		}

		if (movimentacao.getOperacaoEstoqueSaida() == null) {
			result.addFieldNotNullError("OPERACAO_SAIDA",
					new RenleraComponentId("lkpOperacaoEstoqueSaida.tfIdentificador"));
		}

		// If geraRegularizacaoEntrada returns false, the entry regularisation operation may stay
		// null. The exit check below follows the same rule with geraRegularizacaoSaida.
		if (movimentacao.geraRegularizacaoEntrada() && movimentacao.getOperacaoEstoqueRegularizacaoEntrada() == null) {
			result.addFieldNotNullError("OPERACAO_REGULARIZACAO_ENTRADA", new RenleraComponentId(
					"lkpOperacaoEstoqueRegularizacaoEntrada.tfIdentificador"));
		}

		if (movimentacao.geraRegularizacaoSaida() && movimentacao.getOperacaoEstoqueRegularizacaoSaida() == null) {
			result.addFieldNotNullError("OPERACAO_REGULARIZACAO_SAIDA", new RenleraComponentId(
					"lkpOperacaoEstoqueRegularizacaoSaida.tfIdentificador"));
		}

		// Product-line checks run after the header checks, even when those have already failed. A
		// movement with bad header fields and bad lines therefore reports both sets of errors at
		// once.
		new MovimentacaoEstoqueDespachoProgramacaoProdutoCamposObrigatoriosValidation(
				movimentacao.getMovimentacoesProdutos()).validate(result);
	}

}
