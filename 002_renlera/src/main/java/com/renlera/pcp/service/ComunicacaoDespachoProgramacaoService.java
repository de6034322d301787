/*
 * Gathers pending communications for both directions into one list of views, sorted by the views'
 * natural ordering. Outgoing programming dispatches and incoming purchase receipt schedules come
 * from separate DAO queries. Each query runs only when the filter's direction is unset or matches
 * it, and both build the same view type.
 */
package com.renlera.pcp.service;

import com.renlera.compras.dao.AgendamentoRecebimentoCompraDAO;
import com.renlera.compras.domain.AgendamentoRecebimentoCompra;
import com.renlera.enums.EntradaSaida;
import com.renlera.pcp.dao.DespachoProgramacaoDAO;
import com.renlera.pcp.domain.ComunicacaoDespachoProgramacaoFilter;
import com.renlera.pcp.domain.ComunicacaoDespachoProgramacaoView;
import com.renlera.pcp.domain.DespachoProgramacao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class ComunicacaoDespachoProgramacaoService {

	@Resource
	protected DespachoProgramacaoDAO despachoProgramacaoDAO;

	@Resource
	private AgendamentoRecebimentoCompraDAO agendamentoRecebimentoCompraDAO;

	@Resource
	protected AtualizadorSituacaoProgramacao atualizadorSituacaoProgramacao;

	public List<ComunicacaoDespachoProgramacaoView> getDespachosPendentes(ComunicacaoDespachoProgramacaoFilter filter) {
		List<ComunicacaoDespachoProgramacaoView> result = new ArrayList<>();

		// A null direction runs both branches, so the result mixes dispatches and schedules.
		if (filter.getDmSentido()==null || EntradaSaida.SAIDA==filter.getDmSentido()) {
			final List<DespachoProgramacao> despachos = despachoProgramacaoDAO.queryDespachosComComunicacaoPendente(filter);

			for (DespachoProgramacao despachoProgramacao : despachos) {
				// Recomputes the production situation of the dispatch's programming on the object
				// before the view is built from the dispatch; nothing here saves it.
				atualizadorSituacaoProgramacao.atualizarSituacaoProducao(despachoProgramacao.getProgramacao());
				result.add(new ComunicacaoDespachoProgramacaoView(despachoProgramacao));
			}
		}


		if (filter.getDmSentido()==null || EntradaSaida.ENTRADA==filter.getDmSentido()) {
			final List<AgendamentoRecebimentoCompra> agendamentos = agendamentoRecebimentoCompraDAO.queryAgendamentosComComunicacaoPendente(filter);

			for (AgendamentoRecebimentoCompra agendamento : agendamentos) {
				result.add(new ComunicacaoDespachoProgramacaoView(agendamento));
			}
		}

		// The list is sorted after both branches, so dispatches and schedules are interleaved by
		// the view's ordering, not grouped by direction.
		Collections.sort(result);

		return result;
	}
}
