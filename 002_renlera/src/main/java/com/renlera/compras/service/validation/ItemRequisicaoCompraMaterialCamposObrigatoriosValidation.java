/*
 * Checks the required fields of each requisition item. Errors point at the item's own row
 * component through its seqComponent, so each item is flagged where it appears.
 */
package com.renlera.compras.service.validation;

import com.renlera.components.RenleraComponentId;
import com.renlera.compras.domain.ItemRequisicaoCompraMaterial;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationResult;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class ItemRequisicaoCompraMaterialCamposObrigatoriosValidation implements RenleraValidation {

	private List<ItemRequisicaoCompraMaterial> itens;

	public ItemRequisicaoCompraMaterialCamposObrigatoriosValidation(List<ItemRequisicaoCompraMaterial> itens) {
		this.itens = itens;
	}

	@Override
	public void validate(RenleraValidationResult result) {
	  for (ItemRequisicaoCompraMaterial item : this.itens) {
	    if (item.getNrItem() == null) {
		    result.addFieldNotNullError("NUMERO", new RenleraComponentId("tfNrItem", item.getSeqComponent()));
	    }
	    if (item.getMaquina() == null) {
		    result.addFieldNotNullError("DESTINO", new RenleraComponentId("lkpMaquina.tfIdentificador", item.getSeqComponent()));
	    }
	    // A product can be given either as a registered product or as free text; only when both
	    // are missing is it an error.
	    if (item.getProduto() == null && StringUtils.isBlank(item.getTxProduto())) {
		    result.addFieldNotNullError("PRODUTO", new RenleraComponentId("lkpProduto.tfIdentificador", item.getSeqComponent()));
	    }
	    if (item.getDmSituacao() == null) {
		    result.addFieldNotNullError("SITUACAO", new RenleraComponentId("cobDmSituacao", item.getSeqComponent()));
	    }
	    // At least one of the two quantities must be positive. For example, A = 0 and B = null
	    // fail and are flagged on the A field, while A = 0 and B = 2 pass.
	    if ((item.getQuantidadeA() == null || item.getQuantidadeA() <= 0) && (item.getQuantidadeB() == null || item.getQuantidadeB() <= 0)) {
	      result.addFieldNotNullError("QTDE_A", new RenleraComponentId("tfQuantidadeA", item.getSeqComponent()));
	    }
	    // A unit is required only for a quantity that is actually positive. For example, A = 3
	    // with no unit A fails, while A = 0 with no unit A passes.
	    if (item.getQuantidadeA() != null && item.getQuantidadeA() > 0 && item.getUnidadeMedidaA() == null) {
	      result.addFieldNotNullError("UNID_A", new RenleraComponentId("lkpUnidadeMedidaA.tfIdentificador", item.getSeqComponent()));
	    }
	    if (item.getQuantidadeB() != null && item.getQuantidadeB() > 0 && item.getUnidadeMedidaB() == null) {
	      result.addFieldNotNullError("UNID_B", new RenleraComponentId("lkpUnidadeMedidaB.tfIdentificador", item.getSeqComponent()));
	    }
	  }
	}

}
