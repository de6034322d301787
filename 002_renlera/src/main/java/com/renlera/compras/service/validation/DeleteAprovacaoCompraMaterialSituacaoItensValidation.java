/*
 * Allows an approval to be deleted only when each of its items is awaiting issue or cancelled,
 * adding one error per item in any other state.
 */
package com.renlera.compras.service.validation;

import com.renlera.compras.domain.ItemRequisicaoCompraMaterial;
import com.renlera.enums.SituacaoItemRequisicaoCompraMaterial;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationMessage;
import com.renlera.validation.RenleraValidationResult;

import java.util.List;

public class DeleteAprovacaoCompraMaterialSituacaoItensValidation implements RenleraValidation {

  private List<ItemRequisicaoCompraMaterial> itens;

  public DeleteAprovacaoCompraMaterialSituacaoItensValidation(List<ItemRequisicaoCompraMaterial> itens) {
    this.itens = itens;
  }

  @Override
  public void validate(RenleraValidationResult result) {
    for (ItemRequisicaoCompraMaterial item : this.itens) {
      // Every other state fails, including a null state, since null differs from both constants.
      if (
        SituacaoItemRequisicaoCompraMaterial.AGUARDANDO_EMISSAO != item.getDmSituacao() &&
        SituacaoItemRequisicaoCompraMaterial.CANCELADO != item.getDmSituacao()
      ) {
        RenleraValidationMessage obj = new RenleraValidationMessage(
            "SITUACAO_DO_ITEM_X_NAO_PERMITE_EXCLUSAO_DA_APROVACAO",
            true,
            new String[] { item.toString() });
        result.addError(obj);
      }
    }

  }

}
