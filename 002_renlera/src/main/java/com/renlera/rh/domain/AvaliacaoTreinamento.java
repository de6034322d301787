/*
 * Represents one evaluation of a training taken by a user, with planned and actual dates, a
 * numeric result, a situation and its ordered answer items. Most setters report changes through
 * changeSupport. setTreinamento also refreshes the cached training name, so listeners get a
 * "treinamento" event followed by an "nmTreinamento" event. Answer items are added either
 * ready-made or built from a TreinamentoPergunta, and both paths link the item back to this
 * evaluation. Identity rests on idAvaliacaoTreinamento alone.
 */
package com.renlera.rh.domain;

import com.renlera.components.lookup.LookupFilter;
import com.renlera.components.lookup.LookupProperty;
import com.renlera.enums.AbertoEncerrado;
import com.renlera.sistema.domain.Usuario;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.joda.time.LocalDate;

public class AvaliacaoTreinamento implements Serializable { 
	@LookupFilter(maxLenght = 10)
	private Integer idAvaliacaoTreinamento;
	private Usuario usuario;
	private Treinamento treinamento;
	private LocalDate dtPrevista;
	private LocalDate dtAvaliacao;
	private Double resultado;
	private List<AvaliacaoTreinamentoPergunta> perguntas;
	private AgendamentoTreinamento agendamentoTreinamento;
	private Date dtAlteracao; 
	private String nmUsuarioAlteracao;
	
	
	private AbertoEncerrado dmSituacao;
	
	/**
	 * Set only through its own setter; nothing in this class derives it from usuario.
	 */
	private String nmFuncionario;
	
	/**
	 * Kept in step with treinamento by refreshNmTreinamento, but setNmTreinamento is public, so a
	 * direct call can make it differ until the next setTreinamento.
	 */
	@LookupProperty(maxLenght = 100)
	private String nmTreinamento;
	

    
	private PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);

    public void addPropertyChangeListener(PropertyChangeListener l) {
        changeSupport.addPropertyChangeListener(l);
    }

    public void removePropertyChangeListener(PropertyChangeListener l) {
        changeSupport.removePropertyChangeListener(l);
    }

	public Integer getIdAvaliacaoTreinamento() {
		return idAvaliacaoTreinamento;
	}

	/**
	 * Unlike most setters here, the id setter fires no change event; the same holds for
	 * dtAlteracao and nmUsuarioAlteracao.
	 */
	public void setIdAvaliacaoTreinamento(Integer idAvaliacaoTreinamento) {
		this.idAvaliacaoTreinamento = idAvaliacaoTreinamento;
	}

	public Usuario getUsuario() {
		return usuario;
	}

	public void setUsuario(Usuario usuario) {
		Usuario oldvalue = this.usuario;
		this.usuario = usuario;
		changeSupport.firePropertyChange("usuario", oldvalue, usuario);
	}

	public Treinamento getTreinamento() {
		return treinamento;
	}

	/**
	 * The assignment and its event must come before refreshNmTreinamento, because the refresh
	 * reads the new value back through getTreinamento.
	 */
	public void setTreinamento(Treinamento treinamento) {
		Treinamento oldvalue = this.treinamento;
		this.treinamento = treinamento; 
		changeSupport.firePropertyChange("treinamento", oldvalue, treinamento);   
		refreshNmTreinamento();
	}

	/**
	 * A null training clears the name to null; otherwise the training's own name is copied. Either
	 * way "nmTreinamento" fires only if the value actually differs.
	 */
	private void refreshNmTreinamento() {
		if (getTreinamento() == null) {
			setNmTreinamento(null);
		} else {
			setNmTreinamento(getTreinamento().getNmTreinamento());
		}
	}

	public LocalDate getDtPrevista() {
		return dtPrevista;
	}

	public void setDtPrevista(LocalDate dtPrevista) {
		LocalDate oldvalue = this.dtPrevista;
		this.dtPrevista = dtPrevista;
		changeSupport.firePropertyChange("dtPrevista", oldvalue, dtPrevista);
	}

	public LocalDate getDtAvaliacao() {
		return dtAvaliacao;
	}

	public void setDtAvaliacao(LocalDate dtAvaliacao) {
		LocalDate oldvalue = this.dtAvaliacao;
		this.dtAvaliacao = dtAvaliacao;
		changeSupport.firePropertyChange("dtAvaliacao", oldvalue, dtAvaliacao);
	}

	public Double getResultado() {
		return resultado;
	}

	public void setResultado(Double resultado) {
		Double oldvalue = this.resultado;
		this.resultado = resultado;
		changeSupport.firePropertyChange("resultado", oldvalue, resultado);
	}

	public List<AvaliacaoTreinamentoPergunta> getPerguntas() {
		return perguntas;
	}

	public void setPerguntas(List<AvaliacaoTreinamentoPergunta> perguntas) {
		List<AvaliacaoTreinamentoPergunta> oldValue = this.perguntas;
		this.perguntas = perguntas;
		changeSupport.firePropertyChange("perguntas",oldValue,perguntas);
	}
	/**
	 * Creates the list on first use, which fires one "perguntas" event; later additions fire none.
	 * Setting the back-reference keeps the item pointing at this evaluation, and the item fires
	 * its own "avaliacaoTreinamento" event.
	 */
	public void addPergunta(AvaliacaoTreinamentoPergunta pergunta) {
		if (getPerguntas() == null) {
			setPerguntas(new ArrayList<AvaliacaoTreinamentoPergunta>());
		}
		getPerguntas().add(pergunta);
		pergunta.setAvaliacaoTreinamento(this);
	}
	public AgendamentoTreinamento getAgendamentoTreinamento() {
		return agendamentoTreinamento;
	}

	public void setAgendamentoTreinamento(
			AgendamentoTreinamento agendamentoTreinamento) {
		AgendamentoTreinamento oldvalue = this.agendamentoTreinamento;
		this.agendamentoTreinamento = agendamentoTreinamento;
		changeSupport.firePropertyChange("agendamentoTreinamento", oldvalue, agendamentoTreinamento);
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

	public AbertoEncerrado getDmSituacao() {
		return dmSituacao;
	}

	public void setDmSituacao(AbertoEncerrado dmSituacao) {
		AbertoEncerrado oldValue = this.dmSituacao;
		this.dmSituacao = dmSituacao;
		changeSupport.firePropertyChange("dmSituacao",oldValue,dmSituacao);
	}
	
	public String getNmFuncionario() {
		return nmFuncionario;
	}

	public void setNmFuncionario(String nmFuncionario) {
		String oldValue = this.nmFuncionario;
		this.nmFuncionario = nmFuncionario;
		changeSupport.firePropertyChange("nmFuncionario",oldValue,nmFuncionario);
	}

	/**
	 * @return the nmTreinamento
	 */
	public String getNmTreinamento() {
		return nmTreinamento;
	}

	/**
	 * @param nmTreinamento the nmTreinamento to set
	 */
	public void setNmTreinamento(String nmTreinamento) {
		String oldValue = this.nmTreinamento;
		this.nmTreinamento = nmTreinamento;
		changeSupport.firePropertyChange("nmTreinamento",oldValue,nmTreinamento);
	}

	 /**
	  * The hash depends only on the id: 31 * 1 + id.hashCode(). For example, id 7 gives 38, and an
	  * unsaved evaluation with a null id gives 31.
	  */
	 public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime
				* result
				+ ((getIdAvaliacaoTreinamento() == null) ? 0
						: getIdAvaliacaoTreinamento().hashCode());
		return result;
	}

	/**
	 * Two distinct instances are equal only when both have non-null, equal ids. An instance
	 * without an id equals only itself, so unsaved evaluations stay distinct in collections.
	 */
	public boolean equals(final Object o) {
		if (this == o) {
			return true;
		}
		if (o == null) {
			return false;
		}
		if (!(o instanceof AvaliacaoTreinamento)) {
			return false;
		}
		AvaliacaoTreinamento castedObj = (AvaliacaoTreinamento) o;
		if ((this.getIdAvaliacaoTreinamento() == null)
				|| (castedObj.getIdAvaliacaoTreinamento() == null)) {
			return false;
		} else {
			return (this.getIdAvaliacaoTreinamento().equals(castedObj
					.getIdAvaliacaoTreinamento()));
		}
	}
	
	
	/**
	 * Builds a new answer item for the given question, stamps the user name and appends it. It
	 * then numbers the item with the list size after the append, so positions start at 1: with two
	 * items already present, the new one gets sqPergunta 3. Numbering before the append would give
	 * one lower.
	 */
	public AvaliacaoTreinamentoPergunta addPergunta(TreinamentoPergunta pergunta,String nmUsuarioAlteracao){
		AvaliacaoTreinamentoPergunta perguntaAvaliacao = new AvaliacaoTreinamentoPergunta();
		perguntaAvaliacao.setPergunta(pergunta);
		perguntaAvaliacao.setNmUsuarioAlteracao(nmUsuarioAlteracao);
		addPergunta(perguntaAvaliacao);
		perguntaAvaliacao.setSqPergunta(getPerguntas().size());
		return perguntaAvaliacao;
	}
}
