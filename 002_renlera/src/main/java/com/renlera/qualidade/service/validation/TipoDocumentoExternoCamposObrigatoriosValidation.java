/*
 * Requires a non-blank name on a TipoDocumentoExterno. A missing name adds one field error tied to
 * the name input, and nothing else is checked.
 */
package com.renlera.qualidade.service.validation;

import com.renlera.components.RenleraComponentId;
import com.renlera.qualidade.domain.TipoDocumentoExterno;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationResult;

import org.apache.commons.lang3.StringUtils;

public class TipoDocumentoExternoCamposObrigatoriosValidation implements RenleraValidation {

    private TipoDocumentoExterno tipoDocumentoExterno;

    public TipoDocumentoExternoCamposObrigatoriosValidation(TipoDocumentoExterno tipoDocumentoExterno) {
        this.tipoDocumentoExterno = tipoDocumentoExterno;
    }

    @Override
    public void validate(RenleraValidationResult result) {
        // StringUtils.isBlank treats null, an empty string and whitespace-only text alike, so a
        // name of spaces alone fails.
        if (StringUtils.isBlank(tipoDocumentoExterno.getNmTipoDocumentoExterno())) {
            result.addFieldNotNullError("NOME", new RenleraComponentId("tfNmTipoDocumentoExterno"));
        }
    }

}
