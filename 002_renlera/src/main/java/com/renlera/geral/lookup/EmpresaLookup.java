/*
 * Builds the HQL and positional parameters used to pick an Empresa: a list query of id and trade
 * name, a load query by integer id, and an optional DM_SITUACAO condition. It also maps a loaded
 * Empresa to a BCLookupResult. The alias empr is shared by both queries and by the condition from
 * aplicarFiltros.
 */
package com.renlera.geral.lookup;

import com.renlera.components.lookup.AbstractBCLookup;
import com.renlera.components.lookup.BCLookupParameter;
import com.renlera.components.lookup.BCLookupResult;
import com.renlera.config.database.DAO;
import com.renlera.geral.domain.Empresa;
import com.renlera.i18n.DefaultMessages;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class EmpresaLookup extends AbstractBCLookup<Empresa> {
    
    public static enum Parameters implements BCLookupParameter {
        DM_SITUACAO
    }

    @Override
    public Class<Empresa> getLookupClazz() {
        return Empresa.class;
    }

    @Override
    public String getListHql(String filter, List<Object> params) {
        StringBuilder hql = new StringBuilder();

        hql.append(" select ");
        // The list uses idEmpresa and nmFantasia, the same fields toLookupResult maps, so listed
        // rows and loaded beans yield the same id and text.
        hql.append("   empr.idEmpresa as id ");
        hql.append(" , empr.nmFantasia as txDescricao ");

        hql.append(" from Empresa empr ");

        hql.append(" where 1=1 ");

        if(StringUtils.isNotBlank(filter)){
            hql.append(" and upper(empr.nmFantasia) like ? ");
            params.add(filter);
        }

        return hql.toString();
    }

    @Override
    public String getLoadHql(String id, List<Object> params) {
        StringBuilder hql = new StringBuilder();

        hql.append("select empr from Empresa empr ");
        hql.append(" where empr.idEmpresa = ? ");

        // A null or non-numeric id makes new Integer throw NumberFormatException, so no query text
        // is returned.
        params.add(new Integer(id));

        return hql.toString();
    }

    @Override
    public void aplicarFiltros(StringBuilder hql, List<Object> params) {

        // The value is read once into a local. A null value adds neither the clause nor a
        // parameter.
        Object situacao = parameters.get(Parameters.DM_SITUACAO);
        if(situacao != null) {
            hql.append(" and empr.dmSituacao = ? ");
            params.add(situacao);
        }
    }

    @Override
    public void initialize(DAO dao, Empresa bean) {

    }

    @Override
    public BCLookupResult toLookupResult(Empresa value) {

        BCLookupResult result = new BCLookupResult();
        result.setId(value.getIdEmpresa());
        result.setTxDescricao(value.getNmFantasia());

        return result;
    }

    @Override
    public String getProgramCode() {
        return "A01";
    }

    @Override
    public String getTitle() {
        return DefaultMessages.get("EMPRESA");
    }
}
