/*
 * Builds the two HQL queries of the logistic planning report: one over outgoing dispatch movements
 * and one over purchase receipt schedule items. Both are read into the same view type under
 * identical column aliases. Private helpers take the entity alias as text, so the date, time,
 * carrier and situation columns, their group by entries and the shared filters are written once
 * for both depr and arco. The two lists are returned separately; this class neither merges nor
 * sorts them.
 */
package com.renlera.pcp.report.dao;

import com.renlera.config.database.DAO;
import com.renlera.enums.EntradaSaida;
import com.renlera.enums.LayoutDespachoProgramacaoReport;
import com.renlera.enums.PrevistoAgendadoEfetivado;
import com.renlera.pcp.report.domain.DespachoProgramacaoReportFilter;
import com.renlera.pcp.report.domain.PlanejamentoLogisticoReportView;
import com.renlera.util.BCHQLUtils;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Repository;

/**
 * Consultas do relatório de planejamento logístico: despachos das programações (saídas)
 * e agendamentos de recebimento de compras (entradas), uma linha por registro e produto.
 */
@Repository
public class PlanejamentoLogisticoReportDAO {

    @Resource
    private DAO dao;

    /**
     * A dispatch with movements of 5 and 3 for one product yields a single row with a quantidadeA
     * of 8.
     */
    public List<PlanejamentoLogisticoReportView> queryViewsFromDespachos(DespachoProgramacaoReportFilter filter) {
        List<Object> params = new ArrayList<Object>();
        StringBuilder hql = new StringBuilder();

        // Select
        hql.append("select ");
        hql.append(" depr.id as id ");
        hql.append(",prog.cdProgramacao as cdProgramacao ");
        // The helper opens with a comma, so it must follow at least one select column.
        appendColunasRegistro(hql, "depr");
        hql.append(",prod.cdProduto as cdProduto ");
        hql.append(",prod.nmProduto as nmProduto ");
        appendColunasUnidades(hql);
        hql.append(",sum(mnpr.quantidadeA) as quantidadeA ");
        hql.append(",sum(mnpr.quantidadeB) as quantidadeB ");
        hql.append(",clie.nmRazaoSocial as nmClienteFornecedor ");

        // From
        hql.append(" from MovimentoNecessidadeProducao mnpr ");
        hql.append(" inner join mnpr.despacho depr ");
        hql.append(" inner join depr.programacao prog ");
        // The left join keeps dispatches without a client, with nmClienteFornecedor null; a client
        // code filter still drops them, because a null code matches no list.
        hql.append(" left join depr.cliente clie ");
        hql.append(" inner join mnpr.necessidadeProducao nepr ");
        hql.append(" inner join nepr.produto prod ");
        hql.append(" inner join prod.unidadeMedidaA unma ");
        hql.append(" inner join prod.unidadeMedidaB unmb ");

        // Where
        hql.append(" where mnpr.dmSentido = ? ");
        // Bound first, ahead of the shared filter parameters, to match the placeholder order.
        params.add(EntradaSaida.SAIDA);

        appendFiltros(hql, params, filter, "depr", "clie");

        // Programação ids filter only this query; the clause is added after the shared conditions
        // and binds no parameter.
        if (StringUtils.isNotBlank(filter.getIdsProgramacoes())) {
            hql.append(" and ").append(BCHQLUtils.createInCommand("prog.id", filter.getIdsProgramacoes(), true));
        }

        // Group By
        hql.append(" group by depr.id, prog.cdProgramacao ");
        appendGroupByRegistro(hql, "depr");
        // Every non-summed select column is repeated in the group by; a new select column needs a
        // matching entry here.
        hql.append(" , prod.cdProduto, prod.nmProduto, clie.nmRazaoSocial ");

        return dao.query(PlanejamentoLogisticoReportView.class, hql.toString(), params.toArray());
    }

    public List<PlanejamentoLogisticoReportView> queryViewsFromAgendamentos(DespachoProgramacaoReportFilter filter) {
        // Agendamentos de recebimento não pertencem a programações
        if (StringUtils.isNotBlank(filter.getIdsProgramacoes())) {
            // Returns an empty list without querying, rather than ignoring the id filter.
            return new ArrayList<PlanejamentoLogisticoReportView>();
        }

        List<Object> params = new ArrayList<Object>();
        StringBuilder hql = new StringBuilder();

        // Select; o item da requisição pode não ter produto cadastrado
        hql.append("select ");
        hql.append(" arco.id as id ");
        appendColunasRegistro(hql, "arco");
        // Items without a product get '*' as code and their free text as name, which is why
        // txProduto also appears in the group by.
        hql.append(",coalesce(prod.cdProduto, '*') as cdProduto ");
        hql.append(",coalesce(prod.nmProduto, ircm.txProduto) as nmProduto ");
        appendColunasUnidades(hql);
        hql.append(",sum(ircm.quantidadeA) as quantidadeA ");
        hql.append(",sum(ircm.quantidadeB) as quantidadeB ");
        hql.append(",forn.nmRazaoSocial as nmClienteFornecedor ");

        // From
        hql.append(" from AgendamentoRecebimentoCompraItem arci ");
        hql.append(" inner join arci.agendamento arco ");
        hql.append(" inner join arco.fornecedor forn ");
        hql.append(" inner join arci.itemRequisicaoCompraMaterial ircm ");
        // Left joins keep items that lack a product or units, and their unit columns come back
        // null; a product code filter still excludes them because prod.cdProduto is null.
        hql.append(" left join ircm.produto prod ");
        hql.append(" left join ircm.unidadeMedidaA unma ");
        hql.append(" left join ircm.unidadeMedidaB unmb ");

        // Where
        hql.append(" where 1=1 ");
        // No fixed condition precedes the filters here, so 1=1 gives them a clause to extend, and
        // their parameters start the list.
        appendFiltros(hql, params, filter, "arco", "forn");

        // Group By
        hql.append(" group by arco.id ");
        appendGroupByRegistro(hql, "arco");
        hql.append(" , prod.cdProduto, prod.nmProduto, ircm.txProduto, forn.nmRazaoSocial ");

        return dao.query(PlanejamentoLogisticoReportView.class, hql.toString(), params.toArray());
    }

    /**
     * Both entities must expose dtPrevista, hrPrevista, dtReal, hrReal, transportadora and
     * dmSituacao under these names.
     */
    private void appendColunasRegistro(StringBuilder hql, String alias) {
        hql.append(",").append(alias).append(".dtPrevista as dtPrevista ");
        hql.append(",").append(alias).append(".hrPrevista as hrPrevista ");
        hql.append(",").append(alias).append(".dtReal as dtReal ");
        hql.append(",").append(alias).append(".hrReal as hrReal ");
        hql.append(",").append(alias).append(".transportadora as transportadora ");
        hql.append(",").append(alias).append(".dmSituacao as dmSituacao ");
    }

    private void appendColunasUnidades(StringBuilder hql) {
        hql.append(",unma.cdUnidadeMedida as cdUnidadeMedidaA ");
        hql.append(",unmb.cdUnidadeMedida as cdUnidadeMedidaB ");
        hql.append(",unma.quantidadeCasasDecimais as quantidadeCasasDecimaisA ");
        hql.append(",unmb.quantidadeCasasDecimais as quantidadeCasasDecimaisB ");
    }

    /**
     * Mirrors appendColunasRegistro plus appendColunasUnidades and starts with a comma, so it must
     * follow the leading group by column.
     */
    private void appendGroupByRegistro(StringBuilder hql, String alias) {
        hql.append(" , ").append(alias).append(".dtPrevista, ").append(alias).append(".hrPrevista ");
        hql.append(" , ").append(alias).append(".dtReal, ").append(alias).append(".hrReal ");
        hql.append(" , ").append(alias).append(".transportadora, ").append(alias).append(".dmSituacao ");
        hql.append(" , unma.cdUnidadeMedida, unmb.cdUnidadeMedida, unma.quantidadeCasasDecimais, unmb.quantidadeCasasDecimais ");
    }

    /**
     * Filtros comuns a despachos e agendamentos: datas prevista e real, situação, produtos e clientes/fornecedores.
     */
    private void appendFiltros(StringBuilder hql, List<Object> params, DespachoProgramacaoReportFilter filter, String alias,
            String aliasClienteFornecedor) {
        // Date bounds are inclusive and independent, and a null bound adds no clause; rows with a
        // null dtReal fail any bound on the real date.
        if (filter.getDtPrevisaoInicial() != null) {
            hql.append(" and ").append(alias).append(".dtPrevista >= ? ");
            params.add(filter.getDtPrevisaoInicial());
        }

        if (filter.getDtPrevisaoFinal() != null) {
            hql.append(" and ").append(alias).append(".dtPrevista <= ? ");
            params.add(filter.getDtPrevisaoFinal());
        }

        if (filter.getDtRealInicial() != null) {
            hql.append(" and ").append(alias).append(".dtReal >= ? ");
            params.add(filter.getDtRealInicial());
        }

        if (filter.getDtRealFinal() != null) {
            hql.append(" and ").append(alias).append(".dtReal <= ? ");
            params.add(filter.getDtRealFinal());
        }

        // PREVISTO_OU_AGENDADO binds two values, in this order, for the two placeholders.
        if (LayoutDespachoProgramacaoReport.PREVISTO_OU_AGENDADO == filter.getDmSituacao()) {
            hql.append(" and ").append(alias).append(".dmSituacao in (?, ?) ");
            params.add(PrevistoAgendadoEfetivado.PREVISTO);
            params.add(PrevistoAgendadoEfetivado.AGENDADO);
        } else if (filter.getDmSituacao() != null) {
            // PREVISTO, AGENDADO e EFETIVADO têm o mesmo nome nos dois enums
            hql.append(" and ").append(alias).append(".dmSituacao = ? ");
            // valueOf matches by constant name and throws IllegalArgumentException for a name
            // absent from PrevistoAgendadoEfetivado, so a new layout value needs a matching
            // situation or its own branch.
            params.add(PrevistoAgendadoEfetivado.valueOf(filter.getDmSituacao().name()));
        }

        if (StringUtils.isNotBlank(filter.getCdsProdutos())) {
            hql.append(" and ").append(BCHQLUtils.createInCommand("prod.cdProduto", filter.getCdsProdutos(), false));
        }

        if (StringUtils.isNotBlank(filter.getCdsClientes())) {
            // The client column follows the alias passed in: clie for dispatches, forn for
            // receipts.
            hql.append(" and ").append(BCHQLUtils.createInCommand(aliasClienteFornecedor + ".cdClienteFornecedor", filter.getCdsClientes(), false));
        }
    }
}
