/*
 * Holds one answered item of a training evaluation: the question asked, the chosen answer, whether
 * that answer was correct, its sequence number in the evaluation, and audit fields. Changes to the
 * links, the sequence and the correctness flag fire bound-property events through changeSupport.
 * The id, the audit fields and seqComponent are plain assignments. Equality and hashing rest only
 * on idAvaliacaoTreinamentoPergunta.
 */
package com.renlera.rh.domain;

import com.renlera.enums.SimNao;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.Date;

public class AvaliacaoTreinamentoPergunta implements Serializable{ 
	
	private Integer idAvaliacaoTreinamentoPergunta;
	/**
	 * Back-reference to the owning evaluation, set by AvaliacaoTreinamento.addPergunta when the
	 * item is appended.
	 */
	private AvaliacaoTreinamento avaliacaoTreinamento;
	/**
	 * A 1-based position, assigned by AvaliacaoTreinamento.addPergunta(TreinamentoPergunta,
	 * String) from the list size after the append.
	 */
	private Integer sqPergunta;
	private TreinamentoPergunta pergunta;
	private TreinamentoResposta resposta;
	private SimNao dmRespostaCorreta;
	private Date dtAlteracao;
	private String nmUsuarioAlteracao;
    /**
     * A primitive int, so it starts at 0 and can never be null; its setter fires no event.
     */
    private int seqComponent;
	private PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);

    public void addPropertyChangeListener(PropertyChangeListener l) {
        changeSupport.addPropertyChangeListener(l);
    }

    public void removePropertyChangeListener(PropertyChangeListener l) {
        changeSupport.removePropertyChangeListener(l);
    }

	public Integer getIdAvaliacaoTreinamentoPergunta() {
		return idAvaliacaoTreinamentoPergunta;
	}

	public void setIdAvaliacaoTreinamentoPergunta(
			Integer idAvaliacaoTreinamentoPergunta) {
		this.idAvaliacaoTreinamentoPergunta = idAvaliacaoTreinamentoPergunta;
	}

	public AvaliacaoTreinamento getAvaliacaoTreinamento() {
		return avaliacaoTreinamento;
	}

	public void setAvaliacaoTreinamento(AvaliacaoTreinamento avaliacaoTreinamento) {
		AvaliacaoTreinamento oldvalue = this.avaliacaoTreinamento;
		this.avaliacaoTreinamento = avaliacaoTreinamento;
		changeSupport.firePropertyChange("avaliacaoTreinamento", oldvalue, avaliacaoTreinamento);
	}

	public Integer getSqPergunta() {
		return sqPergunta;
	}

	public void setSqPergunta(Integer sqPergunta) {
		Integer oldvalue = this.sqPergunta;
		this.sqPergunta = sqPergunta;
		changeSupport.firePropertyChange("sqPergunta", oldvalue, sqPergunta);
	}

	public TreinamentoPergunta getPergunta() {
		return pergunta;
	}

	public void setPergunta(TreinamentoPergunta pergunta) {
		TreinamentoPergunta oldvalue = this.pergunta;
		this.pergunta = pergunta;
		changeSupport.firePropertyChange("pergunta", oldvalue, pergunta);		
	}

	public TreinamentoResposta getResposta() {
		return resposta;
	}

	public void setResposta(TreinamentoResposta resposta) {
		TreinamentoResposta oldvalue = this.resposta;
		this.resposta = resposta;
		changeSupport.firePropertyChange("resposta", oldvalue, resposta);
	}
  
	public SimNao getDmRespostaCorreta() {
		return dmRespostaCorreta;
	}

	public void setDmRespostaCorreta(SimNao dmRespostaCorreta) {
		SimNao oldValue = this.dmRespostaCorreta;
		this.dmRespostaCorreta = dmRespostaCorreta;
		changeSupport.firePropertyChange("dmRespostaCorreta", oldValue, dmRespostaCorreta);
	}
	
	/**
	 * True only for SimNao.SIM. Any other value, or an unset null, gives false, so an unanswered
	 * item counts as not correct.
	 */
	public boolean isRespostaCorreta(){
		return (SimNao.SIM == getDmRespostaCorreta()) ;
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

	public int getSeqComponent() {
		return seqComponent;
	}

	public void setSeqComponent(int seqComponent) {
		this.seqComponent = seqComponent;
	}

	/**
	 * Same scheme as AvaliacaoTreinamento: 31 plus the id's hash. So id 10 gives 41, and a null id
	 * gives 31.
	 */
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime
				* result
				+ ((getIdAvaliacaoTreinamentoPergunta() == null) ? 0
						: getIdAvaliacaoTreinamentoPergunta().hashCode());
		return result;
	}

	/**
	 * Distinct instances match only when both ids are set and equal. Without ids, two items never
	 * compare equal, even when they refer to the same question.
	 */
	public boolean equals(final Object o) {
		if (this == o) {
			return true;
		}
		if (o == null) {
			return false;
		}
		if (!(o instanceof AvaliacaoTreinamentoPergunta)) {
			return false;
		}
		AvaliacaoTreinamentoPergunta castedObj = (AvaliacaoTreinamentoPergunta) o;
		if ((this.getIdAvaliacaoTreinamentoPergunta() == null)
				|| (castedObj.getIdAvaliacaoTreinamentoPergunta() == null)) {
			return false;
		} else {
			return (this.getIdAvaliacaoTreinamentoPergunta().equals(castedObj
					.getIdAvaliacaoTreinamentoPergunta()));
		}
	}
}
