/*
 * Builds the HQL and result mapping for looking up Maquina records, keyed by cdMaquina rather than
 * id. The list query returns cdMaquina and nmMaquina as id and txDescricao, and the load query
 * fetches one machine by that code. When DM_SITUACAO is set through setParameter, it adds an
 * equality on dmSituacao. Each ? placeholder gets its value appended to params in the order it is
 * written.
 */
package com.renlera.manutencao.lookup;

import com.renlera.components.lookup.AbstractBCLookup;
import com.renlera.components.lookup.BCLookupParameter;
import com.renlera.components.lookup.BCLookupResult;
import com.renlera.config.database.DAO;
import com.renlera.i18n.DefaultMessages;
import com.renlera.manutencao.domain.Maquina;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class MaquinaLookup extends AbstractBCLookup<Maquina> {

    public static enum Parameters implements BCLookupParameter {
        DM_SITUACAO
    }

    @Override
    public Class<Maquina> getLookupClazz() {
        return Maquina.class;
    }

    @Override
    public String getListHql(String filter, List<Object> params) {

        StringBuilder hql = new StringBuilder();

        hql.append(" select ");
        hql.append("   maqu.cdMaquina as id ");
        hql.append(" , maqu.nmMaquina as txDescricao ");
        hql.append(" from Maquina maqu ");
        // where 1=1 gives later conditions a clause to join with and, whether or not a name filter
        // is present.
        hql.append(" where 1=1 ");

        if (StringUtils.isNotBlank(filter)) {
            hql.append(" and upper(maqu.nmMaquina) like ? ");
            params.add(filter);
        }

        return hql.toString();
    }

    @Override
    public String getLoadHql(String id, List<Object> params) {

        StringBuilder hql = new StringBuilder();

        hql.append("select maqu from Maquina maqu ");
        hql.append(" where maqu.cdMaquina = ? ");
        // The code is parsed as an integer, e.g. "7" binds 7, compared with cdMaquina, which
        // toLookupResult also uses as the result id.
        params.add(new Integer(id));

        return hql.toString();

    }

    @Override
    public void aplicarFiltros(StringBuilder hql, List<Object> params) {

        if (this.parameters.get(Parameters.DM_SITUACAO) != null) {
            hql.append(" and maqu.dmSituacao = ? ");
            params.add(this.parameters.get(Parameters.DM_SITUACAO));
        }
    }

    @Override
    public void initialize(DAO dao, Maquina bean) {

    }

    @Override
    public void setParameter(BCLookupParameter parameter, Object value) {
        // Values are stored in the inherited parameters map; a later call with the same key
        // replaces the earlier value.
        this.parameters.put(parameter, value);
    }

    @Override
    public BCLookupResult toLookupResult(Maquina value) {

        BCLookupResult result = new BCLookupResult();

        result.setId(value.getCdMaquina());
        result.setTxDescricao(value.getNmMaquina());

        return result;
    }

    @Override
    public String getProgramCode() {
        return "F01";
    }

    @Override
    public String getTitle() {
        return DefaultMessages.get("MAQUINA");
    }

}
