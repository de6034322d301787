/*
 * Builds the HQL and positional parameters used to pick a Contato: a list query of sequence number
 * and name, a load query by integer sequence number, and a condition limiting contacts to one
 * ClienteFornecedor. isValid ties the lookup to that parent id being set. Loaded beans have their
 * clienteFornecedor passed to dao.initialize before being mapped to a BCLookupResult.
 */
package com.renlera.geral.lookup;

import com.renlera.components.lookup.AbstractBCLookup;
import com.renlera.components.lookup.BCLookupParameter;
import com.renlera.components.lookup.BCLookupResult;
import com.renlera.config.database.DAO;
import com.renlera.geral.domain.Contato;
import com.renlera.i18n.DefaultMessages;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class ContatoLookup extends AbstractBCLookup<Contato> {

    public static enum Parameters implements BCLookupParameter {
        ID_CLIENTE_FORNECEDOR
    }

    @Override
    public Class<Contato> getLookupClazz() {
        return Contato.class;
    }

    @Override
    public String getListHql(String filter, List<Object> params) {
        StringBuilder hql = new StringBuilder();

        hql.append(" select ");
        hql.append("   cont.seqContato as id ");
        hql.append(" , cont.nmContato as txDescricao ");

        hql.append(" from Contato cont ");

        hql.append(" where 1=1 ");

        // The name column is upper-cased, but the filter is bound as given, with no wildcards
        // added.
        if(StringUtils.isNotBlank(filter)){
            hql.append(" and upper(cont.nmContato) like ? ");
            params.add(filter);
        }

        return hql.toString();
    }

    @Override
    public String getLoadHql(String id, List<Object> params) {
        StringBuilder hql = new StringBuilder();

        hql.append("select cont from Contato cont ");
        hql.append(" where cont.seqContato = ? ");

        // A null or non-numeric id makes new Integer throw NumberFormatException, so no query text
        // is returned.
        params.add(new Integer(id));

        return hql.toString();
    }

    @Override
    public void aplicarFiltros(StringBuilder hql, List<Object> params) {

        // The contact list is narrowed to the ClienteFornecedor whose id was set. When the
        // parameter is null, contacts of every ClienteFornecedor remain.
        if(parameters.get(Parameters.ID_CLIENTE_FORNECEDOR) != null ) {
            hql.append(" and cont.clienteFornecedor.id = ? ");
            params.add(parameters.get(Parameters.ID_CLIENTE_FORNECEDOR));
        }

    }

    @Override
    public void initialize(DAO dao, Contato bean) {
        dao.initialize(bean.getClienteFornecedor());
    }

    @Override
    public void setParameter(BCLookupParameter parameter, Object value) {
        parameters.put(parameter, value);
    }

    @Override
    public BCLookupResult toLookupResult(Contato value) {

        BCLookupResult result = new BCLookupResult();
        result.setId(value.getSeqContato());
        result.setTxDescricao(value.getNmContato());

        return result;
    }

    @Override
    public String getProgramCode() {
        return "A06";
    }

    @Override
    public String getTitle() {
        return DefaultMessages.get("CONTATO");
    }

    /**
     * Returns true only after ID_CLIENTE_FORNECEDOR has a non-null value, the same parameter
     * aplicarFiltros uses to narrow the list.
     */
    @Override
    public boolean isValid() {
        return parameters.get(Parameters.ID_CLIENTE_FORNECEDOR) != null;
    }
}
