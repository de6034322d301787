/*
 * Supplies the checks run before an incoming-goods schedule for a purchase is saved; currently
 * just the required-field validation, reported through the given handler.
 */
package com.renlera.compras.service.validation;

import com.renlera.compras.domain.AgendamentoRecebimentoCompra;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationHandler;
import com.renlera.validation.RenleraValidationStack;

import java.util.ArrayList;
import java.util.List;

public class AgendamentoRecebimentoCompraBeforeSaveValidationStack extends RenleraValidationStack {

  /**
   * The schedule under check, fixed at construction.
   */
  private final AgendamentoRecebimentoCompra agendamento;
  private final RenleraValidationHandler handler;

  public AgendamentoRecebimentoCompraBeforeSaveValidationStack(AgendamentoRecebimentoCompra agendamento,
      RenleraValidationHandler handler) {
    this.agendamento = agendamento;
    this.handler = handler;
  }

  @Override
  public RenleraValidationHandler getHandler() {
    return this.handler;
  }

  @Override
  public List<RenleraValidation> getValidations() {
    List<RenleraValidation> validations = new ArrayList<RenleraValidation>();

    validations.add(new AgendamentoRecebimentoCompraCamposObrigatoriosValidation(this.agendamento));

    return validations;
  }

}
