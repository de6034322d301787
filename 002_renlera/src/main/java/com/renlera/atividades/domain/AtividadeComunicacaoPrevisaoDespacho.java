/*
 * Wraps one ComunicacaoDespachoProgramacaoView as a user activity. Its deadline is the planned
 * dispatch date and time, and its text is built once in the constructor, so later changes to the
 * view are not reflected.
 */
package com.renlera.atividades.domain;

import com.renlera.i18n.DefaultMessages;
import com.renlera.pcp.domain.ComunicacaoDespachoProgramacaoView;
import com.renlera.util.BCDateUtils;

import org.joda.time.LocalDateTime;

public class AtividadeComunicacaoPrevisaoDespacho extends AtividadeUsuario {

	private LocalDateTime prazoAtividade;

	private String formattedString;

	public AtividadeComunicacaoPrevisaoDespacho(ComunicacaoDespachoProgramacaoView comunicacao) {
		// Joins dtPrevista with hrPrevista into a single LocalDateTime.
		prazoAtividade = comunicacao.getDtPrevista().toLocalDateTime(comunicacao.getHrPrevista());
		// Uses the programacao when present, otherwise the item string, giving text shaped like
		// "programacao - cliente - prazo".
		formattedString = (comunicacao.getProgramacao() != null ? comunicacao.getProgramacao().toString()
				: comunicacao.getItemRequisicaoCompraMaterialAsString()) + " - " + comunicacao.getClienteFornecedor() + " - " + BCDateUtils.printFormatted(prazoAtividade);
	}

	@Override
	public LocalDateTime getPrazoAtividade() {
		return prazoAtividade;
	}

	@Override
	public String toFormattedString() {
		return formattedString;
	}

	@Override
	public String getTitle() {
		return DefaultMessages.get("PCP_COMUNICAR_PREVISAO_DESPACHO_PROGRAMACAO");
	}
}
