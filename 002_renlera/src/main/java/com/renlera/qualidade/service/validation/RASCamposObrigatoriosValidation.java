/*
 * Checks a RAS before it is saved, adding an independent error for each missing required field so
 * one call reports every gap. The opening date may not fall before the linked audit's opening
 * date. The limit date may not fall before the record's own opening date. A record marked closed
 * is also rejected in two cases: while the injected action service reports an action in progress,
 * or when its closing date precedes its opening date or the last action's evaluation date.
 */
package com.renlera.qualidade.service.validation;

import com.renlera.components.RenleraComponentId;
import com.renlera.i18n.DefaultMessages;
import com.renlera.qualidade.domain.RAS;
import com.renlera.qualidade.service.AcaoRASService;
import com.renlera.util.BCDateUtils;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationResult;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.joda.time.LocalDate;

public class RASCamposObrigatoriosValidation implements RenleraValidation {

    private RAS ras;

    @Resource
    private AcaoRASService acaoRASService;

    public RASCamposObrigatoriosValidation(RAS ras) {
        this.ras = ras;
    }

    @Override
    public void validate(RenleraValidationResult result) {
        if (ras.getAuditoria() == null) {
            result.addFieldNotNullError("AUDITORIA", new RenleraComponentId("lkpAuditoria.tfIdentificador"));
        }

        if (ras.getAuditor() == null) {
            result.addFieldNotNullError("AUDITOR", new RenleraComponentId("lkpAuditor.tfIdentificador"));
        }

        if (StringUtils.isBlank(ras.getRequisito())) {
            result.addFieldNotNullError("REQUISITO(S)", new RenleraComponentId("tfRequisito"));
        }

        if (ras.getDmTipoNaoConformidade() == null) {
            result.addFieldNotNullError("TIPO_NC", new RenleraComponentId("cobDmTipoNaoConformidade"));
        }

        // The opening date is required. When both it and the audit are present, it must not fall
        // before the audit's opening date. For example, an audit opened on the 10th and this
        // record opened on the 8th adds an error quoting the audit's date.
        if (ras.getDtAbertura() == null) {
            result.addFieldNotNullError("ABERTURA", new RenleraComponentId("dfDtAbertura"));
        } else if (ras.getAuditoria() != null && ras.getDtAbertura().isBefore(ras.getAuditoria().getDtAbertura())) {
            result.addError(DefaultMessages.get("DATA_ABERTURA_NAO_PODE_SER_ANTERIOR_A_X", true, new String[]{BCDateUtils.printFormatted(ras.getAuditoria().getDtAbertura())}));
        }

        if (StringUtils.isBlank(ras.getDescricaoNaoConformidade())) {
            result.addFieldNotNullError("DESCRICAO_NAO_CONFORMIDADE", new RenleraComponentId("tfDescricaoNaoConformidade"));
        }

        if (ras.getResponsavelEmissao() == null) {
            result.addFieldNotNullError("RESPONSAVEL_EMISSAO", new RenleraComponentId("lkpResponsavelEmissao.tfIdentificador"));
        }

        // The limit check compares against this record's own opening date, not the audit's, and is
        // skipped when that opening date is missing.
        if (ras.getDtLimite() == null) {
            result.addFieldNotNullError("DATA_LIMITE", new RenleraComponentId("dfDtLimite"));
        } else if (ras.getDtAbertura() != null && ras.getDtLimite().isBefore(ras.getDtAbertura())) {
            result.addError(DefaultMessages.get("DATA_LIMITE_NAO_PODE_SER_ANTERIOR_A_X", true, new String[]{BCDateUtils.printFormatted(ras.getDtAbertura())}));
        }

        if (ras.getResponsavelTratativa() == null) {
            result.addFieldNotNullError("RESPONSAVEL_TRATATIVA", new RenleraComponentId("lkpResponsavelTratativa.tfIdentificador"));
        }

        if (ras.getResponsavelEncerramento() == null) {
            result.addFieldNotNullError("RESPONSAVEL_ENCERRAMENTO", new RenleraComponentId("lkpResponsavelEncerramento.tfIdentificador"));
        }

        // Only closed records get the closing checks. An open one passes or fails on the field
        // checks above.
        if (ras.isEncerrado()) {

            if (acaoRASService.existeAcaoEmAndamento(ras)) {
                result.addError(DefaultMessages.get("RAS_NAO_PODE_SER_ENCERRADO_POIS_POSSUI_ACOES_PENDENTES"));
            }

            // At most one closing-date error is added. The last action's evaluation date is
            // fetched and compared only when the closing date does not precede the opening date,
            // or when no opening date is set. A null evaluation date skips that comparison.
            if (ras.getDtAbertura() != null && ras.getDtEncerramento().isBefore(ras.getDtAbertura())) {
                result.addError(DefaultMessages.get("DATA_ENCERRAMENTO_NAO_PODE_SER_ANTERIOR_A_X", true, new String[]{BCDateUtils.printFormatted(ras.getDtAbertura())}));
            } else {
                LocalDate dtUltimaAcao = acaoRASService.getDtAvaliacaoUltimaAcao(ras);
                if (dtUltimaAcao != null && ras.getDtEncerramento().isBefore(dtUltimaAcao)) {
                    result.addError(DefaultMessages.get("DATA_ENCERRAMENTO_NAO_PODE_SER_ANTERIOR_A_X", true, new String[]{BCDateUtils.printFormatted(dtUltimaAcao)}));
                }
            }

        }

    }

}
