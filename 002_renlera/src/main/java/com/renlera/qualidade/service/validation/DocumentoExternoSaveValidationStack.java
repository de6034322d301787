/*
 * Groups the checks run when a DocumentoExterno is saved into a RenleraValidationStack: the
 * constructor captures the record and the handler (in that order, unlike the DisposicaoArquivo
 * stack), getHandler returns the handler, and getValidations lists the checks.
 */
package com.renlera.qualidade.service.validation;

import com.renlera.qualidade.domain.DocumentoExterno;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationHandler;
import com.renlera.validation.RenleraValidationStack;

import java.util.ArrayList;
import java.util.List;

public class DocumentoExternoSaveValidationStack extends RenleraValidationStack {

    private DocumentoExterno documentoExterno;
    private RenleraValidationHandler handler;
    
    public DocumentoExternoSaveValidationStack(DocumentoExterno documentoExterno, RenleraValidationHandler handler) {
        this.documentoExterno = documentoExterno;
        this.handler = handler;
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
        // Only the required-field check is registered; the product and unique-code validations are
        // not part of this list.
        List<RenleraValidation> validations = new ArrayList<>();
        validations.add(new DocumentoExternoCamposObrigatoriosValidation(documentoExterno));
        return validations;
    }

}
