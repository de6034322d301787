/*
 * Builds the HQL and positional parameters used to pick a ClienteFornecedor. The list can match by
 * name or, for a numeric filter, by code, and the load query fetches by integer code. Every query
 * from aplicarFiltros excludes rows without a code and restricts by type list and situation. A
 * loaded bean is mapped to a BCLookupResult after its grupo association is passed to
 * dao.initialize.
 */
package com.renlera.geral.lookup;

import com.renlera.components.lookup.AbstractBCLookup;
import com.renlera.components.lookup.BCLookupParameter;
import com.renlera.components.lookup.BCLookupResult;
import com.renlera.config.database.DAO;
import com.renlera.enums.TipoClienteFornecedor;
import com.renlera.geral.domain.ClienteFornecedor;
import com.renlera.i18n.DefaultMessages;
import com.renlera.util.BCHQLUtils;

import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class ClienteFornecedorLookup extends AbstractBCLookup<ClienteFornecedor> {

    public static enum Parameters implements BCLookupParameter {
        DM_TIPOS_CLIENTES_FORNECEDORES
        ,DM_SITUACAO
    }

    /**
     * Starts with a filter of both CLIENTE and FORNECEDOR types. Passing another list to
     * setParameter replaces it, and passing null removes the type condition.
     */
    public ClienteFornecedorLookup(){
        setParameter(Parameters.DM_TIPOS_CLIENTES_FORNECEDORES, Arrays.asList(TipoClienteFornecedor.CLIENTE, TipoClienteFornecedor.FORNECEDOR));
    }

    @Override
    public Class<ClienteFornecedor> getLookupClazz() {
        return ClienteFornecedor.class;
    }

    @Override
    public String getListHql(String filter, List<Object> params) {
        StringBuilder hql = new StringBuilder();

        hql.append(" select ");
        hql.append("   clfo.cdClienteFornecedor as id ");
        // The text combines name and city, and coalesce shows a missing city as '-'. For example,
        // name "Alfa" with a null city gives "Alfa (-)".
        hql.append(" , clfo.nmRazaoSocial || ' (' || coalesce(clfo.cidade, '-') || ')'  as txDescricao ");

        hql.append(" from ClienteFornecedor clfo ");

        hql.append(" where 1=1 ");

        if(StringUtils.isNotBlank(filter)){
            hql.append(" and ( upper(clfo.nmRazaoSocial) like ?  ");
        	params.add(filter);

        	// The filter's % signs are stripped and the rest is parsed. With "%123%", the clause
        	// becomes "( ... like ? or code = ? )" and params get "%123%" then 123. With "%ALFA%",
        	// parsing fails, the parenthesis is closed, and only the like parameter remains.
        	try {
                Integer numericFilter = new Integer(filter.replaceAll("%", ""));
        		hql.append(" or clfo.cdClienteFornecedor = ? ) ");
        		params.add(numericFilter);
        	} catch (Exception e) {
        		hql.append(" ) ");
        	}
        }

        return hql.toString();
    }

    @Override
    public String getLoadHql(String id, List<Object> params) {
        StringBuilder hql = new StringBuilder();

        hql.append("select clfo from ClienteFornecedor clfo ");
        hql.append(" where clfo.cdClienteFornecedor = ? ");

        params.add(new Integer(id));

        return hql.toString();
    }

    @Override
    public void aplicarFiltros(StringBuilder hql, List<Object> params) {
        // This condition is added unconditionally, so rows with a null code never appear, even
        // when no parameter is set.
        hql.append(" and clfo.cdClienteFornecedor is not null ");

        if(parameters.get(Parameters.DM_TIPOS_CLIENTES_FORNECEDORES) != null) {
            // The IN condition is built by BCHQLUtils, and nothing is added to params for it here.
            hql.append(" and ").append(BCHQLUtils.createInCommand(
                    "clfo.dmTipoClienteFornecedor"
                    ,(List) parameters.get(Parameters.DM_TIPOS_CLIENTES_FORNECEDORES)));
        }

        if(parameters.get(Parameters.DM_SITUACAO) != null) {
            hql.append(" and clfo.dmSituacao = ? ");
            params.add(parameters.get(Parameters.DM_SITUACAO));
        }

    }

    @Override
    public void initialize(DAO dao, ClienteFornecedor clienteFornecedor) {
        dao.initialize(clienteFornecedor.getGrupo());
    }

    @Override
    public void setParameter(BCLookupParameter parameter, Object value) {
        parameters.put(parameter, value);
    }

    @Override
    public BCLookupResult toLookupResult(ClienteFornecedor value) {

        BCLookupResult result = new BCLookupResult();
        result.setId(value.getCdClienteFornecedor());
        // The result text is the name alone, without the city shown in the list query.
        result.setTxDescricao(value.getNmRazaoSocial());

        return result;
    }

    @Override
    public String getProgramCode() {
        return "A06";
    }

    @Override
    public String getTitle() {
        return DefaultMessages.get("CLIENTE_FORNECEDOR");
    }

}
