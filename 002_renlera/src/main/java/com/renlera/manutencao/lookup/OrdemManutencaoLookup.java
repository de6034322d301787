/*
 * Provides the lookup over OrdemManutencao, where an order is matched by year and number rather
 * than by its database id. The list query returns a formatted number as id and the machine name
 * joined to the problem description as txDescricao. It reads the filter as year/number, as a bare
 * number, or as text. The load query parses the same year/number form, and both initialize and
 * toLookupResult refresh the formatted number and description before they are read.
 */
package com.renlera.manutencao.lookup;

import com.renlera.components.lookup.AbstractBCLookup;
import com.renlera.components.lookup.BCLookupParameter;
import com.renlera.components.lookup.BCLookupResult;
import com.renlera.config.database.DAO;
import com.renlera.i18n.DefaultMessages;
import com.renlera.manutencao.domain.OperacaoOrdemManutencao;
import com.renlera.manutencao.domain.OrdemManutencao;
import com.renlera.manutencao.domain.OrdemManutencaoFormatter;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class OrdemManutencaoLookup extends AbstractBCLookup<OrdemManutencao> {

    public static enum Parameters implements BCLookupParameter {
        DM_SITUACAO
    }

    @Override
    public Class<OrdemManutencao> getLookupClazz() {
        return OrdemManutencao.class;
    }

    @Override
    public String getListHql(String filter, List<Object> params) {

        StringBuilder hql = new StringBuilder();

        hql.append(" select ");
        hql.append(OrdemManutencaoFormatter.formatGetNumeroFormatadoHQL("orma")).append(" as id ");
        hql.append(" , orma.maquina.nmMaquina || ' - ' || descricaoProblema as txDescricao ");
        hql.append(" from OrdemManutencao orma ");
        hql.append(" where 1=1 ");

        if (StringUtils.isNotBlank(filter)) {
            // The % wildcards are stripped only to decide which kind of filter this is; the text
            // branch still binds the original filter.
            String filterOriginal = filter.replace("%", "");
            if (filterOriginal.contains("/")) {
                try {
                    //formato ano/numero
                    String[] strings = filterOriginal.split("/");
                    // A two-digit year is prefixed with 20, so "24/15" binds year 2024 and number
                    // 15. Values are added before the clause so that a failed parse can discard
                    // them.
                    params.add(new Integer("20" + strings[0]));
                    params.add(new Integer(strings[1]));
                    hql.append(" and orma.nrAno = ? and orma.nrOrdemManutencao = ? ");
                } catch (Exception e) {
                    // A malformed value such as "24/" or "ab/3" makes the query match nothing, and
                    // params is emptied because no placeholder was written.
                    hql.append(" and 1=2 ");
                    params.clear();
                }
            } else if (StringUtils.isNumeric(filterOriginal)) {
                //o valor pode ser o ano (2 posicoes) ou o numero da ordem, entao busca por ambos
                Integer nrAno = 2000 + new Integer(filterOriginal);
                Integer nrOrdemManutencao = new Integer(filterOriginal);
                // "24" matches year 2024 or order number 24; a digit string too long for an int
                // throws NumberFormatException out of this method.
                hql.append(" and ( orma.nrAno = ? or orma.nrOrdemManutencao = ? ) ");
                params.add(nrAno);
                params.add(nrOrdemManutencao);
            } else {
                hql.append(" and ( upper(orma.maquina.nmMaquina) like ? or upper(descricaoProblema) like ? )");
                params.add(filter);
                params.add(filter);
            }
        }

        return hql.toString();
    }

    @Override
    public String getLoadHql(String id, List<Object> params) {

        StringBuilder hql = new StringBuilder();
        hql.append("select orma from OrdemManutencao orma ");

        try {
            //formato ano/numero
            String[] strings = id.split("/");
            // Uses the same year/number parsing as the list filter, e.g. "24/15" loads order 15 of
            // 2024. A null or malformed id falls to where 1=2 and loads nothing.
            params.add(new Integer("20" + strings[0]));
            params.add(new Integer(strings[1]));
            hql.append(" where orma.nrAno = ? and orma.nrOrdemManutencao = ? ");
        } catch (Exception e) {
            hql.append(" where 1=2 ");
            params.clear();
        }

        return hql.toString();
    }

    @Override
    public void aplicarFiltros(StringBuilder hql, List<Object> params) {

        if (this.parameters.get(Parameters.DM_SITUACAO) != null) {
            hql.append(" and orma.dmSituacao = ? ");
            params.add(this.parameters.get(Parameters.DM_SITUACAO));
        }

    }

    @Override
    public void initialize(DAO dao, OrdemManutencao ordemManutencao) {

        ordemManutencao.refreshNumeroFormatado();
        ordemManutencao.refreshDescricaoFormatada();

        // The operations collection is initialised before the loop walks it, and then each
        // operation's operacaoManutencao, ordemManutencao and encerramento are initialised too.
        dao.initialize(ordemManutencao.getOperacoes());

        for (OperacaoOrdemManutencao operacaoOrdemManutencao : ordemManutencao.getOperacoes()) {

            dao.initialize(operacaoOrdemManutencao.getOperacaoManutencao());
            dao.initialize((operacaoOrdemManutencao.getOrdemManutencao()));
            dao.initialize(operacaoOrdemManutencao.getEncerramento());

        }

    }

    @Override
    public void setParameter(BCLookupParameter parameter, Object value) {
        this.parameters.put(parameter, value);
    }

    @Override
    public BCLookupResult toLookupResult(OrdemManutencao value) {

        // The formatted fields are refreshed before the getters below read them, whether or not
        // initialize ran first.
        value.refreshNumeroFormatado();
        value.refreshDescricaoFormatada();

        BCLookupResult result = new BCLookupResult();

        result.setId(value.getNumeroFormatado());
        result.setTxDescricao(value.getDescricaoFormatada());

        return result;
    }

    @Override
    public String getProgramCode() {
        return "F04";
    }

    @Override
    public String getTitle() {
        return DefaultMessages.get("ORDEM_MANUTENCAO");
    }

}
