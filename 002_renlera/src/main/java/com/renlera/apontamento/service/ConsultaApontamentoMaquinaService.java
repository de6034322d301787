/*
 * Turns machine time records that match a filter into one read-only agenda per calendar day.
 * Records are grouped by the date of their entry time. Each day's agenda has one row per machine,
 * keyed by the machine's string form, and every record becomes a non-editable entry on its
 * machine's row.
 */
package com.renlera.apontamento.service;

import com.renlera.apontamento.dao.ConsultaApontamentoMaquinaDAO;
import com.renlera.apontamento.domain.ApontamentoMaquina;
import com.renlera.apontamento.domain.ConsultaApontamentoMaquinaFilter;
import com.renlera.components.agenda.Agenda;
import com.renlera.components.agenda.ItemAgenda;
import com.renlera.components.agenda.RegistroAgenda;
import com.renlera.enums.SimNao;
import com.renlera.manutencao.domain.Maquina;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;
import org.joda.time.LocalTime;
import org.springframework.stereotype.Service;

@Service
public class ConsultaApontamentoMaquinaService {

	@Resource
	private ConsultaApontamentoMaquinaDAO consultaApontamentoMaquinaDAO;
	
	/**
	 * Retorna uma mapa contendo uma agenda para cada dia de apontamento listado no filtro.
	 * Na agenda serão listados os itens referente a máquinas; 
	 * em cada item teremos os apontamentos (processos) que cada um destes recursos teve durante o período.
	 * 
	 * @param filter
	 * @return
	 */
	public Map<LocalDate, Agenda<ApontamentoMaquina, Maquina>> getConsulta(ConsultaApontamentoMaquinaFilter filter) {
		// The map is keyed by entry date only. As a HashMap, it iterates over its days in no
		// guaranteed order.
		Map<LocalDate, Agenda<ApontamentoMaquina, Maquina>> agendasPorData = new HashMap<LocalDate, Agenda<ApontamentoMaquina,Maquina>>();
		List<ApontamentoMaquina> apontamentos = consultaApontamentoMaquinaDAO.queryApontamentos(filter);
		for (ApontamentoMaquina apontamento: apontamentos) {
			Agenda<ApontamentoMaquina,Maquina> agenda = agendasPorData.get(apontamento.getDtHrEntrada().toLocalDate());
			if (agenda==null) {
				// Each day's window is built once, when the first record of that date is
				// processed. It starts at the earliest entry the DAO reports for that date and the
				// filtered machines, cut back to the whole hour; for example, an earliest entry at
				// 07:42 gives a window starting at 07:00.
				LocalDateTime dtHrInicial = consultaApontamentoMaquinaDAO.getMenorEntrada(apontamento.getDtHrEntrada().toLocalDate(), filter.getCdsMaquinas());
				
				dtHrInicial = apontamento.getDtHrEntrada().toLocalDate().toLocalDateTime(new LocalTime(dtHrInicial.getHourOfDay(), 0, 0));
				
				// The window ends at 23:59:59 of the entry date, and a record is filed under that
				// date even if its exit falls on a later day.
				LocalDateTime dtHrFinal = apontamento.getDtHrEntrada().toLocalDate().toLocalDateTime(new LocalTime(23, 59, 59));
				agenda = new Agenda<ApontamentoMaquina,Maquina>(dtHrInicial, dtHrFinal);
				agendasPorData.put(apontamento.getDtHrEntrada().toLocalDate(), agenda);
			}
			String nmMaquina = apontamento.getMaquina().toString();
			// Machines whose string forms are equal share a single row.
			ItemAgenda<ApontamentoMaquina,Maquina> item = agenda.getItem(nmMaquina);
			if (item == null) {
				// A new row's index is the number of rows already present, so rows are numbered 0,
				// 1, 2 in the order each machine first appears in the DAO result.
				item = new ItemAgenda<ApontamentoMaquina,Maquina>(apontamento.getMaquina(), nmMaquina, agenda.getItens().size());
				agenda.addItem(item);
			}
			//Convertemos o apontamento para registro de agenda:
			RegistroAgenda<ApontamentoMaquina,Maquina> registroAgenda = apontamento.toRegistroAgenda();
			registroAgenda.setItem(item);
			// Every entry is flagged NAO (not editable), whatever the underlying record holds.
			registroAgenda.setDmEditavel(SimNao.NAO);
			agenda.addRegistro(registroAgenda);
		}
		return agendasPorData;
	}

}
