/*
 * Requires a non-blank name on a TempoRetencaoArquivo. A missing name adds one field error tied to
 * the name input, and nothing else is checked.
 */
package com.renlera.qualidade.service.validation;

import com.renlera.components.RenleraComponentId;
import com.renlera.qualidade.domain.TempoRetencaoArquivo;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationResult;

import org.apache.commons.lang3.StringUtils;

public class TempoRetencaoArquivoCamposObrigatoriosValidation implements RenleraValidation {

    private TempoRetencaoArquivo tempoRetencaoArquivo;

    public TempoRetencaoArquivoCamposObrigatoriosValidation(TempoRetencaoArquivo tempoRetencaoArquivo) {
        this.tempoRetencaoArquivo = tempoRetencaoArquivo;
    }

    @Override
    public void validate(RenleraValidationResult result) {
        // StringUtils.isBlank treats null, an empty string and whitespace-only text alike, so a
        // name of spaces alone fails.
        if (StringUtils.isBlank(tempoRetencaoArquivo.getNmTempoRetencaoArquivo())) {
            result.addFieldNotNullError("NOME", new RenleraComponentId("tfNmTempoRetencaoArquivo"));
        }
    }

}
