/*
 * Defines the lookup over GrupoMaquina. HQL lists group ids with their names as id and
 * txDescricao, optionally narrowed by a name pattern, and other HQL loads one group by integer id.
 * A situation condition is added when DM_SITUACAO is set, and an entity can be converted into a
 * BCLookupResult. Placeholder values go into params in the order the ? markers appear.
 */
package com.renlera.manutencao.lookup;

import com.renlera.components.lookup.AbstractBCLookup;
import com.renlera.components.lookup.BCLookupParameter;
import com.renlera.components.lookup.BCLookupResult;
import com.renlera.config.database.DAO;
import com.renlera.i18n.DefaultMessages;
import com.renlera.manutencao.domain.GrupoMaquina;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class GrupoMaquinaLookup extends AbstractBCLookup<GrupoMaquina> {

    public static enum Parameters implements BCLookupParameter {
        DM_SITUACAO
    }

    @Override
    public Class<GrupoMaquina> getLookupClazz() {
        return GrupoMaquina.class;
    }

    @Override
    public String getListHql(String filter, List<Object> params) {

        StringBuilder hql = new StringBuilder();

        hql.append(" select ");
        hql.append("   grma.id as id ");
        hql.append(" , grma.nmGrupoMaquina as txDescricao ");
        hql.append(" from GrupoMaquina grma ");
        hql.append(" where 1=1 ");

        if (StringUtils.isNotBlank(filter)) {
            hql.append(" and upper(grma.nmGrupoMaquina) like ? ");
            // Bound as given against upper(nmGrupoMaquina), so matching depends on the caller
            // passing an upper-case pattern with its own wildcards.
            params.add(filter);
        }

        return hql.toString();
    }

    @Override
    public String getLoadHql(String id, List<Object> params) {

        StringBuilder hql = new StringBuilder();

        hql.append("select grma from GrupoMaquina grma ");
        hql.append(" where grma.id = ? ");
        // new Integer throws NumberFormatException for a non-numeric id such as "abc", so no query
        // text is returned in that case.
        params.add(new Integer(id));

        return hql.toString();

    }

    @Override
    public void aplicarFiltros(StringBuilder hql, List<Object> params) {

        // Null means the parameter was never set or was set to null, and then no situation
        // condition is added.
        if (this.parameters.get(Parameters.DM_SITUACAO) != null) {
            hql.append(" and grma.dmSituacao = ? ");
            params.add(this.parameters.get(Parameters.DM_SITUACAO));
        }
    }

    /**
     * No associations are loaded for a group; the hook is left empty.
     */
    @Override
    public void initialize(DAO dao, GrupoMaquina bean) {

    }

    @Override
    public void setParameter(BCLookupParameter parameter, Object value) {
        this.parameters.put(parameter, value);
    }

    @Override
    public BCLookupResult toLookupResult(GrupoMaquina value) {

        BCLookupResult result = new BCLookupResult();

        result.setId(value.getIdGrupoMaquina());
        result.setTxDescricao(value.getNmGrupoMaquina());

        return result;
    }

    @Override
    public String getProgramCode() {
        return "F05";
    }

    @Override
    public String getTitle() {
        return DefaultMessages.get("GRUPO_MAQUINA");
    }

}
