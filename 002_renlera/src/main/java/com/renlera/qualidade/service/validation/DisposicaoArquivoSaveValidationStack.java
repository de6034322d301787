/*
 * Groups the checks run when a DisposicaoArquivo is saved into a RenleraValidationStack: the
 * constructor captures the handler and the record, getHandler returns that handler, and
 * getValidations builds the list of checks bound to the record.
 */
package com.renlera.qualidade.service.validation;

import com.renlera.qualidade.domain.DisposicaoArquivo;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationHandler;
import com.renlera.validation.RenleraValidationStack;

import java.util.ArrayList;
import java.util.List;

public class DisposicaoArquivoSaveValidationStack extends RenleraValidationStack {

    private RenleraValidationHandler handler;

    private DisposicaoArquivo disposicaoArquivo;
    
    public DisposicaoArquivoSaveValidationStack(RenleraValidationHandler handler, DisposicaoArquivo disposicaoArquivo) {
        this.handler = handler;
        this.disposicaoArquivo = disposicaoArquivo;
    }
    
    /* (non-Javadoc)
     * @see com.renlera.validation.RenleraValidationStack#getHandler()
     */
    @Override
    public RenleraValidationHandler getHandler() {
        return handler;
    }

    /* (non-Javadoc)
     * @see com.renlera.validation.RenleraValidationStack#getValidations()
     */
    @Override
    public List<RenleraValidation> getValidations() {
        // A fresh list is built on each call, holding only the required-field check; adding
        // another validation here extends what saving a DisposicaoArquivo enforces.
        List<RenleraValidation> validations = new ArrayList<>();
        validations.add(new DisposicaoArquivoCamposObrigatoriosValidation(disposicaoArquivo));
        return validations;
    }

}
