package com.renlera.estoque.service;

import com.renlera.estoque.domain.Lote;
import com.renlera.estoque.domain.LoteRastreabilidade;
import com.renlera.estoque.domain.MovimentoEstoque;
import com.renlera.estoque.report.dao.LoteRastrabilidadeDAO;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * Registra e percorre a rastreabilidade entre lotes (de quais lotes cada lote se originou).
 */
@Service
public class LoteRastreabilidadeService {

	@Resource
	protected LoteRastrabilidadeDAO loteRastrabilidadeDAO;

	/**
	 * Registra, para um movimento de entrada com lote, a origem nos lotes das saídas que o geraram.
	 */
	public void gerarRastreabilidade(MovimentoEstoque movimento) {
		if (!movimento.isEntrada() || movimento.getLote() == null || movimento.getMovimentosReferenciadosAEntrada() == null) {
			return;
		}

		Set<Lote> lotesOrigem = new LinkedHashSet<Lote>();
		for (MovimentoEstoque saida : movimento.getMovimentosReferenciadosAEntrada()) {
			Lote loteOrigem = saida.getLote();
			// Uma transferência no mesmo lote não gera rastreabilidade
			if (loteOrigem != null && !loteOrigem.equals(movimento.getLote())) {
				lotesOrigem.add(loteOrigem);
			}
		}

		for (Lote loteOrigem : lotesOrigem) {
			loteRastrabilidadeDAO.save(new LoteRastreabilidade(loteOrigem, movimento.getLote(), movimento));
		}
	}

	public void removerRastreabilidade(MovimentoEstoque movimento) {
		loteRastrabilidadeDAO.deleteRastreabilidade(movimento);
	}

	/**
	 * Devolve o lote e todos os lotes dos quais ele se originou, direta ou indiretamente.
	 */
	public Set<Lote> getTodosLotesEntrada(Lote lote) {
		Set<Lote> lotes = new LinkedHashSet<Lote>();
		lotes.add(lote);
		return percorrer(lotes, true);
	}

	/**
	 * Devolve os lotes do lote do fornecedor informado e todos os lotes originados deles, direta ou indiretamente.
	 */
	public Set<Lote> getTodosDestinosDoLoteFornecedor(String txLoteFornecedor) {
		return percorrer(new LinkedHashSet<Lote>(loteRastrabilidadeDAO.queryLotesFromTxLoteFornecedor(txLoteFornecedor)), false);
	}

	private Set<Lote> percorrer(Set<Lote> lotes, boolean origens) {
		Deque<Lote> pendentes = new ArrayDeque<Lote>(lotes);
		while (!pendentes.isEmpty()) {
			Lote lote = pendentes.pop();
			List<Lote> vizinhos = origens ? loteRastrabilidadeDAO.queryOrigens(lote) : loteRastrabilidadeDAO.queryDestinos(lote);
			for (Lote vizinho : vizinhos) {
				if (lotes.add(vizinho)) {
					pendentes.push(vizinho);
				}
			}
		}
		return lotes;
	}

}
