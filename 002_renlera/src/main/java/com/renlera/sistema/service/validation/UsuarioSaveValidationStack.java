/*
 * Assembles the checks run before saving a user: required fields, then UsuarioUniqueKeyValidation,
 * both bound to the user given to the constructor. Either check can be replaced by setting its
 * protected field; otherwise a fresh instance is built on each getValidations call.
 */
package com.renlera.sistema.service.validation;

import com.renlera.sistema.domain.Usuario;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationHandler;
import com.renlera.validation.RenleraValidationStack;

import java.util.ArrayList;
import java.util.List;

public class UsuarioSaveValidationStack extends RenleraValidationStack {

    private RenleraValidationHandler handler;

    /**
     * Left null, these fields make the getters build default instances. Being protected, they can
     * be set by subclasses or same-package code to supply other instances.
     */
    protected UsuarioCamposObrigatoriosValidation usuarioCamposObrigatoriosValidation;
    protected UsuarioUniqueKeyValidation usuarioUniqueKeyValidation;

    private Usuario usuario;

    public UsuarioSaveValidationStack(RenleraValidationHandler handler, Usuario usuario) {
        this.handler = handler;
        this.usuario = usuario;
    }

    @Override
    public RenleraValidationHandler getHandler() {
        return handler;
    }

    @Override
    public List<RenleraValidation> getValidations() {
        List<RenleraValidation> validations = new ArrayList<RenleraValidation>();
        validations.add(getUsuarioCamposObrigatoriosValidation());
        validations.add(getUsuarioUniqueKeyValidation());
        return validations;
    }

    /**
     * The new instance is not stored in the field, so the field keeps only what was assigned to it
     * elsewhere.
     */
    private UsuarioCamposObrigatoriosValidation getUsuarioCamposObrigatoriosValidation() {
        if (usuarioCamposObrigatoriosValidation != null) {
            return usuarioCamposObrigatoriosValidation;
        } else {
            return new UsuarioCamposObrigatoriosValidation(usuario);
        }
    }

    /**
     * Mirrors the getter above for the key check, passing the same user object.
     */
    private UsuarioUniqueKeyValidation getUsuarioUniqueKeyValidation() {
        if (usuarioUniqueKeyValidation != null) {
            return usuarioUniqueKeyValidation;
        } else {
            return new UsuarioUniqueKeyValidation(usuario);
        }
    }
}
