/*
 * Checks the required fields of a logistics contact. Which link is required depends on the
 * logistics direction: an outbound contact needs a dispatch, and an inbound contact needs a
 * schedule. Date, time, responsible person and success flag are required either way. Each gap adds
 * its own field error, tied to the component where it is entered.
 */
package com.renlera.pcp.service.validation;

import com.renlera.components.RenleraComponentId;
import com.renlera.enums.EntradaSaida;
import com.renlera.pcp.domain.ContatoPlanejamentoLogistico;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationResult;

public class ContatoPlanejamentoLogisticoCamposObrigatoriosValidation implements RenleraValidation {

    private ContatoPlanejamentoLogistico contato;

    public ContatoPlanejamentoLogisticoCamposObrigatoriosValidation(ContatoPlanejamentoLogistico contatoDespachoProgramacao) {
        this.contato = contatoDespachoProgramacao;
    }

    @Override
    public void validate(RenleraValidationResult result) {

        // With a null direction both comparisons fail, so neither link is required.
        if (EntradaSaida.SAIDA == contato.getDmTipoLogistica() && contato.getDespachoProgramacao() == null) {
            result.addFieldNotNullError("DESPACHO_PROGRAMACAO", new RenleraComponentId("lkpDespachoProgramacao.tfIdentificador"));
        }

        if (EntradaSaida.ENTRADA == contato.getDmTipoLogistica() && contato.getAgendamento() == null) {
            result.addFieldNotNullError("AGENDAMENTO_RECEBIMENTO_COMPRAS", new RenleraComponentId("lkpAgendamento.tfIdentificador"));
        }

        // From this point on, the checks apply in every direction and do not depend on each other.
        if (contato.getDtContato() == null) {
            result.addFieldNotNullError("DATA_CONTATO", new RenleraComponentId("dfDtContato"));
        }

        if (contato.getHrContato() == null) {
            result.addFieldNotNullError("HORA_CONTATO", new RenleraComponentId("dfHrContato"));
        }

        if (contato.getResponsavel() == null) {
            result.addFieldNotNullError("RESPONSAVEL", new RenleraComponentId("lkpResponsavel.tfIdentificador"));
        }

        // Only null fails this check; any value that has been set passes.
        if (contato.getDmSucesso() == null) {
            result.addFieldNotNullError("SUCESSO", new RenleraComponentId("cobDmSucesso"));
        }
    }
}
