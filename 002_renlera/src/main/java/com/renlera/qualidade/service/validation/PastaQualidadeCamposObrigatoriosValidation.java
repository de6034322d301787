/*
 * Required-field check for a PastaQualidade: a blank name and a missing situation each add their
 * own not-null error, so both can be reported at once.
 */
package com.renlera.qualidade.service.validation;

import com.renlera.components.RenleraComponentId;
import com.renlera.qualidade.domain.PastaQualidade;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationResult;

import org.apache.commons.lang3.StringUtils;

public class PastaQualidadeCamposObrigatoriosValidation implements RenleraValidation {

    private PastaQualidade pastaQualidade;
    
    public PastaQualidadeCamposObrigatoriosValidation(PastaQualidade pastaQualidade) {
        this.pastaQualidade = pastaQualidade;
    }
    
    @Override
    public void validate(RenleraValidationResult result) {
        if (StringUtils.isBlank(pastaQualidade.getNmPastaQualidade())) {
            result.addFieldNotNullError("NOME", new RenleraComponentId("tfNmPastaQualidade"));
        }
        // Situation is checked for null only, since it is not a string.
        if (pastaQualidade.getDmSituacao() == null) {
            result.addFieldNotNullError("SITUACAO", new RenleraComponentId("cobDmSituacao"));
        }
    }

}
