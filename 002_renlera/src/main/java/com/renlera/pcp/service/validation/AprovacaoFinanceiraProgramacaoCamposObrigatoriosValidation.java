/*
 * Checks a schedule's financial approval fields, with a severity that depends on the approval
 * flag. When the flag is SIM, a missing total value, approver or approval date/time each add an
 * error. Otherwise only a missing date/time is reported, and only as a warning.
 */
package com.renlera.pcp.service.validation;

import com.renlera.components.RenleraComponentId;
import com.renlera.enums.SimNao;
import com.renlera.pcp.domain.Programacao;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationResult;

public class AprovacaoFinanceiraProgramacaoCamposObrigatoriosValidation implements RenleraValidation {

    private Programacao programacao;

    public AprovacaoFinanceiraProgramacaoCamposObrigatoriosValidation(Programacao programacao) {
        this.programacao = programacao;
    }

    @Override
    public void validate(RenleraValidationResult result) {
        RenleraComponentId componentId;

        // The enum constant sits on the left of the comparison, so a null flag goes to the else
        // branch instead of throwing.
        if (SimNao.SIM == programacao.getDmAprovacaoFinanceira()) {
            if (programacao.getValorTotal() == null) {
                result.addFieldNotNullError("VALOR_TOTAL", new RenleraComponentId("tfValorTotal"));
            }

            if (programacao.getResponsavelAprovacaoFinanceira() == null) {
                componentId = new RenleraComponentId("lkpResponsavelAprovacaoFinanceira.tfIdentificador");
                result.addFieldNotNullError("RESPONSAVEL", componentId);
            }

            if (programacao.getDtHrAprovacaoFinanceira() == null) {
                componentId = new RenleraComponentId("dfDtHrAprovacaoFinanceira");
                result.addFieldNotNullError("DATA_HORA", componentId);
            }

        } else {
            // Without approval, a missing date/time is still flagged, but as a warning rather than
            // an error.
            if (programacao.getDtHrAprovacaoFinanceira() == null) {
                componentId = new RenleraComponentId("dfDtHrAprovacaoFinanceira");
                result.addFieldNotNullWarning("DATA_HORA", componentId);
            }
        }
    }
}
