/*
 * Builds the HQL text and positional parameters used to pick an Area: a list query returning code
 * and name, a load query by code, and extra conditions taken from the DM_SITUACAO and ID_EMPRESA
 * parameters. It also maps a loaded Area to a BCLookupResult. Every query uses the alias area, so
 * the conditions from aplicarFiltros fit after either query.
 */
package com.renlera.geral.lookup;

import com.renlera.components.lookup.AbstractBCLookup;
import com.renlera.components.lookup.BCLookupParameter;
import com.renlera.components.lookup.BCLookupResult;
import com.renlera.config.database.DAO;
import com.renlera.geral.domain.Area;
import com.renlera.i18n.DefaultMessages;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class AreaLookup extends AbstractBCLookup<Area> {
    
    public static enum Parameters implements BCLookupParameter {
        DM_SITUACAO
        ,ID_EMPRESA
    }

    @Override
    public Class<Area> getLookupClazz() {
        return Area.class;
    }

    @Override
    public String getListHql(String filter, List<Object> params) {
        StringBuilder hql = new StringBuilder();

        hql.append(" select ");
        hql.append("   area.cdArea as id ");
        hql.append(" , area.nmArea as txDescricao ");

        hql.append(" from Area area ");

        // The constant condition lets every later clause, here or in aplicarFiltros, begin with "
        // and " whether or not an earlier one was appended.
        hql.append(" where 1=1 ");

        if(StringUtils.isNotBlank(filter)){
            // The column is upper-cased, but the filter is bound unchanged and no % is added here,
            // so the match depends entirely on the text passed in.
            hql.append(" and upper(area.nmArea) like ? ");
            params.add(filter);
        }

        return hql.toString();
    }

    @Override
    public String getLoadHql(String id, List<Object> params) {
        StringBuilder hql = new StringBuilder();

        hql.append("select area from Area area ");
        hql.append(" where area.cdArea = ? ");

        // The code is bound as the raw String with no numeric conversion, unlike the other lookups
        // here.
        params.add(id);

        return hql.toString();
    }

    @Override
    public void aplicarFiltros(StringBuilder hql, List<Object> params) {

        // Each appended placeholder is immediately followed by its value, which keeps params in
        // the same order as the ? marks.
        if(parameters.get(Parameters.ID_EMPRESA) != null ) {
            hql.append(" and area.empresa.id = ? ");
            params.add(parameters.get(Parameters.ID_EMPRESA));
        }

        Object situacao = parameters.get(Parameters.DM_SITUACAO);
        if(situacao != null) {
            hql.append(" and area.dmSituacao = ? ");
            params.add(situacao);
        }
    }

    @Override
    public void initialize(DAO dao, Area bean) {

    }

    @Override
    public BCLookupResult toLookupResult(Area value) {

        BCLookupResult result = new BCLookupResult();
        result.setId(value.getCdArea());
        result.setTxDescricao(value.getNmArea());

        return result;
    }

    @Override
    public String getProgramCode() {
        return "A03";
    }

    @Override
    public String getTitle() {
        return DefaultMessages.get("AREA");
    }
}
