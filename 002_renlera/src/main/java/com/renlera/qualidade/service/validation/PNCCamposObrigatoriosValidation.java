/*
 * Checks a PNC for required fields and for date order, adding every problem to the result rather
 * than stopping early. Fields needed from opening are always checked; later stages apply only once
 * their date is filled: a disposition date requires the reinspection choice and dispositions, a
 * reinspection date requires a result, and a closing date requires rework hours and cost. Dates
 * must run opening, disposition, reinspection, closing, each pair compared only when both are set.
 */
package com.renlera.qualidade.service.validation;

import com.renlera.components.RenleraComponentId;
import com.renlera.enums.SimNao;
import com.renlera.i18n.DefaultMessages;
import com.renlera.qualidade.domain.PNC;
import com.renlera.util.BCDateUtils;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationResult;

import org.apache.commons.lang3.StringUtils;

public class PNCCamposObrigatoriosValidation implements RenleraValidation {

    private PNC pnc;
    
    public PNCCamposObrigatoriosValidation(PNC pnc) {
        this.pnc = pnc;
    }
    
    @Override
    public void validate(RenleraValidationResult result) {
        if (pnc.getResponsavelAbertura() == null) {
            result.addFieldNotNullError("RESPONSAVEL_ABERTURA", new RenleraComponentId("lkpResponsavelAbertura.tfIdentificador"));
        }
        if (pnc.getDtAbertura() == null) {
            result.addFieldNotNullError("DATA_ABERTURA", new RenleraComponentId("dfDtAbertura"));
        }
        if (StringUtils.isBlank(pnc.getCdsLocalizacoes())) {
            result.addFieldNotNullError("ONDE_FOI_LOCALIZADA_A_NC", new RenleraComponentId("selectionCdsLocalizacoes"));
        }
        if (StringUtils.isBlank(pnc.getDescricaoNaoConformidade())) {
            result.addFieldNotNullError("DESCRICAO_DA_NC", new RenleraComponentId("tfDescricaoNaoConformidade"));
        }
        if (pnc.getResponsavelDisposicao() == null) {
            result.addFieldNotNullError("RESPONSAVEL_DISPOSICAO", new RenleraComponentId("lkpResponsavelDisposicao.tfIdentificador"));
        }
        
        if (pnc.getResponsavelEncerramento() == null) {
            result.addFieldNotNullError("RESPONSAVEL_ENCERRAMENTO", new RenleraComponentId("lkpResponsavelEncerramento.tfIdentificador"));
        }

        // Both dates must be present before comparing; isBefore is strict, so disposition on the
        // same day as opening passes, and the message is formatted with the opening date.
        if (pnc.getDtAbertura() != null && pnc.getDtDisposicao() != null) {
            if (pnc.getDtDisposicao().isBefore(pnc.getDtAbertura())) {
                result.addError(DefaultMessages.get("DATA_DISPOSICAO_NAO_PODE_SER_ANTERIOR_A_X", true, new String[] {BCDateUtils.printFormatted(pnc.getDtAbertura())}));
            }
        }
        
        // Everything in this block depends on a disposition date; with dtDisposicao null none of
        // these fields are required.
        if (pnc.getDtDisposicao() != null) {
            if (pnc.getDmRealizarReinspecao() == null) {
                result.addFieldNotNullError("REALIZAR_REINSPECAO", new RenleraComponentId("cobDmRealizarReinspecao"));
            } else {
                // A reinspection responsible is needed only for SIM; a null choice was already
                // reported above and skips this check.
                if (SimNao.SIM == pnc.getDmRealizarReinspecao()) {
                    if (pnc.getResponsavelReinspecao() == null) {
                        result.addFieldNotNullError("RESPONSAVEL_REINSPECAO", new RenleraComponentId("lkpResponsavelReinspecao.tfIdentificador"));
                    }
                }
            }
            if (StringUtils.isBlank(pnc.getCdsDisposicoes())) {
                result.addFieldNotNullError("REINSPECAO", new RenleraComponentId("selectionCdsDisposicoes"));
            }
            // Reinspection is ordered against disposition here, inside the disposition block, so
            // it is compared only when a disposition date exists.
            if (pnc.getDtReinspecao() != null) {
                if (pnc.getDtReinspecao().isBefore(pnc.getDtDisposicao())) {
                    result.addError(DefaultMessages.get("DATA_REINSPECAO_NAO_PODE_SER_ANTERIOR_A_X", true, new String[] {BCDateUtils.printFormatted(pnc.getDtDisposicao())}));                    
                }
            }
        }
        
        // Applies even without a disposition date: any reinspection date makes the result
        // required.
        if (pnc.getDtReinspecao() != null) {
            if (pnc.getDmResultadoReinspecao() == null) {
                result.addFieldNotNullError("RESULTADO", new RenleraComponentId("cobDmResultadoReinspecao"));
            }
            // Reinspection on the 10th and closing on the 9th adds the error formatted with the
            // reinspection date; closing on the 10th passes.
            if (pnc.getDtEncerramento() != null) {
                if (pnc.getDtEncerramento().isBefore(pnc.getDtReinspecao())) {
                    result.addError(DefaultMessages.get("DATA_ENCERRAMENTO_NAO_PODE_SER_ANTERIOR_A_X", true, new String[] {BCDateUtils.printFormatted(pnc.getDtReinspecao())}));                    
                }
            }
        }
        
        // Closing requires rework hours and cost; only null is rejected, so a value of zero
        // passes.
        if (pnc.getDtEncerramento() != null) {
            if (pnc.getQtdeHorasRetrabalho() == null) {
                result.addFieldNotNullError("HORAS_RETRABALHO", new RenleraComponentId("tfQtdeHorasRetrabalho"));
            }
            if (pnc.getCustoBulltrade() == null) {
                result.addFieldNotNullError("CUSTO", new RenleraComponentId("tfCustoBulltrade"));
            }            
        }        
    }

}
