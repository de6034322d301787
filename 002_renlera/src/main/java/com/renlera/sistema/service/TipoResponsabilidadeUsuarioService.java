/*
 * On startup, makes sure the database holds one TipoResponsabilidadeUsuario row for each
 * TipoResponsabilidadeUsuarioEnum constant. It inserts those whose id is missing and leaves
 * existing rows untouched.
 */
package com.renlera.sistema.service;

import com.renlera.enums.TipoResponsabilidadeUsuarioEnum;
import com.renlera.sistema.dao.TipoResponsabilidadeUsuarioDAO;
import com.renlera.sistema.domain.TipoResponsabilidadeUsuario;

import javax.annotation.PostConstruct;
import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class TipoResponsabilidadeUsuarioService {

    @Resource
    protected TipoResponsabilidadeUsuarioDAO tipoResponsabilidadeUsuarioDAO;

    @PostConstruct
    public void setUp() {
        for (TipoResponsabilidadeUsuarioEnum enumValue : TipoResponsabilidadeUsuarioEnum.values()) {
            // Existence is checked by id only, so a stored row whose meaning key differs from the
            // enum is not updated, and later startups insert nothing new.
            if (!tipoResponsabilidadeUsuarioDAO.tipoResponsabilidadeExists(enumValue.getId())) {
                TipoResponsabilidadeUsuario tipoResponsabilidade =
                        new TipoResponsabilidadeUsuario(enumValue.getId(), enumValue.getMeaningKey());
                tipoResponsabilidadeUsuarioDAO.save(tipoResponsabilidade);
            }
        }
    }

}
