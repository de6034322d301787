/*
 * Checks that a purchase receiving schedule has its supplier, expected date and time, person
 * responsible, carrier, and at least one item. Each missing field is reported against the screen
 * component that shows it.
 */
package com.renlera.compras.service.validation;

import com.renlera.components.RenleraComponentId;
import com.renlera.compras.domain.AgendamentoRecebimentoCompra;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationMessage;
import com.renlera.validation.RenleraValidationResult;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

public class AgendamentoRecebimentoCompraCamposObrigatoriosValidation implements RenleraValidation {

  private final AgendamentoRecebimentoCompra agendamento;

  public AgendamentoRecebimentoCompraCamposObrigatoriosValidation(AgendamentoRecebimentoCompra agendamento) {
    this.agendamento = agendamento;
  }


  @Override
  public void validate(RenleraValidationResult result) {
    // Each check adds its own error, so every missing field is reported in one pass.
    if (this.agendamento.getFornecedor() == null) {
      result.addFieldNotNullError("FORNECEDOR", new RenleraComponentId("lkpFornecedor.tfIdentificador"));
    }
    if (this.agendamento.getDtPrevista() == null) {
      result.addFieldNotNullError("DATA_PREVISTA", new RenleraComponentId("dfDtPrevista"));
    }
    if (this.agendamento.getHrPrevista() == null) {
      result.addFieldNotNullError("HORA_PREVISTA", new RenleraComponentId("dfHrPrevista"));
    }
    if (this.agendamento.getResponsavel() == null) {
      result.addFieldNotNullError("RESPONSAVEL", new RenleraComponentId("lkpResponsavel.tfIdentificador"));
    }
    // isBlank also rejects a carrier made only of whitespace, not just null or empty.
    if (StringUtils.isBlank(this.agendamento.getTransportadora())) {
      result.addFieldNotNullError("TRANSPORTADORA", new RenleraComponentId("tfTransportadora"));
    }

    // A null item list counts as empty, so this error is also raised when no list is set.
    if (CollectionUtils.isEmpty(this.agendamento.getItens())) {
      RenleraValidationMessage error = new RenleraValidationMessage(
          "X_DEVE_POSSUIR_AO_MENOS_UM_Y",
          new String[] {"AGENDAMENTO_RECEBIMENTO_COMPRAS", "ITEM"});
      result.addError(error);
    }
  }

}
