/*
 * Reads and writes lot traceability links, which pair an origin lot with a destination lot and
 * reference a stock movement. Two queries follow those links in opposite directions, returning
 * distinct lots with their year letter, product and source document loaded, sorted by the Lote
 * natural ordering. Links are saved singly and deleted in bulk by stock movement. A further query
 * finds lots by supplier lot text.
 */
package com.renlera.estoque.report.dao;

import com.renlera.config.database.DAO;
import com.renlera.estoque.domain.Lote;
import com.renlera.estoque.domain.LoteRastreabilidade;
import com.renlera.estoque.domain.MovimentoEstoque;

import java.util.Collections;
import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.stereotype.Repository;

@Repository
public class LoteRastrabilidadeDAO {

	@Resource
	private DAO dao;

	@SuppressWarnings("unchecked")
	public List<Lote> queryOrigens(Lote lote) {
		StringBuilder hql = new StringBuilder();
		// Origins are the lots on the origin side of links whose destination is the given lot;
		// distinct removes repeats when several links share an origin.
		hql.append("select distinct(loor) from LoteRastreabilidade lora ");
		hql.append(" inner join lora.loteOrigem loor ");
		hql.append(" where lora.loteDestino.id = ? ");

		List<Lote> queryResult = dao.query(hql.toString(), lote.getIdLote());
		// A null or empty result skips initialization and sorting and is returned as is.
		if (CollectionUtils.isNotEmpty(queryResult)) {
			initialize(queryResult);
			// Sorting relies on Lote being Comparable and changes the list in place.
			Collections.sort(queryResult);
		}

		return queryResult;
	}

	@SuppressWarnings("unchecked")
	public List<Lote> queryDestinos(Lote lote) {
		StringBuilder hql = new StringBuilder();
		// Mirrors queryOrigens, returning the destinations of links whose origin is the given lot.
		hql.append("select distinct(lode) from LoteRastreabilidade lora ");
		hql.append(" inner join lora.loteDestino lode ");
		hql.append(" where lora.loteOrigem.id = ? ");

		List<Lote> queryResult = dao.query(hql.toString(), lote.getIdLote());
		if (CollectionUtils.isNotEmpty(queryResult)) {
			initialize(queryResult);
			Collections.sort(queryResult);
		}

		return queryResult;
	}

	/**
	 * Loads the year letter, product and source document of every lot in the list.
	 */
	private void initialize(List<Lote> queryResult) {
		for (Lote lote : queryResult) {
			dao.initialize(lote.getLetraAno());
			dao.initialize(lote.getProduto());
			dao.initialize(lote.getDocumentoOrigem());
		}
	}

	public void save(LoteRastreabilidade loteRastreabilidade) {
		dao.save(loteRastreabilidade);
	}

	public void deleteRastreabilidade(MovimentoEstoque movimentoEstoque) {
		// A bulk delete removes every link tied to the movement.
		String hql = "delete from LoteRastreabilidade lora where lora.movimentoEstoque.id = ? ";
		dao.delete(hql, movimentoEstoque.getIdMovimentoEstoque());
	}

	@SuppressWarnings("unchecked")
	public List<Lote> queryLotesFromTxLoteFornecedor(String txLoteFornecedor) {
		StringBuilder hql = new StringBuilder();
		// Matches the supplier lot text exactly and returns lots without initializing their
		// associations.
		hql.append("select lote from Lote lote where lote.txLoteFornecedor = ? ");
		return dao.query(hql.toString(), txLoteFornecedor);
	}
}
