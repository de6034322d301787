/*
 * Rejects a logistics record that is linked to neither a dispatch nor a schedule, adding one
 * message error to the result passed into validate.
 */
package com.renlera.pcp.service.validation;

import com.renlera.i18n.DefaultMessages;
import com.renlera.pcp.domain.ApontamentoLogistica;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationResult;

import org.apache.commons.collections.CollectionUtils;

public class ApontamentoLogisticaCamposObrigatoriosValidation implements RenleraValidation {

    private ApontamentoLogistica apontamento;

    public ApontamentoLogisticaCamposObrigatoriosValidation(ApontamentoLogistica apontamento) {
        this.apontamento = apontamento;
    }

    @Override
    public void validate(RenleraValidationResult result) {
        // The error is added only when both links are missing, and a null schedule collection
        // counts the same as an empty one. Either link on its own is enough to pass.
        if (!apontamento.hasDespachos() && CollectionUtils.isEmpty(apontamento.getAgendamentos())) {
            String error = DefaultMessages.get("APONTAMENTO_DEVE_ESTAR_VINCULADO_A_AO_MENOS_UM_DESPACHO_OU_AGENDAMENTO");
            result.addError(error);
        }
    }

}
