/*
 * Rejects changes to a dispatch schedule whose status is cancelled by adding one error to the
 * result.
 */
package com.renlera.estoque.service.validation;

import com.renlera.enums.NormalCancelado;
import com.renlera.estoque.domain.MovimentacaoEstoqueDespachoProgramacao;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationMessage;
import com.renlera.validation.RenleraValidationResult;

public class MovimentacaoEstoqueDespachoProgramacaoSituacaoValidation implements RenleraValidation {

    private final MovimentacaoEstoqueDespachoProgramacao movimentacao;

    public MovimentacaoEstoqueDespachoProgramacaoSituacaoValidation(MovimentacaoEstoqueDespachoProgramacao movimentacao) {
        this.movimentacao = movimentacao;
    }

    @Override
    public void validate(RenleraValidationResult result) {
        // não permite alterar registro cancelado
        if (NormalCancelado.CANCELADO == movimentacao.getDmSituacao()) {
            // Only CANCELADO blocks. Any other status, including null, leaves the result
            // untouched, because == against the enum constant never dereferences the getter's
            // value.
            result.addError(new RenleraValidationMessage("REGISTRO_COM_SITUACAO_X_NAO_PODE_SER_ALTERADO", new String[] { "CANCELADO" }));
        }
    }
}
