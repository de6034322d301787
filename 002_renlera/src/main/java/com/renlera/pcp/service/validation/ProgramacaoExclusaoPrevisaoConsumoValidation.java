/*
 * Blocks removal of forecast consumptions that were already carried out. For each removed item it
 * asks ProgramacaoService whether the consumption was effected and, if so, adds an error naming
 * the product.
 */
package com.renlera.pcp.service.validation;

import com.renlera.pcp.domain.ConsumoPrevistoProgramacao;
import com.renlera.pcp.service.ProgramacaoService;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationMessage;
import com.renlera.validation.RenleraValidationResult;

import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;

public class ProgramacaoExclusaoPrevisaoConsumoValidation implements RenleraValidation {

	@Resource
	protected ProgramacaoService programacaoService;

	private List<ConsumoPrevistoProgramacao> consumosPrevistosExcluidos;

	public ProgramacaoExclusaoPrevisaoConsumoValidation(List<ConsumoPrevistoProgramacao> consumosPrevistosExcluidos) {
		this.consumosPrevistosExcluidos = consumosPrevistosExcluidos;
	}

	@Override
	public void validate(RenleraValidationResult result) {
		// A null or empty removal list adds nothing.
		if (CollectionUtils.isEmpty(consumosPrevistosExcluidos)) {
			return;
		}
		for (ConsumoPrevistoProgramacao consumoPrevistoProgramacao : consumosPrevistosExcluidos) {
			if (programacaoService.isConsumoEfetivado(consumoPrevistoProgramacao)) {
				// One error is added per effected item, with the product's toString as the message
				// argument, so getProduto must not be null for such an item.
				RenleraValidationMessage error = new RenleraValidationMessage("PREVISAO_DE_CONSUMO_DO_PRODUTO_X_JA_EFETIVADA", true, new String[] { consumoPrevistoProgramacao
						.getProduto().toString() });
				result.addError(error);
			}
		}
	}

}
