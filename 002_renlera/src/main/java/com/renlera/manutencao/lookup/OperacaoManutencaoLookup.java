/*
 * Provides the lookup over OperacaoManutencao, keyed by the string code cdOperacao, with a list
 * query of codes and names and a load query for one code. Its filter step can limit operations by
 * situation, and to those linked to a given maintenance order. The order filter correlates an
 * exists subquery with the outer alias opma and may further split linked operations by whether
 * they are closed. Values go into params in the same order their ? placeholders are appended.
 */
package com.renlera.manutencao.lookup;

import com.renlera.components.lookup.AbstractBCLookup;
import com.renlera.components.lookup.BCLookupParameter;
import com.renlera.components.lookup.BCLookupResult;
import com.renlera.config.database.DAO;
import com.renlera.enums.SimNao;
import com.renlera.i18n.DefaultMessages;
import com.renlera.manutencao.domain.OperacaoManutencao;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class OperacaoManutencaoLookup extends AbstractBCLookup<OperacaoManutencao> {

    public static enum Parameters implements BCLookupParameter {
        DM_SITUACAO,
        ID_ORDEM_MANUTENCAO,
        DM_ENCERRADA_NA_ORDEM_MANUTENCAO
    }

    @Override
    public Class<OperacaoManutencao> getLookupClazz() {
        return OperacaoManutencao.class;
    }

    @Override
    public String getListHql(String filter, List<Object> params) {

        StringBuilder hql = new StringBuilder();

        hql.append(" select ");
        hql.append("   opma.cdOperacao as id ");
        hql.append(" , opma.nmOperacao as txDescricao ");
        hql.append(" from OperacaoManutencao opma ");
        hql.append(" where 1=1 ");

        if (StringUtils.isNotBlank(filter)) {
            hql.append(" and upper(opma.nmOperacao) like ? ");
            params.add(filter);
        }

        return hql.toString();
    }

    @Override
    public String getLoadHql(String id, List<Object> params) {

        StringBuilder hql = new StringBuilder();

        hql.append("select opma from OperacaoManutencao opma ");
        hql.append(" where opma.cdOperacao = ? ");
        // The code is bound as the raw string with no integer conversion, so any value is accepted
        // and an unknown code simply returns no row.
        params.add(id);

        return hql.toString();

    }

    @Override
    public void aplicarFiltros(StringBuilder hql, List<Object> params) {

        if (this.parameters.get(Parameters.DM_SITUACAO) != null) {
            hql.append(" and opma.dmSituacao = ? ");
            params.add(this.parameters.get(Parameters.DM_SITUACAO));
        }

        // Keeps only operations that appear in the given order's operation list with a planned
        // time above zero. The order id is added to params right after its placeholder, so it
        // follows any DM_SITUACAO value.
        if (this.parameters.get(Parameters.ID_ORDEM_MANUTENCAO) != null) {
            hql.append(" and exists ( ");
            hql.append("   select orma from OrdemManutencao orma ");
            hql.append("   inner join orma.operacoes opom ");
            hql.append("   inner join opom.operacaoManutencao oper ");
            hql.append("   where oper.id = opma.id ");
            hql.append("   and orma.id = ? ");
            params.add(this.parameters.get(Parameters.ID_ORDEM_MANUTENCAO));
            hql.append("   and opom.tempoPrevisto > 0 ");

            // The cast requires a SimNao value; this parameter only has effect together with
            // ID_ORDEM_MANUTENCAO and is ignored otherwise.
            SimNao dmEncerradaNaOrdemManutencao = (SimNao) this.parameters.get(Parameters.DM_ENCERRADA_NA_ORDEM_MANUTENCAO);

            if (dmEncerradaNaOrdemManutencao != null) {
                // SIM keeps operations whose encerramento is present in the order, any other
                // SimNao value keeps those without one, and null adds no condition.
                if (SimNao.SIM == dmEncerradaNaOrdemManutencao) {
                    hql.append("   and opom.encerramento is not null ");
                } else {
                    hql.append("   and opom.encerramento is null ");
                }
            }

            hql.append(" ) ");
        }

    }

    @Override
    public void initialize(DAO dao, OperacaoManutencao bean) {
    }

    @Override
    public void setParameter(BCLookupParameter parameter, Object value) {
        this.parameters.put(parameter, value);
    }

    @Override
    public BCLookupResult toLookupResult(OperacaoManutencao value) {

        BCLookupResult result = new BCLookupResult();

        result.setId(value.getCdOperacao());
        result.setTxDescricao(value.getNmOperacao());

        return result;
    }

    @Override
    public String getProgramCode() {
        return "F02";
    }

    @Override
    public String getTitle() {
        return DefaultMessages.get("OPERACAO_MANUTENCAO");
    }

}
