/*
 * Adds a single error when the injected RASService reports the given RAS as already closed. It
 * adds nothing otherwise and sets no field-specific error.
 */
package com.renlera.qualidade.service.validation;

import com.renlera.i18n.DefaultMessages;
import com.renlera.qualidade.domain.RAS;
import com.renlera.qualidade.service.RASService;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationResult;

import javax.annotation.Resource;

public class RASSituacaoValidation implements RenleraValidation {

    @Resource
    private RASService rasService;

    private RAS ras;

    public RASSituacaoValidation(RAS ras) {
        this.ras = ras;
    }

    @Override
    public void validate(RenleraValidationResult result) {
        if (this.rasService.isRASEncerrado(this.ras)) {
            String error = DefaultMessages.get("RAS_JA_ESTA_ENCERRADO");
            result.addError(error);
        }
    }

}
