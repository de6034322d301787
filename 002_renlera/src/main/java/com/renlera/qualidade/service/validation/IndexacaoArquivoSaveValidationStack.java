/*
 * Groups the checks run when an IndexacaoArquivo is saved into a RenleraValidationStack: the
 * constructor captures the handler and the record, getHandler returns the handler, and
 * getValidations builds the list of checks bound to the record.
 */
package com.renlera.qualidade.service.validation;

import com.renlera.qualidade.domain.IndexacaoArquivo;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationHandler;
import com.renlera.validation.RenleraValidationStack;

import java.util.ArrayList;
import java.util.List;

public class IndexacaoArquivoSaveValidationStack extends RenleraValidationStack {

    private RenleraValidationHandler handler;

    private IndexacaoArquivo indexacaoArquivo;
    
    public IndexacaoArquivoSaveValidationStack(RenleraValidationHandler handler, IndexacaoArquivo indexacaoArquivo) {
        this.handler = handler;
        this.indexacaoArquivo = indexacaoArquivo;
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
        // A fresh list on each call, holding only the required-field check; further save checks
        // for IndexacaoArquivo would be added here.
        List<RenleraValidation> validations = new ArrayList<>();
        validations.add(new IndexacaoArquivoCamposObrigatoriosValidation(indexacaoArquivo));
        return validations;
    }

}
