/*
 * CRUD service for user responsibility configurations, built on the shared template. It gives the
 * template its DAO and, before each save, a stack that requires user and responsibility type. The
 * two query methods pass straight to the DAO. One tells whether a user holds a responsibility
 * type, and the other lists the users holding it.
 */
package com.renlera.sistema.service;

import com.renlera.common.RenleraCRUDDAO;
import com.renlera.common.RenleraCRUDServiceTemplate;
import com.renlera.enums.TipoResponsabilidadeUsuarioEnum;
import com.renlera.sistema.dao.ConfiguracaoResponsabilidadeUsuarioDAO;
import com.renlera.sistema.domain.ConfiguracaoResponsabilidadeUsuario;
import com.renlera.sistema.domain.Usuario;
import com.renlera.validation.RenleraValidationStack;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class ConfiguracaoResponsabilidadeUsuarioService extends RenleraCRUDServiceTemplate<ConfiguracaoResponsabilidadeUsuario> {

    @Resource
    protected ConfiguracaoResponsabilidadeUsuarioDAO configuracaoResponsabilidadeUsuarioDAO;

    @Override
    protected RenleraCRUDDAO<ConfiguracaoResponsabilidadeUsuario> getCRUDDAO() {
        return configuracaoResponsabilidadeUsuarioDAO;
    }

    public boolean isUsuarioResponsavel(Usuario usuario, TipoResponsabilidadeUsuarioEnum tipoResponsabilidade) {
        return configuracaoResponsabilidadeUsuarioDAO.isUsuarioResponsavel(usuario, tipoResponsabilidade);
    }

    @Override
    protected RenleraValidationStack getBeforeSaveValidationStack(ConfiguracaoResponsabilidadeUsuario configuracao) {
        // handler comes from the template, and a new stack is built for each save so it checks
        // exactly that configuration.
        return new ConfiguracaoResponsabilidadeUsuarioSaveValidationStack(handler, configuracao);
    }

    public List<Usuario> getResponsaveis(TipoResponsabilidadeUsuarioEnum tipoResponsabilidade) {
        return configuracaoResponsabilidadeUsuarioDAO.queryResponsaveis(tipoResponsabilidade);
    }

}
