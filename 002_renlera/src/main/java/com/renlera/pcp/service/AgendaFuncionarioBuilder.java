/*
 * Builds a one-day staff schedule for a ProgramacaoAgendaFuncionario and attaches it to that same
 * object. createAgenda first gets the dispatch and receiving needs for the programming date from
 * ProgramacaoAgendaFuncionarioService. It adds to the programacao each need whose id it does not
 * already hold, then fills the Agenda's rows. When the programacao already has bookings, the rows,
 * booked entries and shifts are rebuilt from its saved data. Otherwise the rows come from
 * FuncionarioService and two fixed shifts are set.
 */
package com.renlera.pcp.service;

import com.renlera.components.agenda.Agenda;
import com.renlera.components.agenda.ItemAgenda;
import com.renlera.components.agenda.RegistroAgenda;
import com.renlera.components.agenda.TurnoAgenda;
import com.renlera.components.agenda.TurnoAgendaData;
import com.renlera.enums.AtivoInativo;
import com.renlera.enums.SimNao;
import com.renlera.pcp.domain.AgendamentoFuncionario;
import com.renlera.pcp.domain.ItemNecessidadeProgramacao;
import com.renlera.pcp.domain.NecessidadeProgramacaoDespacho;
import com.renlera.pcp.domain.NecessidadeProgramacaoRecebimento;
import com.renlera.pcp.domain.ProgramacaoAgendaFuncionario;
import com.renlera.pcp.domain.ProgramacaoFuncionario;
import com.renlera.rh.domain.Funcionario;
import com.renlera.rh.service.FuncionarioService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;
import org.joda.time.LocalTime;
import org.springframework.stereotype.Component;

@Component
public class AgendaFuncionarioBuilder {

	@Resource
	protected FuncionarioService funcionarioService;

	@Resource
	protected ProgramacaoAgendaFuncionarioService programacaoAgendaFuncionarioService;

	/**
	 * The programacao is changed in place and returned. Its programming date must be set, because
	 * the schedule window is built from it and a null date fails at toLocalDateTime.
	 */
	public ProgramacaoAgendaFuncionario createAgenda(ProgramacaoAgendaFuncionario programacao) {
		LocalDate dtProgramacao = programacao.getDtProgramacao();
		// For a date D the window runs from D 00:00:00.000 to D 23:59:59.999, so it covers the
		// whole day up to its last millisecond.
		LocalDateTime dtHrInicial = dtProgramacao.toLocalDateTime(new LocalTime(0,0,0,0));
		LocalDateTime dtHrFinal = dtProgramacao.toLocalDateTime(new LocalTime(23,59,59,999));

		Agenda<AgendamentoFuncionario, Funcionario> agenda = new Agenda<>(dtHrInicial, dtHrFinal);

		List<ItemNecessidadeProgramacao> necessidadesDespachos = programacaoAgendaFuncionarioService.getNecessidadesDespachoParaProgramacao(programacao.getDtProgramacao());
		Set<Integer> idsDespachos = programacao.getIdsDespachosProgramacao();
		for (ItemNecessidadeProgramacao necessidade : necessidadesDespachos) {
			// Each item in this list is cast to NecessidadeProgramacaoDespacho, so the service
			// must return only that type. A need whose dispatch id is already in the id set read
			// above is skipped.
			if (!idsDespachos.contains(((NecessidadeProgramacaoDespacho)necessidade).getDespachoProgramacao().getIdDespachoProgramacao())) {
				programacao.add((NecessidadeProgramacaoDespacho) necessidade);
			}
		}

		List<ItemNecessidadeProgramacao> necessidadesRecebimentos = programacaoAgendaFuncionarioService.getNecessidadesRecebimentoParaProgramacao(programacao.getDtProgramacao());
		Set<Integer> idsRecebimentos = programacao.getIdsAgendamentosRecebimentosCompras();
		for (ItemNecessidadeProgramacao necessidade : necessidadesRecebimentos) {
			// Same merge for receiving needs, this time keyed by the id of the receiving booking.
			if (!idsRecebimentos.contains(((NecessidadeProgramacaoRecebimento)necessidade).getAgendamento().getId())) {
				programacao.add((NecessidadeProgramacaoRecebimento) necessidade);
			}
		}

		//Inserir itens na agenda
		// Inserir Turnos da programação

		if (programacao.hasAgendamentos()) {
			// Existing bookings mean the schedule was saved before, so it is rebuilt from the
			// stored rows and shifts. The default staff and fixed shifts are used only for a
			// programacao with no bookings.
			addItensRegistrosAndTurnosExistentes(programacao, agenda);
		} else {
			addItens(agenda);
			addTurnos(agenda, dtProgramacao);
		}

		programacao.setAgenda(agenda);

		return programacao;
	}

	/**
	 * Rows are kept in a HashMap keyed by Funcionario, so matching a booking to its row depends on
	 * Funcionario's equals and hashCode. A booking whose employee is not among getFuncionarios
	 * gets null from the map as its item.
	 */
	private void addItensRegistrosAndTurnosExistentes(ProgramacaoAgendaFuncionario programacao, Agenda<AgendamentoFuncionario, Funcionario> agenda) {
		//			Inserir itens na agenda
		Map<Funcionario, ItemAgenda<AgendamentoFuncionario, Funcionario>> itemPorFuncionario = new HashMap<>();

		//Utiliza ProgramacaoFuncionario para setar a sequencia no item
		for (ProgramacaoFuncionario programacaoFuncionario : programacao.getFuncionarios()) {
			Funcionario funcionario = programacaoFuncionario.getFuncionario();
			ItemAgenda<AgendamentoFuncionario, Funcionario> item = new ItemAgenda<AgendamentoFuncionario, Funcionario>(
					funcionario, funcionario.getNmFuncionario(), programacaoFuncionario.getSequencia());

			itemPorFuncionario.put(funcionario, item);
			// Each row keeps the sequence stored on its ProgramacaoFuncionario, which sets its
			// position in the agenda.
			agenda.addItem(item);
		}

		//2- Inserir agendamentos existentes na agenda
		for (AgendamentoFuncionario agendamento : programacao.getAgendamentos()) {
			Funcionario funcionario = agendamento.getFuncionario();
			ItemAgenda<AgendamentoFuncionario, Funcionario> item = itemPorFuncionario.get(funcionario);
			RegistroAgenda<AgendamentoFuncionario, Funcionario> registro = new RegistroAgenda<AgendamentoFuncionario, Funcionario>(
					agendamento, agendamento.getDtHrEntrada(), agendamento.getDtHrSaida(), item);
			// Every restored booking is marked editable.
			registro.setDmEditavel(SimNao.SIM);
			// A booking tied to an operation takes its title from that operation and its color
			// from that operation's production sector, via getCor(200). The color is set on the
			// booking itself, not on the registro. A booking with no operation keeps its own
			// title.
			if (agendamento.getOperacaoProgramacao() != null) {
				registro.setTitulo(agendamento.getOperacaoProgramacao().toString());
				agendamento.setColor(agendamento.getOperacaoProgramacao().getProgramacao().getSetorProducao().getCor(200));
			}
			else {
				registro.setTitulo(agendamento.getTitulo());
			}
			agenda.addRegistro(registro);
		}

		//3- Inserir turnos da programação
		agenda.setTurnos(programacao.getTurnos());
	}

	private void addItens(Agenda<AgendamentoFuncionario, Funcionario> agenda) {
		// Rows come from the staff list FuncionarioService returns for the schedule's start date,
		// and their sequence numbers are kept as given.
		List<ProgramacaoFuncionario> programacoesFuncionarios = funcionarioService.getFuncionariosDaUltimaProgramacao(agenda.getDtHrInicial().toLocalDate());

		/* Se não houver participantes anteriores, selecionar funcionários ativos com apontamento coletivo padrão */
		if (CollectionUtils.isEmpty(programacoesFuncionarios)) {
			Funcionario example = new Funcionario();
			example.setDmSituacao(AtivoInativo.ATIVO);
			example.setDmPadraoApontamentoColetivo(SimNao.SIM);
			programacoesFuncionarios = new ArrayList<>();
			List<Funcionario> funcionarios = funcionarioService.getByExample(example);
			// Fallback sequences follow the order getByExample returns, so three employees get 0,
			// 1 and 2.
			int seq = 0;
			for (Funcionario funcionario : funcionarios) {
				ProgramacaoFuncionario programacaoFuncionario = new ProgramacaoFuncionario();
				programacaoFuncionario.setFuncionario(funcionario);
				programacaoFuncionario.setSequencia(seq++);
				programacoesFuncionarios.add(programacaoFuncionario);
			}
		}

		for (ProgramacaoFuncionario programacaoFuncionario : programacoesFuncionarios) {
			ItemAgenda<AgendamentoFuncionario, Funcionario> item = new ItemAgenda<AgendamentoFuncionario, Funcionario>(
					programacaoFuncionario.getFuncionario(), programacaoFuncionario.getFuncionario().getNmFuncionario(), programacaoFuncionario.getSequencia());
			agenda.addItem(item);
		}
	}

	/**
	 * Two fixed shifts on the programming date, 07:30 to 11:45 and 12:45 to 17:18, leave a
	 * one-hour gap between them.
	 */
	private void addTurnos(Agenda<AgendamentoFuncionario, Funcionario> agenda, LocalDate dtProgramacao) {
		List<TurnoAgenda> turnos = new ArrayList<>();
		turnos.add(new TurnoAgendaData(dtProgramacao, new LocalTime(7,30,0,0), new LocalTime(11, 45,0,0)));
		turnos.add(new TurnoAgendaData(dtProgramacao, new LocalTime(12, 45,0,0), new LocalTime(17, 18, 0,0)));
		agenda.setTurnos(turnos);

	}
}
