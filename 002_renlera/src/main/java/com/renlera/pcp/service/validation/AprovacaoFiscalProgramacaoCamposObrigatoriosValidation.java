/*
 * Checks a schedule's fiscal approval fields. When the approval flag is SIM, a missing approver or
 * approval date/time each add an error. Otherwise only a missing date/time is reported, as a
 * warning.
 */
package com.renlera.pcp.service.validation;

import com.renlera.components.RenleraComponentId;
import com.renlera.enums.SimNao;
import com.renlera.pcp.domain.Programacao;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationResult;

public class AprovacaoFiscalProgramacaoCamposObrigatoriosValidation implements RenleraValidation {

    private Programacao programacao;

    public AprovacaoFiscalProgramacaoCamposObrigatoriosValidation(Programacao programacao) {
        this.programacao = programacao;
    }

    @Override
    public void validate(RenleraValidationResult result) {
        RenleraComponentId componentId;

        // A null flag falls into the else branch, because the constant is compared by identity and
        // nothing is dereferenced.
        if (SimNao.SIM == programacao.getDmAprovacaoFiscal()) {
            if (programacao.getResponsavelAprovacaoFiscal() == null) {
                componentId = new RenleraComponentId("lkpResponsavelAprovacaoFiscal.tfIdentificador");
                result.addFieldNotNullError("RESPONSAVEL", componentId);
            }

            if (programacao.getDtHrAprovacaoFiscal() == null) {
                componentId = new RenleraComponentId("dfDtHrAprovacaoFiscal");
                result.addFieldNotNullError("DATA_HORA", componentId);
            }

        } else {
            // Here the missing date/time yields a warning, not an error.
            if (programacao.getDtHrAprovacaoFiscal() == null) {
                componentId = new RenleraComponentId("dfDtHrAprovacaoFiscal");
                result.addFieldNotNullWarning("DATA_HORA", componentId);
            }
        }
    }
}
