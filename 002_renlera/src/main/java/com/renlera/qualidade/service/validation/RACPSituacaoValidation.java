/*
 * Adds a single error when the injected RACPService reports the given RACP as already closed. It
 * adds nothing otherwise and sets no field-specific error.
 */
package com.renlera.qualidade.service.validation;

import com.renlera.i18n.DefaultMessages;
import com.renlera.qualidade.domain.RACP;
import com.renlera.qualidade.service.RACPService;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationResult;

import javax.annotation.Resource;

public class RACPSituacaoValidation implements RenleraValidation {

    @Resource
    private RACPService racpService;

    private RACP racp;

    public RACPSituacaoValidation(RACP racp) {
        this.racp = racp;
    }

    @Override
    public void validate(RenleraValidationResult result) {
        if (this.racpService.isRACPEncerrado(this.racp)) {
            String error = DefaultMessages.get("RACP_JA_ESTA_ENCERRADO");
            result.addError(error);
        }
    }

}
