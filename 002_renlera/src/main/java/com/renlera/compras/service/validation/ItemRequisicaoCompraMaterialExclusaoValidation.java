/*
 * Blocks deleting requisition items that the requisition DAO reports as already approved, adding
 * one error per such item.
 */
package com.renlera.compras.service.validation;

import com.renlera.compras.dao.RequisicaoCompraMaterialDAO;
import com.renlera.compras.domain.ItemRequisicaoCompraMaterial;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationMessage;
import com.renlera.validation.RenleraValidationResult;

import java.util.List;

import javax.annotation.Resource;

public class ItemRequisicaoCompraMaterialExclusaoValidation implements RenleraValidation {

  private List<ItemRequisicaoCompraMaterial> deletedItens;

  /**
   * Must be injected before validate runs, since validate calls it for each deleted item.
   */
  @Resource
  protected RequisicaoCompraMaterialDAO requisicaoCompraMaterialDAO;

  public ItemRequisicaoCompraMaterialExclusaoValidation(List<ItemRequisicaoCompraMaterial> deletedItens) {
    this.deletedItens = deletedItens;
  }

  @Override
  public void validate(RenleraValidationResult result) {
    // A null list means nothing was deleted, so there is nothing to check.
    if(this.deletedItens == null) {
      return;
    }
    for(ItemRequisicaoCompraMaterial deletedItem : this.deletedItens) {
      if(this.requisicaoCompraMaterialDAO.isItemRequisicaoCompraMaterialAprovado(deletedItem)) {
        RenleraValidationMessage obj = new RenleraValidationMessage(
          "ITEM_X_NAO_PODE_SER_EXCLUIDO_POIS_JA_FOI_APROVADO",
          true,
          new String[] {deletedItem.toString()});
        result.addError(obj);
      }
    }
  }

}
