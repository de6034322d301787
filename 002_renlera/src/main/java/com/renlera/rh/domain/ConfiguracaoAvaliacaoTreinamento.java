/*
 * Holds the question setup for a training's evaluation: the training, its question list, and
 * cached counts of active and inactive questions. Questions are added and removed in place on the
 * list, which fires no event except the one raised when addPergunta first creates the list. The
 * two counts are plain stored values that change only when
 * refreshQuantidadesPerguntasAtivasInativas runs, so it must be called after the list changes for
 * the counts to match.
 */
package com.renlera.rh.domain;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class ConfiguracaoAvaliacaoTreinamento implements Serializable {

	/**
	 * Stored separately from treinamento; neither setter updates the other.
	 */
	private Integer idTreinamento;
	private Treinamento treinamento;
	private List<TreinamentoPergunta> perguntas;
	private Date dtAlteracao;
	private String nmUsuarioAlteracao;
	private Integer quantidadePerguntasAtivas;
	private Integer quantidadePerguntasInativas;

	private PropertyChangeSupport changeSupport = new PropertyChangeSupport(
			this);

	public void addPropertyChangeListener(PropertyChangeListener l) {
		changeSupport.addPropertyChangeListener(l);
	}

	public void removePropertyChangeListener(PropertyChangeListener l) {
		changeSupport.removePropertyChangeListener(l);
	}

	public Integer getIdTreinamento() {
		return idTreinamento;
	}

	public void setIdTreinamento(Integer idTreinamento) {
		Integer oldValue = this.idTreinamento;
		this.idTreinamento = idTreinamento;
		changeSupport.firePropertyChange("idTreinamento", oldValue,
				idTreinamento);
	}

	public Treinamento getTreinamento() {
		return treinamento;
	}

	public void setTreinamento(Treinamento treinamento) {
		Treinamento oldValue = this.treinamento;
		this.treinamento = treinamento;
		changeSupport.firePropertyChange("treinamento", oldValue, treinamento);
	}

	/**
	 * @return the perguntas
	 */
	public List<TreinamentoPergunta> getPerguntas() {
		return perguntas;
	}

	/**
	 * @param perguntas
	 *            the perguntas to set
	 */
	public void setPerguntas(List<TreinamentoPergunta> perguntas) {
		List<TreinamentoPergunta> oldValue = this.perguntas;
		this.perguntas = perguntas;
		changeSupport.firePropertyChange("perguntas", oldValue, perguntas);
	}

	/**
	 * Adiciona uma pergunta no Treinamento.
	 * 
	 * @param pergunta
	 */
	public void addPergunta(TreinamentoPergunta pergunta) {
		// A null list is first replaced through setPerguntas, so listeners see one "perguntas"
		// event; the add itself fires none.
		if (getPerguntas() == null)
			setPerguntas(new ArrayList<TreinamentoPergunta>());
		getPerguntas().add(pergunta);
	}

	/**
	 * Remove a pergunta do Treinamento
	 * 
	 * @param pergunta
	 */
	public void removePergunta(TreinamentoPergunta pergunta) {
		// Removes the first element equal to the argument, if there is one. The list must already
		// exist, because a null list throws NullPointerException. The cached counts are left as
		// they were.
		getPerguntas().remove(pergunta);
	}

	/**
	 * Returns a new list of the questions whose isAtiva is true, in list order, so changing the
	 * result does not touch perguntas. Unlike the refresh method, it does not check hasPerguntas
	 * and throws NullPointerException when the list is null.
	 */
	public List<TreinamentoPergunta> getPerguntasAtivas() {
		List<TreinamentoPergunta> result = new ArrayList<TreinamentoPergunta>();
		for (TreinamentoPergunta pergunta : getPerguntas()) {
			if (pergunta.isAtiva()) {
				result.add(pergunta);
			}
		}
		return result;
	}

	/**
	 * Retornar <code>true</code> se o treinamento tiver perguntas
	 * cadastradas, <code>false</code> caso contrario.
	 * 
	 * @return boolean
	 */
	public boolean hasPerguntas() {
		// Also returns false when the list was never set.
		return CollectionUtils.isNotEmpty(getPerguntas());
	}

	/**
	 * @return the dtAlteracao
	 */
	public Date getDtAlteracao() {
		return dtAlteracao;
	}

	/**
	 * @param dtAlteracao
	 *            the dtAlteracao to set
	 */
	public void setDtAlteracao(Date dtAlteracao) {
		this.dtAlteracao = dtAlteracao;
	}

	/**
	 * @return the nmUsuarioAlteracao
	 */
	public String getNmUsuarioAlteracao() {
		return nmUsuarioAlteracao;
	}

	/**
	 * @param nmUsuarioAlteracao
	 *            the nmUsuarioAlteracao to set
	 */
	public void setNmUsuarioAlteracao(String nmUsuarioAlteracao) {
		this.nmUsuarioAlteracao = nmUsuarioAlteracao;
	}

	public Integer getQuantidadePerguntasAtivas() {
		return quantidadePerguntasAtivas;
	}

	public void setQuantidadePerguntasAtivas(
			Integer quantidadePerguntasAtivas) {
		Integer oldValue = this.quantidadePerguntasAtivas;
		this.quantidadePerguntasAtivas = quantidadePerguntasAtivas;
		changeSupport.firePropertyChange("quantidadePerguntasAtivas",
				oldValue, quantidadePerguntasAtivas);
	}

	public Integer getQuantidadePerguntasInativas() {
		return quantidadePerguntasInativas;
	}

	public void setQuantidadePerguntasInativas(
			Integer quantidadePerguntasInativas) {
		Integer oldValue = this.quantidadePerguntasInativas;
		this.quantidadePerguntasInativas = quantidadePerguntasInativas;
		changeSupport.firePropertyChange("quantidadePerguntasInativas",
				oldValue, quantidadePerguntasInativas);
	}

	/**
	 * Counts each question as active or inactive and stores both totals through their setters,
	 * each of which fires an event only when its total changed. For three active and two inactive
	 * questions it stores 3 and 2, and a null or empty list stores 0 and 0.
	 */
	public void refreshQuantidadesPerguntasAtivasInativas() {
		Integer ativas = 0;
		Integer inativas = 0;
		if (hasPerguntas()) {
			for (TreinamentoPergunta pergunta : getPerguntas()) {
				if (pergunta.isAtiva()) {
					ativas++;
				} else {
					inativas++;
				}
			}
		}
		setQuantidadePerguntasAtivas(ativas);
		setQuantidadePerguntasInativas(inativas);
	}

}
