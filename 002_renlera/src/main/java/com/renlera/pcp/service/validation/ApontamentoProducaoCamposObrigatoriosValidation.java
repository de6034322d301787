/*
 * Checks that a production record has both its schedule and its operation set, and reports each
 * missing one as a field not-null error.
 */
package com.renlera.pcp.service.validation;

import com.renlera.components.RenleraComponentId;
import com.renlera.pcp.domain.ApontamentoProducao;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationResult;

public class ApontamentoProducaoCamposObrigatoriosValidation implements RenleraValidation {
    private ApontamentoProducao apontamento;

    public ApontamentoProducaoCamposObrigatoriosValidation(ApontamentoProducao apontamento) {
        this.apontamento = apontamento;
    }

    @Override
    public void validate(RenleraValidationResult result) {

        // The two checks are independent, so a record missing both gets two errors. Each error
        // carries the component id of the matching lookup's identifier field.
        if (apontamento.getProgramacao() == null) {
            result.addFieldNotNullError("PROGRAMACAO", new RenleraComponentId("lkpProgramacao.tfIdentificador"));
        }

        if (apontamento.getOperacao() == null) {
            result.addFieldNotNullError("OPERACAO", new RenleraComponentId("lkpOperacao.tfIdentificador"));
        }
    }
}
