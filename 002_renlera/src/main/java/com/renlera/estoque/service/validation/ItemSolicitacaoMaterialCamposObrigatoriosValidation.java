/*
 * Validates every line of a material request, checking the product, the two quantities with their
 * units and the destination machine. Errors are keyed by the item's seqComponent so they land on
 * the right row. All checks run for every item, so one row can raise several errors.
 */
package com.renlera.estoque.service.validation;

import com.renlera.components.RenleraComponentId;
import com.renlera.estoque.domain.ItemSolicitacaoMaterial;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationResult;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class ItemSolicitacaoMaterialCamposObrigatoriosValidation implements RenleraValidation {

	private List<ItemSolicitacaoMaterial> itens;

	public ItemSolicitacaoMaterialCamposObrigatoriosValidation(List<ItemSolicitacaoMaterial> itens) {
		this.itens = itens;
	}

	@Override
	public void validate(RenleraValidationResult result) {
		for (ItemSolicitacaoMaterial item : itens) {
			// The product may come from the lookup or from free text; it is an error only when
			// both are missing.
			if (item.getProduto() == null && StringUtils.isBlank(item.getTxProduto())) {
				result.addFieldNotNullError("PRODUTO", new RenleraComponentId("lkpProduto.tfIdentificador",
						item.getSeqComponent()));
			}
			// At least one of the two quantities must be positive. A = 0 with B = 3 passes, while
			// A null with B = 0 flags tfQuantidadeA.
			if ((item.getQuantidadeA() == null || item.getQuantidadeA() <= 0) && (item.getQuantidadeB() == null || item.getQuantidadeB() <= 0)) {
				result.addFieldNotNullError("QTDE_A", new RenleraComponentId("tfQuantidadeA", item.getSeqComponent()));
			}
			// A unit is required only for a positive quantity, so A = 0 with no unit A raises
			// nothing here.
			if (item.getQuantidadeA() != null && item.getQuantidadeA() > 0 && item.getUnidadeMedidaA()
					== null) {
				result.addFieldNotNullError("UNID_A", new RenleraComponentId("lkpUnidadeMedidaA.tfIdentificador",
						item.getSeqComponent()));
			}
			if (item.getQuantidadeB() != null && item.getQuantidadeB() > 0 && item.getUnidadeMedidaB()
					== null) {
				result.addFieldNotNullError("UNID_B", new RenleraComponentId("lkpUnidadeMedidaB.tfIdentificador",
						item.getSeqComponent()));
			}
			if (item.getMaquina() == null) {
				result.addFieldNotNullError("MAQUINA_DESTINO", new RenleraComponentId(
						"lkpMaquina.tfIdentificador", item.getSeqComponent()));
			}
		}
	}

}
