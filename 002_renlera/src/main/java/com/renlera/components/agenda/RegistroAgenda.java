/*
 * Holds one scheduled entry: a time span, its row item, and an origin object that supplies color
 * and icon. Setters fire property change events so listeners can track edits, and they ignore
 * changes while the entry is not editable. Moving the end recomputes the duration, and a change to
 * the end or the duration notifies the agenda. Start and end shifts under 90000 ms, and duration
 * changes under 90 seconds, are ignored.
 */
package com.renlera.components.agenda;

import com.renlera.enums.SimNao;
import com.renlera.i18n.DefaultMessages;
import com.renlera.util.BCDateUtils;
import com.renlera.util.BCReflectionUtils;
import com.renlera.util.Calculadora;

import java.awt.Color;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;

import javax.swing.ImageIcon;

import org.joda.time.LocalDateTime;

public class RegistroAgenda<T,I> implements Serializable, Comparable<RegistroAgenda<T,I>> {

	private String tituloKey;
	private String titulo;
	private String descricao;	
	private LocalDateTime dtHrInicial;
	private LocalDateTime dtHrFinal;
	private Integer tempoEmSegundos;	
	private SimNao dmEditavel;
	private SimNao dmSelecionado;
	private Agenda<T, I> agenda;
	private ItemAgenda<T,I> item;
	private T origem;
	
	/**
	 * Not serialized; it is null after deserialization until set again.
	 */
	private transient RegistroAgendaView<T, I> view;
	
	//UTILS
	private PropertyChangeSupport changeSupport = new PropertyChangeSupport(this); 
		public void addPropertyChangeListener(PropertyChangeListener l) {
			changeSupport.addPropertyChangeListener(l);
		}
		public void removePropertyChangeListener(PropertyChangeListener l) {
			changeSupport.removePropertyChangeListener(l);
		}
	
	// CONSTRUCTORS
		
	public RegistroAgenda(T origem, LocalDateTime dtHrInicial, LocalDateTime dtHrFinal, ItemAgenda<T,I> item){
		// Delegating first sets editable to SIM, which calcularTempoEmSegundos needs because
		// setTempoEmSegundos does nothing otherwise.
		this(origem);
		this.dtHrInicial = dtHrInicial;
		this.dtHrFinal = dtHrFinal;
		this.item = item;
		calcularTempoEmSegundos();
	}
		
	public RegistroAgenda(T origem){
		this.origem = origem;
		setDmEditavel(SimNao.SIM);
	}

	// GETTERS AND SETTERS

	public String getTituloKey() {
		return tituloKey;
	}
	public void setTituloKey(String tituloKey) {
		this.tituloKey = tituloKey;
	}
	public String getTitulo() {
		// Resolved from the key once; later key changes do not refresh a cached title.
		if (titulo == null && getTituloKey() != null) {
			titulo = DefaultMessages.get(getTituloKey());
		}
		return titulo;
	}
	public void setTitulo(String titulo) {
		this.titulo = titulo;
	}
	public String getDescricao() {
		return descricao;
	}
	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}
	public LocalDateTime getDtHrInicial() {
		return dtHrInicial;
	}
	public void setDtHrInicial(LocalDateTime dtHrInicial) {
		if (!isEditavel()) {
			return;
		}
		// For example, moving from 10:00:00 to 10:01:00 differs by 60000 ms, which is under 90000,
		// so nothing changes and no event fires.
		if (this.dtHrInicial != null && dtHrInicial != null && Math.abs(BCDateUtils.getDiferencaEmMilisegundos(this.dtHrInicial, dtHrInicial).longValue()) < 90000) {
			return;
		}
		Object oldValue = this.dtHrInicial;
		// Unlike setDtHrFinal, this does not recompute the duration.
		this.dtHrInicial = dtHrInicial;
		changeSupport.firePropertyChange("dtHrInicial", oldValue, dtHrInicial);
	}	
	public LocalDateTime getDtHrFinal() {
		return dtHrFinal;
	}
	public void setDtHrFinal(LocalDateTime dtHrFinal) {
		if (!isEditavel()) {
			return;
		}
		if (this.dtHrFinal != null && dtHrFinal != null && Math.abs(BCDateUtils.getDiferencaEmMilisegundos(this.dtHrFinal, dtHrFinal).longValue()) < 90000) {
			return;
		}
		Object oldValue = this.dtHrFinal;
		this.dtHrFinal = dtHrFinal;
		changeSupport.firePropertyChange("dtHrFinal", oldValue, dtHrFinal);
		// Recomputed after the event, so the duration follows the new end.
		calcularTempoEmSegundos();
		try {
			// On the first assignment oldValue is null and this throws; the catch then skips the
			// agenda notification, as it also does when no agenda is set.
			if (!oldValue.equals(dtHrFinal)) {
				getAgenda().dtHrFinalRegistroChanged(this);
			}
		} catch (Exception e) {
		}
	}
	
	private void calcularTempoEmSegundos() {
		// If either bound is missing, the duration is 0 seconds.
		if (getDtHrInicial() == null || getDtHrFinal() == null) {
			setTempoEmSegundos(0);
		} else {			
			setTempoEmSegundos(BCDateUtils.getDiferencaEmSegundos(getDtHrInicial(), getDtHrFinal()).intValue());
		}		
	}

	public Integer getTempoEmSegundos() {
		return tempoEmSegundos;
	}
	public void setTempoEmSegundos(Integer tempoEmSegundos) {
		if (!isEditavel()) {
			return;
		}
		// Differences under 90 seconds are ignored, for example 3600 to 3650.
		if (this.tempoEmSegundos != null && tempoEmSegundos != null && Math.abs(Calculadora.subtrair(this.tempoEmSegundos, tempoEmSegundos, 0).doubleValue()) < 90) {
			return;
		}
		Object oldValue = this.tempoEmSegundos;
		this.tempoEmSegundos = tempoEmSegundos;
		changeSupport.firePropertyChange("tempoEmSegundos", oldValue, tempoEmSegundos);
		try {
			// This is the same null-old-value case as in setDtHrFinal: the first value skips the
			// agenda notification.
			if (!oldValue.equals(tempoEmSegundos)) {
				getAgenda().tempoRegistroChanged(this);
			}
		} catch (Exception e) {
		}
	}	

	public SimNao getDmEditavel() {
		return dmEditavel;
	}
	public void setDmEditavel(SimNao dmEditavel) {
		this.dmEditavel = dmEditavel;
	}	
	public boolean isEditavel() {
		return SimNao.SIM == getDmEditavel();
	}
	public Agenda<T, I> getAgenda() {
		return agenda;
	}
	public void setAgenda(Agenda<T, I> agenda) {
		this.agenda = agenda;
	}
	public ItemAgenda<T, I> getItem() {
		return item;
	}
	/**
	 * Returns true only when a different item instance was set, and false when the item is
	 * unchanged or the entry is not editable.
	 */
	public boolean setItem(ItemAgenda<T, I> item) {
		if (!isEditavel()) {
			return false;
		}
		Object oldValue = this.item;
		this.item = item;
		return oldValue != item;
	}
	public T getOrigem() {
		return origem;
	}
	public RegistroAgendaView<T, I> getView() {
		return view;
	}
	public void setView(RegistroAgendaView<T, I> view) {
		this.view = view;
	}
	public SimNao getDmSelecionado() {
		return dmSelecionado;
	}
	/**
	 * Not gated by editable, so read-only entries can still be selected.
	 */
	public void setDmSelecionado(SimNao dmSelecionado) {
		Object oldValue = this.dmSelecionado;
		this.dmSelecionado = dmSelecionado;
		changeSupport.firePropertyChange("dmSelecionado", oldValue, dmSelecionado);
	}	
	public boolean isSelecionado() {
		return SimNao.SIM == getDmSelecionado();
	}	
	
	// UTILS
	
	@Override
	public int compareTo(RegistroAgenda<T, I> other) {
		// Orders by item sequence, then start, then end; a null item or null times throw.
		int result = getItem().compareTo(other.getItem());
		if (result == 0) {
			result = getDtHrInicial().compareTo(other.getDtHrInicial());
		}		
		if (result == 0) {
			result = getDtHrFinal().compareTo(other.getDtHrFinal());
		}
		return result;
	}

	public Color getColor() {
		// Reads the origin's color property by reflection and casts it to Color.
		return (Color) BCReflectionUtils.invokeMethodGet("color", getOrigem());
	}
	
	public ImageIcon getIcon() {
		return (ImageIcon) BCReflectionUtils.invokeMethodGet("icon", getOrigem());
	}
	
}
