/*
 * Required-field check for a DisposicaoArquivo: a blank name adds a not-null error tied to the
 * tfNmDisposicaoArquivo field.
 */
package com.renlera.qualidade.service.validation;

import com.renlera.components.RenleraComponentId;
import com.renlera.qualidade.domain.DisposicaoArquivo;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationResult;

import org.apache.commons.lang3.StringUtils;

public class DisposicaoArquivoCamposObrigatoriosValidation implements RenleraValidation {

    private DisposicaoArquivo disposicaoArquivo;
    
    public DisposicaoArquivoCamposObrigatoriosValidation(DisposicaoArquivo disposicaoArquivo) {
        this.disposicaoArquivo = disposicaoArquivo;
    }
    
    @Override
    public void validate(RenleraValidationResult result) {
        // isBlank treats null, empty and whitespace-only names alike, so a name of "  " is
        // rejected just as null is.
        if (StringUtils.isBlank(disposicaoArquivo.getNmDisposicaoArquivo())) {
            result.addFieldNotNullError("NOME", new RenleraComponentId("tfNmDisposicaoArquivo"));
        }
    }

}
