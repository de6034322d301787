/*
 * Groups the checks run before approving requisition items, currently just the one that rejects
 * items already approved.
 */
package com.renlera.compras.service.validation;

import com.renlera.compras.domain.ItemRequisicaoCompraMaterial;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationHandler;
import com.renlera.validation.RenleraValidationStack;

import java.util.ArrayList;
import java.util.List;

public class  AprovacaoCompraMaterialValidationStack extends RenleraValidationStack {

  private List<ItemRequisicaoCompraMaterial> itens;
  private RenleraValidationHandler handler;

  public AprovacaoCompraMaterialValidationStack(
    List<ItemRequisicaoCompraMaterial> itens,
    RenleraValidationHandler handler
  ) {
    this.itens = itens;
    this.handler = handler;
  }

  @Override
  public RenleraValidationHandler getHandler() {
    return handler;
  }

  @Override
  public List<RenleraValidation> getValidations() {
    // A fresh list on each call, built around the item list given at construction.
    List<RenleraValidation> validations = new ArrayList<>();

    validations.add(new AprovacaoCompraMaterialSituacaoItensValidation(this.itens));

    return validations;
  }

}
