/*
 * Groups the validations run before a responsibility configuration is saved. The handler given at
 * construction is handed back to the base stack. getValidations yields only the required-fields
 * check, bound to the configuration passed in.
 */
package com.renlera.sistema.service;

import com.renlera.sistema.domain.ConfiguracaoResponsabilidadeUsuario;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationHandler;
import com.renlera.validation.RenleraValidationStack;

import java.util.ArrayList;
import java.util.List;

public class ConfiguracaoResponsabilidadeUsuarioSaveValidationStack extends RenleraValidationStack {

    private RenleraValidationHandler handler;

    private ConfiguracaoResponsabilidadeUsuario configuracao;

    public ConfiguracaoResponsabilidadeUsuarioSaveValidationStack(RenleraValidationHandler handler, ConfiguracaoResponsabilidadeUsuario configuracao) {
        this.handler = handler;
        this.configuracao = configuracao;
    }

    @Override
    public RenleraValidationHandler getHandler() {
        return handler;
    }

    @Override
    public List<RenleraValidation> getValidations() {
        // A new list is built on each call, holding one validation for this stack's configuration.
        List<RenleraValidation> validations = new ArrayList<RenleraValidation>();

        // obrigatórios
        validations.add(new ConfiguracaoResponsabilidadeUsuarioCamposObrigatoriosValidation(configuracao));

        return validations;
    }

}
