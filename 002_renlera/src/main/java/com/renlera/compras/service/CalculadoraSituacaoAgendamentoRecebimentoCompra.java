/*
 * Derives a receipt schedule's status from stored data and writes it back. getSituacao picks
 * EFETIVADO when the schedule has an efetivação, otherwise AGENDADO when a communication
 * succeeded, otherwise PREVISTO. updateSituacao stores that status on the entity and through an
 * HQL update, then sets or clears the actual date and time. The requisition overload applies the
 * same update to the schedule of each item that has one.
 */
package com.renlera.compras.service;

import com.renlera.compras.dao.AgendamentoRecebimentoCompraDAO;
import com.renlera.compras.domain.AgendamentoRecebimentoCompra;
import com.renlera.compras.domain.ItemRequisicaoCompraMaterial;
import com.renlera.compras.domain.RequisicaoCompraMaterial;
import com.renlera.config.database.DAO;
import com.renlera.enums.PrevistoAgendadoEfetivado;

import javax.annotation.Resource;

import org.joda.time.LocalDate;
import org.joda.time.LocalTime;
import org.springframework.stereotype.Component;

@Component
public class CalculadoraSituacaoAgendamentoRecebimentoCompra {

	@Resource protected AgendamentoRecebimentoCompraDAO agendamentoRecebimentoCompraDAO;
	@Resource protected DAO dao;

	public void updateSituacao(AgendamentoRecebimentoCompra agendamento) {
		PrevistoAgendadoEfetivado dmSituacao = getSituacao(agendamento);
		agendamento.setDmSituacao(dmSituacao);
		String hql = "update AgendamentoRecebimentoCompra set dmSituacao = ? where id = ? ";
		this.dao.update(hql, dmSituacao, agendamento.getId());
		// The actual date and time are stamped only while both are still null, so repeated saves
		// keep the first efetivação moment. For any other status they are cleared only when both
		// are set.
		if (PrevistoAgendadoEfetivado.EFETIVADO == dmSituacao) {
			hql = "update AgendamentoRecebimentoCompra set dtReal = ?, hrReal = ? where id = ? and dtReal is null and hrReal is null ";
			this.dao.update(hql, new LocalDate(), new LocalTime(), agendamento.getId());
		}
		else {
			hql = "update AgendamentoRecebimentoCompra set dtReal = null, hrReal = null where id = ? and dtReal is not null and hrReal is not null ";
			this.dao.update(hql, agendamento.getId());
		}
	}

	private PrevistoAgendadoEfetivado getSituacao(AgendamentoRecebimentoCompra agendamento) {
		// The order of the checks gives precedence: a schedule with both an efetivação and a
		// successful communication is EFETIVADO.
		if (agendamentoRecebimentoCompraDAO.possuiEfetivacao(agendamento.getId())) {
			return PrevistoAgendadoEfetivado.EFETIVADO;
		}
		else if (agendamentoRecebimentoCompraDAO.possuiComunicacaoRealizadaComSucesso(agendamento)) {
			return PrevistoAgendadoEfetivado.AGENDADO;
		}
		return PrevistoAgendadoEfetivado.PREVISTO;
	}

	public void updateSituacao(RequisicaoCompraMaterial requisicao) {
		for (ItemRequisicaoCompraMaterial item : requisicao.getItens()) {
			AgendamentoRecebimentoCompra agendamento = agendamentoRecebimentoCompraDAO.getAgendamento(item);
			if (agendamento != null) {
				// Items with no schedule are skipped.
				updateSituacao(agendamento);
			}
		}
	}
}
