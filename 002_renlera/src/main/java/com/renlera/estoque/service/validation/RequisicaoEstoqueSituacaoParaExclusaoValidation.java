/*
 * Used by the delete stack to block deletion of a stock requisition whose situation is cancelled.
 * It adds one error with the message key and CANCELADO as its argument, and any other situation,
 * including null, passes.
 */
package com.renlera.estoque.service.validation;

import com.renlera.enums.NormalCancelado;
import com.renlera.estoque.domain.RequisicaoEstoque;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationMessage;
import com.renlera.validation.RenleraValidationResult;

public class RequisicaoEstoqueSituacaoParaExclusaoValidation implements RenleraValidation {

    private RequisicaoEstoque requisicaoEstoque;

    public RequisicaoEstoqueSituacaoParaExclusaoValidation(RequisicaoEstoque requisicaoEstoque) {
        this.requisicaoEstoque = requisicaoEstoque;
    }

    @Override
    public void validate(RenleraValidationResult result) {
        if(NormalCancelado.CANCELADO == requisicaoEstoque.getDmSituacao()){
			result.addError(new RenleraValidationMessage("REGISTRO_COM_SITUACAO_X_NAO_PODE_SER_ALTERADO", new String[] {"CANCELADO"} ));
		}
    }

}
