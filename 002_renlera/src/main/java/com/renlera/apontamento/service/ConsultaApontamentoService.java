/*
 * Builds agenda views of employee time records. getConsulta groups the records matching a filter
 * into one agenda per entry date, with one row per employee. getAgendaHoje builds a single
 * full-day agenda for today from a separate DAO query. Both methods turn each record into a
 * non-editable entry on its employee's row, and rows are keyed by the employee's string form.
 */
package com.renlera.apontamento.service;

import com.renlera.apontamento.dao.ConsultaApontamentoDAO;
import com.renlera.apontamento.domain.Apontamento;
import com.renlera.apontamento.domain.ConsultaApontamentoFuncionarioFilter;
import com.renlera.components.agenda.Agenda;
import com.renlera.components.agenda.ItemAgenda;
import com.renlera.components.agenda.RegistroAgenda;
import com.renlera.enums.SimNao;
import com.renlera.rh.domain.Funcionario;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;
import org.joda.time.LocalTime;
import org.springframework.stereotype.Service;

@Service
public class ConsultaApontamentoService {

	@Resource
	protected ConsultaApontamentoDAO consultaApontamentoDAO;

	/**
	 * Retorna uma mapa contendo uma agenda para cada dia de apontamento listado no filtro.
	 * Na agenda serão listados os itens referente a funcionários; 
	 * em cada item teremos os apontamentos (processos) que cada um destes recursos teve durante o período.
	 * 
	 * @param filter
	 * @return
	 */
	public Map<LocalDate, Agenda<Apontamento, Funcionario>> getConsulta(ConsultaApontamentoFuncionarioFilter filter) {
		// The map is keyed by entry date only. As a HashMap, it iterates over its days in no
		// guaranteed order.
		Map<LocalDate, Agenda<Apontamento,Funcionario>> agendasPorData = new HashMap<LocalDate, Agenda<Apontamento,Funcionario>>();
		List<Apontamento> apontamentos = consultaApontamentoDAO.queryApontamentosFuncionarios(filter);
		for (Apontamento apontamento: apontamentos) {
			Agenda<Apontamento,Funcionario> agenda = agendasPorData.get(apontamento.getDtHrEntrada().toLocalDate());
			if (agenda==null) {
				// Each date's window is built once, on that date's first record. It starts at the
				// whole hour of the earliest entry the DAO finds for that date and the filtered
				// employees (08:15 becomes 08:00) and ends at 23:59:59.
				LocalDateTime dtHrInicial = consultaApontamentoDAO.getMenorEntrada(apontamento.getDtHrEntrada().toLocalDate(), filter.getCdsFuncionarios());
				
				dtHrInicial = apontamento.getDtHrEntrada().toLocalDate().toLocalDateTime(new LocalTime(dtHrInicial.getHourOfDay(), 0, 0));
				
				LocalDateTime dtHrFinal = apontamento.getDtHrEntrada().toLocalDate().toLocalDateTime(new LocalTime(23, 59, 59));
				agenda = new Agenda<Apontamento,Funcionario>(dtHrInicial, dtHrFinal);
				agendasPorData.put(apontamento.getDtHrEntrada().toLocalDate(), agenda);
			}
			String nmFuncionario = apontamento.getFuncionario().toString();
			// Employees whose toString values are equal share one row, even when they are
			// different objects.
			ItemAgenda<Apontamento,Funcionario> item = agenda.getItem(nmFuncionario);
			if (item == null) {
				// A new row's index is the current row count, so rows are numbered 0, 1, 2 in
				// order of first appearance.
				item = new ItemAgenda<Apontamento,Funcionario>(apontamento.getFuncionario(), nmFuncionario, agenda.getItens().size());
				agenda.addItem(item);
			}
			//Convertemos o apontamento para registro de agenda:
			RegistroAgenda<Apontamento,Funcionario> registroAgenda = apontamento.toRegistroAgenda();
			registroAgenda.setItem(item);
			// Every entry is flagged NAO (not editable), whatever the record's state.
			registroAgenda.setDmEditavel(SimNao.NAO);
			agenda.addRegistro(registroAgenda);
		}
		return agendasPorData;
	}

	
	public Agenda<Apontamento, Funcionario> getAgendaHoje () {
		// The date range runs from today to today, and it is passed to a different DAO query from
		// the one getConsulta uses.
		ConsultaApontamentoFuncionarioFilter filter = new ConsultaApontamentoFuncionarioFilter();
		LocalDate hoje = new LocalDate();
		filter.setDtInicial(hoje);
		filter.setDtFinal(hoje);
		List<Apontamento> apontamentos = consultaApontamentoDAO.queryApontamentosFuncionariosLogados(filter);
		// Unlike getConsulta, today's window is fixed at 00:00:00 to 23:59:59 instead of starting
		// at the earliest entry's hour. All records share this one agenda, so no map by date is
		// needed.
		LocalDateTime dtHrInicial = hoje.toLocalDateTime(new LocalTime(0, 0, 0));
		LocalDateTime dtHrFinal = hoje.toLocalDateTime(new LocalTime(23, 59, 59));
		Agenda<Apontamento,Funcionario> agenda = new Agenda<Apontamento,Funcionario>(dtHrInicial, dtHrFinal);
		for (Apontamento apontamento: apontamentos) {
			String nmFuncionario = apontamento.getFuncionario().toString();
			ItemAgenda<Apontamento,Funcionario> item = agenda.getItem(nmFuncionario);
			if (item == null) {
				item = new ItemAgenda<Apontamento,Funcionario>(apontamento.getFuncionario(), nmFuncionario, agenda.getItens().size());
				agenda.addItem(item);
			}
			//Convertemos o apontamento para registro de agenda:
			RegistroAgenda<Apontamento,Funcionario> registroAgenda = apontamento.toRegistroAgenda();
			registroAgenda.setItem(item);
			registroAgenda.setDmEditavel(SimNao.NAO);
			agenda.addRegistro(registroAgenda);
		}
		return agenda;
	}
	
}
