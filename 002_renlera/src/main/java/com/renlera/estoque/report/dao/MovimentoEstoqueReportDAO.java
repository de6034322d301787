/*
 * Builds and runs HQL report queries over stock movements (MovimentoEstoque) through the injected
 * dao, and returns them as report view beans. Each of the three methods starts from movements
 * whose dmSituacao is 'N' and uses the same joins. Each then appends optional filters from
 * MovimentoEstoqueReportFilter, adding a positional parameter whenever it appends a '?', so
 * placeholders and values stay in the same order. The detail query returns one row per movement,
 * the summary query totals entries and exits per product and location, and querySaldos sums signed
 * quantities up to a date and reshapes each total into an opening-balance row. The dao is the only
 * state the methods share.
 */
package com.renlera.estoque.report.dao;

import com.renlera.config.database.DAO;
import com.renlera.enums.EntradaSaida;
import com.renlera.enums.NormalCancelado;
import com.renlera.estoque.domain.Produto;
import com.renlera.estoque.report.domain.MovimentoEstoqueAnaliticoReportView;
import com.renlera.estoque.report.domain.MovimentoEstoqueReportFilter;
import com.renlera.estoque.report.domain.MovimentoEstoqueSinteticoReportView;
import com.renlera.i18n.DefaultMessages;
import com.renlera.util.BCHQLUtils;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.joda.time.LocalDate;
import org.springframework.stereotype.Repository;

/**
 * Spring repository bean with no fields besides the dao, so its methods keep no state between
 * calls.
 */
@Repository
public class MovimentoEstoqueReportDAO {

	@Resource
	private DAO dao;

	/**
	 * Returns one ungrouped row per movement. A filter field that is null or blank adds nothing.
	 * For example, with only empresa and dtInicial set, the query gains "and empr.id = ?" and "and
	 * moes.dtMovimento >= ?", and params becomes [idEmpresa, dtInicial] in that order.
	 */
	public List<MovimentoEstoqueAnaliticoReportView> queryTodosMovimentos(MovimentoEstoqueReportFilter filter) {
		List<Object> params = new ArrayList<Object>();
		StringBuilder hql = new StringBuilder();
		hql.append("select ");
		hql.append("  moes.dtMovimento as dtMovimento ");
		hql.append(" ,prod.cdProduto || ' - ' || prod.nmProduto as produtoAsString ");
		hql.append(" ,prod.idProduto as idProduto ");
		// Lote and its year letter come through left joins, so movements without a lot are still
		// listed.
		hql.append(" ,lote.nrLote || ' ' || lean.letra as loteAsString ");
		hql.append(" ,moes.dmSentido as dmSentido ");
		hql.append(" ,opes.cdOperacaoEstoque || ' - ' || opes.nmOperacaoEstoque as operacaoEstoqueAsString ");
		hql.append(" ,opes.dmOperacaoRegularizacao as dmOperacaoRegularizacao ");
		hql.append(" ,moes.quantidadeA as quantidadeA ");
		hql.append(" ,unma.cdUnidadeMedida as unidadeMedidaAsStringA ");
		hql.append(" ,moes.quantidadeB as quantidadeB ");
		hql.append(" ,unmb.cdUnidadeMedida as unidadeMedidaAsStringB ");
		// Any dmSentido other than 'E' is negated, so an exit of 5 yields -5 and an entry of 5
		// yields 5; summing these columns gives a net balance.
		hql.append(" ,(case when moes.dmSentido = 'E' then moes.quantidadeA else -moes.quantidadeA end) as quantidadeSinalA ");
		hql.append(" ,(case when moes.dmSentido = 'E' then moes.quantidadeB else -moes.quantidadeB end) as quantidadeSinalB ");
		hql.append(" ,loes.cdLocalizacaoEstoque ||' - '|| loes.nmLocalizacaoEstoque as localizacaoEstoqueAsString ");
		hql.append(" ,loes.idLocalizacaoEstoque as idLocalizacaoEstoque ");
		hql.append(" ,empr.idEmpresa as idEmpresa ");
		hql.append(" ,empr.nmRazaoSocial as empresaAsString ");
		hql.append(" ,prog.cdProgramacao as programacaoAsString ");
		hql.append(" ,docu.dmTipoDocumento as dmTipoDocumento ");
		hql.append(" ,docu.id as idDocumento ");
		hql.append(" ,docu.idSource as idSource ");
		hql.append(" ,unma.quantidadeCasasDecimais as quantidadeCasasDecimaisA ");
		hql.append(" ,unmb.quantidadeCasasDecimais as quantidadeCasasDecimaisB ");
		// These inner joins drop any movement that lacks a company, product, either unit of
		// measure, subgroup, group, operation, location or document.
		hql.append(" from MovimentoEstoque moes ");
		hql.append(" inner join moes.empresa as empr ");
		hql.append(" inner join moes.produto as prod ");
		hql.append(" inner join prod.unidadeMedidaA as unma ");
		hql.append(" inner join prod.unidadeMedidaB as unmb ");
		hql.append(" inner join prod.subGrupoProduto sgpd ");
		hql.append(" inner join sgpd.grupoProduto grpd ");
		hql.append(" inner join moes.operacaoEstoque opes ");
		hql.append(" inner join moes.localizacaoEstoque loes ");
		hql.append(" inner join moes.documento docu ");
		hql.append(" left join moes.lote as lote ");
		hql.append(" left join lote.letraAno as lean ");
		hql.append(" left join moes.programacao as prog ");
		// FILTRO PADRÃO
		hql.append(" where moes.dmSituacao = 'N' ");
		// FILTROS
		if (filter.getEmpresa() != null) {
			// The placeholder and its value are appended together; splitting them would shift
			// every later parameter onto the wrong '?'.
			hql.append(" and empr.id = ? ");
			params.add(filter.getEmpresa().getIdEmpresa());
		}
		if (filter.getLote() != null) {
			// Comparing lote.id on a left-joined alias excludes movements with no lot whenever
			// this filter is set.
			hql.append(" and lote.id = ? ");
			params.add(filter.getLote().getIdLote());
		}
		if (filter.getDtInicial() != null) {
			hql.append(" and moes.dtMovimento >= ? ");
			params.add(filter.getDtInicial());
		}
		if (filter.getDtFinal() != null) {
			hql.append(" and moes.dtMovimento <= ? ");
			params.add(filter.getDtFinal());
		}
		if (StringUtils.isNotBlank(filter.getCdsGruposProdutos())) {
			// The IN clause text comes back from BCHQLUtils and nothing is added to params, so the
			// positional list stays aligned with the '?' marks.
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
		if (StringUtils.isNotBlank(filter.getIdsProgramacoes())) {
			// As with lote, filtering on the left-joined programacao leaves out movements that
			// have none.
			hql.append(" and ").append(BCHQLUtils.createInCommand("prog.id", filter.getIdsProgramacoes(), true));
		}
		if (filter.getDmOperacaoRegularizacao() != null) {
			hql.append(" and opes.dmOperacaoRegularizacao = ? ");
			params.add(filter.getDmOperacaoRegularizacao());
		}
		return dao.query(MovimentoEstoqueAnaliticoReportView.class, hql.toString(), params.toArray());
	}

	/**
	 * Sums signed quantities of all movements dated on or before dtSaldo, grouped by company,
	 * product and location. For example, entries of 10 and 4 and an exit of 3 before dtSaldo give
	 * quantidadeA 11. The filter's dtInicial and dtFinal do not bound these sums; they are used
	 * only in the product subquery.
	 */
	public List<MovimentoEstoqueAnaliticoReportView> querySaldos(MovimentoEstoqueReportFilter filter, LocalDate dtSaldo) {
		//Produto, Localizacao e Saldo.
		List<Object> params = new ArrayList<Object>();
		StringBuilder hql = new StringBuilder();
		hql.append("select ");
		hql.append("  empr.idEmpresa as idEmpresa ");
		hql.append(" ,empr.nmRazaoSocial as empresaAsString ");
		hql.append(" ,prod.cdProduto || ' - ' || prod.nmProduto as produtoAsString ");
		hql.append(" ,prod.idProduto as idProduto ");
		hql.append(" ,unma.cdUnidadeMedida as unidadeMedidaAsStringA ");
		hql.append(" ,unmb.cdUnidadeMedida as unidadeMedidaAsStringB ");
		hql.append(" ,loes.cdLocalizacaoEstoque ||' - '|| loes.nmLocalizacaoEstoque as localizacaoEstoqueAsString ");
		hql.append(" ,loes.idLocalizacaoEstoque as idLocalizacaoEstoque ");
		hql.append(" ,sum(case when moes.dmSentido = 'E' then moes.quantidadeA else -moes.quantidadeA end) as quantidadeA ");
		hql.append(" ,sum(case when moes.dmSentido = 'E' then moes.quantidadeB else -moes.quantidadeB end) as quantidadeB ");
		hql.append(" ,unma.quantidadeCasasDecimais as quantidadeCasasDecimaisA ");
		hql.append(" ,unmb.quantidadeCasasDecimais as quantidadeCasasDecimaisB ");
		hql.append(" from MovimentoEstoque moes ");
		hql.append(" inner join moes.empresa as empr ");
		hql.append(" inner join moes.produto as prod ");
		hql.append(" inner join prod.unidadeMedidaA as unma ");
		hql.append(" inner join prod.unidadeMedidaB as unmb ");
		hql.append(" inner join prod.subGrupoProduto sgpd ");
		hql.append(" inner join sgpd.grupoProduto grpd ");
		hql.append(" inner join moes.operacaoEstoque opes ");
		hql.append(" inner join moes.localizacaoEstoque loes ");
		hql.append(" inner join moes.documento docu ");
		hql.append(" left join moes.lote as lote ");
		hql.append(" left join moes.programacao as prog ");
		// FILTRO PADRÃO
		hql.append(" where moes.dmSituacao = 'N' ");
		// dtSaldo is bound first because its '?' is the first in the text.
		hql.append(" and moes.dtMovimento <= ? ");
		params.add(dtSaldo);
		// FILTROS
		if (filter.getEmpresa() != null) {
			hql.append(" and empr.id = ? ");
			params.add(filter.getEmpresa().getIdEmpresa());
		}
		if (filter.getLote() != null) {
			hql.append(" and lote.id = ? ");
			params.add(filter.getLote().getIdLote());
		}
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
		if (StringUtils.isNotBlank(filter.getIdsProgramacoes())) {
			hql.append(" and ").append(BCHQLUtils.createInCommand("prog.id", filter.getIdsProgramacoes(), true));
		}
		if (filter.getDmOperacaoRegularizacao() != null) {
			hql.append(" and opes.dmOperacaoRegularizacao = ? ");
			params.add(filter.getDmOperacaoRegularizacao());
		}
		// Keeps only products that have a movement between the filter's dtInicial and dtFinal.
		// Unlike the optional filters, these two dates and the situation are appended without a
		// check, and the situation is bound as NormalCancelado.NORMAL rather than written as a
		// literal.
		hql.append(" and prod.id in (");
		hql.append(" 	select distinct (m.produto.id) from MovimentoEstoque m ");
		hql.append(" 	where m.dmSituacao = ? ");
		params.add(NormalCancelado.NORMAL);
		hql.append(" 	and m.dtMovimento >= ? ");
		params.add(filter.getDtInicial());
		hql.append(" 	and m.dtMovimento <= ? ");
		params.add(filter.getDtFinal());
		hql.append(" ) ");
		// The group by has to list every non-aggregated column in the select, so a new selected
		// column must be added here as well.
		hql.append("   group by empr.idEmpresa, empr.nmRazaoSocial ");
		hql.append(" ,prod.cdProduto, prod.nmProduto, prod.idProduto, unma.cdUnidadeMedida, unmb.cdUnidadeMedida ");
		hql.append(" ,loes.cdLocalizacaoEstoque, loes.nmLocalizacaoEstoque, loes.idLocalizacaoEstoque ");
		hql.append(" ,unma.quantidadeCasasDecimais, unmb.quantidadeCasasDecimais ");
		List<MovimentoEstoqueAnaliticoReportView> result = dao.query(MovimentoEstoqueAnaliticoReportView.class, hql.toString(), params.toArray());
		// Turns each aggregated row into a synthetic movement: it is dated dtSaldo, marked ENTRADA
		// and labelled with the SALDO_INICIAL message. The signed columns are copied from the
		// sums, which already carry a sign, so a net balance of -2 stays -2 even though the
		// direction is ENTRADA.
		for (MovimentoEstoqueAnaliticoReportView view: result) {
			view.setDtMovimento(dtSaldo);
			view.setDmSentido(EntradaSaida.ENTRADA);
			view.setOperacaoEstoqueAsString(DefaultMessages.get("SALDO_INICIAL"));
			view.setQuantidadeSinalA(view.getQuantidadeA());
			view.setQuantidadeSinalB(view.getQuantidadeB());
		}
		return result;
	}

	/**
	 * Totals entries and exits separately, both as positive numbers, per product and location for
	 * the filtered period. For example, entries of 10 and 2 and an exit of 3 give
	 * quantidadeEntradaA 12 and quantidadeSaidaA 3. A dmSentido that is neither 'E' nor 'S' adds 0
	 * to both totals. Company is neither selected nor grouped, so without an empresa filter the
	 * rows for different companies merge.
	 */
	public List<MovimentoEstoqueSinteticoReportView> queryMovimentacaoResumida(MovimentoEstoqueReportFilter filter) {
		List<Object> params = new ArrayList<Object>();
		StringBuilder hql = new StringBuilder();
		hql.append("select ");
		hql.append("  loes.cdLocalizacaoEstoque ||' - '|| loes.nmLocalizacaoEstoque as localizacaoEstoqueAsString ");
		hql.append(" ,loes.idLocalizacaoEstoque as idLocalizacaoEstoque ");
		hql.append(" ,prod as produto ");
		hql.append(" ,unma.cdUnidadeMedida as unidadeMedidaAsStringA ");
		hql.append(" ,unmb.cdUnidadeMedida as unidadeMedidaAsStringB ");
		hql.append(" ,unma.quantidadeCasasDecimais as quantidadeCasasDecimaisA ");
		hql.append(" ,unmb.quantidadeCasasDecimais as quantidadeCasasDecimaisB ");
		hql.append(" ,sum(case when moes.dmSentido = 'E' then moes.quantidadeA else 0 end) as quantidadeEntradaA ");
		hql.append(" ,sum(case when moes.dmSentido = 'S' then moes.quantidadeA else 0 end) as quantidadeSaidaA ");
		hql.append(" ,sum(case when moes.dmSentido = 'E' then moes.quantidadeB else 0 end) as quantidadeEntradaB ");
		hql.append(" ,sum(case when moes.dmSentido = 'S' then moes.quantidadeB else 0 end) as quantidadeSaidaB ");
		hql.append(" from MovimentoEstoque moes ");
		hql.append(" inner join moes.empresa as empr ");
		hql.append(" inner join moes.produto as prod ");
		hql.append(" inner join prod.unidadeMedidaA as unma ");
		hql.append(" inner join prod.unidadeMedidaB as unmb ");
		hql.append(" inner join prod.subGrupoProduto sgpd ");
		hql.append(" inner join sgpd.grupoProduto grpd ");
		hql.append(" inner join moes.operacaoEstoque opes ");
		hql.append(" inner join moes.localizacaoEstoque loes ");
		hql.append(" inner join moes.documento docu ");
		hql.append(" left join moes.lote as lote ");
		hql.append(" left join moes.programacao as prog ");
		// FILTRO PADRÃO
		hql.append(" where moes.dmSituacao = 'N' ");
		// FILTROS
		if (filter.getEmpresa() != null) {
			hql.append(" and empr.id = ? ");
			params.add(filter.getEmpresa().getIdEmpresa());
		}
		if (filter.getLote() != null) {
			hql.append(" and lote.id = ? ");
			params.add(filter.getLote().getIdLote());
		}
		if (filter.getDtInicial() != null) {
			hql.append(" and moes.dtMovimento >= ? ");
			params.add(filter.getDtInicial());
		}
		if (filter.getDtFinal() != null) {
			hql.append(" and moes.dtMovimento <= ? ");
			params.add(filter.getDtFinal());
		}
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
		if (StringUtils.isNotBlank(filter.getIdsProgramacoes())) {
			hql.append(" and ").append(BCHQLUtils.createInCommand("prog.id", filter.getIdsProgramacoes(), true));
		}
		if (filter.getDmOperacaoRegularizacao() != null) {
			hql.append(" and opes.dmOperacaoRegularizacao = ? ");
			params.add(filter.getDmOperacaoRegularizacao());
		}
		hql.append("  group by ");
		// Asks the dao for the group-by entries of Produto under the alias prod; that alias must
		// match the one used in the select and joins.
		hql.append(dao.createGroupByForBean(Produto.class, "prod"));
		hql.append(" , unma.cdUnidadeMedida, unmb.cdUnidadeMedida ");
		hql.append(" ,loes.cdLocalizacaoEstoque, loes.nmLocalizacaoEstoque, loes.idLocalizacaoEstoque ");
		hql.append(" ,unma.quantidadeCasasDecimais, unmb.quantidadeCasasDecimais ");
		// Rows come back as MovimentoEstoqueSinteticoReportView unchanged; unlike querySaldos, no
		// fields are filled in afterwards.
		List<MovimentoEstoqueSinteticoReportView> result = dao.query(MovimentoEstoqueSinteticoReportView.class, hql.toString(), params.toArray());
		return result;
	}
}
