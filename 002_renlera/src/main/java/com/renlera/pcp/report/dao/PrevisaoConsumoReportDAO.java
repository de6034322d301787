/*
 * Builds HQL for the consumption forecast report: forecast quantities A and B totalled per
 * product, the same totals split by programacao for one product, and the net quantities actually
 * moved in stock. The forecast queries read ConsumoPrevistoProgramacao rows of active programacoes
 * only, while the realised query reads MovimentoEstoque rows in situation NORMAL. The second and
 * third methods take the product from the view argument's idProduto.
 */
package com.renlera.pcp.report.dao;

import com.renlera.config.database.DAO;
import com.renlera.enums.AtivoInativo;
import com.renlera.enums.NormalCancelado;
import com.renlera.estoque.domain.QuantidadeABDTO;
import com.renlera.pcp.report.domain.PrevisaoConsumoReportFilter;
import com.renlera.pcp.report.domain.PrevisaoConsumoReportView;
import com.renlera.util.BCHQLUtils;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Repository;

/**
 * Holds no state besides the injected DAO. Each method builds a fresh query and parameter list,
 * adding each "?" and its value in the same order.
 */
@Repository
public class PrevisaoConsumoReportDAO {

    @Resource
    private DAO dao;

    /**
     * Query para buscar os dados referentes a Previsao de Consumo.<br>
     * Somente as informacoes por produto
     *
     * @param filter Filtros
     * @return Lista de Produtos e consumos
     */
    public List<PrevisaoConsumoReportView> queryPrevisaoConsumo(PrevisaoConsumoReportFilter filter) {
        List<Object> params = new ArrayList<Object>();
        StringBuilder hql = new StringBuilder();

        // Select
        hql.append("select ");
        hql.append(" prod.idProduto as idProduto ");
        hql.append(",prod.cdProduto as cdProduto ");
        hql.append(",prod.nmProduto as nmProduto ");
        hql.append(",unma.cdUnidadeMedida as cdUnidadeMedidaA ");
        hql.append(",unmb.cdUnidadeMedida as cdUnidadeMedidaB ");
        // Each quantity is summed over all forecast rows of the product across the selected active
        // programacoes; two programacoes forecasting 3 and 5 units of A give a
        // consumoTotalPrevistoA of 8.
        hql.append(",sum(cppr.quantidadeA) as consumoTotalPrevistoA ");
        hql.append(",sum(cppr.quantidadeB) as consumoTotalPrevistoB ");

        // From
        hql.append(" from ConsumoPrevistoProgramacao as cppr ");
        hql.append(" inner join cppr.programacao as prog ");
        hql.append(" inner join cppr.produto as prod ");
        // These joins let the group-code filter reach grpr. Because they are inner joins, products
        // without a subgroup, a group or either unit of measure are left out.
        hql.append(" inner join prod.subGrupoProduto sgpr ");
        hql.append(" inner join sgpr.grupoProduto grpr ");
        hql.append(" inner join prod.unidadeMedidaA as unma ");
        hql.append(" inner join prod.unidadeMedidaB as unmb ");

        // Where
        hql.append("where prog.dmSituacao = ? ");
        params.add(AtivoInativo.ATIVO);

        if (StringUtils.isNotBlank(filter.getCdsProdutos())) {
            hql.append(" and ").append(BCHQLUtils.createInCommand("prod.cdProduto", filter.getCdsProdutos(), false));
        }

        if (StringUtils.isNotBlank(filter.getCdsGruposProdutos())) {
            hql.append(" and ").append(BCHQLUtils.createInCommand("grpr.cdGrupoProduto", filter.getCdsGruposProdutos(), false));
        }

        if (StringUtils.isNotBlank(filter.getIdsProgramacoes())) {
            hql.append(" and ").append(BCHQLUtils.createInCommand("prog.id", filter.getIdsProgramacoes(), true));
        }

        // Group By
        hql.append(" group by prod.idProduto, prod.cdProduto, prod.nmProduto, unma.cdUnidadeMedida, unmb.cdUnidadeMedida ");

        // Order By
        hql.append(" order by prod.cdProduto ");

        return dao.query(PrevisaoConsumoReportView.class, hql.toString(), params.toArray());
    }

    /**
     * Query que retorna todos os consumos por produto, agrupados por programação.
     *
     * @param filter Filtros
     * @return Consumos por Produto agrupados por Programação
     */
    public List<PrevisaoConsumoReportView> queryPrevisaoConsumoPorProgramacao(PrevisaoConsumoReportFilter filter, PrevisaoConsumoReportView view) {
        // Only idProduto is read from the view. Of the filter, only the programacao list applies
        // here, not the product or group codes, and one row is returned per programacao, ordered
        // by code.
        List<Object> params = new ArrayList<Object>();
        StringBuilder hql = new StringBuilder();

        // Select
        hql.append("select ");
        hql.append(" prog.idProgramacao as idProgramacao ");
        hql.append(",prog.cdProgramacao as cdProgramacao ");
        hql.append(",sum(cppr.quantidadeA) as consumoTotalPrevistoA ");
        hql.append(",sum(cppr.quantidadeB) as consumoTotalPrevistoB ");

        // From
        hql.append(" from ConsumoPrevistoProgramacao as cppr ");
        hql.append(" inner join cppr.programacao as prog ");

        // Where
        hql.append("where prog.dmSituacao = ? ");
        params.add(AtivoInativo.ATIVO);

        hql.append(" and cppr.produto.id = ? ");
        params.add(view.getIdProduto());

        if (StringUtils.isNotBlank(filter.getIdsProgramacoes())) {
            hql.append(" and ").append(BCHQLUtils.createInCommand("prog.id", filter.getIdsProgramacoes(), true));
        }

        // Group By
        hql.append(" group by prog.idProgramacao, prog.cdProgramacao ");

        // Order By
        hql.append(" order by prog.cdProgramacao ");

        return dao.query(PrevisaoConsumoReportView.class, hql.toString(), params.toArray());
    }

    /**
     * Query que retorna o consumo realizado por produto ou produto/programacao.
     *
     * @param filter Filtros
     * @param view Id do Produto e Programacao
     * @return Os totais gastos do produto, referente ao produto e programacao informado no filtro
     */
    public QuantidadeABDTO queryConsumoRealizado(PrevisaoConsumoReportFilter filter, PrevisaoConsumoReportView view) {
        List<Object> params = new ArrayList<Object>();
        StringBuilder hql = new StringBuilder();

        // Select
        hql.append("select ");
        // Computes a net movement: rows with sentido 'E' add and every other sentido subtracts, so
        // an entry of 10 and an exit of 4 give 6. With no matching movement, SQL SUM yields null
        // rather than zero.
        hql.append(" sum(case when moes.dmSentido = 'E' then moes.quantidadeA else -moes.quantidadeA end) as quantidadeA  ");
        hql.append(",sum(case when moes.dmSentido = 'E' then moes.quantidadeB else -moes.quantidadeB end) as quantidadeB  ");

        // From
        hql.append(" from MovimentoEstoque moes ");
        hql.append(" inner join moes.programacao prog ");

        // Where
        hql.append(" where moes.dmSituacao = ? ");
        params.add(NormalCancelado.NORMAL);

        // Programacao scope is chosen in priority order: the view's own programacao when it is
        // set, else the filter's list, else every active programacao.
        if (view.getIdProgramacao() != null) {
            hql.append(" and prog.id = ? ");
            params.add(view.getIdProgramacao());
        } else if (StringUtils.isNotBlank(filter.getIdsProgramacoes())) {
            hql.append(" and ").append(BCHQLUtils.createInCommand("prog.id", filter.getIdsProgramacoes(), true));
        } else {
            hql.append(" and prog.dmSituacao = ? ");
            params.add(AtivoInativo.ATIVO);
        }

        hql.append(" and moes.produto.id = ? ");
        params.add(view.getIdProduto());

        // Two aggregates with no group by always produce exactly one row, which is why a single
        // result is requested.
        QuantidadeABDTO result = dao.uniqueResult(QuantidadeABDTO.class, hql.toString(), params.toArray());

        return result;
    }
}
