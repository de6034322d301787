/*
 * Validates a schedule's technical approval, budget number and production end date. When the
 * approval flag is SIM, the approver and date/time are required; otherwise a missing date/time is
 * only a warning. The budget number is required in every case. A planned production end later than
 * the customer's requested delivery adds an error.
 */
package com.renlera.pcp.service.validation;

import com.renlera.components.RenleraComponentId;
import com.renlera.enums.SimNao;
import com.renlera.i18n.DefaultMessages;
import com.renlera.pcp.domain.Programacao;
import com.renlera.util.BCDateUtils;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationResult;

import org.apache.commons.lang3.StringUtils;

public class AprovacaoTecnicaProgramacaoCamposObrigatoriosValidation implements RenleraValidation {

    private Programacao programacao;

    public AprovacaoTecnicaProgramacaoCamposObrigatoriosValidation(Programacao programacao) {
        this.programacao = programacao;
    }

    @Override
    public void validate(RenleraValidationResult result) {
        RenleraComponentId componentId;

        // A null flag is handled like any value other than SIM and takes the warning branch.
        if (SimNao.SIM == programacao.getDmAprovacaoTecnica()) {
            if (programacao.getResponsavelAprovacaoTecnica() == null) {
                componentId = new RenleraComponentId("lkpResponsavelAprovacaoTecnica.tfIdentificador");
                result.addFieldNotNullError("RESPONSAVEL", componentId);
            }

            if (programacao.getDtHrAprovacaoTecnica() == null) {
                componentId = new RenleraComponentId("dfDtHrAprovacaoTecnica");
                result.addFieldNotNullError("DATA_HORA", componentId);
            }

        } else {
            if (programacao.getDtHrAprovacaoTecnica() == null) {
                componentId = new RenleraComponentId("dfDtHrAprovacaoTecnica");
                result.addFieldNotNullWarning("DATA_HORA", componentId);
            }
        }

        // This check runs whatever the approval flag is. Blank covers null, empty and
        // whitespace-only values.
        if (StringUtils.isBlank(programacao.getNrOrcamento())) {
            result.addFieldNotNullError("ORCAMENTO", new RenleraComponentId("tfNrOrcamento"));
        }

        // The check is skipped when either date is missing. Because isAfter is strict, equal dates
        // pass: ending on the requested day is allowed, and ending one day later fails.
        if (programacao.getDtEntregaSolicitadaCliente() != null && programacao.getDtPrevistaTerminoProducao() != null && programacao
                .getDtPrevistaTerminoProducao().isAfter(programacao.getDtEntregaSolicitadaCliente())) {
            // The message argument is the customer's requested delivery date, formatted by
            // BCDateUtils.
            String error = DefaultMessages.get("TERMINO_DA_PRODUCAO_NAO_PODE_SER_POSTERIOR_A_X", true,
                    new String[]{BCDateUtils.printFormatted(programacao.getDtEntregaSolicitadaCliente())});
            result.addError(error);
        }
    }
}
