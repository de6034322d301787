/*
 * Checks each line of a material request analysis. Every item needs a destination machine and a
 * product, either picked from the lookup or typed as free text. Errors carry the item's
 * seqComponent so each one points at that item's row. An empty list adds no errors.
 */
package com.renlera.estoque.service.validation;

import com.renlera.components.RenleraComponentId;
import com.renlera.estoque.domain.ItemAnaliseSolicitacaoMaterial;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationResult;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class ItemAnaliseSolicitacaoMaterialCamposObrigatoriosValidation implements RenleraValidation {

	private List<ItemAnaliseSolicitacaoMaterial> itens;

	public ItemAnaliseSolicitacaoMaterialCamposObrigatoriosValidation(List<ItemAnaliseSolicitacaoMaterial> itens) {
		this.itens = itens;
	}

	@Override
	public void validate(RenleraValidationResult result) {
		for (ItemAnaliseSolicitacaoMaterial item : itens) {
			if (item.getMaquina() == null) {
				result.addFieldNotNullError("DESTINO", new RenleraComponentId(
						"lkpMaquina.tfIdentificador", item.getSeqComponent()));
			}
			// A product counts as missing only when both are absent, so a null lookup product with
			// non-blank text passes.
			if (item.getProduto() == null && StringUtils.isBlank(item.getTxProduto())) {
				result.addFieldNotNullError("PRODUTO", new RenleraComponentId(
						"lkpProduto.tfIdentificador", item.getSeqComponent()));
			}
		}
	}

}
