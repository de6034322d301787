/*
 * Checks a RACP before it is saved. Each check adds its own error to the shared result, so one
 * call reports every missing required field and every date out of order. Field errors carry the id
 * of the matching input component. When the record is marked closed, the injected action service
 * is also asked two things: whether any action is still in progress, and when the last action was
 * evaluated.
 */
package com.renlera.qualidade.service.validation;

import com.renlera.components.RenleraComponentId;
import com.renlera.i18n.DefaultMessages;
import com.renlera.qualidade.domain.RACP;
import com.renlera.qualidade.service.AcaoRACPService;
import com.renlera.util.BCDateUtils;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationResult;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.joda.time.LocalDate;

public class RACPCamposObrigatoriosValidation implements RenleraValidation {

    /**
     * Record under check, fixed at construction and read by every step of validate.
     */
    private RACP racp;

    @Resource
    private AcaoRACPService acaoRACPService;

    public RACPCamposObrigatoriosValidation(RACP racp) {
        this.racp = racp;
    }

    @Override
    public void validate(RenleraValidationResult result) {
        if (racp.getDmCorretivoPreventivo() == null) {
            result.addFieldNotNullError("CORRETIVO_PREVENTIVO", new RenleraComponentId("cobDmCorretivoPreventivo"));
        }

        if (racp.getDmInternoExterno() == null) {
            result.addFieldNotNullError("INTERNO_EXTERNO", new RenleraComponentId("cobDmInternoExterno"));
        }

        if (racp.getDtAbertura() == null) {
            result.addFieldNotNullError("ABERTURA", new RenleraComponentId("dfDtAbertura"));
        }

        if (StringUtils.isBlank(racp.getDescricaoNaoConformidade())) {
            result.addFieldNotNullError("DESCRICAO_NAO_CONFORMIDADE", new RenleraComponentId("tfDescricaoNaoConformidade"));
        }

        if (racp.getResponsavelEmissao() == null) {
            result.addFieldNotNullError("RESPONSAVEL_EMISSAO", new RenleraComponentId("lkpResponsavelEmissao.tfIdentificador"));
        }

        // The limit date is required, and its order is checked only when the opening date is also
        // set. For example, opening on the 10th and limit on the 5th adds an error quoting the
        // opening date. Equal dates pass because isBefore is strict.
        if (racp.getDtLimite() == null) {
            result.addFieldNotNullError("DATA_LIMITE", new RenleraComponentId("dfDtLimite"));
        } else if (racp.getDtAbertura() != null && racp.getDtLimite().isBefore(racp.getDtAbertura())) {
            result.addError(DefaultMessages.get("DATA_LIMITE_NAO_PODE_SER_ANTERIOR_A_X", true, new String[]{BCDateUtils.printFormatted(racp.getDtAbertura())}));
        }

        if (racp.getResponsavelTratativa() == null) {
            result.addFieldNotNullError("RESPONSAVEL_TRATATIVA", new RenleraComponentId("lkpResponsavelTratativa.tfIdentificador"));
        }

        if (racp.getResponsavelEncerramento() == null) {
            result.addFieldNotNullError("RESPONSAVEL_ENCERRAMENTO", new RenleraComponentId("lkpResponsavelEncerramento.tfIdentificador"));
        }

        // Closing checks run only for a closed record. An open one is judged on the field checks
        // above alone.
        if (racp.isEncerrado()) {

            if (acaoRACPService.existeAcaoEmAndamento(racp)) {
                result.addError(DefaultMessages.get("RACP_NAO_PODE_SER_ENCERRADO_POIS_POSSUI_ACOES_PENDENTES"));
            }

            // The closing date is compared with the opening date first. Only if that passes, or no
            // opening date is set, is the last action's evaluation date fetched and compared, so
            // at most one closing-date error is added.
            if (racp.getDtAbertura() != null && racp.getDtEncerramento().isBefore(racp.getDtAbertura())) {
                result.addError(DefaultMessages.get("DATA_ENCERRAMENTO_NAO_PODE_SER_ANTERIOR_A_X", true, new String[]{BCDateUtils.printFormatted(racp.getDtAbertura())}));
            } else {
                // A null evaluation date skips the comparison below.
                LocalDate dtUltimaAcao = acaoRACPService.getDtAvaliacaoUltimaAcao(racp);
                if (dtUltimaAcao != null && racp.getDtEncerramento().isBefore(dtUltimaAcao)) {
                    result.addError(DefaultMessages.get("DATA_ENCERRAMENTO_NAO_PODE_SER_ANTERIOR_A_X", true, new String[]{BCDateUtils.printFormatted(dtUltimaAcao)}));
                }
            }

        }
    }

}
