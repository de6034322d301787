/*
 * Checks that a RevisaoArtefatoQualidade has three fields set: its artefato, its revision
 * date-time and its responsible user. Each missing field adds its own error tied to the matching
 * input. All three checks always run, so one call can add up to three errors.
 */
package com.renlera.qualidade.service.validation;

import com.renlera.components.RenleraComponentId;
import com.renlera.qualidade.domain.RevisaoArtefatoQualidade;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationResult;

public class RevisaoArtefatoQualidadeCamposObrigatoriosValidation implements RenleraValidation {

    private RevisaoArtefatoQualidade revisao;

    /**
     * The argument, named conferencia, is stored as the revision that validate reads. Nothing is
     * checked at construction.
     */
    public RevisaoArtefatoQualidadeCamposObrigatoriosValidation(RevisaoArtefatoQualidade conferencia) {
        this.revisao = conferencia;
    }

    @Override
    public void validate(RenleraValidationResult result) {
        if (revisao.getArtefatoQualidade() == null) {
            result.addFieldNotNullError("DOCUMENTO_REGISTRO", new RenleraComponentId("lkpArtefatoQualidade.tfIdentificador"));
        }
        if (revisao.getDtHrRevisao() == null) {
            result.addFieldNotNullError("DATA", new RenleraComponentId("dfDtHrRevisao"));
        }
        if (revisao.getUsuarioResponsavel() == null) {
            result.addFieldNotNullError("RESPONSAVEL", new RenleraComponentId("lkpUsuarioResponsavel.tfIdentificador"));
        }
    }

}
