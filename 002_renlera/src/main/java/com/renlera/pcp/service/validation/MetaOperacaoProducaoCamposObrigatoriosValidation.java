/*
 * Checks a production-operation goal in two steps. A goal whose default flag is NAO must have a
 * valid condition. Every goal must have a valid calculation. Each failure adds an error that names
 * the goal.
 */
package com.renlera.pcp.service.validation;

import com.renlera.enums.SimNao;
import com.renlera.i18n.DefaultMessages;
import com.renlera.pcp.domain.MetaOperacaoProducao;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationResult;

public class MetaOperacaoProducaoCamposObrigatoriosValidation implements RenleraValidation {

	private MetaOperacaoProducao meta;

	public MetaOperacaoProducaoCamposObrigatoriosValidation(MetaOperacaoProducao meta) {
		this.meta = meta;
	}

	@Override
	public void validate(RenleraValidationResult result) {

		// A default goal (SIM) skips the condition check. A null flag also skips it, because NAO
		// == null is false.
		if (SimNao.NAO == meta.getDmMetaPadrao() && !meta.hasCondicaoValida()) {
			String error = DefaultMessages.get(
					"META_X_NAO_POSSUI_UMA_CONDICAO_VALIDA", true,
					new String[] { meta.getSequenciaCompleta() });
			result.addError(error);
		}

		if (!meta.hasCalculoValido()) {
			// A goal flagged SIM is named with the translated PADRAO label. Any other goal,
			// including one with a null flag, is named by its full sequence.
			String descricaoMeta = SimNao.SIM == meta.getDmMetaPadrao()
					? DefaultMessages.get("PADRAO")
					: meta.getSequenciaCompleta();

			String error = DefaultMessages.get("META_X_NAO_POSSUI_UM_CALCULO_VALIDO", true,
					new String[] { descricaoMeta });
			result.addError(error);
		}
	}
}
