/*
 * Builds the HQL and positional parameters used to pick an AtividadeGeral: a list query of id and
 * activity name, a load query by numeric id, and an optional DM_SITUACAO condition. It also maps a
 * loaded bean to a BCLookupResult of id and name. The alias atge is shared by both queries and by
 * the condition from aplicarFiltros.
 */
package com.renlera.geral.lookup;

import com.renlera.components.lookup.AbstractBCLookup;
import com.renlera.components.lookup.BCLookupParameter;
import com.renlera.components.lookup.BCLookupResult;
import com.renlera.config.database.DAO;
import com.renlera.geral.domain.AtividadeGeral;
import com.renlera.i18n.DefaultMessages;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class AtividadeGeralLookup extends AbstractBCLookup<AtividadeGeral> {

	public static enum Parameters implements BCLookupParameter {
        DM_SITUACAO
    }

    @Override
    public Class<AtividadeGeral> getLookupClazz() {
        return AtividadeGeral.class;
    }

    @Override
    public String getListHql(String filter, List<Object> params) {
        StringBuilder hql = new StringBuilder();

        hql.append(" select ");
        hql.append("   atge.id as id ");
        hql.append(" , atge.nmAtividade as txDescricao ");

        hql.append(" from AtividadeGeral atge ");

        hql.append(" where 1=1 ");

        // With a blank or null filter, no name condition is added, so the list covers every row
        // until aplicarFiltros restricts it.
        if(StringUtils.isNotBlank(filter)){
            hql.append(" and upper(atge.nmAtividade) like ? ");
            params.add(filter);
        }

        return hql.toString();
    }

    @Override
    public String getLoadHql(String id, List<Object> params) {

        StringBuilder hql = new StringBuilder();

        hql.append("select atge from AtividadeGeral atge ");
        hql.append(" where atge.id = ? ");

        // new Integer(id) throws NumberFormatException when id is null or not a whole number. For
        // example, "12" binds 12, while "A1" fails before any query text is returned.
        params.add(new Integer(id));

        return hql.toString();
    }

    @Override
    public void aplicarFiltros(StringBuilder hql, List<Object> params) {
        // The value is added right after its placeholder, so params stays in the same order as the
        // ? marks.
        if(parameters.get(Parameters.DM_SITUACAO) != null ) {
            hql.append(" and atge.dmSituacao = ? ");
            params.add(parameters.get(Parameters.DM_SITUACAO));
        }
    }

    @Override
    public void initialize(DAO dao, AtividadeGeral bean) {

    }

    /**
     * put replaces any earlier value under the same key, and a null value drops the DM_SITUACAO
     * condition because aplicarFiltros checks for null.
     */
    @Override
    public void setParameter(BCLookupParameter parameter, Object value) {
        parameters.put(parameter, value);
    }

    @Override
    public BCLookupResult toLookupResult(AtividadeGeral value) {

        BCLookupResult result = new BCLookupResult();
        result.setId(value.getIdAtividade());
        result.setTxDescricao(value.getNmAtividade());

        return result;
    }

    @Override
    public String getProgramCode() {
        return "A05";
    }

	@Override
	public String getTitle() {
		return DefaultMessages.get("ATIVIDADE_GERAL");
	}
}
