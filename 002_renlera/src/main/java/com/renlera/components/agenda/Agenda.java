/*
 * Models a schedule between two date-times, holding items, registros tied to items, turnos, the
 * current selection, a transfer object and a view. Totals in seconds, hours and days are fixed at
 * construction. Adding, removing and selecting registros notify AgendaListeners, and selection
 * also fires a property change and moves focus in the view. Item order follows each item's
 * sequencia and is re-sorted after up, down and move, which assume sequencia equals list index.
 */
package com.renlera.components.agenda;

import com.renlera.enums.SimNao;
import com.renlera.util.BCDateUtils;
import com.renlera.util.Calculadora;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.JComponent;

import org.apache.commons.collections.CollectionUtils;
import org.joda.time.LocalDateTime;

public class Agenda<T, I> implements Serializable {

	private final LocalDateTime dtHrInicial;
	private final LocalDateTime dtHrFinal;
	private final int tempoTotalSegundos;
	private final int tempoTotalHoras;
	private final int tempoTotalDias;
	/**
	 * Transient, so after deserialization view is null until setView runs; setRegistroSelecionado
	 * and removeRegistro dereference it.
	 */
	private transient AgendaView<T, I> view;
	private final List<ItemAgenda<T, I>> itens;
	private final List<RegistroAgenda<T, I>> registros;
	private RegistroAgenda<T, I> registroSelecionado;
	private RegistroAgenda<T, I> ultimoRegistroSelecionado;
	private List<? extends TurnoAgenda> turnos;
	private transient List<AgendaListener<T, I>> listeners;
	private Object areaTransferencia;

	private PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);

	public void addPropertyChangeListener(PropertyChangeListener l) {
		changeSupport.addPropertyChangeListener(l);
	}

	public void removePropertyChangeListener(PropertyChangeListener l) {
		changeSupport.removePropertyChangeListener(l);
	}

	public Agenda(final LocalDateTime dtHrInicial, final LocalDateTime dtHrFinal) {
		this.dtHrInicial = dtHrInicial;
		this.dtHrFinal = dtHrFinal;
		// Hours come from seconds and days from the already-divided hours: 172800 seconds gives 48
		// hours and then 2 days.
		tempoTotalSegundos = BCDateUtils.getDiferencaEmSegundos(dtHrInicial, dtHrFinal).intValue();
		tempoTotalHoras = Calculadora.dividir(tempoTotalSegundos, 3600, 0).intValue();
		tempoTotalDias = Calculadora.dividir(tempoTotalHoras, 24, 0).intValue();
		itens = new ArrayList<ItemAgenda<T, I>>();
		registros = new ArrayList<RegistroAgenda<T, I>>();
	}

	public LocalDateTime getDtHrInicial() {
		return dtHrInicial;
	}

	public LocalDateTime getDtHrFinal() {
		return dtHrFinal;
	}

	public int getTempoTotalSegundos() {
		return tempoTotalSegundos;
	}

	public int getTempoTotalHoras() {
		return tempoTotalHoras;
	}

	public int getTempoTotalDias() {
		return tempoTotalDias;
	}

	public AgendaView<T, I> getView() {
		return view;
	}

	public void setView(final AgendaView<T, I> view) {
		Object oldValue = this.view;
		this.view = view;
		changeSupport.firePropertyChange("view", oldValue, view);
	}

	public List<ItemAgenda<T, I>> getItens() {
		return itens;
	}

	/**
	 * Sets the back-link after adding but assigns no sequencia, so callers must give the item one
	 * that matches its index for up, down and move.
	 */
	public void addItem(final ItemAgenda<T, I> item) {
		getItens().add(item);
		item.setAgenda(this);
	}

	/**
	 * First item whose name equals nmItem, or null; every item name must be non-null because
	 * equals is called on it.
	 */
	public ItemAgenda<T, I> getItem(final String nmItem) {
		for (final ItemAgenda<T, I> item : getItens()) {
			if (item.getNmItem().equals(nmItem)) {
				return item;
			}
		}
		return null;
	}

	/**
	 * getRegistrosFromItem returns a new list, so removing from registros while iterating it
	 * raises no ConcurrentModificationException. Each removal also removes the registro's view and
	 * notifies listeners.
	 */
	public void removeItem(final I i) {
		final ItemAgenda<T, I> item = getItem(i);
		if (item != null) {
			final List<RegistroAgenda<T, I>> registrosFromItem = getRegistrosFromItem(item);
			for (final RegistroAgenda<T, I> registroAgenda : registrosFromItem) {
				removeRegistro(registroAgenda);
				getRegistros().remove(registroAgenda);
			}
			getItens().remove(item);
		}
	}

	/**
	 * First item whose origem equals i, or null; every item's origem must be non-null.
	 */
	public ItemAgenda<T, I> getItem(final I i) {
		for (final ItemAgenda<T, I> item : getItens()) {
			if (item.getOrigem().equals(i)) {
				return item;
			}
		}
		return null;
	}

	public List<RegistroAgenda<T, I>> getRegistros() {
		return registros;
	}

	/**
	 * The back-link is set before listeners are told, so they see the registro already in the list
	 * and linked. Its view is not added to the agenda view here.
	 */
	public void addRegistro(final RegistroAgenda<T, I> registro) {
		getRegistros().add(registro);
		registro.setAgenda(this);
		registroAdicionado(registro);
	}

	/**
	 * Returns a new list each time; each registro's item must be non-null, and matching uses
	 * ItemAgenda.equals.
	 */
	public List<RegistroAgenda<T, I>> getRegistrosFromItem(final ItemAgenda<T, I> item) {
		final List<RegistroAgenda<T, I>> result = new ArrayList<RegistroAgenda<T, I>>();
		if (CollectionUtils.isEmpty(getRegistros())) {
			return result;
		}
		for (final RegistroAgenda<T, I> registroAgenda : getRegistros()) {
			if (registroAgenda.getItem().equals(item)) {
				result.add(registroAgenda);
			}
		}
		return result;
	}

	/**
	 * Sorts only the copy by RegistroAgenda's natural order and returns its greatest element,
	 * leaving registros in insertion order.
	 */
	public RegistroAgenda<T, I> getUltimoRegistroFromItem(final ItemAgenda<T, I> item) {
		final List<RegistroAgenda<T, I>> registros = getRegistrosFromItem(item);
		if (registros.size() == 0) {
			return null;
		}
		Collections.sort(registros);
		return registros.get(registros.size() - 1);
	}

	public RegistroAgenda<T, I> getRegistroSelecionado() {
		return registroSelecionado;
	}

	/**
	 * Passing null deselects but keeps ultimoRegistroSelecionado. Reselecting the current registro
	 * marks it NAO and then SIM, so it stays selected. The registro's view must be a JComponent.
	 * PropertyChangeSupport skips the event when old and new are equal, but AgendaListeners are
	 * told every time.
	 */
	public void setRegistroSelecionado(final RegistroAgenda<T, I> registroSelecionado) {
		if (registroSelecionado != null) {
			ultimoRegistroSelecionado = registroSelecionado;
		}

		if (this.registroSelecionado != null) {
			this.registroSelecionado.setDmSelecionado(SimNao.NAO);
		}
		if (registroSelecionado != null) {
			registroSelecionado.setDmSelecionado(SimNao.SIM);
			registroSelecionado.getAgenda().getView().setItemOnFocus(registroSelecionado.getItem().getView());
			final JComponent jComponent = (JComponent) registroSelecionado.getView();
			if (jComponent != null && !jComponent.hasFocus()) {
				jComponent.requestFocus();
			}
		}
		RegistroAgenda<T, I> old = this.registroSelecionado;
		this.registroSelecionado = registroSelecionado;
		changeSupport.firePropertyChange("registroSelecionado", old, registroSelecionado);
		
		registroSelecionadoChanged(registroSelecionado);
	}

	public RegistroAgenda<T, I> getUltimoRegistroSelecionado() {
		return ultimoRegistroSelecionado;
	}

	/**
	 * Needs a view set; the selection fields are left as they are even when the removed registro
	 * was selected.
	 */
	public void removeRegistro(final RegistroAgenda<T, I> registroAgenda) {
		getRegistros().remove(registroAgenda);
		getView().remove(registroAgenda.getView());
		registroExcluido(registroAgenda);
	}

	public List<? extends TurnoAgenda> getTurnos() {
		return turnos;
	}

	public void setTurnos(final List<? extends TurnoAgenda> turnos) {
		this.turnos = turnos;
	}

	public void addListener(final AgendaListener<T, I> listener) {
		getListeners().add(listener);
	}

	public void removeListener(final AgendaListener<T, I> listener) {
		getListeners().remove(listener);
	}

	/**
	 * Iterates the live listener list, so a listener that adds or removes listeners during
	 * notification causes ConcurrentModificationException.
	 */
	private void registroAdicionado(final RegistroAgenda<T, I> registro) {
		for (final AgendaListener<T, I> listener : getListeners()) {
			listener.registroAdicionado(registro);
		}
	}

	private void registroExcluido(final RegistroAgenda<T, I> registro) {
		for (final AgendaListener<T, I> listener : getListeners()) {
			listener.registroExcluido(registro);
		}
	}

	protected void tempoRegistroChanged(final RegistroAgenda<T, I> registro) {
		for (final AgendaListener<T, I> listener : getListeners()) {
			listener.tempoRegistroChanged(registro);
		}
	}

	protected void dtHrFinalRegistroChanged(final RegistroAgenda<T, I> registro) {
		for (final AgendaListener<T, I> listener : getListeners()) {
			listener.dtHrFinalRegistroChanged(registro);
		}
	}

	private void registroSelecionadoChanged(final RegistroAgenda<T, I> registro) {
		for (final AgendaListener<T, I> listener : getListeners()) {
			listener.registroSelecionadoChanged(registro);
		}
	}

	public void clearListeners() {
		getListeners().clear();
	}

	/**
	 * Lazily recreates the list, which is null after deserialization because the field is
	 * transient.
	 */
	private List<AgendaListener<T, I>> getListeners() {
		if (listeners == null) {
			listeners = new ArrayList<AgendaListener<T, I>>();
		}
		return listeners;
	}

	/**
	 * With sequencias 0, 1, 2 at matching indexes, moving up the item at 2 gives the item at index
	 * 1 sequencia 2 and this one 1, and the sort swaps them. The first item is left unchanged. get
	 * throws on a bad index rather than returning null.
	 */
	public void up(final ItemAgenda<T, I> item) {
		final int novaSequencia = item.getSequencia() - 1;
		if (novaSequencia < 0) return;
		final ItemAgenda<T, I> outroItem = getItens().get(novaSequencia);
		if (outroItem != null) {
			outroItem.setSequencia(item.getSequencia());
		}
		
		item.setSequencia(novaSequencia);
		Collections.sort(getItens());
	}

	/**
	 * Mirror of up: the item trades sequencia with its next neighbour, and the last item is left
	 * unchanged.
	 */
	public void down(final ItemAgenda<T, I> item) {
		final int novaSequencia = item.getSequencia() + 1;
		if (novaSequencia >= getItens().size()) return;
		final ItemAgenda<T, I> outroItem = getItens().get(novaSequencia);
		if (outroItem != null) {
			outroItem.setSequencia(item.getSequencia());
		}
		
		item.setSequencia(novaSequencia);
		Collections.sort(getItens());
	}

	/**
	 * Shifts the items between the two positions by one, then places de at the destination. With
	 * sequencias 0 to 4 and de at 4, para at 1, items 1 to 3 become 2 to 4 and de becomes 1.
	 * Moving forward from 1 to 3, items 2 and 3 become 1 and 2.
	 */
	public void move(final ItemAgenda<T, I> de, final ItemAgenda<T, I> para) {
		final Integer sequenciaOrigem = de.getSequencia();
		final Integer sequenciaDestino = para.getSequencia();
		if (sequenciaOrigem == sequenciaDestino) return;
		for (final ItemAgenda<T, I> item : getItens()) {
			
			if (sequenciaDestino < sequenciaOrigem) {
				if (item.getSequencia() < sequenciaOrigem
						&& item.getSequencia() >= sequenciaDestino) {
					item.setSequencia(item.getSequencia() + 1);
				}
			} else {
				if (item.getSequencia() > sequenciaOrigem
						&& item.getSequencia() <= sequenciaDestino) {
					item.setSequencia(item.getSequencia() - 1);
				}
			}
		}
		de.setSequencia(sequenciaDestino);
		Collections.sort(getItens());
	}

	/**
	 * Origens in current item order, in a new list.
	 */
	public List<I> getOrigensItens() {
		final List<I> result = new ArrayList<I>();
		for (final ItemAgenda<T, I> item : getItens()) {
			result.add(item.getOrigem());
		}
		return result;
	}

	/**
	 * Fired only when a caller invokes it; no mutation in this class triggers agendaChanged.
	 */
	public void fireAgendaChanged() {
		for (final AgendaListener<T, I> listener : getListeners()) {
			listener.agendaChanged();
		}
	}

	public Object getAreaTransferencia() {
		return areaTransferencia;
	}

	public void setAreaTransferencia(Object areaTransferencia) {
		this.areaTransferencia = areaTransferencia;
	}

}
