/*
 * Reads and writes the inflow and outflow movements of production needs, and sums them into
 * balances. An entry movement is keyed by its need alone, while an exit movement is keyed by its
 * need and a dispatch. querySaldos and the public initialize both load the need's product and its
 * four units through the private initialize overload. Deletes are issued as bulk HQL statements by
 * need, either for one need or for a set of need ids.
 */
package com.renlera.pcp.dao;

import com.renlera.config.database.DAO;
import com.renlera.enums.EntradaSaida;
import com.renlera.estoque.domain.QuantidadeABDTO;
import com.renlera.pcp.domain.DespachoProgramacao;
import com.renlera.pcp.domain.MovimentoNecessidadeProducao;
import com.renlera.pcp.domain.NecessidadeProducao;
import com.renlera.pcp.domain.Programacao;
import com.renlera.util.BCHQLUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.stereotype.Repository;

@Repository
public class MovimentoNecessidadeProducaoDAO {

	@Resource
	private DAO dao;

	/**
	 * Returns null when the need or its id is missing. Otherwise it expects at most one ENTRADA
	 * movement for the need, which dao.uniqueResult returns.
	 */
	public MovimentoNecessidadeProducao getMovimentoEntrada(NecessidadeProducao necessidadeProducao) {
		if ((necessidadeProducao == null) || (necessidadeProducao.getIdNecessidadeProducao() == null)) {
			return null;
		}
		List<Object> params = new ArrayList<Object>();
		StringBuilder hql = new StringBuilder();

		hql.append("select mnpr from MovimentoNecessidadeProducao mnpr ");
		hql.append(" where mnpr.necessidadeProducao.id = ? ");
		params.add(necessidadeProducao.getIdNecessidadeProducao());
		hql.append(" and mnpr.dmSentido = ? ");
		params.add(EntradaSaida.ENTRADA);

		MovimentoNecessidadeProducao result = (MovimentoNecessidadeProducao) dao.uniqueResult(hql.toString(), params.toArray());

		return result;
	}

	/**
	 * An exit is found by need, SAIDA direction and dispatch together, so one need can have one
	 * exit per dispatch. If any argument or id is missing, the method returns null.
	 */
	public MovimentoNecessidadeProducao getMovimentoSaida(NecessidadeProducao necessidadeProducao, DespachoProgramacao despacho) {
		if ((necessidadeProducao == null)
				|| (necessidadeProducao.getIdNecessidadeProducao() == null)
				|| (despacho == null)
				|| (despacho.getIdDespachoProgramacao() == null)) {
			return null;
		}
		List<Object> params = new ArrayList<Object>();
		StringBuilder hql = new StringBuilder();

		hql.append("select mnpr from MovimentoNecessidadeProducao mnpr ");
		hql.append(" where mnpr.necessidadeProducao.id = ? ");
		params.add(necessidadeProducao.getIdNecessidadeProducao());
		hql.append(" and mnpr.dmSentido = ? ");
		params.add(EntradaSaida.SAIDA);
		hql.append(" and mnpr.despacho.id = ? ");
		params.add(despacho.getIdDespachoProgramacao());

		MovimentoNecessidadeProducao result = (MovimentoNecessidadeProducao) dao.uniqueResult(hql.toString(), params.toArray());

		return result;
	}

	public void save(MovimentoNecessidadeProducao movimento) {
		dao.save(movimento);
	}

	/**
	 * Removes every movement of the need, in both directions, in a single delete statement. A null
	 * need or id does nothing.
	 */
	public void deleteMovimentos(NecessidadeProducao necessidadeProducao) {
		if ((necessidadeProducao == null) || (necessidadeProducao.getIdNecessidadeProducao() == null)) {
			return;
		}
		List<Object> params = new ArrayList<Object>();
		StringBuilder hql = new StringBuilder();

		hql.append("delete from MovimentoNecessidadeProducao mnpr ");
		hql.append(" where mnpr.necessidadeProducao.id = ? ");
		params.add(necessidadeProducao.getIdNecessidadeProducao());

		dao.delete(hql.toString(), params.toArray());
	}

	public Map<NecessidadeProducao, QuantidadeABDTO> querySaldos(Programacao programacao) {
		StringBuilder hql = new StringBuilder();
		List<Object> params = new ArrayList<Object>();

		hql.append(" select ");
		hql.append(" nepr as necessidadeProducao ");
		// Rows with dmSentido 'E' add to the balance and all other rows subtract. For example, an
		// entry of 10 and an exit of 3 in quantidadeA give saldoInicialA 7.
		hql.append(",sum(case when mnpr.dmSentido = 'E' then mnpr.quantidadeA else -mnpr.quantidadeA end) as saldoInicialA ");
		hql.append(",sum(case when mnpr.dmSentido = 'E' then mnpr.quantidadeB else -mnpr.quantidadeB end) as saldoInicialB ");
		hql.append(" from MovimentoNecessidadeProducao mnpr ");
		hql.append(" inner join mnpr.necessidadeProducao nepr ");
		hql.append(" inner join nepr.programacao prog ");
		hql.append("  where prog.id = ? ");
		params.add(programacao.getIdProgramacao());
		// Grouping by need gives one row per need of the schedule. A need that has no movements
		// has no row, so it is absent from the returned map.
		hql.append(" group by nepr ");
		hql.append(" order by nepr.id ");

		List<Object[]> results = dao.query(hql.toString(), params.toArray());
		Map<NecessidadeProducao, QuantidadeABDTO> result = new HashMap<>();

		for (Object[] array : results) {
			NecessidadeProducao necessidadeProducao = (NecessidadeProducao) array[0];
			// The sums are read as Double values, at positions 1 and 2 of each row, in the same
			// order as the select list.
			Double saldoA = (Double) array[1];
			Double saldoB = (Double) array[2];

			initialize(necessidadeProducao);

			result.put(necessidadeProducao, new QuantidadeABDTO(saldoA, saldoB));
		}

		return result;

	}

	public void initialize(MovimentoNecessidadeProducao movimento) {
		dao.initialize(movimento.getDespacho());
		NecessidadeProducao necessidadeProducao = movimento.getNecessidadeProducao();
		initialize(necessidadeProducao);
	}

	/**
	 * The product must be non-null here, because its unit getters are called directly.
	 */
	private void initialize(NecessidadeProducao necessidadeProducao) {
		dao.initialize(necessidadeProducao);
		dao.initialize(necessidadeProducao.getProduto());
		dao.initialize(necessidadeProducao.getProduto().getUnidadeMedidaA());
		dao.initialize(necessidadeProducao.getProduto().getUnidadeMedidaB());
		dao.initialize(necessidadeProducao.getProduto().getUnidadeMedidaDimensoes());
		dao.initialize(necessidadeProducao.getProduto().getUnidadeMedidaPesoDensidade());
	}

	/**
	 * The ids are gathered into a set, so duplicates collapse. An empty list returns before any
	 * delete is built.
	 */
	public void deleteMovimentos(List<NecessidadeProducao> deletedItens) {
		StringBuilder hql = new StringBuilder();

		Set<Integer> ids = new HashSet<>();
		for (NecessidadeProducao necessidadeProducao : deletedItens) {
			ids.add(necessidadeProducao.getIdNecessidadeProducao());
		}
		if (CollectionUtils.isEmpty(ids)) {
			return;
		}
		// The id condition is built by BCHQLUtils.createInCommand and inlined into the HQL text,
		// which is why an empty parameter array is passed.
		hql.append(" delete from MovimentoNecessidadeProducao where ").append(
				BCHQLUtils.createInCommand("necessidadeProducao.id", ids));

		dao.delete(hql.toString(), new Object[0]);

	}

}
