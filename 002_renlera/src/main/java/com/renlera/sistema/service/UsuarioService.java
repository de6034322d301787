/*
 * Usuario CRUD built on RenleraCRUDServiceTemplate, which receives the UsuarioDAO and a save
 * validation stack through the overridden hooks. On top of that it looks users up by name or by an
 * id string, updates stored preferences and resets passwords. Both changes reload the stored user
 * by id before saving it.
 */
package com.renlera.sistema.service;

import com.renlera.common.RenleraCRUDDAO;
import com.renlera.common.RenleraCRUDServiceTemplate;
import com.renlera.sistema.dao.UsuarioDAO;
import com.renlera.sistema.domain.Usuario;
import com.renlera.sistema.service.validation.UsuarioSaveValidationStack;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class UsuarioService extends RenleraCRUDServiceTemplate<Usuario> {

    @Resource
    protected UsuarioDAO usuarioDAO;

    /**
     * Used when set; otherwise each save builds a stack for the user being saved, using the
     * template's handler.
     */
    protected UsuarioSaveValidationStack saveValidationStack;

    @Override
    protected UsuarioSaveValidationStack getBeforeSaveValidationStack(Usuario usuario) {
        if (saveValidationStack != null) {
            return saveValidationStack;
        } else {
            return new UsuarioSaveValidationStack(handler, usuario);
        }
    }

    public Usuario getByNmUsuario(String nmUsuario) {
        Usuario usuario = usuarioDAO.queryByNmUsuario(nmUsuario);
        return usuario;
    }

    @Override
    protected RenleraCRUDDAO<Usuario> getCRUDDAO() {
        return usuarioDAO;
    }

    @Transactional
    public void updatePreferencias(Usuario usuario) {
        Usuario stored = get(usuario.getIdUsuario());
        // When the incoming user carries no preferences, the stored ones are cleared before the
        // update, so sending none empties them.
        if (!usuario.hasPreferencias()) {
            stored.clearPreferencias();
        }
        stored.updatePreferencias(usuario.getPreferencias());
        save(stored);
    }

    public List<Usuario> getAll(String idsAsString) {
        return usuarioDAO.getAll(idsAsString);
    }

    public void setUsuarioDAO(UsuarioDAO usuarioDAO) {
        this.usuarioDAO = usuarioDAO;
    }

    @Transactional
    public Usuario resetarSenha(Usuario usuario) {
        // Reloads by id, so only the password is changed on the stored user; it is set to null,
        // saved, and the stored user is returned.
        usuario = get(usuario.getIdUsuario());
        usuario.setSenha(null);
        save(usuario);
        return usuario;
    }

}
