/*
 * Carries the parameters for generating training evaluations: a planned date, a string of user
 * ids, a training, a user and a maximum question count. Each setter except setNmUsuarioAlteracao
 * fires a PropertyChangeEvent through a shared PropertyChangeSupport. Beyond storage and
 * notification it holds no logic.
 */
package com.renlera.rh.domain;

import com.renlera.sistema.domain.Usuario;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;

import org.joda.time.LocalDate;

public class GeradorAvaliacaoTreinamentoDTO implements Serializable {

	private LocalDate dtPrevista;
	/**
	 * Kept as one raw string; this class does not parse or validate it.
	 */
	private String idsUsuarios;
	private Treinamento treinamento;
	private Usuario usuario;
	/**
	 * Nullable Integer with no range check here; any limit is applied by the code that reads it.
	 */
	private Integer quantidadeMaximaPerguntas;
	
	private String nmUsuarioAlteracao;
	
	
	/**
	 * PropertyChangeSupport skips the event when the old and new values are equal and non-null, so
	 * setting the same value again notifies nobody.
	 */
	private PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);
	
	public void addPropertyChangeListener(PropertyChangeListener l) {
		changeSupport.addPropertyChangeListener(l);
	}
	
	public void removePropertyChangeListener(PropertyChangeListener l) {
		changeSupport.removePropertyChangeListener(l);
	}
	
	public LocalDate getDtPrevista() {
		return dtPrevista;
	}

	public void setDtPrevista(LocalDate dtPrevista) {
		Object oldValue = this.dtPrevista;
		this.dtPrevista = dtPrevista;
		changeSupport.firePropertyChange("dtPrevista", oldValue, dtPrevista);
	}

	public String getIdsUsuarios() {
		return idsUsuarios;
	}

	public void setIdsUsuarios(String idsUsuarios) {
		Object oldValue = this.idsUsuarios;
		this.idsUsuarios = idsUsuarios;
		changeSupport.firePropertyChange("idsUsuarios", oldValue, idsUsuarios);
	}

	public Treinamento getTreinamento() {
		return treinamento;
	}

	public void setTreinamento(Treinamento treinamento) {
		Object oldValue = this.treinamento;
		this.treinamento = treinamento;
		changeSupport.firePropertyChange("treinamento", oldValue, treinamento);
	}

	public Usuario getUsuario() {
		return usuario;
	}

	public void setUsuario(Usuario usuario) {
		Object oldValue = this.usuario;
		this.usuario = usuario;
		changeSupport.firePropertyChange("usuario", oldValue, usuario);
	}

	public Integer getQuantidadeMaximaPerguntas() {
		return quantidadeMaximaPerguntas;
	}

	public void setQuantidadeMaximaPerguntas(Integer quantidadeMaximaPerguntas) {
		Object oldValue = this.quantidadeMaximaPerguntas;
		this.quantidadeMaximaPerguntas = quantidadeMaximaPerguntas;
		changeSupport.firePropertyChange("quantidadeMaximaPerguntas", oldValue, quantidadeMaximaPerguntas);
	}

	public String getNmUsuarioAlteracao() {
		return nmUsuarioAlteracao;
	}

	public void setNmUsuarioAlteracao(String nmUsuarioAlteracao) {
		// No change event is fired for this property, so listeners are never told when it changes.
		this.nmUsuarioAlteracao = nmUsuarioAlteracao;
	}

}
