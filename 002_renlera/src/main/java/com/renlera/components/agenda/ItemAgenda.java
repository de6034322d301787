/*
 * Models one agenda row with a name, an origin object and a sequence number that orders rows. Its
 * main job is finding free time for a task of a given length. The agenda's shifts are sorted and
 * then clipped to start at a priority time or at the end of this row's last record. The remaining
 * shifts are then consumed in order until the duration is covered, yielding the pieces of shifts
 * used.
 */
package com.renlera.components.agenda;

import com.renlera.util.BCDateUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.joda.time.LocalDateTime;

public class ItemAgenda<T,I> implements Serializable, Comparable<ItemAgenda<T, I>>{

	private String nmItem;
	private Agenda<T, I> agenda;
	/**
	 * Not serialized; a deserialized item has a null view until one is set again.
	 */
	private transient ItemAgendaView<T, I> view;
	private I origem;
	private Integer sequencia;

	public ItemAgenda(I origem,  String nmItem, int sequencia) {
		this.origem = origem;
		this.nmItem = nmItem;
		this.sequencia = sequencia;
	}

	// GETTERS AND SETTERS

	public String getNmItem() {
		return nmItem;
	}

	public void setNmItem(String nmItem) {
		this.nmItem = nmItem;
	}

	public Agenda<T, I> getAgenda() {
		return agenda;
	}

	public void setAgenda(Agenda<T, I> agenda) {
		this.agenda = agenda;
	}

	public ItemAgendaView<T,I> getView() {
		return view;
	}

	public void setView(ItemAgendaView<T,I> view) {
		this.view = view;
	}

	public I getOrigem() {
		return origem;
	}

	public Integer getSequencia() {
		return sequencia;
	}

	public void setSequencia(Integer sequencia) {
		this.sequencia = sequencia;
	}


	@Override
	public String toString() {
		return getNmItem();
	}

	/**
	 * Retorna todas disponibilidades para realizar um item de tempo especificado.
	 * 
	 * @param tempoTotal
	 * @return
	 */
	public List<TurnoAgenda> getProximasDisponibilidades(int tempoTotal, LocalDateTime dtHrPrevista){
		List<TurnoAgenda> disponibilidade = (List<TurnoAgenda>) getAgenda().getTurnos();
		if(CollectionUtils.isEmpty(disponibilidade)){
			return new ArrayList<TurnoAgenda>();
		}
		// Sorting by start and then end matters because the recursive step always takes the first
		// shift as the next one to fill.
		Collections.sort(disponibilidade);

		disponibilidade = getTurnosLivres(disponibilidade, dtHrPrevista);
		if(CollectionUtils.isEmpty(disponibilidade)){
			return new ArrayList<TurnoAgenda>();
		}

		return getProximasDisponibilidades(tempoTotal, disponibilidade, new ArrayList<TurnoAgenda>());
	}

	/**
	 * Filtra apenas os turnos livres após do último agendamento agendado.
	 * 
	 * @param disponibilidade
	 * @return
	 */
	private List<TurnoAgenda> getTurnosLivres(List<TurnoAgenda> disponibilidade, LocalDateTime dtHrPrevista) {
		List<TurnoAgenda> result = new ArrayList<TurnoAgenda>();
		// Year 1900 acts as a floor, so with no priority time and no previous record every shift
		// qualifies.
		LocalDateTime dtHrInicial = new LocalDateTime(1900, 1, 1, 0, 0, 0, 0);
		//Verifica se tem prioridade numa dtHrPrevista.
		if(dtHrPrevista != null){
			dtHrInicial = dtHrPrevista;
		}else{
			//Senão verifica se o item possui agendamento anterior.
			RegistroAgenda<T, I> ultimoRegistro = getAgenda().getUltimoRegistroFromItem(this);
			if(ultimoRegistro != null){
				dtHrInicial = ultimoRegistro.getDtHrFinal();
			}
		}
		for (TurnoAgenda turno : disponibilidade) {
			// Copies each shift, so clipping its start never alters the shift objects the agenda
			// returned.
			turno = new TurnoAgenda(turno.getDtHrInicial(), turno.getDtHrFinal());
			//Turno que começa antes e termina depois da data inicial: aproveita apenas o restante.
			if(turno.getDtHrInicial().isBefore(dtHrInicial) && turno.getDtHrFinal().isAfter(dtHrInicial)){
				turno.setDtHrInicial(dtHrInicial);
				result.add(turno);
				continue;
			}
			// Shifts starting at or after the start time are kept whole; shifts ending at or
			// before it are dropped.
			if(turno.getDtHrInicial().isAfter(dtHrInicial) || turno.getDtHrInicial().equals(dtHrInicial)){
				result.add(turno);
				continue;
			}
		}
		return result;
	}

	/**
	 * Método recursivo.
	 * 
	 * @param tempoTotal
	 * @param disponibilidade
	 * @param result
	 * @return
	 */
	public List<TurnoAgenda> getProximasDisponibilidades(int tempoTotal, List<TurnoAgenda> disponibilidade, List<TurnoAgenda> result){
		// Expects a non-empty list; it consumes the first shift and removes it from the caller's
		// list.
		TurnoAgenda turnoAgenda = disponibilidade.get(0);
		disponibilidade.remove(turnoAgenda);
		LocalDateTime dtHrInicial = turnoAgenda.getDtHrInicial();
		LocalDateTime dtHrFinal = dtHrInicial.plusSeconds(tempoTotal);
		// For example, 5400 seconds against 08:00-09:00 takes that hour whole, subtracts 3600, and
		// recurses with 1800 seconds on the next shift.
		if(dtHrFinal.isAfter(turnoAgenda.getDtHrFinal())){
			dtHrFinal = turnoAgenda.getDtHrFinal();
			result.add(new TurnoAgenda(dtHrInicial, dtHrFinal));
			// When shifts run out, the result covers less than the requested time.
			if(disponibilidade.size() == 0){
				return result;
			}
			tempoTotal -= BCDateUtils.getDiferencaEmSegundos(dtHrInicial, dtHrFinal).intValue();
			return getProximasDisponibilidades(tempoTotal, disponibilidade, result);
		}else{
			result.add(new TurnoAgenda(dtHrInicial, dtHrFinal));
		}
		return result;
	}
	
	@Override
	public int compareTo(ItemAgenda<T,I> other) {
		// Rows order by sequence only, and a null sequence throws here.
		return getSequencia().compareTo(other.getSequencia());
	}
}
