/*
 * Computes stock balances by summing MovimentoEstoque rows with dmSituacao 'N', adding quantities
 * whose dmSentido is 'E' and subtracting all others: entries of 10 and 4 with an exit of 3 give
 * 11. The querySaldoEstoque overloads total one lot or one product at one location, or one product
 * across all locations, optionally up to a date. queryLotesComSaldo lists a company's lots of a
 * product with positive quantity A, and querySaldosEstoquePorLocalizacao splits one lot's balance
 * by location.
 */
package com.renlera.estoque.dao;

import com.renlera.config.database.DAO;
import com.renlera.estoque.domain.LocalizacaoEstoque;
import com.renlera.estoque.domain.Lote;
import com.renlera.estoque.domain.MovimentoEstoque;
import com.renlera.estoque.domain.Produto;
import com.renlera.estoque.domain.QuantidadeABDTO;
import com.renlera.geral.domain.Empresa;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.joda.time.LocalDate;
import org.springframework.stereotype.Repository;

@Repository
public class SaldoEstoqueDAO {

	@Resource
	private DAO dao;

	/**
	 * With no date limit, every 'N' movement of the lot at that location is counted.
	 */
	public MovimentoEstoque querySaldoEstoque(Lote lote, LocalizacaoEstoque localizacaoEstoque) {
		return querySaldoEstoque(lote, localizacaoEstoque, null);
	}

	public MovimentoEstoque querySaldoEstoque(Lote lote, LocalizacaoEstoque localizacaoEstoque, LocalDate dtSaldo) {

		// A missing lot or location, or either one lacking an id, yields a zero balance at once
		// without a query. Unlike the fallback further down, this object carries no location or
		// date.
		if (localizacaoEstoque == null || localizacaoEstoque.getIdLocalizacaoEstoque() == null ||
				lote == null || lote.getIdLote() == null) {
			MovimentoEstoque saldoZerado = new MovimentoEstoque();
			saldoZerado.setQuantidadeA(0D);
			saldoZerado.setQuantidadeB(0D);
			return saldoZerado;
		}

		List<Object> params = new ArrayList<Object>();
		StringBuilder hql = new StringBuilder();
		hql.append(" select ");
		hql.append("  lote as lote ");
		hql.append(" ,loes as localizacaoEstoque ");
		hql.append(" ,sum(case when moes.dmSentido = 'E' then moes.quantidadeA else -moes.quantidadeA end) as quantidadeA ");
		hql.append(" ,sum(case when moes.dmSentido = 'E' then moes.quantidadeB else -moes.quantidadeB end) as quantidadeB ");
		hql.append(" from MovimentoEstoque moes ");
		hql.append(" inner join moes.lote lote ");
		// The produto join is used in no condition, but because it is an inner join it leaves out
		// movements without a produto.
		hql.append(" inner join moes.produto prod ");
		hql.append(" inner join moes.localizacaoEstoque loes ");
		hql.append(" where moes.dmSituacao = 'N' ");

		hql.append(" and lote.id = ? ");
		params.add(lote.getIdLote());

		hql.append(" and loes.id = ? ");
		params.add(localizacaoEstoque.getIdLocalizacaoEstoque());

		// dtSaldo is an inclusive upper bound, so movements dated exactly on it count toward the
		// balance.
		if (dtSaldo != null) {
			hql.append(" and moes.dtMovimento <= ? ");
			params.add(dtSaldo);
		}

		hql.append(" group by ");
		// The lot and location entities are selected whole next to the sums, so they also appear
		// in the group by, which createGroupByForBean builds for each bean and alias.
		hql.append(this.dao.createGroupByForBean(Lote.class, "lote"));
		hql.append(", " + this.dao.createGroupByForBean(LocalizacaoEstoque.class, "loes"));

		MovimentoEstoque movimentoSaldo = this.dao.uniqueResult(MovimentoEstoque.class, hql.toString(),
				params.toArray());

		// When no movement matches, no row comes back. A zero balance is returned instead,
		// carrying dtSaldo and the location but not the lot, so callers get no null here.
		if (movimentoSaldo == null) {
			movimentoSaldo = new MovimentoEstoque();
			movimentoSaldo.setDtMovimento(dtSaldo);
			movimentoSaldo.setLocalizacaoEstoque(localizacaoEstoque);
			movimentoSaldo.setQuantidadeA(0D);
			movimentoSaldo.setQuantidadeB(0D);
		}
		return movimentoSaldo;
	}

	public MovimentoEstoque querySaldoEstoque(Produto produto, LocalizacaoEstoque localizacaoEstoque) {
		return querySaldoEstoque(produto, localizacaoEstoque, null);
	}

	/**
	 * Unlike the lot overload, this one has no null guard: produto and localizacaoEstoque are
	 * dereferenced at once and must be non-null. The zero fallback below also sets produto.
	 */
	public MovimentoEstoque querySaldoEstoque(Produto produto, LocalizacaoEstoque localizacaoEstoque, LocalDate dtSaldo) {

		List<Object> params = new ArrayList<Object>();
		StringBuilder hql = new StringBuilder();
		hql.append(" select ");
		hql.append("  prod as produto ");
		hql.append(" ,loes as localizacaoEstoque ");
		hql.append(" ,sum(case when moes.dmSentido = 'E' then moes.quantidadeA else -moes.quantidadeA end) as quantidadeA ");
		hql.append(" ,sum(case when moes.dmSentido = 'E' then moes.quantidadeB else -moes.quantidadeB end) as quantidadeB ");
		hql.append(" from MovimentoEstoque moes ");
		hql.append(" inner join moes.produto prod ");
		hql.append(" inner join moes.localizacaoEstoque loes ");
		hql.append(" where moes.dmSituacao = 'N' ");

		hql.append(" and prod.id = ? ");
		params.add(produto.getIdProduto());

		hql.append(" and loes.id = ? ");
		params.add(localizacaoEstoque.getIdLocalizacaoEstoque());

		if (dtSaldo != null) {
			hql.append(" and moes.dtMovimento <= ? ");
			params.add(dtSaldo);
		}

		hql.append(" group by ");
		hql.append(this.dao.createGroupByForBean(Produto.class, "prod"));
		hql.append(", " + this.dao.createGroupByForBean(LocalizacaoEstoque.class, "loes"));

		MovimentoEstoque movimentoSaldo = this.dao.uniqueResult(MovimentoEstoque.class, hql.toString(),
				params.toArray());

		if (movimentoSaldo == null) {
			movimentoSaldo = new MovimentoEstoque();
			movimentoSaldo.setDtMovimento(dtSaldo);
			movimentoSaldo.setProduto(produto);
			movimentoSaldo.setLocalizacaoEstoque(localizacaoEstoque);
			movimentoSaldo.setQuantidadeA(0D);
			movimentoSaldo.setQuantidadeB(0D);
		}
		return movimentoSaldo;
	}

	/**
	 * Totals the product across every location and lot. With no movements it returns whatever
	 * uniqueResult yields, without the zero fallback the other overloads apply, so callers must
	 * handle that case.
	 */
	public MovimentoEstoque querySaldoEstoque(Integer idProduto, LocalDate dtSaldo) {

		List<Object> params = new ArrayList<Object>();
		StringBuilder hql = new StringBuilder();
		hql.append(" select ");
		hql.append("  prod as produto ");
		hql.append(" ,sum(case when moes.dmSentido = 'E' then moes.quantidadeA else -moes.quantidadeA end) as quantidadeA ");
		hql.append(" ,sum(case when moes.dmSentido = 'E' then moes.quantidadeB else -moes.quantidadeB end) as quantidadeB ");
		hql.append(" from MovimentoEstoque moes ");
		hql.append(" inner join moes.produto prod ");
		hql.append(" where moes.dmSituacao = 'N' ");

		hql.append(" and prod.id = ? ");
		params.add(idProduto);

		if (dtSaldo != null) {
			hql.append(" and moes.dtMovimento <= ? ");
			params.add(dtSaldo);
		}

		hql.append(" group by ");
		hql.append(this.dao.createGroupByForBean(Produto.class, "prod"));

		MovimentoEstoque movimentoSaldo = this.dao.uniqueResult(MovimentoEstoque.class, hql.toString(),
				params.toArray());

		return movimentoSaldo;
	}

	/**
	 * Both arguments are dereferenced for their ids and must be non-null.
	 */
	public List<Lote> queryLotesComSaldo(Empresa empresa, Produto produto) {
		return queryLotesComSaldo(empresa.getIdEmpresa(), produto.getIdProduto());
	}

	public List<Lote> queryLotesComSaldo(Integer idEmpresa, Integer idProduto) {

		StringBuilder hql = new StringBuilder();
		List<Object> params = new ArrayList<Object>();
		hql.append("select lote ");
		hql.append(" , sum (case when moes.dmSentido = 'E' then moes.quantidadeA else -moes.quantidadeA end) as saldoA ");
		hql.append(" , sum (case when moes.dmSentido = 'E' then moes.quantidadeB else -moes.quantidadeB end) as saldoB ");
		hql.append(" from MovimentoEstoque moes ");
		hql.append(" inner join moes.lote lote ");
		// Unlike the querySaldoEstoque overloads, this query also restricts movements to one
		// company.
		hql.append(" where lote.produto.id = ? ");
		params.add(idProduto);
		hql.append(" and moes.dmSituacao = 'N' ");
		hql.append(" and moes.empresa.id = ? ");
		params.add(idEmpresa);
		hql.append(" group by lote.id ");
		// Only quantity A decides inclusion. A lot with A entries of 10 and exits of 10 but a B
		// balance of 5 is left out, and a lot with a zero or negative A balance never appears.
		hql.append(" having sum (case when moes.dmSentido = 'E' then moes.quantidadeA else -moes.quantidadeA end) > 0 ");

		List<Object[]> queryResult = this.dao.query(hql.toString(), params.toArray());

		List<Lote> result = new ArrayList<Lote>();
		// Each row is [lote, saldoA, saldoB] in select order. The sums are cast to Double and
		// attached to the lot as a QuantidadeABDTO before its associations are passed to
		// dao.initialize.
		for (Object[] objects : queryResult) {
			Lote lote = (Lote) objects[0];
			Double saldoA = (Double) objects[1];
			Double saldoB = (Double) objects[2];
			lote.setQuantidadeAB(new QuantidadeABDTO(saldoA, saldoB));

			this.dao.initialize(lote);
			this.dao.initialize(lote.getLetraAno());
			// lote.getProduto is not null here, because the where clause matched on
			// lote.produto.id.
			this.dao.initialize(lote.getProduto());
			this.dao.initialize(lote.getProduto().getUnidadeMedidaA());
			this.dao.initialize(lote.getProduto().getUnidadeMedidaB());
			result.add(lote);
		}

		return result;
	}

	public List<MovimentoEstoque> querySaldosEstoquePorLocalizacao(Lote lote) {

		List<Object> params = new ArrayList<Object>();
		StringBuilder hql = new StringBuilder();
		hql.append(" select ");
		hql.append("  lote as lote ");
		hql.append(" ,loes as localizacaoEstoque ");
		hql.append(" ,sum(case when moes.dmSentido = 'E' then moes.quantidadeA else -moes.quantidadeA end) as quantidadeA ");
		hql.append(" ,sum(case when moes.dmSentido = 'E' then moes.quantidadeB else -moes.quantidadeB end) as quantidadeB ");
		hql.append(" from MovimentoEstoque moes ");
		hql.append(" inner join moes.lote lote ");
		hql.append(" inner join moes.produto prod ");
		hql.append(" inner join moes.localizacaoEstoque loes ");
		// With no date limit and no having clause, every location the lot has moved through is
		// returned, including those whose balance is back to zero or below.
		hql.append(" where moes.dmSituacao = 'N' ");

		hql.append(" and lote.id = ? ");
		params.add(lote.getIdLote());

		hql.append(" group by ");
		hql.append(this.dao.createGroupByForBean(Lote.class, "lote"));
		hql.append(", " + this.dao.createGroupByForBean(LocalizacaoEstoque.class, "loes"));

		List<MovimentoEstoque> saldos = this.dao.query(MovimentoEstoque.class, hql.toString(), params.toArray());

		return saldos;
	}

}
