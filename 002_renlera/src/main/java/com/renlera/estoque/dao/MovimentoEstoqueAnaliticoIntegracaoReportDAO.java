/*
 * Builds HQL reports over stock movements for an integration export, counting only movements whose
 * situation is NormalCancelado.NORMAL. queryReportData sums quantities A and B per date,
 * direction, location, product group, product, operation and both units of measure.
 * queryCdsOperacoes lists the distinct operation codes used in one direction. Both pass their
 * query text and positional parameter list through updateFilters, which appends optional "and"
 * clauses and their values in the same order, so placeholders and values stay aligned. Each call
 * builds its own StringBuilder and list, so calls share no state.
 */
package com.renlera.estoque.dao;

import com.renlera.config.database.DAO;
import com.renlera.enums.EntradaSaida;
import com.renlera.enums.NormalCancelado;
import com.renlera.estoque.report.domain.MovimentoEstoqueAnaliticoIntegracaoReportDTO;
import com.renlera.estoque.report.domain.MovimentoEstoqueReportFilter;
import com.renlera.util.BCHQLUtils;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Repository;

@Repository
public class MovimentoEstoqueAnaliticoIntegracaoReportDAO {

    @Resource
    private DAO dao;

    /**
     * Rows with the same grouped columns collapse into one, so two movements on the same date,
     * direction, location, product and operation with quantidadeA 5 and 3 give one row with
     * quantidadeA 8. The "as" aliases name each column as it is handed to dao.query with the DTO
     * class.
     */
    public List<MovimentoEstoqueAnaliticoIntegracaoReportDTO> queryReportData(MovimentoEstoqueReportFilter filter) {

        StringBuilder hql = new StringBuilder();
        List<Object> params = new ArrayList<Object>();

        hql.append(" select ");
        hql.append(" moes.dtMovimento as dt ");
        hql.append(",moes.dmSentido as dmSentido ");
        hql.append(",sum(moes.quantidadeA) as quantidadeA ");
        hql.append(",sum(moes.quantidadeB) as quantidadeB ");

        hql.append(",loes.idLocalizacaoEstoque as idLocalizacaoEstoque ");
        hql.append(",loes.cdLocalizacaoEstoque as cdLocalizacaoEstoque ");
        hql.append(",loes.nmLocalizacaoEstoque as nmLocalizacaoEstoque ");

        hql.append(",grpd.cdGrupoProduto as cdGrupoProduto ");
        hql.append(",grpd.nmGrupoProduto as nmGrupoProduto ");

        hql.append(",prod.idProduto as idProduto ");
        hql.append(",prod.cdProduto as cdProduto ");
        hql.append(",prod.nmProduto as nmProduto ");
        hql.append(",prod.dmUnidadeMedidaIntegracao as dmUnidadeMedidaIntegracao ");

        hql.append(",opes.cdOperacaoEstoque as cdOperacaoEstoque ");

        hql.append(",unma.cdUnidadeMedida as cdUnidadeMedidaA ");
        hql.append(",unmb.cdUnidadeMedida as cdUnidadeMedidaB ");

        hql.append(" from MovimentoEstoque moes ");
        hql.append(" inner join moes.localizacaoEstoque loes ");
        hql.append(" inner join moes.operacaoEstoque opes ");
        hql.append(" inner join moes.produto prod ");
        hql.append(" inner join prod.unidadeMedidaA unma ");
        hql.append(" inner join prod.unidadeMedidaB unmb ");
        hql.append(" inner join prod.subGrupoProduto sgpd ");
        hql.append(" inner join sgpd.grupoProduto grpd ");

        // The situation value is the first placeholder, so it must be added to params before
        // updateFilters appends its own values.
        hql.append(" where moes.dmSituacao = ? ");
        params.add(NormalCancelado.NORMAL);

        updateFilters(filter, hql, params);

        // Every selected column that is not summed must appear here, as SQL grouping requires, so
        // a column added to the select list needs a matching entry in this clause.
        hql.append(" group by moes.dtMovimento, moes.dmSentido ");
        hql.append(" , loes.idLocalizacaoEstoque, loes.cdLocalizacaoEstoque, loes.nmLocalizacaoEstoque ");
        hql.append(" , grpd.cdGrupoProduto, grpd.nmGrupoProduto ");
        hql.append(" , prod.idProduto, prod.cdProduto, prod.nmProduto, prod.dmUnidadeMedidaIntegracao ");
        hql.append(" , opes.cdOperacaoEstoque ");
        hql.append(" , unma.cdUnidadeMedida");
        hql.append(" , unmb.cdUnidadeMedida ");

        return dao.query(MovimentoEstoqueAnaliticoIntegracaoReportDTO.class, hql.toString(), params.toArray());
    }

    /**
     * Joins the same tables as queryReportData except the two unit-of-measure joins, so it can
     * return a code whose movements are dropped from the report by those inner joins when a
     * product lacks unit A or B.
     */
    @SuppressWarnings("unchecked")
	public List<String> queryCdsOperacoes(MovimentoEstoqueReportFilter filter, EntradaSaida dmSentido) {

        StringBuilder hql = new StringBuilder();
        List<Object> params = new ArrayList<Object>();

        hql.append("select distinct opes.cdOperacaoEstoque ");

        hql.append(" from MovimentoEstoque moes ");
        hql.append(" inner join moes.localizacaoEstoque loes ");
        hql.append(" inner join moes.operacaoEstoque opes ");
        hql.append(" inner join moes.produto prod ");
        hql.append(" inner join prod.subGrupoProduto sgpd ");
        hql.append(" inner join sgpd.grupoProduto grpd ");

        hql.append(" where moes.dmSituacao = ? ");
        params.add(NormalCancelado.NORMAL);

        // The direction comes right after the situation and before the filter values, matching the
        // order of the placeholders in the text.
        hql.append(" and moes.dmSentido = ? ");
        params.add(dmSentido);

        updateFilters(filter, hql, params);

        // With distinct on a single column, this sort returns each operation code once, in
        // ascending order.
        hql.append(" order by opes.cdOperacaoEstoque ");

        List<String> result = dao.query(hql.toString(), params.toArray());
        return result;
    }

    /**
     * Requires a non-null filter, since every branch calls one of its getters. A null field or
     * blank string skips its clause, so an empty filter leaves the query unrestricted beyond the
     * caller's own conditions.
     */
    private void updateFilters(MovimentoEstoqueReportFilter filter, StringBuilder hql, List<Object> params) {

        if (filter.getEmpresa() != null) {
            hql.append(" and moes.empresa.id = ? ");
            params.add(filter.getEmpresa().getIdEmpresa());
        }

        if (filter.getLote() != null) {
            hql.append(" and moes.lote.id = ? ");
            params.add(filter.getLote().getIdLote());
        }

        // Both date bounds are inclusive, so setting dtInicial and dtFinal to the same date
        // selects that single day.
        if (filter.getDtInicial() != null) {
            hql.append(" and moes.dtMovimento >= ? ");
            params.add(filter.getDtInicial());
        }

        if (filter.getDtFinal() != null) {
            hql.append(" and moes.dtMovimento <= ? ");
            params.add(filter.getDtFinal());
        }

        // The code-list filters are built by BCHQLUtils.createInCommand and appended as text,
        // adding nothing to params, so they do not shift the positions of the placeholders. An
        // empty or whitespace-only string skips the clause.
        if (StringUtils.isNotBlank(filter.getCdsGruposProdutos())) {
            hql.append(" and ").append(BCHQLUtils.createInCommand("grpd.cdGrupoProduto", filter.getCdsGruposProdutos(), false));
        }

        if (StringUtils.isNotBlank(filter.getCdsProdutos())) {
            hql.append(" and ").append(BCHQLUtils.createInCommand("prod.cdProduto", filter.getCdsProdutos(), false));
        }

        if (StringUtils.isNotBlank(filter.getCdsOperacoesEstoques())) {
            hql.append(" and ").append(BCHQLUtils.createInCommand("opes.cdOperacaoEstoque", filter.getCdsOperacoesEstoques(), false));
        }

        if (StringUtils.isNotBlank(filter.getCdsLocalizacoesEstoques())) {
            hql.append(" and ").append(BCHQLUtils.createInCommand("loes.cdLocalizacaoEstoque", filter.getCdsLocalizacoesEstoques(), false));
        }

        // Only this list passes true as the last argument of createInCommand. The code lists above
        // all pass false.
        if (StringUtils.isNotBlank(filter.getIdsProgramacoes())) {
            hql.append(" and ").append(BCHQLUtils.createInCommand("moes.programacao.id", filter.getIdsProgramacoes(), true));
        }
        
        // Added last, so its value is always the final entry in params.
        if(filter.getDmOperacaoRegularizacao() != null){
        	hql.append(" and opes.dmOperacaoRegularizacao = ? ");
        	params.add(filter.getDmOperacaoRegularizacao());
        }
    }
}
