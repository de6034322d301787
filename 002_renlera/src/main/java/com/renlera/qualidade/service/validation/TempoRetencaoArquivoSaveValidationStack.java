/*
 * Groups the checks run before a TempoRetencaoArquivo is saved and returns the handler it was
 * built with. Each call to getValidations builds a new list holding only the non-blank name check
 * for the stored record.
 */
package com.renlera.qualidade.service.validation;

import com.renlera.qualidade.domain.TempoRetencaoArquivo;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationHandler;
import com.renlera.validation.RenleraValidationStack;

import java.util.ArrayList;
import java.util.List;

public class TempoRetencaoArquivoSaveValidationStack extends RenleraValidationStack {

    private RenleraValidationHandler handler;

    private TempoRetencaoArquivo tempoRetencaoArquivo;

    /**
     * The handler comes before the record, the reverse of the argument order in the RACP and RAS
     * stacks.
     */
    public TempoRetencaoArquivoSaveValidationStack(RenleraValidationHandler handler, TempoRetencaoArquivo tempoRetencaoArquivo) {
        this.handler = handler;
        this.tempoRetencaoArquivo = tempoRetencaoArquivo;
    }

    @Override
    public RenleraValidationHandler getHandler() {
        return handler;
    }

    @Override
    public List<RenleraValidation> getValidations() {
        List<RenleraValidation> validations = new ArrayList<>();
        validations.add(new TempoRetencaoArquivoCamposObrigatoriosValidation(tempoRetencaoArquivo));
        return validations;
    }

}
