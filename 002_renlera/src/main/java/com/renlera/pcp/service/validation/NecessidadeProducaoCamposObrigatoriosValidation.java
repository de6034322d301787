/*
 * Checks a list of production needs for a required program, product and A and B quantities. Each
 * missing value on each need adds one error. The check does nothing when the list is null or
 * empty, or when the shared result already holds errors.
 */
package com.renlera.pcp.service.validation;

import com.renlera.components.RenleraComponentId;
import com.renlera.pcp.domain.NecessidadeProducao;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationResult;

import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class NecessidadeProducaoCamposObrigatoriosValidation implements RenleraValidation {

	private List<NecessidadeProducao> necessidadesProducao;

	public NecessidadeProducaoCamposObrigatoriosValidation(
			List<NecessidadeProducao> necessidadesProducao) {
		this.necessidadesProducao = necessidadesProducao;
	}

	@Override
	public void validate(RenleraValidationResult result) {

		// Because of hasErrors, placement in a stack matters: after any earlier failing check this
		// one adds nothing, so its errors surface only once earlier problems are resolved.
		if (CollectionUtils.isEmpty(necessidadesProducao) || result.hasErrors()) {
			return;
		}

		for (NecessidadeProducao necessidade : necessidadesProducao) {

			// A missing program gets a plain not-null error tied to no component. The other fields
			// point at the need's row widgets through its sequence number.
			if (necessidade.getProgramacao() == null) {
				result.addNotNullError("PROGRAMACAO");
			}

			if (necessidade.getProduto() == null) {
				result.addFieldNotNullError("PRODUTO", new RenleraComponentId(
						"lkpProdutoNecessidade.tfIdentificador", necessidade.getSeqComponent()));
			}

			if (necessidade.getQuantidadeA() == null) {
				result.addFieldNotNullError("QUANTIDADE_A", new RenleraComponentId(
						"tfQuantidadeNecessidadeA", necessidade.getSeqComponent()));
			}

			if (necessidade.getQuantidadeB() == null) {
				result.addFieldNotNullError("QUANTIDADE_B", new RenleraComponentId(
						"tfQuantidadeNecessidadeB", necessidade.getSeqComponent()));
			}
		}
	}
}
