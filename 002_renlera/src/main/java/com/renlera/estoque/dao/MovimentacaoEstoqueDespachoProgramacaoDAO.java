/*
 * Persists stock movements tied to production schedules and computes per schedule and product the
 * quantities they call for. initialize walks the movement graph: company, operations, schedule and
 * location, then each product line with its product and units, then each item with its lot and
 * year letter. The necessity overloads share one private HQL builder, narrowing by company,
 * schedule or product; queryMovimentacaoRealizada supplies the amounts already moved out in the
 * same bean type, and queryByExample lists movements as lightweight projections.
 */
package com.renlera.estoque.dao;

import com.renlera.common.RenleraCRUDDAOTemplate;
import com.renlera.enums.AtivoInativo;
import com.renlera.enums.EntradaSaida;
import com.renlera.enums.NormalCancelado;
import com.renlera.enums.PrevistoAgendadoEfetivado;
import com.renlera.enums.SimNao;
import com.renlera.estoque.domain.Lote;
import com.renlera.estoque.domain.MovimentacaoEstoqueDespachoProgramacao;
import com.renlera.estoque.domain.MovimentacaoEstoqueDespachoProgramacaoItem;
import com.renlera.estoque.domain.MovimentacaoEstoqueDespachoProgramacaoProduto;
import com.renlera.estoque.domain.NecessidadeMovimentacaoEstoqueDespachoProgramacaoProduto;
import com.renlera.estoque.domain.OperacaoEstoque;
import com.renlera.estoque.domain.Produto;
import com.renlera.geral.domain.Empresa;
import com.renlera.pcp.domain.Programacao;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

@Repository
public class MovimentacaoEstoqueDespachoProgramacaoDAO extends RenleraCRUDDAOTemplate<MovimentacaoEstoqueDespachoProgramacao>{

	@Override
	protected Class<MovimentacaoEstoqueDespachoProgramacao> getBeanClazz() {
		return MovimentacaoEstoqueDespachoProgramacao.class;
	}

	@Override
	protected void initialize(MovimentacaoEstoqueDespachoProgramacao movimentacao) {
		dao.initialize(movimentacao.getEmpresa());
		dao.initialize(movimentacao.getOperacaoEstoqueRegularizacaoEntrada());
		dao.initialize(movimentacao.getOperacaoEstoqueRegularizacaoSaida());
		dao.initialize(movimentacao.getProgramacao());
		OperacaoEstoque operacaoEstoqueSaida = movimentacao.getOperacaoEstoqueSaida();
		dao.initialize(operacaoEstoqueSaida);
		dao.initialize(movimentacao.getLocalizacaoEstoque());
		dao.initialize(movimentacao.getMovimentacoesProdutos());

		for (MovimentacaoEstoqueDespachoProgramacaoProduto movimentacaoProduto : movimentacao.getMovimentacoesProdutos()) {
			dao.initialize(movimentacaoProduto);
			dao.initialize(movimentacaoProduto.getProduto());
			// getProduto() is dereferenced for each unit, so every product line must have a
			// product.
			dao.initialize(movimentacaoProduto.getProduto().getUnidadeMedidaA());
			dao.initialize(movimentacaoProduto.getProduto().getUnidadeMedidaB());
			dao.initialize(movimentacaoProduto.getProduto().getUnidadeMedidaDimensoes());
			dao.initialize(movimentacaoProduto.getProduto().getUnidadeMedidaPesoDensidade());
			dao.initialize(movimentacaoProduto.getItens());

			for (MovimentacaoEstoqueDespachoProgramacaoItem item : movimentacaoProduto.getItens()) {
				dao.initialize(item);
				Lote lote = item.getLote();
				dao.initialize(lote);
				// Items may carry no lot; letraAno is only loaded when a lot is present.
				if (lote != null) {
					dao.initialize(lote.getLetraAno());
				}
			}
		}
	}

	public List<NecessidadeMovimentacaoEstoqueDespachoProgramacaoProduto> queryNecessidadesMovimentacao(Empresa empresa) {
		// Company-wide: covers all of the company's active schedules and every product.
		return queryNecessidadesMovimentacao(empresa,null,null);
	}
	
	public List<NecessidadeMovimentacaoEstoqueDespachoProgramacaoProduto> queryNecessidadesMovimentacao(Programacao programacao, Produto produto) {
		// With a schedule given, the builder filters by schedule id only, so the company passed
		// along does not reach the where clause; produto may be null to include every product.
		return queryNecessidadesMovimentacao(programacao.getEmpresa(),programacao,produto);
	}

	public Map<Produto, NecessidadeMovimentacaoEstoqueDespachoProgramacaoProduto> queryNecessidadesMovimentacaoPorProduto(Programacao programacao) {
		// The query groups by schedule and product and this call fixes the schedule, so each
		// product appears at most once and no map entry is overwritten.
		List<NecessidadeMovimentacaoEstoqueDespachoProgramacaoProduto> necessidades = queryNecessidadesMovimentacao(programacao.getEmpresa(), programacao, null);
		Map<Produto, NecessidadeMovimentacaoEstoqueDespachoProgramacaoProduto> result = new HashMap<>();
		for (NecessidadeMovimentacaoEstoqueDespachoProgramacaoProduto necessidade : necessidades) {
			result.put(necessidade.getProduto(), necessidade);
		}
		return result;
	}

	/**
	 * Only one of the schedule or company conditions is emitted, with the schedule taking
	 * precedence; it must come first because every later condition starts with "and".
	 */
	private List<NecessidadeMovimentacaoEstoqueDespachoProgramacaoProduto> queryNecessidadesMovimentacao(Empresa empresa, Programacao programacao, Produto produto) {
		StringBuilder hql = new StringBuilder();
		List<Object> params = new ArrayList<>();
		hql.append("select  ");
		hql.append(" prog as programacao ");//0
		hql.append(",prod as produto ");//1
		// Only rows with dmSentido 'S' contribute; the case yields null for others, which sum
		// ignores, so they neither add nor subtract.
		hql.append(",sum (case when mnpr.dmSentido = 'S' then  mnpr.quantidadeA end ) as necessidadeA ");//2
		hql.append(",sum (case when mnpr.dmSentido = 'S' then  mnpr.quantidadeB end ) as necessidadeB ");//3
		hql.append(" from MovimentoNecessidadeProducao mnpr ");
		hql.append(" inner join mnpr.necessidadeProducao nepr ");
		hql.append(" inner join nepr.produto prod ");
		hql.append(" inner join nepr.programacao prog ");
		hql.append(" inner join mnpr.despacho desp ");
		if (programacao != null) {
			hql.append(" where prog.id = ? ");
			params.add(programacao.getIdProgramacao());
		} else {
			hql.append(" where prog.empresa.id = ? ");
			params.add(empresa.getIdEmpresa());
		}
		hql.append(" and desp.dmSituacao = ? ");
		params.add(PrevistoAgendadoEfetivado.EFETIVADO);
		
		if (produto != null) {
			hql.append(" and prod.id = ? ");
			params.add(produto.getIdProduto());
		}
		
		hql.append(" and prog.dmSituacao = ? ");
		params.add(AtivoInativo.ATIVO);
		
		hql.append(" and prod.dmControlaEstoque = ? ");
		params.add(SimNao.SIM);
		
		// Drops products whose quantity-A balance over movements in situation 'N' (dmSentido 'E'
		// adds, others subtract) is not positive, e.g. 30 in and 30 out removes the product. The
		// balance spans all of the product's movements, not only this schedule's.
		hql.append(" and exists ( ");
		hql.append("   select prod1.id from MovimentoEstoque moes ");
		hql.append("   inner join moes.produto prod1 ");
		hql.append("   where moes.dmSituacao = 'N' ");
		hql.append("   and prod1.id = prod.id ");
		hql.append("   group by prod1.id ");
		hql.append("   having sum(case when moes.dmSentido = 'E' then moes.quantidadeA else -moes.quantidadeA end) > 0 ");
		hql.append(" ) ");
		
		// One row per schedule and product; the having clause drops pairs whose quantity A sum is
		// not positive, including pairs with no 'S' rows, whose sum is null.
		hql.append(" group by prog, prod ");
		hql.append(" having sum (case when mnpr.dmSentido = 'S' then  mnpr.quantidadeA end ) > 0 ");
		List<NecessidadeMovimentacaoEstoqueDespachoProgramacaoProduto> result = dao.query(NecessidadeMovimentacaoEstoqueDespachoProgramacaoProduto.class,hql.toString(), params.toArray());

		// Each returned product gets its units loaded.
		for (NecessidadeMovimentacaoEstoqueDespachoProgramacaoProduto necessidadeProduto : result) {
			Produto p = necessidadeProduto.getProduto();
			dao.initialize(p);
			dao.initialize(p.getUnidadeMedidaA());
			dao.initialize(p.getUnidadeMedidaB());
			dao.initialize(p.getUnidadeMedidaDimensoes());
			dao.initialize(p.getUnidadeMedidaPesoDensidade());
		}
		return result;
	}


	/**
	 * Sums quantities of normal exit movements for this product and schedule whose operation is a
	 * billing operation and not a regularization, reusing the necessity bean to carry
	 * quantidadeMovimentadaA and B. With no matching movement the aggregate sums are null.
	 */
	public NecessidadeMovimentacaoEstoqueDespachoProgramacaoProduto queryMovimentacaoRealizada(Produto produto, Programacao programacao) {
		StringBuilder hql = new StringBuilder();
		List<Object> params = new ArrayList<>();
		hql.append("select ");
		hql.append(" sum(moes.quantidadeA) as quantidadeMovimentadaA ");
		hql.append(",sum(moes.quantidadeB) as quantidadeMovimentadaB ");
		hql.append(" from MovimentoEstoque moes ");
		hql.append(" inner join moes.operacaoEstoque opes  ");
		hql.append(" where moes.dmSituacao = ? ");
		params.add(NormalCancelado.NORMAL);
		hql.append(" and moes.dmSentido = ? ");
		params.add(EntradaSaida.SAIDA);
		hql.append(" and moes.produto.id = ? ");
		params.add(produto.getIdProduto());
		hql.append(" and moes.programacao.id = ? ");
		params.add(programacao.getIdProgramacao());
		hql.append(" and opes.dmOperacaoRegularizacao = ? ");
		params.add(SimNao.NAO);
		hql.append(" and opes.dmOperacaoFaturamento = ? ");
		params.add(SimNao.SIM);
		NecessidadeMovimentacaoEstoqueDespachoProgramacaoProduto result = (NecessidadeMovimentacaoEstoqueDespachoProgramacaoProduto) dao.uniqueResult(NecessidadeMovimentacaoEstoqueDespachoProgramacaoProduto.class,hql.toString(), params.toArray());
		return result;
	}

	/**
	 * Fields set on the example become conditions through createWhere with alias "medp", which
	 * appends to the same params list before the date placeholders, keeping placeholders and
	 * values in order.
	 */
	@Override
	public List<MovimentacaoEstoqueDespachoProgramacao> queryByExample(MovimentacaoEstoqueDespachoProgramacao example) {
		StringBuilder hql = new StringBuilder();
		List<Object> params = new ArrayList<>();
		hql.append("select ");
		hql.append(" medp.id as idMovimentacaoEstoqueDespachoProgramacao ");
		hql.append(",medp.dmSituacao as dmSituacao ");
		hql.append(",medp.dtMovimentacao as dtMovimentacao ");
		hql.append(",medp.hrMovimentacao as hrMovimentacao ");
		hql.append(",prog.cdProgramacao as cdProgramacao ");
		hql.append(" from MovimentacaoEstoqueDespachoProgramacao medp ");
		hql.append(" inner join medp.programacao prog ");
		hql.append("where 1=1 ");
		
		hql.append(dao.createWhere(MovimentacaoEstoqueDespachoProgramacao.class, example, "medp",params));
		
		// The date range applies only when no id is given; both bounds are inclusive, and either
		// may be null to leave that side open.
		if (example.getIdMovimentacaoEstoqueDespachoProgramacao() == null) {
			if (example.getDtInical() != null) {
				hql.append(" and medp.dtMovimentacao >= ? ");
				params.add(example.getDtInical());
			}
			
			if (example.getDtFinal() != null) {
				hql.append(" and medp.dtMovimentacao <= ? ");
				params.add(example.getDtFinal());
			}
		}
		
		return dao.query(MovimentacaoEstoqueDespachoProgramacao.class, hql.toString(), params.toArray());
	}

}
