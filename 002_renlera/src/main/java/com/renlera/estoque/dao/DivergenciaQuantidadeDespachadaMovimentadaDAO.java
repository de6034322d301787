/*
 * Compares, for each programação and product pair, the quantity production needs to send out with
 * the stock movements actually recorded. Both queries share the same filters, group by programação
 * and product, and read rows into NecessidadeMovimentacaoEstoqueDespachoProgramacaoProduto. Each
 * returns a map keyed by createKey, so a caller can pair up entries from the two maps by the same
 * key.
 */
package com.renlera.estoque.dao;

import com.renlera.config.database.DAO;
import com.renlera.enums.AtivoInativo;
import com.renlera.enums.EntradaSaida;
import com.renlera.enums.NormalCancelado;
import com.renlera.enums.SimNao;
import com.renlera.estoque.domain.DivergenciaQuantidadeDespachadaMovimentadaFilter;
import com.renlera.estoque.domain.NecessidadeMovimentacaoEstoqueDespachoProgramacaoProduto;
import com.renlera.util.BCHQLUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Repository;

@Repository
public class DivergenciaQuantidadeDespachadaMovimentadaDAO {

	@Resource
	private DAO dao;

	public Map<String, NecessidadeMovimentacaoEstoqueDespachoProgramacaoProduto> queryNecessidades(DivergenciaQuantidadeDespachadaMovimentadaFilter filter) {
		StringBuilder hql = new StringBuilder();
		List<Object> params = new ArrayList<Object>();
		
		hql.append("select ");
		hql.append(" prog as programacao ");
		hql.append(",prod as produto ");
		// Quantities A and B are summed separately over all movements of each group.
		hql.append(",sum(mnpr.quantidadeA) as necessidadeA ");
		hql.append(",sum(mnpr.quantidadeB) as necessidadeB ");
		hql.append(" from MovimentoNecessidadeProducao mnpr ");
		hql.append(" inner join mnpr.necessidadeProducao nepr ");
		hql.append(" inner join nepr.programacao prog ");
		hql.append(" inner join nepr.produto prod ");

		// Only active programações and SAIDA necessity movements count. Each enum value is added
		// right after its "?".
		hql.append("where prog.dmSituacao = ? ");
		params.add(AtivoInativo.ATIVO);
		
		hql.append(" and mnpr.dmSentido = ? ");
		params.add(EntradaSaida.SAIDA);

		if (filter.getEmpresa() != null) {
			hql.append(" and prog.empresa.id = ? ");
			params.add(filter.getEmpresa().getIdEmpresa());
		}

		// A blank list of codes or ids skips that filter, so every product or programação passes.
		if (StringUtils.isNotBlank(filter.getCdsProdutos())) {
			hql.append(" and ").append(BCHQLUtils.createInCommand("prod.cdProduto", filter.getCdsProdutos(), false));
		}

		if (StringUtils.isNotBlank(filter.getIdsProgramacoes())) {
			hql.append(" and ").append(BCHQLUtils.createInCommand("prog.id", filter.getIdsProgramacoes(), true));
		}
		
		// The exists subquery keeps only pairs that have at least one NORMAL stock movement whose
		// operation has dmOperacaoFaturamento SIM. It is tied to the outer row through prod.id and
		// prog.id. Its two params are added after the optional filter params, matching where its
		// "?" fall in the string.
		hql.append(" and exists ( ");
		
		hql.append("  select 1 from MovimentoEstoque moes ");
		hql.append("  inner join moes.operacaoEstoque opes ");
		hql.append("  where moes.dmSituacao = ? ");
		params.add(NormalCancelado.NORMAL);
		
		hql.append(" and opes.dmOperacaoFaturamento = ? ");
		params.add(SimNao.SIM);
		
		hql.append(" and moes.produto.id = prod.id ");
		hql.append(" and moes.programacao.id = prog.id ");
		
		hql.append(" ) ");

		hql.append(" group by prog, prod ");
		

		List<NecessidadeMovimentacaoEstoqueDespachoProgramacaoProduto> queryResult = dao.query(NecessidadeMovimentacaoEstoqueDespachoProgramacaoProduto.class, hql.toString(), params.toArray());
		
		// put keeps the last row for a repeated key. Grouping by prog and prod gives one row per
		// pair.
		Map<String, NecessidadeMovimentacaoEstoqueDespachoProgramacaoProduto> result = new HashMap<String, NecessidadeMovimentacaoEstoqueDespachoProgramacaoProduto>();
		
		for (NecessidadeMovimentacaoEstoqueDespachoProgramacaoProduto necessidade : queryResult) {
			result.put(createKey(necessidade), necessidade);
		}
		
		return result;
	}

	/**
	 * Sums NORMAL movements of billing operations for active programações. Unlike
	 * queryNecessidades, it has no dmSentido condition and no exists subquery.
	 */
	public Map<String, NecessidadeMovimentacaoEstoqueDespachoProgramacaoProduto> queryMovimentacoesRealizadas(DivergenciaQuantidadeDespachadaMovimentadaFilter filter) {
		StringBuilder hql = new StringBuilder();
		List<Object> params = new ArrayList<Object>();
		
		hql.append("select ");
		hql.append(" prog as programacao ");
		hql.append(",prod as produto ");
		hql.append(",sum(moes.quantidadeA) as quantidadeMovimentadaA ");
		hql.append(",sum(moes.quantidadeB) as quantidadeMovimentadaB ");
		hql.append(" from MovimentoEstoque moes ");
		hql.append(" inner join moes.programacao prog ");
		hql.append(" inner join moes.produto prod ");
		hql.append(" inner join moes.operacaoEstoque opes ");

		hql.append("where moes.dmSituacao = ? ");
		params.add(NormalCancelado.NORMAL);

		hql.append("and prog.dmSituacao = ? ");
		params.add(AtivoInativo.ATIVO);
		
		hql.append(" and opes.dmOperacaoFaturamento = ? ");
		params.add(SimNao.SIM);

		if (filter.getEmpresa() != null) {
			hql.append(" and prog.empresa.id = ? ");
			params.add(filter.getEmpresa().getIdEmpresa());
		}

		if (StringUtils.isNotBlank(filter.getCdsProdutos())) {
			hql.append(" and ").append(BCHQLUtils.createInCommand("prod.cdProduto", filter.getCdsProdutos(), false));
		}

		if (StringUtils.isNotBlank(filter.getIdsProgramacoes())) {
			hql.append(" and ").append(BCHQLUtils.createInCommand("prog.id", filter.getIdsProgramacoes(), true));
		}

		hql.append(" group by prog, prod ");

		List<NecessidadeMovimentacaoEstoqueDespachoProgramacaoProduto> queryResult = dao.query(NecessidadeMovimentacaoEstoqueDespachoProgramacaoProduto.class, hql.toString(), params.toArray());
		
		Map<String, NecessidadeMovimentacaoEstoqueDespachoProgramacaoProduto> result = new HashMap<String, NecessidadeMovimentacaoEstoqueDespachoProgramacaoProduto>();
		
		for (NecessidadeMovimentacaoEstoqueDespachoProgramacaoProduto necessidade : queryResult) {
			result.put(createKey(necessidade), necessidade);
		}
		
		return result;
	}

	private String createKey(NecessidadeMovimentacaoEstoqueDespachoProgramacaoProduto necessidade) {
		// Joins the two ids with a dot: programação 12 and product 7 give "12.7". The dot keeps
		// this apart from 1 and 27, which give "1.27".
		return necessidade.getProgramacao().getIdProgramacao() + "." + necessidade.getProduto().getIdProduto();
	}
}
