/*
 * Builds two HQL queries that give one row per programação and product: one for planned
 * consumption and one for actual net consumption. Both are read into the same view type through
 * the injected DAO. Each query builds its text in a StringBuilder and collects its positional
 * parameters in a list, in the same order as the ? placeholders. Both reuse one column list, one
 * filter block and one group by clause, so the key columns match across the two results and only
 * the summed columns differ.
 */
package com.renlera.pcp.report.dao;

import com.renlera.config.database.DAO;
import com.renlera.enums.NormalCancelado;
import com.renlera.enums.SimNao;
import com.renlera.pcp.report.domain.ComparacaoConsumoPrevistoRealizadoReportFilter;
import com.renlera.pcp.report.domain.ComparacaoConsumoPrevistoRealizadoReportView;
import com.renlera.util.BCHQLUtils;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Repository;

@Repository
public class ComparacaoConsumoPrevistoRealizadoReportDAO {

    @Resource
    private DAO dao;

    /**
     * Consumo previsto por programação e produto.
     *
     * @param filter Filtros
     * @return Consumos previstos por programação e produto
     */
    public List<ComparacaoConsumoPrevistoRealizadoReportView> queryConsumosPrevistos(ComparacaoConsumoPrevistoRealizadoReportFilter filter) {
        List<Object> params = new ArrayList<Object>();
        StringBuilder hql = new StringBuilder();

        // Select
        hql.append("select ");
        // The group by helper must list every column added here, since SQL requires non-aggregated
        // select columns to be grouped.
        appendColunasProgramacaoProduto(hql);
        // Sums cover every planned row of the group, so rows of 4 and 6 for one programação and
        // product give a consumoPrevistoA of 10.
        hql.append(",sum(cppr.quantidadeA) as consumoPrevistoA ");
        hql.append(",sum(cppr.quantidadeB) as consumoPrevistoB ");

        // From
        hql.append(" from ConsumoPrevistoProgramacao as cppr ");
        hql.append(" inner join cppr.programacao as prog ");
        hql.append(" inner join cppr.produto as prod ");
        // Inner joins on both units leave out products that lack either unit, in both queries.
        hql.append(" inner join prod.unidadeMedidaA as unma ");
        hql.append(" inner join prod.unidadeMedidaB as unmb ");

        // Where
        hql.append(" where 1=1 ");
        // The fixed 1=1 lets every filter start with and, so any subset of filters, including
        // none, gives valid HQL.
        appendFiltros(hql, params, filter);

        // Group By
        appendGroupByProgramacaoProduto(hql);

        return dao.query(ComparacaoConsumoPrevistoRealizadoReportView.class, hql.toString(), params.toArray());
    }

    /**
     * Consumo realizado por programação e produto: saídas menos entradas (devoluções) nas operações de consumo.
     *
     * @param filter Filtros
     * @return Consumos realizados por programação e produto
     */
    public List<ComparacaoConsumoPrevistoRealizadoReportView> queryConsumosReais(ComparacaoConsumoPrevistoRealizadoReportFilter filter) {
        List<Object> params = new ArrayList<Object>();
        StringBuilder hql = new StringBuilder();

        // Select
        hql.append("select ");
        appendColunasProgramacaoProduto(hql);
        // Direction 'S' adds and any other direction subtracts: an issue of 10 and a return of 3
        // give a consumoRealA of 7, and the net goes negative when returns exceed issues.
        hql.append(",sum(case when moes.dmSentido = 'S' then moes.quantidadeA else -moes.quantidadeA end) as consumoRealA ");
        hql.append(",sum(case when moes.dmSentido = 'S' then moes.quantidadeB else -moes.quantidadeB end) as consumoRealB ");

        // From
        hql.append(" from MovimentoEstoque moes ");
        hql.append(" inner join moes.programacao as prog ");
        hql.append(" inner join moes.produto as prod ");
        hql.append(" inner join moes.operacaoEstoque as opes ");
        hql.append(" inner join prod.unidadeMedidaA as unma ");
        hql.append(" inner join prod.unidadeMedidaB as unmb ");

        // Where
        hql.append(" where moes.dmSituacao = ? ");
        // These two fixed parameters are added before appendFiltros so their values bind to the
        // first two placeholders; cancelled movements and non-consumption operations drop out.
        params.add(NormalCancelado.NORMAL);

        hql.append(" and opes.dmOperacaoConsumo = ? ");
        params.add(SimNao.SIM);

        appendFiltros(hql, params, filter);

        // Group By
        appendGroupByProgramacaoProduto(hql);

        return dao.query(ComparacaoConsumoPrevistoRealizadoReportView.class, hql.toString(), params.toArray());
    }

    /**
     * Code and name are joined into produtoAsString, which is why the group by lists cdProduto and
     * nmProduto separately.
     */
    private void appendColunasProgramacaoProduto(StringBuilder hql) {
        hql.append(" prog.id as idProgramacao ");
        hql.append(",prog.cdProgramacao as programacaoAsString ");
        hql.append(",prod.id as idProduto ");
        hql.append(",prod.cdProduto || ' - ' || prod.nmProduto as produtoAsString ");
        hql.append(",unma.cdUnidadeMedida as cdUnidadeMedidaA ");
        hql.append(",unmb.cdUnidadeMedida as cdUnidadeMedidaB ");
        hql.append(",unma.quantidadeCasasDecimais as quantidadeCasasDecimaisA ");
        hql.append(",unmb.quantidadeCasasDecimais as quantidadeCasasDecimaisB ");
    }

    /**
     * Filtros das programações (situação, período de abertura e ids) e dos produtos, iguais para previsto e realizado.
     */
    private void appendFiltros(StringBuilder hql, List<Object> params, ComparacaoConsumoPrevistoRealizadoReportFilter filter) {
        if (filter.getDmSituacaoProgramacoes() != null) {
            hql.append(" and prog.dmSituacao = ? ");
            params.add(filter.getDmSituacaoProgramacoes());
        }

        // Both dates are inclusive bounds on dtAbertura; either may be omitted, and when dtInicial
        // falls after dtFinal no programação matches.
        if (filter.getDtInicial() != null) {
            hql.append(" and prog.dtAbertura >= ? ");
            params.add(filter.getDtInicial());
        }

        if (filter.getDtFinal() != null) {
            hql.append(" and prog.dtAbertura <= ? ");
            params.add(filter.getDtFinal());
        }

        // Null, empty or whitespace-only lists skip the clause; the IN text from BCHQLUtils is
        // appended as is, and this branch adds nothing to params.
        if (StringUtils.isNotBlank(filter.getIdsProgramacoes())) {
            hql.append(" and ").append(BCHQLUtils.createInCommand("prog.id", filter.getIdsProgramacoes(), true));
        }

        if (StringUtils.isNotBlank(filter.getCdsProdutos())) {
            hql.append(" and ").append(BCHQLUtils.createInCommand("prod.cdProduto", filter.getCdsProdutos(), false));
        }
    }

    private void appendGroupByProgramacaoProduto(StringBuilder hql) {
        hql.append(" group by prog.id, prog.cdProgramacao, prod.id, prod.cdProduto, prod.nmProduto ");
        hql.append(" , unma.cdUnidadeMedida, unmb.cdUnidadeMedida, unma.quantidadeCasasDecimais, unmb.quantidadeCasasDecimais ");
    }
}
