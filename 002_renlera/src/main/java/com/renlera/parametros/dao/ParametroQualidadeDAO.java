/*
 * Loads ParametroQualidade per company, initializing its empresa and quality user group, and
 * answers whether a user belongs to any configured quality group.
 */
package com.renlera.parametros.dao;

import com.renlera.parametros.domain.ParametroQualidade;
import com.renlera.sistema.domain.Usuario;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.stereotype.Repository;

@Repository
public class ParametroQualidadeDAO extends ParametroDAOTemplate<ParametroQualidade> {

    @Override
    protected Class<ParametroQualidade> getParametroClass() {
        return ParametroQualidade.class;
    }

    @Override
    protected void initialize(ParametroQualidade parametro) {
        dao.initialize(parametro.getEmpresa());
        dao.initialize(parametro.getGrupoUsuariosQualidade());
    }

    public boolean isUsuarioQualidade(Usuario usuario) {
        // A null user, or a user without an id, yields false with no query run.
        if (usuario == null || usuario.getIdUsuario() == null) {
            return Boolean.FALSE;
        }
        StringBuilder hql = new StringBuilder();
        List<Object> params = new ArrayList<Object>();
        hql.append("select usua from Usuario usua ");
        hql.append(" inner join usua.grupos grus ");
        hql.append(" where usua.id = ? ");
        params.add(usuario.getIdUsuario());
        // The subquery has no company filter, so membership in the quality group of any company's
        // parameter counts.
        hql.append(" and grus.id in ( ");
        hql.append(" \tselect paqu.grupoUsuariosQualidade.id from ParametroQualidade paqu ");
        hql.append(" ) ");
        List<Usuario> result = dao.query(hql.toString(), params.toArray());
        // True when the join found at least one row; an empty or null list gives false.
        return CollectionUtils.isNotEmpty(result);
    }
}
