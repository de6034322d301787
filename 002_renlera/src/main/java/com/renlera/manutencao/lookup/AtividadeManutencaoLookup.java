/*
 * Supplies the HQL and mapping hooks for a lookup over AtividadeManutencao. A list query returns
 * id and name, aliased id and txDescricao, and a load query fetches one record. A situation
 * condition is drawn from the inherited parameters map, and each record's operations go through
 * the DAO. Every query uses positional ? placeholders, so values are appended to params in the
 * same order their placeholders are written.
 */
package com.renlera.manutencao.lookup;

import com.renlera.components.lookup.AbstractBCLookup;
import com.renlera.components.lookup.BCLookupParameter;
import com.renlera.components.lookup.BCLookupResult;
import com.renlera.config.database.DAO;
import com.renlera.i18n.DefaultMessages;
import com.renlera.manutencao.domain.AtividadeManutencao;
import com.renlera.manutencao.domain.OperacaoManutencao;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class AtividadeManutencaoLookup extends AbstractBCLookup<AtividadeManutencao>{
    
    public static enum Parameters implements BCLookupParameter {
        DM_SITUACAO
    }

    @Override
    public Class<AtividadeManutencao> getLookupClazz() {
        return AtividadeManutencao.class;
    }

    @Override
    public String getListHql(String filter, List<Object> params) {

        StringBuilder hql = new StringBuilder();

        hql.append(" select ");
        hql.append("   atma.id as id ");
        hql.append(" , atma.nmAtividade as txDescricao ");
        hql.append(" from AtividadeManutencao atma ");
        // Starting the conditions with 1=1 lets the optional name filter, and any condition
        // appended later, each begin with and.
        hql.append(" where 1=1 ");

        if (StringUtils.isNotBlank(filter)) {
            hql.append(" and upper(atma.nmAtividade) like ? ");
            // The filter is bound unchanged against an upper-cased column, so it only matches if
            // it is already upper case and carries its own % wildcards.
            params.add(filter);
        }

        return hql.toString();
    }

    @Override
    public String getLoadHql(String id, List<Object> params) {

        StringBuilder hql = new StringBuilder();

        hql.append("select atma from AtividadeManutencao atma ");
        hql.append(" where atma.id = ? ");
        // The id string becomes an Integer, e.g. "42" binds 42; a non-numeric or null id throws
        // NumberFormatException before any query text is returned.
        params.add(new Integer(id));

        return hql.toString();

    }

    @Override
    public void aplicarFiltros(StringBuilder hql, List<Object> params) {

        if (this.parameters.get(Parameters.DM_SITUACAO) != null) {
            hql.append(" and atma.dmSituacao = ? ");
            params.add(this.parameters.get(Parameters.DM_SITUACAO));
        }
    }

    @Override
    public void initialize(DAO dao, AtividadeManutencao bean) {

        // The operations collection is initialised first and then each element, so both the
        // collection and every operation in it go through the DAO.
        dao.initialize(bean.getOperacoes());

        for (OperacaoManutencao om : bean.getOperacoes()) {
            dao.initialize(om);
        }
    }
    
    @Override
    public void setParameter(BCLookupParameter parameter, Object value) {
        this.parameters.put(parameter, value);
    }

    @Override
    public BCLookupResult toLookupResult(AtividadeManutencao value) {
        
        BCLookupResult result = new BCLookupResult();
        
        result.setId(value.getIdAtividade());
        result.setTxDescricao(value.getNmAtividade());
        
        return result;
    }

    @Override
    public String getProgramCode() {
        return "F03";
    }

    @Override
    public String getTitle() {
        return DefaultMessages.get("ATIVIDADE_MANUTENCAO");
    }
    
}
