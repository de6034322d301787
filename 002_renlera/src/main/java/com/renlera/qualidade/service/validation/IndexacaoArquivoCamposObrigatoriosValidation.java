/*
 * Required-field check for an IndexacaoArquivo: a blank name adds a not-null error tied to the
 * tfNmIndexacaoArquivo field.
 */
package com.renlera.qualidade.service.validation;

import com.renlera.components.RenleraComponentId;
import com.renlera.qualidade.domain.IndexacaoArquivo;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationResult;

import org.apache.commons.lang3.StringUtils;

public class IndexacaoArquivoCamposObrigatoriosValidation implements RenleraValidation {

    private IndexacaoArquivo indexacaoArquivo;
    
    public IndexacaoArquivoCamposObrigatoriosValidation(IndexacaoArquivo indexacaoArquivo) {
        this.indexacaoArquivo = indexacaoArquivo;
    }
    
    @Override
    public void validate(RenleraValidationResult result) {
        // isBlank rejects null, empty and whitespace-only names alike.
        if (StringUtils.isBlank(indexacaoArquivo.getNmIndexacaoArquivo())) {
            result.addFieldNotNullError("NOME", new RenleraComponentId("tfNmIndexacaoArquivo"));
        }
    }

}
