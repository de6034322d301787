/*
 * Filters and loads stock reservations tied to a programação, building on RenleraCRUDDAOTemplate,
 * which receives the entity class from getBeanClazz and supplies the dao field used here.
 * queryByExample combines example-based criteria, an optional reservation date range and separate
 * dimension and note filters for the origin and destination lots. It then passes a few
 * associations of each hit to dao.initialize. initialize covers the full set for a single
 * reservation and fills its produto from the origin lot.
 */
package com.renlera.estoque.dao;

import com.renlera.common.RenleraCRUDDAOTemplate;
import com.renlera.estoque.domain.LoteFilter;
import com.renlera.estoque.domain.Produto;
import com.renlera.estoque.domain.ReservaEstoqueProgramacao;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Repository;

@Repository
public class ReservaEstoqueProgramacaoDAO extends RenleraCRUDDAOTemplate<ReservaEstoqueProgramacao> {

	@Override
	protected Class<ReservaEstoqueProgramacao> getBeanClazz() {
		return ReservaEstoqueProgramacao.class;
	}

	@Override
	public List<ReservaEstoqueProgramacao> queryByExample(ReservaEstoqueProgramacao example) {

		StringBuilder hql = new StringBuilder();
		List<Object> params = new ArrayList<Object>();

		// Both lots are inner-joined, so reservations without an origin or destination lot never
		// appear, even when no lot filter is set.
		hql.append("select repg from ReservaEstoqueProgramacao repg ");
		hql.append(" inner join repg.loteOrigem loor ");
		hql.append(" inner join repg.loteDestino lode ");
		hql.append(" where 1=1 ");

		hql.append(this.dao.createWhere(ReservaEstoqueProgramacao.class, example, "repg", params));

		// When the example has an id, the date range is skipped. Every filter below appends its ?
		// and pushes its value in the same step, which keeps placeholders and params in step.
		if (example.getIdReservaEstoqueProgramacao() == null) {
			if (example.getDtInicial() != null) {
				hql.append(" and repg.dtReserva >= ? ");
				params.add(example.getDtInicial());
			}
			if (example.getDtFinal() != null) {
				hql.append(" and repg.dtReserva <= ? ");
				params.add(example.getDtFinal());
			}
		}

		LoteFilter loteFilterOrigem = example.getLoteFilterOrigem();
		if (loteFilterOrigem != null) {
			if (loteFilterOrigem.getComprimento() != null) {
				hql.append(" and loor.comprimento = ? ");
				params.add(loteFilterOrigem.getComprimento());
			}
			if (loteFilterOrigem.getLargura() != null) {
				hql.append(" and loor.largura = ? ");
				params.add(loteFilterOrigem.getLargura());
			}
			if (StringUtils.isNotBlank(loteFilterOrigem.getObservacoes())) {
				hql.append(" and upper(loor.observacoes) like ? ");
				// This is a case-insensitive substring match on the origin lot's notes: "corte" is
				// bound as "%CORTE%". The destination block below repeats it on lode.
				params.add("%" + loteFilterOrigem.getObservacoes().toUpperCase() + "%");
			}
		}

		LoteFilter loteFilterDestino = example.getLoteFilterDestino();
		if (loteFilterDestino != null) {
			if (loteFilterDestino.getComprimento() != null) {
				hql.append(" and lode.comprimento = ? ");
				params.add(loteFilterDestino.getComprimento());
			}
			if (loteFilterDestino.getLargura() != null) {
				hql.append(" and lode.largura = ? ");
				params.add(loteFilterDestino.getLargura());
			}
			if (StringUtils.isNotBlank(loteFilterDestino.getObservacoes())) {
				hql.append(" and upper(lode.observacoes) like ? ");
				params.add("%" + loteFilterDestino.getObservacoes().toUpperCase() + "%");
			}
		}

		List<ReservaEstoqueProgramacao> result = this.dao.query(hql.toString(), params.toArray());
		// getLoteOrigem is dereferenced without a check; the inner join on loteOrigem means every
		// returned row has one.
		for (ReservaEstoqueProgramacao reserva : result) {
			this.dao.initialize(reserva.getProgramacao());

			this.dao.initialize(reserva.getLoteOrigem());
			this.dao.initialize(reserva.getLoteOrigem().getLetraAno());

			this.dao.initialize(reserva.getLoteDestino().getLetraAno());
		}

		return result;
	}

	@Override
	protected void initialize(ReservaEstoqueProgramacao reserva) {
		this.dao.initialize(reserva.getProgramacao());
		this.dao.initialize(reserva.getProgramacao().getEmpresa());

		this.dao.initialize(reserva.getLocalizacaoEstoqueEntrada());
		this.dao.initialize(reserva.getLocalizacaoEstoqueSaida());

		this.dao.initialize(reserva.getOperacaoEstoqueEntrada());
		this.dao.initialize(reserva.getOperacaoEstoqueSaida());

		this.dao.initialize(reserva.getLoteDestino());
		this.dao.initialize(reserva.getLoteDestino().getLetraAno());

		this.dao.initialize(reserva.getLoteOrigem());
		this.dao.initialize(reserva.getLoteOrigem().getLetraAno());

		// The reservation's produto is taken from the origin lot and written onto it, replacing
		// any value it held. programacao, loteDestino and loteOrigem are likewise dereferenced
		// above and must not be null.
		Produto produto = reserva.getLoteOrigem().getProduto();
		this.dao.initialize(produto);
		reserva.setProduto(produto);

		this.dao.initialize(produto.getSubGrupoProduto());
		this.dao.initialize(produto.getUnidadeMedidaA());
		this.dao.initialize(produto.getUnidadeMedidaB());
		this.dao.initialize(produto.getUnidadeMedidaDimensoes());
		this.dao.initialize(produto.getUnidadeMedidaPesoDensidade());

	}

}
