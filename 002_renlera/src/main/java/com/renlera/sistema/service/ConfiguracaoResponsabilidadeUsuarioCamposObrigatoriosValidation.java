/*
 * Checks that a responsibility configuration has both a user and a responsibility type. For each
 * one missing it adds a not-null error to the shared result, tagged with the component id of its
 * lookup field. Both checks run every time, so both errors can come back together.
 */
package com.renlera.sistema.service;

import com.renlera.components.RenleraComponentId;
import com.renlera.sistema.domain.ConfiguracaoResponsabilidadeUsuario;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationResult;

public class ConfiguracaoResponsabilidadeUsuarioCamposObrigatoriosValidation implements RenleraValidation {

    private ConfiguracaoResponsabilidadeUsuario configuracao;

    public ConfiguracaoResponsabilidadeUsuarioCamposObrigatoriosValidation(ConfiguracaoResponsabilidadeUsuario configuracao) {
        this.configuracao = configuracao;
    }

    @Override
    public void validate(RenleraValidationResult result) {
        if (configuracao.getUsuario() == null) {
            result.addFieldNotNullError("USUARIO", new RenleraComponentId("lkpUsuario.tfIdentificador"));
        }

        if (configuracao.getTipoResponsabilidadeUsuario() == null) {
            result.addFieldNotNullError("TIPO_RESPONSABILIDADE", new RenleraComponentId("lkpTipoResponsabilidadeUsuario.tfIdentificador"));
        }
    }

}
