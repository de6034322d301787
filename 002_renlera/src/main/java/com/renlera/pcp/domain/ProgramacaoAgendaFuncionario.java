/*
 * Keeps, for one scheduling date, the employees, their bookings, the shifts and three lists of
 * need items, plus an index of agenda records grouped by the need id of each record's booking.
 * setAgenda rebuilds that index from a whole Agenda, while addRegistro and removeRegistro update
 * the index and the bookings list together, one record at a time. getTempoTotalProgramadoSegundos
 * totals the indexed time for a need. synchronyze writes each agenda record's times and employee
 * back into its booking, then reconciles the employee list with the agenda's items. Identity rests
 * only on the id.
 */
package com.renlera.pcp.domain;

import com.renlera.components.agenda.Agenda;
import com.renlera.components.agenda.ItemAgenda;
import com.renlera.components.agenda.RegistroAgenda;
import com.renlera.components.agenda.TurnoAgenda;
import com.renlera.rh.domain.Funcionario;
import com.renlera.util.Calculadora;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.collections.CollectionUtils;
import org.joda.time.LocalDate;

public class ProgramacaoAgendaFuncionario implements Serializable {
	private Integer idProgramacaoAgendaFuncionario;
	private LocalDate dtProgramacao;
	private List<ProgramacaoFuncionario> funcionarios;
	private List<AgendamentoFuncionario> agendamentos;
	private List<TurnoProgramacaoAgendaFuncionario> turnos;
	private Date dtAlteracao;
	private String nmUsuarioAlteracao;
	private Agenda<AgendamentoFuncionario, Funcionario> agenda;

	private List<ItemNecessidadeProgramacao> necessidadesRecebimento = new ArrayList<ItemNecessidadeProgramacao>();
	private List<ItemNecessidadeProgramacao> necessidadesDespacho = new ArrayList<ItemNecessidadeProgramacao>();
	private List<ItemNecessidadeProgramacao> necessidadesGerais = new ArrayList<ItemNecessidadeProgramacao>();

	/**
	 * Keyed by getIdNecessidadeProgramacao of each record's booking. The constructor creates it,
	 * so it is never null, and it is filled only through addRegistro and setAgenda.
	 */
	private Map<Integer, List<RegistroAgenda<AgendamentoFuncionario, Funcionario>>> registrosPorIdNecessidade;

	private LocalDate dtInicial;
	private LocalDate dtFinal;

	/**
	 * Only the setters that call firePropertyChange notify listeners; the list and audit setters
	 * change state silently.
	 */
	protected PropertyChangeSupport changeSupport = new PropertyChangeSupport(
			this);

	public ProgramacaoAgendaFuncionario() {
		registrosPorIdNecessidade = new HashMap<Integer, List<RegistroAgenda<AgendamentoFuncionario, Funcionario>>>();
	}

	public void addPropertyChangeListener(PropertyChangeListener l) {
		this.changeSupport.addPropertyChangeListener(l);
	}

	public void removePropertyChangeListener(PropertyChangeListener l) {
		this.changeSupport.removePropertyChangeListener(l);
	}

	public Integer getIdProgramacaoAgendaFuncionario() {
		return idProgramacaoAgendaFuncionario;
	}

	public void setIdProgramacaoAgendaFuncionario(
			Integer idProgramacaoAgendaFuncionario) {
		Object oldValue = this.idProgramacaoAgendaFuncionario;
		this.idProgramacaoAgendaFuncionario = idProgramacaoAgendaFuncionario;
		this.changeSupport.firePropertyChange(
				"idProgramacaoAgendaFuncionario", oldValue,
				idProgramacaoAgendaFuncionario);
	}

	public LocalDate getDtProgramacao() {
		return dtProgramacao;
	}

	public void setDtProgramacao(LocalDate dtProgramacao) {
		Object oldValue = this.dtProgramacao;
		this.dtProgramacao = dtProgramacao;
		this.changeSupport.firePropertyChange("dtProgramacao", oldValue,
				dtProgramacao);
	}

	/**
	 * Joda's getAsText uses the default locale, so the text depends on the running JVM. It throws
	 * NullPointerException while dtProgramacao is unset.
	 */
	public String getDiaSemanaProgramacao() {
		return getDtProgramacao().dayOfWeek().getAsText();
	}

	public List<ProgramacaoFuncionario> getFuncionarios() {
		return funcionarios;
	}

	public void setFuncionarios(List<ProgramacaoFuncionario> funcionarios) {
		this.funcionarios = funcionarios;
	}

	public void add(ProgramacaoFuncionario programacaoFuncionario) {
		if (getFuncionarios() == null) {
			setFuncionarios(new ArrayList<ProgramacaoFuncionario>());
		}

		getFuncionarios().add(programacaoFuncionario);
	}

	public List<AgendamentoFuncionario> getAgendamentos() {
		return agendamentos;
	}

	public void setAgendamentos(List<AgendamentoFuncionario> agendamentos) {
		this.agendamentos = agendamentos;
	}

	public void add(AgendamentoFuncionario agendamento) {
		if (getAgendamentos() == null) {
			setAgendamentos(new ArrayList<AgendamentoFuncionario>());
		}

		getAgendamentos().add(agendamento);

		// The back-reference is set after insertion, so the booking always points at the schedule
		// whose list holds it.
		agendamento.setProgramacaoAgendaFuncionario(this);
	}

	/**
	 * Does nothing if the list was never created. Matching uses AgendamentoFuncionario.equals.
	 */
	public void remove(AgendamentoFuncionario agendamento) {
		if (getAgendamentos() == null) {
			return;
		}

		getAgendamentos().remove(agendamento);
	}

	public List<TurnoProgramacaoAgendaFuncionario> getTurnos() {
		return turnos;
	}

	public void setTurnos(List<TurnoProgramacaoAgendaFuncionario> turnos) {
		this.turnos = turnos;
	}

	public Date getDtAlteracao() {
		return dtAlteracao;
	}

	public void setDtAlteracao(Date dtAlteracao) {
		this.dtAlteracao = dtAlteracao;
	}

	public String getNmUsuarioAlteracao() {
		return nmUsuarioAlteracao;
	}

	public void setNmUsuarioAlteracao(String nmUsuarioAlteracao) {
		this.nmUsuarioAlteracao = nmUsuarioAlteracao;
	}

	/**
	 * Indexes the record under its booking's need id, creating the bucket on first use; a null id
	 * is a valid HashMap key. It then registers the booking through add, which also sets the
	 * back-reference. Adding the same record twice stores it twice in both the index and the
	 * bookings list.
	 */
	public void addRegistro(
			RegistroAgenda<AgendamentoFuncionario, Funcionario> registro) {
		Integer id = registro.getOrigem().getIdNecessidadeProgramacao();
		List<RegistroAgenda<AgendamentoFuncionario, Funcionario>> registros = registrosPorIdNecessidade
				.get(id);

		if (registros == null) {
			registros = new ArrayList<RegistroAgenda<AgendamentoFuncionario, Funcionario>>();
			registrosPorIdNecessidade.put(id, registros);
		}

		registros.add(registro);

		add(registro.getOrigem());
	}

	/**
	 * When the need id has no bucket, it returns at once and the booking stays in the bookings
	 * list. An emptied bucket stays in the map, and totals for it then come out as 0.
	 */
	public void removeRegistro(
			RegistroAgenda<AgendamentoFuncionario, Funcionario> registro) {
		Integer id = registro.getOrigem().getIdNecessidadeProgramacao();
		List<RegistroAgenda<AgendamentoFuncionario, Funcionario>> registros = registrosPorIdNecessidade
				.get(id);

		if (registros == null) {
			return;
		}

		registros.remove(registro);

		remove(registro.getOrigem());
	}

	/**
	 * Adds getTempoEmSegundos of each record indexed under the id through Calculadora.somar, then
	 * truncates with intValue. For example, records of 1800 and 2700 seconds give 4500. An id with
	 * no bucket gives 0.
	 */
	public Integer getTempoTotalProgramadoSegundos(Integer id) {
		Double result = 0D;

		List<RegistroAgenda<AgendamentoFuncionario, Funcionario>> registros = registrosPorIdNecessidade
				.get(id);

		if (registros == null) {
			return result.intValue();
		}

		for (RegistroAgenda<AgendamentoFuncionario, Funcionario> registroAgenda : registros) {
			result = Calculadora.somar(result,
					registroAgenda.getTempoEmSegundos(), 10);
		}

		return result.intValue();
	}

	public Agenda<AgendamentoFuncionario, Funcionario> getAgenda() {
		return agenda;
	}

	/**
	 * The index is rebuilt from scratch, so records added earlier with addRegistro but absent from
	 * this agenda drop out of it. The bookings list is not touched. A null agenda fails in the
	 * rebuild.
	 */
	public void setAgenda(
			Agenda<AgendamentoFuncionario, Funcionario> agenda) {
		this.agenda = agenda;

		recalcularRegistrosPorIdNecessidade();
	}

	private void recalcularRegistrosPorIdNecessidade() {
		// Clearing first keeps buckets from a previous agenda from surviving the rebuild.
		registrosPorIdNecessidade.clear();

		for (RegistroAgenda<AgendamentoFuncionario, Funcionario> registro : getAgenda()
				.getRegistros()) {
			Integer id = registro.getOrigem().getIdNecessidadeProgramacao();

			List<RegistroAgenda<AgendamentoFuncionario, Funcionario>> registros = registrosPorIdNecessidade
					.get(id);

			if (registros == null) {
				registros = new ArrayList<RegistroAgenda<AgendamentoFuncionario, Funcionario>>();
				registrosPorIdNecessidade.put(id, registros);
			}

			registros.add(registro);
		}
	}

	public List<ItemNecessidadeProgramacao> getNecessidadesRecebimento() {
		return necessidadesRecebimento;
	}

	public void setNecessidadesRecebimento(
			List<ItemNecessidadeProgramacao> necessidadesRecebimento) {
		this.necessidadesRecebimento = necessidadesRecebimento;
	}

	public void add(
			NecessidadeProgramacaoRecebimento necessidadeProgramacaoRecebimento) {
		// The field starts as an empty list, but the setter can replace it with null, and then
		// this call throws.
		getNecessidadesRecebimento().add(necessidadeProgramacaoRecebimento);
	}

	public List<ItemNecessidadeProgramacao> getNecessidadesDespacho() {
		return necessidadesDespacho;
	}

	public void setNecessidadesDespacho(
			List<ItemNecessidadeProgramacao> necessidadesDespacho) {
		this.necessidadesDespacho = necessidadesDespacho;
	}

	public void add(NecessidadeProgramacaoDespacho necessidadeProgramacaoDespacho) {
		getNecessidadesDespacho().add(necessidadeProgramacaoDespacho);
	}

	public List<ItemNecessidadeProgramacao> getNecessidadesGerais() {
		return necessidadesGerais;
	}

	public void setNecessidadesGerais(
			List<ItemNecessidadeProgramacao> necessidadesGerais) {
		this.necessidadesGerais = necessidadesGerais;
	}

	/**
	 * The id becomes the list size after insertion, so on an empty list the first item gets 1 and
	 * the second 2. Items of other types in the list also count toward that size.
	 */
	public void add(NecessidadeProgramacaoGeral necessidadeGeral) {
		getNecessidadesGerais().add(necessidadeGeral);
		necessidadeGeral.setId(getNecessidadesGerais().size());
	}

	/**
	 * Prefix search that returns the first general need whose title starts with titulo. Items of
	 * other types and null titles are skipped. For example, "Limpeza" matches "Limpeza setor A". A
	 * null titulo throws once any titled item is reached.
	 */
	public NecessidadeProgramacaoGeral getNecessidadeGeral(String titulo) {
		if (CollectionUtils.isEmpty(getNecessidadesGerais())) {
			return null;
		}

		for (ItemNecessidadeProgramacao item : getNecessidadesGerais()) {
			if (!(item instanceof NecessidadeProgramacaoGeral)) {
				continue;
			}

			if ((item.getTitulo() != null) && item.getTitulo().startsWith(titulo)) {
				return (NecessidadeProgramacaoGeral) item;
			}
		}

		return null;
	}

	public boolean hasNecessidadeGeral(String titulo) {
		return getNecessidadeGeral(titulo) != null;
	}

	public LocalDate getDtInicial() {
		return dtInicial;
	}

	public void setDtInicial(LocalDate dtInicial) {
		Object oldValue = this.dtInicial;
		this.dtInicial = dtInicial;
		this.changeSupport.firePropertyChange("dtInicial", oldValue, dtInicial);
	}

	public LocalDate getDtFinal() {
		return dtFinal;
	}

	public void setDtFinal(LocalDate dtFinal) {
		Object oldValue = this.dtFinal;
		this.dtFinal = dtFinal;
		this.changeSupport.firePropertyChange("dtFinal", oldValue, dtFinal);
	}

	/**
	 * Uses the id alone, consistent with equals. Every instance with no id hashes to 31.
	 */
	public int hashCode() {
		int prime = 31;
		int result = 1;
		result = prime
				* result
				+ ((getIdProgramacaoAgendaFuncionario() == null) ? 0
						: getIdProgramacaoAgendaFuncionario().hashCode());
		return result;
	}

	/**
	 * Two distinct instances are equal only when both have non-null, equal ids. An unsaved
	 * instance equals nothing but itself.
	 */
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o == null) {
			return false;
		}
		if (!(o instanceof ProgramacaoAgendaFuncionario)) {
			return false;
		}

		ProgramacaoAgendaFuncionario castedObj = (ProgramacaoAgendaFuncionario) o;
		if ((getIdProgramacaoAgendaFuncionario() != null)
				&& (castedObj.getIdProgramacaoAgendaFuncionario() != null)) {
			return getIdProgramacaoAgendaFuncionario().equals(
					castedObj.getIdProgramacaoAgendaFuncionario());
		}
		return false;
	}

	public boolean hasAgendamentos() {
		return CollectionUtils.isNotEmpty(getAgendamentos());
	}

	/**
	 * A plain TurnoAgenda is wrapped through the TurnoProgramacaoAgendaFuncionario constructor, so
	 * the cast below cannot fail and the list holds only that type.
	 */
	public void add(TurnoAgenda turno) {
		if (!(turno instanceof TurnoProgramacaoAgendaFuncionario)) {
			turno = new TurnoProgramacaoAgendaFuncionario(turno);
		}

		if (getTurnos() == null) {
			setTurnos(new ArrayList<TurnoProgramacaoAgendaFuncionario>());
		}

		TurnoProgramacaoAgendaFuncionario castedTurno = (TurnoProgramacaoAgendaFuncionario) turno;
		castedTurno.setProgramacaoAgendaFuncionario(this);

		getTurnos().add(castedTurno);
	}

	/**
	 * Records are synchronized before employees. Both steps read the same agenda and do not depend
	 * on each other's output.
	 */
	public void synchronyze(
			Agenda<AgendamentoFuncionario, Funcionario> agenda) {
		synchronizeRegistros(agenda);
		synchronizeFuncionarios(agenda);
	}

	/**
	 * Overwrites the entry and exit times, the seconds and the employee of each record's booking.
	 * The cast expects the item's origin to be a Funcionario.
	 */
	private void synchronizeRegistros(
			Agenda<AgendamentoFuncionario, Funcionario> agenda) {
		for (RegistroAgenda<AgendamentoFuncionario, Funcionario> registro : agenda.getRegistros()) {
			AgendamentoFuncionario agendamentoFuncionario = registro
					.getOrigem();

			agendamentoFuncionario.setDtHrEntrada(registro.getDtHrInicial());
			agendamentoFuncionario.setDtHrSaida(registro.getDtHrFinal());
			agendamentoFuncionario.setTempoSegundos(registro
					.getTempoEmSegundos());
			agendamentoFuncionario.setFuncionario((Funcionario) registro
					.getItem().getOrigem());
		}
	}

	/**
	 * An empty or null list is replaced and not pruned. Otherwise, employees absent from the
	 * agenda's item origins are removed first. Each item then gets a matching entry, found or
	 * created, whose sequence is copied from the item. For example, with A and B listed and items
	 * B and C, A is removed, B is renumbered and C is created.
	 */
	private void synchronizeFuncionarios(
			Agenda<AgendamentoFuncionario, Funcionario> agenda) {
		if (CollectionUtils.isEmpty(getFuncionarios())) {
			setFuncionarios(new ArrayList<ProgramacaoFuncionario>());
		} else {
			excluirFuncionariosNaoVinculados(agenda.getOrigensItens());
		}

		for (ItemAgenda<AgendamentoFuncionario, Funcionario> item : agenda.getItens()) {
			ProgramacaoFuncionario programacaoFuncionario = getProgramacaoFuncionario(item
					.getOrigem());

			if (programacaoFuncionario == null) {
				programacaoFuncionario = new ProgramacaoFuncionario();
				programacaoFuncionario.setFuncionario(item.getOrigem());
				programacaoFuncionario.setProgramacaoAgendaFuncionario(this);

				add(programacaoFuncionario);
			}

			programacaoFuncionario.setSequencia(item.getSequencia());
		}
	}

	private void excluirFuncionariosNaoVinculados(
			List<Funcionario> funcionarios) {
		// Entries are collected first and removed afterwards, because removing from the list while
		// iterating over it would throw ConcurrentModificationException.
		List<ProgramacaoFuncionario> excluir = new ArrayList<ProgramacaoFuncionario>();

		for (ProgramacaoFuncionario programacaoFuncionario : getFuncionarios()) {
			if (!funcionarios.contains(programacaoFuncionario.getFuncionario())) {
				excluir.add(programacaoFuncionario);
			}
		}

		getFuncionarios().removeAll(excluir);
	}

	private ProgramacaoFuncionario getProgramacaoFuncionario(
			Funcionario funcionario) {
		for (ProgramacaoFuncionario programacaoFuncionario : getFuncionarios()) {
			// Compares employees with Funcionario.equals and returns the first match. An entry
			// with a null employee would throw here.
			if (programacaoFuncionario.getFuncionario().equals(funcionario)) {
				return programacaoFuncionario;
			}
		}

		return null;
	}

	public Set<Integer> getIdsDespachosProgramacao() {
		Set<Integer> ids = new HashSet<Integer>();

		for (ItemNecessidadeProgramacao item : getNecessidadesDespacho()) {
			// Casts every item, so an item of another type in this list throws ClassCastException.
			// The set collapses repeated dispatch ids.
			ids.add(((NecessidadeProgramacaoDespacho)item).getDespachoProgramacao()
					.getIdDespachoProgramacao());
		}

		return ids;
	}

	public Set<Integer> getIdsAgendamentosRecebimentosCompras() {
		Set<Integer> ids = new HashSet<Integer>();

		for (ItemNecessidadeProgramacao item : getNecessidadesRecebimento()) {
			// Same pattern as the dispatch ids: each item is cast to
			// NecessidadeProgramacaoRecebimento and repeated ids collapse in the set.
			ids.add(((NecessidadeProgramacaoRecebimento)item).getAgendamento().getId());
		}

		return ids;
	}
}
