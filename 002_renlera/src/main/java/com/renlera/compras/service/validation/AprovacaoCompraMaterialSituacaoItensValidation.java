/*
 * Rejects approving requisition items that already carry an approval, adding one error per such
 * item.
 */
package com.renlera.compras.service.validation;

import com.renlera.compras.domain.ItemRequisicaoCompraMaterial;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationMessage;
import com.renlera.validation.RenleraValidationResult;

import java.util.List;

public class AprovacaoCompraMaterialSituacaoItensValidation implements RenleraValidation {

  private List<ItemRequisicaoCompraMaterial> itens;

  public AprovacaoCompraMaterialSituacaoItensValidation(List<ItemRequisicaoCompraMaterial> itens) {
    this.itens = itens;
  }

  @Override
  public void validate(RenleraValidationResult result) {

    for (ItemRequisicaoCompraMaterial item : this.itens) {
      // Any non-null approval counts, whatever its state; the item's toString names it in the
      // message.
      if (item.getAprovacao() != null) {
        RenleraValidationMessage obj = new RenleraValidationMessage(
            "ITEM_REQUISICAO_COMPRA_X_JA_ESTA_APROVADA", true, new String[] { item.toString() });
        result.addError(obj);
      }
    }

  }

}
