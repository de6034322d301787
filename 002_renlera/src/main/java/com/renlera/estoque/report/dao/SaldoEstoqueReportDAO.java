/*
 * Builds HQL queries that work out stock balances for each location and product, optionally split
 * by lot, as of a given date. The balance is the sum of all normal movements up to that date, with
 * entries counted as positive and every other direction as negative. Each method builds the query
 * text and a positional parameter list side by side, and then has DAO map the column aliases onto
 * SaldoEstoqueReportView. A supplier-lot filter is first resolved through
 * LoteRastreabilidadeService and can end the call early. The second method also splits each
 * balance into a free part and a reserved part, depending on the movement's lot programming.
 */
package com.renlera.estoque.report.dao;

import com.renlera.config.database.DAO;
import com.renlera.enums.NormalCancelado;
import com.renlera.estoque.domain.Lote;
import com.renlera.estoque.domain.SubGrupoProdutoFormatter;
import com.renlera.estoque.report.domain.SaldoEstoqueReportFilter;
import com.renlera.estoque.report.domain.SaldoEstoqueReportView;
import com.renlera.estoque.service.LoteRastreabilidadeService;
import com.renlera.util.BCHQLUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Repository;

@Repository
public class SaldoEstoqueReportDAO {
	
	
	@Resource
	private DAO dao;
	
	@Resource
	private LoteRastreabilidadeService loteRastreabilidadeService;
	
	
	/**
	 * Returns one row per location and product, or per location, product and lot when
	 * filter.exibirLotes() is true, with net quantities in both units A and B as of
	 * filter.getDtSaldo().
	 */
	public List<SaldoEstoqueReportView> querySaldos(SaldoEstoqueReportFilter filter) {
		
		// Values here must follow the same order as the "?" placeholders in hql, so each
		// conditional block adds its text and its parameters together.
		List<Object> params = new ArrayList<>();
		
		StringBuilder hql = new StringBuilder();

		hql.append(" select ");
		hql.append("  loes.idLocalizacaoEstoque as idLocalizacaoEstoque ");
		hql.append(" ,loes.cdLocalizacaoEstoque || ' - ' || loes.nmLocalizacaoEstoque as localizacaoEstoqueAsString ");
		hql.append(" ,loes.cdLocalizacaoEstoque as cdLocalizacaoEstoque ");
		hql.append(" ,loes.nmLocalizacaoEstoque as nmLocalizacaoEstoque ");
		
		hql.append(" ,prod.idProduto as idProduto ");
		hql.append(" ,prod.cdProduto as cdProduto ");
		hql.append(" ,prod.nmProduto as nmProduto ");
		
		hql.append(" ,prod.dmUnidadeMedidaIntegracao as dmUnidadeMedidaIntegracao ");
		hql.append(" ,prod.dmControlaLote as dmControlaLote ");
		hql.append(" ,unma.cdUnidadeMedida as cdUnidadeMedidaA ");
		hql.append(" ,unmb.cdUnidadeMedida as cdUnidadeMedidaB ");
		
		hql.append(" ,unma.quantidadeCasasDecimais as quantidadeCasasDecimaisA ");
		hql.append(" ,unmb.quantidadeCasasDecimais as quantidadeCasasDecimaisB ");
		
		// The lot columns, the lot joins and the lot group-by keys all depend on this same flag
		// and must stay in step, or the query refers to aliases that were never joined or
		// ungrouped columns.
		if ( filter.exibirLotes() ) {
			hql.append(" ,lote as lote ");
			hql.append(" ,lote.idLote as idLote ");
			hql.append(" ,lote.nrLote as nrLote ");
			hql.append(" ,lote.comprimento as comprimento ");
			hql.append(" ,lote.largura as largura ");
			hql.append(" ,lote.observacoes as observacoes ");
			hql.append(" ,lean.letra as letraAno ");
		}
		
		// Signed sum: 'E' movements add and every other direction subtracts. Example: entries of
		// 10 and 5 plus one exit of 3 give quantidadeA = 12.
		hql.append(" ,sum(case when moes.dmSentido = 'E' then moes.quantidadeA else -moes.quantidadeA end) as quantidadeA ");
		hql.append(" ,sum(case when moes.dmSentido = 'E' then moes.quantidadeB else -moes.quantidadeB end) as quantidadeB ");
		hql.append(" from MovimentoEstoque as moes ");
		hql.append(" inner join moes.empresa as empr ");
		hql.append(" inner join moes.localizacaoEstoque as loes ");
		hql.append(" inner join moes.produto as prod ");
		hql.append(" inner join prod.subGrupoProduto sgpr ");
		hql.append(" inner join sgpr.grupoProduto grpr ");
		hql.append(" inner join prod.unidadeMedidaA as unma ");
		hql.append(" inner join prod.unidadeMedidaB as unmb ");
		
		if ( filter.exibirLotes() ) {
			// Left joins keep movements that have no lot, which then group under null lot columns
			// instead of being dropped.
			hql.append(" left join moes.lote as lote ");
			hql.append(" left join lote.letraAno as lean ");
		}
		
		// Only movements whose situation is 'N' count towards the balance.
		hql.append(" where moes.dmSituacao = 'N' ");
		
		hql.append(" and empr.id = ? ");
		params.add(filter.getEmpresa().getIdEmpresa());
		
		// Inclusive upper bound with no lower bound, so the balance covers all history up to the
		// date.
		hql.append(" and moes.dtMovimento <= ? ");
		params.add(filter.getDtSaldo());
		
		// grupos\subgrupos de produtos
		if ( StringUtils.isNotBlank(filter.getCdsSubGruposProdutos()) ) {
			
			// Seeds the OR chain with a false term so each parsed subgroup can simply append "or
			// (...)". If no entry parses, the whole clause stays false and no rows match. With two
			// valid entries it reads "( 1=2 or (...) or (...) )" and adds four parameters.
			hql.append(" and ( 1=2");
			String subGrupos[] = filter.getCdsSubGruposProdutos().split(",");
			
			for ( String subGrupo: subGrupos ) {
				
				String cdGrupoProduto = SubGrupoProdutoFormatter.extractCdGrupoProdutoFromCdSubGrupoProdutoFormatted(subGrupo);
				Integer cdSubGrupoProduto = SubGrupoProdutoFormatter.extractCdSubGrupoProdutoFromCdSubGrupoProdutoFormatted(subGrupo);
				
				// Entries from which either code cannot be extracted are skipped without any
				// error.
				if ( cdGrupoProduto != null && cdSubGrupoProduto != null ) {
					hql.append(" or ( grpr.cdGrupoProduto = ? and sgpr.cdSubGrupoProduto = ? ) ");
					params.add(cdGrupoProduto);
					params.add(cdSubGrupoProduto);
				}
				
			}
			
			hql.append(" ) ");
			
		} else if ( StringUtils.isNotBlank(filter.getCdsGruposProdutos()) ) {
			hql.append(" and ").append(BCHQLUtils.createInCommand("grpr.cdGrupoProduto", filter.getCdsGruposProdutos(), false));
		}
		
		// Each parsable excluded subgroup adds its own NOT EXISTS. The subquery is tied to the
		// current row's group and subgroup ids, so it removes products that belong to that exact
		// subgroup.
		if ( StringUtils.isNotBlank(filter.getCdsSubGruposProdutosNaoInclusos()) ) {
			
			String subGrupos[] = filter.getCdsSubGruposProdutosNaoInclusos().split(",");
			
			for ( String subGrupo: subGrupos ) {
				
				String cdGrupoProduto = SubGrupoProdutoFormatter.extractCdGrupoProdutoFromCdSubGrupoProdutoFormatted(subGrupo);
				Integer cdSubGrupoProduto = SubGrupoProdutoFormatter.extractCdSubGrupoProdutoFromCdSubGrupoProdutoFormatted(subGrupo);
				
				if ( cdGrupoProduto != null && cdSubGrupoProduto != null ) {
					
					hql.append(" and not exists (  ");
					hql.append("  \tselect 1 from SubGrupoProduto sgpr2  ");
					hql.append("  \tinner join sgpr2.grupoProduto grpr2  ");
					hql.append("  \twhere grpr2.cdGrupoProduto = ? and sgpr2.cdSubGrupoProduto = ? ");
					hql.append("  \tand grpr2.id = grpr.id and sgpr2.id = sgpr.id ");
					hql.append("  ) ");
					
					params.add(cdGrupoProduto);
					params.add(cdSubGrupoProduto);
					
				}
			}
		}
		
		if ( StringUtils.isNotBlank(filter.getCdsProdutos()) ) {
			hql.append(" and ").append(BCHQLUtils.createInCommand("prod.cdProduto", filter.getCdsProdutos(), false));
		}
		
		if ( StringUtils.isNotBlank(filter.getCdsLocalizacoesEstoques()) ) {
			hql.append(" and ").append(BCHQLUtils.createInCommand("loes.cdLocalizacaoEstoque", filter.getCdsLocalizacoesEstoques(), false));
		}
		
		if ( filter.getLote() != null ) {
			hql.append(" and moes.lote.id = ? ");
			params.add(filter.getLote().getIdLote());
		}
		
		// The supplier lot is expanded into every destination lot. With no destinations the method
		// returns an empty list and the query never runs. Otherwise the movements are limited to
		// those lots' ids.
		if ( StringUtils.isNotBlank(filter.getLoteFornecedor()) ) {
			Set<Lote> lotes = loteRastreabilidadeService.getTodosDestinosDoLoteFornecedor(filter.getLoteFornecedor());
			if ( CollectionUtils.isEmpty(lotes) ) {
				return Collections.emptyList();
			} else {
				List<Long> idsLotes = new ArrayList<>();
				for ( Lote loteDestino: lotes ) {
					idsLotes.add(loteDestino.getIdLote());
				}
				hql.append(" and ").append(BCHQLUtils.createInCommand("moes.lote.id", idsLotes));
			}
		}

		// Keeps only location and product pairs that have at least one normal movement on or after
		// dtMovimentoSaldo. The two parameters are added in the middle of the text so they stay in
		// placeholder order.
		if ( filter.getDtMovimentoSaldo() != null ) {
			hql.append(" and exists( ");
			hql.append(" \tselect 1 from MovimentoEstoque moes1  ");
			hql.append(" \twhere moes1.dtMovimento >= ?  ");
			params.add(filter.getDtMovimentoSaldo());
			hql.append("   and moes1.produto.id = prod.id ");
			hql.append("   and moes1.localizacaoEstoque.id = loes.id ");
			hql.append("   and moes1.dmSituacao = ? ");
			params.add(NormalCancelado.NORMAL);
			hql.append(" ) ");
		}
		
		// The grouping keys set the row granularity, and every non-aggregated select column must
		// appear here for the query to be valid.
		hql.append(" group by loes.idLocalizacaoEstoque, loes.cdLocalizacaoEstoque, loes.nmLocalizacaoEstoque ");
		hql.append("        , prod.idProduto, prod.cdProduto, prod.nmProduto ");
		hql.append("        , unma.cdUnidadeMedida, unmb.cdUnidadeMedida ");
		hql.append("        , unma.quantidadeCasasDecimais, unmb.quantidadeCasasDecimais ");
		
		if ( filter.exibirLotes() ) {
			hql.append("        , lote, lote.idLote, lote.nrLote ");
			hql.append("        , lean.letra ");
		}
		
		// When zero balances are hidden, a group stays if either unit's sum is above zero.
		// Example: A = 0 and B = 2 is kept, while A = -1 and B = 0 is dropped, so negative
		// balances are hidden as well.
		if ( !filter.exibirSaldosZerados() ) {
			hql.append(" having sum(case when moes.dmSentido = 'E' then moes.quantidadeA else -moes.quantidadeA end) > 0 ");
			hql.append("     or sum(case when moes.dmSentido = 'E' then moes.quantidadeB else -moes.quantidadeB end) > 0 ");
		}
		
		// Rows are mapped onto SaldoEstoqueReportView by the column aliases, so renaming an alias
		// needs a matching property on the view.
		List<SaldoEstoqueReportView> result = dao.query(SaldoEstoqueReportView.class, hql.toString(), params.toArray());
		
		return result;
		
	}
	
	

	/**
	 * Uses the same filters as querySaldos but always groups by location and product only, with no
	 * lot columns. It adds reserve columns that separate each balance by whether the lot has a
	 * programming.
	 */
	public List<SaldoEstoqueReportView> querySaldosPosicaoReserva(SaldoEstoqueReportFilter filter) {

		List<Object> params = new ArrayList<>();

		StringBuilder hql = new StringBuilder();

		hql.append(" select ");
		hql.append("  loes.idLocalizacaoEstoque as idLocalizacaoEstoque ");
		hql.append(" ,loes.cdLocalizacaoEstoque || ' - ' || loes.nmLocalizacaoEstoque as localizacaoEstoqueAsString ");
		hql.append(" ,loes.cdLocalizacaoEstoque as cdLocalizacaoEstoque ");
		hql.append(" ,loes.nmLocalizacaoEstoque as nmLocalizacaoEstoque ");
		
		hql.append(" ,prod.idProduto as idProduto ");
		hql.append(" ,prod.cdProduto as cdProduto ");
		hql.append(" ,prod.nmProduto as nmProduto ");
		
		hql.append(" ,prod.dmUnidadeMedidaIntegracao as dmUnidadeMedidaIntegracao ");
		hql.append(" ,prod.dmControlaLote as dmControlaLote ");
		hql.append(" ,unma.cdUnidadeMedida as cdUnidadeMedidaA ");
		hql.append(" ,unmb.cdUnidadeMedida as cdUnidadeMedidaB ");
		
		hql.append(" ,unma.quantidadeCasasDecimais as quantidadeCasasDecimaisA ");
		hql.append(" ,unmb.quantidadeCasasDecimais as quantidadeCasasDecimaisB ");
		
		// Each movement's signed quantity goes to exactly one of the two totals, chosen by the
		// prog test: the free column when it matches and the reserve column otherwise. Example:
		// +10 with no programming plus +4 and -1 on a programmed lot gives quantidadeA 10 and
		// quantidadeAReserva 3.
		hql.append(" ,SUM(CASE WHEN prog = null THEN (CASE WHEN moes.dmSentido = 'E' THEN moes.quantidadeA ELSE -moes.quantidadeA END) ");
		hql.append("  ELSE 0.0 END) as quantidadeA ");
		hql.append(" ,SUM(CASE WHEN prog = null THEN (CASE WHEN moes.dmSentido = 'E' THEN moes.quantidadeB ELSE -moes.quantidadeB END) ");
		hql.append("  ELSE 0.0 END) as quantidadeB ");
		hql.append(" ,SUM(CASE WHEN prog = null THEN 0.0 ");
		hql.append("  ELSE (CASE WHEN moes.dmSentido = 'E' THEN moes.quantidadeA ELSE -moes.quantidadeA END )END) as quantidadeAReserva ");
		hql.append(" ,SUM(CASE WHEN prog = null THEN 0.0 ");
		hql.append("  ELSE (CASE WHEN moes.dmSentido = 'E' THEN moes.quantidadeB ELSE -moes.quantidadeB END )END) as quantidadeBReserva ");

		hql.append(" from MovimentoEstoque as moes ");
		hql.append(" inner join moes.empresa as empr ");
		hql.append(" inner join moes.localizacaoEstoque as loes ");
		hql.append(" inner join moes.produto as prod ");
		hql.append(" inner join prod.subGrupoProduto sgpr ");
		hql.append(" inner join sgpr.grupoProduto grpr ");
		hql.append(" inner join prod.unidadeMedidaA as unma ");
		hql.append(" inner join prod.unidadeMedidaB as unmb ");

		// Both joins are left joins, so movements with no lot, or whose lot has no programming,
		// still reach the sums.
		hql.append(" left join moes.lote as lote ");
		hql.append(" left join lote.programacao prog ");

		hql.append(" where moes.dmSituacao = 'N' ");

		hql.append(" and empr.id = ? ");
		params.add(filter.getEmpresa().getIdEmpresa());

		hql.append(" and moes.dtMovimento <= ? ");
		params.add(filter.getDtSaldo());

		// grupos\subgrupos de produtos
		if ( StringUtils.isNotBlank(filter.getCdsSubGruposProdutos()) ) {

			hql.append(" and ( 1=2");
			String subGrupos[] = filter.getCdsSubGruposProdutos().split(",");

			for ( String subGrupo: subGrupos ) {

				String cdGrupoProduto = SubGrupoProdutoFormatter.extractCdGrupoProdutoFromCdSubGrupoProdutoFormatted(subGrupo);
				Integer cdSubGrupoProduto = SubGrupoProdutoFormatter.extractCdSubGrupoProdutoFromCdSubGrupoProdutoFormatted(subGrupo);

				if ( cdGrupoProduto != null && cdSubGrupoProduto != null ) {
					hql.append(" or ( grpr.cdGrupoProduto = ? and sgpr.cdSubGrupoProduto = ? ) ");
					params.add(cdGrupoProduto);
					params.add(cdSubGrupoProduto);
				}

			}

			hql.append(" ) ");

		} else if ( StringUtils.isNotBlank(filter.getCdsGruposProdutos()) ) {
			hql.append(" and ").append(BCHQLUtils.createInCommand("grpr.cdGrupoProduto", filter.getCdsGruposProdutos(), false));
		}

		if ( StringUtils.isNotBlank(filter.getCdsSubGruposProdutosNaoInclusos()) ) {

			String subGrupos[] = filter.getCdsSubGruposProdutosNaoInclusos().split(",");

			for ( String subGrupo: subGrupos ) {

				String cdGrupoProduto = SubGrupoProdutoFormatter.extractCdGrupoProdutoFromCdSubGrupoProdutoFormatted(subGrupo);
				Integer cdSubGrupoProduto = SubGrupoProdutoFormatter.extractCdSubGrupoProdutoFromCdSubGrupoProdutoFormatted(subGrupo);

				if ( cdGrupoProduto != null && cdSubGrupoProduto != null ) {

					hql.append(" and not exists (  ");
					hql.append("  \tselect 1 from SubGrupoProduto sgpr2  ");
					hql.append("  \tinner join sgpr2.grupoProduto grpr2  ");
					hql.append("  \twhere grpr2.cdGrupoProduto = ? and sgpr2.cdSubGrupoProduto = ? ");
					hql.append("  \tand grpr2.id = grpr.id and sgpr2.id = sgpr.id ");
					hql.append("  ) ");

					params.add(cdGrupoProduto);
					params.add(cdSubGrupoProduto);

				}
			}
		}

		if ( StringUtils.isNotBlank(filter.getCdsProdutos()) ) {
			hql.append(" and ").append(BCHQLUtils.createInCommand("prod.cdProduto", filter.getCdsProdutos(), false));
		}

		if ( StringUtils.isNotBlank(filter.getCdsLocalizacoesEstoques()) ) {
			hql.append(" and ").append(BCHQLUtils.createInCommand("loes.cdLocalizacaoEstoque", filter.getCdsLocalizacoesEstoques(), false));
		}

		if ( filter.getLote() != null ) {
			hql.append(" and moes.lote.id = ? ");
			params.add(filter.getLote().getIdLote());
		}

		if ( StringUtils.isNotBlank(filter.getLoteFornecedor()) ) {
			Set<Lote> lotes = loteRastreabilidadeService.getTodosDestinosDoLoteFornecedor(filter.getLoteFornecedor());
			if ( CollectionUtils.isEmpty(lotes) ) {
				return Collections.emptyList();
			} else {
				List<Long> idsLotes = new ArrayList<>();
				for ( Lote loteDestino: lotes ) {
					idsLotes.add(loteDestino.getIdLote());
				}
				hql.append(" and ").append(BCHQLUtils.createInCommand("moes.lote.id", idsLotes));
			}
		}

		if ( filter.getDtMovimentoSaldo() != null ) {
			hql.append(" and exists( ");
			hql.append(" \tselect 1 from MovimentoEstoque moes1  ");
			hql.append(" \twhere moes1.dtMovimento >= ?  ");
			params.add(filter.getDtMovimentoSaldo());
			hql.append("   and moes1.produto.id = prod.id ");
			hql.append("   and moes1.localizacaoEstoque.id = loes.id ");
			hql.append("   and moes1.dmSituacao = ? ");
			params.add(NormalCancelado.NORMAL);
			hql.append(" ) ");
		}

		hql.append(" group by loes.idLocalizacaoEstoque, loes.cdLocalizacaoEstoque, loes.nmLocalizacaoEstoque ");
		hql.append("        , prod.idProduto, prod.cdProduto, prod.nmProduto ");
		hql.append("        , unma.cdUnidadeMedida, unmb.cdUnidadeMedida ");
		hql.append("        , unma.quantidadeCasasDecimais, unmb.quantidadeCasasDecimais ");

		// This HAVING tests the full signed sum, free plus reserved. Example: free 0 and reserved
		// 5 still keeps the row.
		if ( !filter.exibirSaldosZerados() ) {
			hql.append(" having sum(case when moes.dmSentido = 'E' then moes.quantidadeA else -moes.quantidadeA end) > 0 ");
			hql.append("     or sum(case when moes.dmSentido = 'E' then moes.quantidadeB else -moes.quantidadeB end) > 0 ");
		}

		List<SaldoEstoqueReportView> result = dao.query(SaldoEstoqueReportView.class, hql.toString(), params.toArray());

		return result;

	}
}
