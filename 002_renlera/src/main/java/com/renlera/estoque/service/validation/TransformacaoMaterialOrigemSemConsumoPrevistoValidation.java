/*
 * Adds an error for each origin whose exit operation is a consumption but whose production
 * schedule (Programacao) has no planned consumption of that product, as reported by
 * ProgramacaoService. Transformations without a schedule are not checked. The class reads the
 * product, exit operation and parent transformation of each origin without null checks, so it
 * depends on running after the required-field validations and stopping when they found errors.
 */
package com.renlera.estoque.service.validation;

import com.renlera.estoque.domain.TransformacaoMaterialOrigem;
import com.renlera.pcp.domain.Programacao;
import com.renlera.pcp.service.ProgramacaoService;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationMessage;
import com.renlera.validation.RenleraValidationResult;

import java.util.Arrays;
import java.util.List;

import javax.annotation.Resource;

public class TransformacaoMaterialOrigemSemConsumoPrevistoValidation implements RenleraValidation {

	private List<TransformacaoMaterialOrigem> origens;
	@Resource
	private ProgramacaoService programacaoService;

	public TransformacaoMaterialOrigemSemConsumoPrevistoValidation(TransformacaoMaterialOrigem origem) {
		this(Arrays.asList(origem));
	}

	public TransformacaoMaterialOrigemSemConsumoPrevistoValidation(List<TransformacaoMaterialOrigem> origens) {
		this.origens = origens;
	}

	/**
	 * @see com.renlera.validation.RenleraValidation#validate(com.renlera.validation.RenleraValidationResult)
	 */
	@Override
	public void validate(RenleraValidationResult result) {
		// Any earlier error stops the check. In the save stack this comes after the origin
		// required-field check, so the product and exit operation read below have already been
		// checked for null.
		if (result.hasErrors()) {
			return;
		}

		for (TransformacaoMaterialOrigem origem : origens) {
			Programacao programacao = origem.getTransformacaoMaterial().getProgramacao();
			if (programacao == null) {
				// A return, not a continue: an origin with no schedule ends the loop, so later
				// origins are not checked either.
				return;
			}
			// Only consumption operations need a planned consumption; other exit operations skip
			// the service call.
			if (!origem.getOperacaoEstoqueSaida().isOperacaoConsumo()) {
				continue;
			}
			boolean programacaoHasConsumoPrevisto = programacaoService.programacaoHasConsumoPrevisto(programacao, origem.getProduto());
			if (!programacaoHasConsumoPrevisto) {
				result.addError(new RenleraValidationMessage("PROGRAMACAO_X_NAO_POSSUI_PREVISAO_DE_CONSUMO_PARA_O_PRODUTO_X", true, new String[] { programacao.toString(), origem.getProduto().toString() }));
			}
		}
	}
}
