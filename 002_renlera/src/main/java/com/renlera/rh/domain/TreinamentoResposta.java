/*
 * One answer option of a TreinamentoPergunta, holding its text, a SIM/NAO correctness flag and a
 * back-reference to its question. setDmCorreta keeps at most one answer per question marked
 * correct by setting the other answers to NAO whenever this one becomes SIM. Equality and hashCode
 * rest only on the id. aplicarCopia copies the text and the flag but not the identity or the
 * question.
 */
package com.renlera.rh.domain;

import com.renlera.components.Copiavel;
import com.renlera.components.Sequenciavel;
import com.renlera.enums.SimNao;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.Date;

import org.apache.commons.collections.CollectionUtils;

public class TreinamentoResposta implements Serializable, Copiavel<TreinamentoResposta>, Sequenciavel {

	private Integer idTreinamentoResposta;
	private String txResposta;
	private TreinamentoPergunta pergunta;
	/**
	 * Starts null until a setter runs, which makes isCorreta false; the setter never stores null.
	 */
	private SimNao dmCorreta;
	
	private Date dtAlteracao;
	private String nmUsuarioAlteracao;
	
	private int seqComponent;
	
	private PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);
	
	public void addPropertyChangeListener(PropertyChangeListener l) {
		changeSupport.addPropertyChangeListener(l);
	}
	
	public void removePropertyChangeListener(PropertyChangeListener l) {
		changeSupport.removePropertyChangeListener(l);
	}
	
	public Integer getIdTreinamentoResposta() {
		return idTreinamentoResposta;
	}

	public void setIdTreinamentoResposta(Integer idTreinamentoResposta) {
		this.idTreinamentoResposta = idTreinamentoResposta;
	}

	public String getTxResposta() {
		return txResposta;
	}

	public void setTxResposta(String txResposta) {
		Object oldValue = this.txResposta;
		this.txResposta = txResposta;
		changeSupport.firePropertyChange("txResposta", oldValue, txResposta);
	}

	public TreinamentoPergunta getPergunta() {
		return pergunta;
	}

	public void setPergunta(TreinamentoPergunta pergunta) {
		Object oldValue = this.pergunta;
		this.pergunta = pergunta;
		changeSupport.firePropertyChange("pergunta", oldValue, pergunta);
	}

	public SimNao getDmCorreta() {
		return dmCorreta;
	}

	public void setDmCorreta(SimNao dmCorreta) {
		// A null argument is normalized to NAO, so clearing the flag always means incorrect.
		if (dmCorreta == null) dmCorreta = SimNao.NAO;
		
		Object oldValue = this.dmCorreta;
		this.dmCorreta = dmCorreta;
		// The event for this answer fires before any sibling is reset, so its listeners briefly
		// see two answers still marked SIM.
		changeSupport.firePropertyChange("dmCorreta", oldValue, dmCorreta);
		
		// se essa resposta for alterada para correta, as demais respostas passam a ser
		// forçadas para nao correta
		if (this.isCorreta() && (this.getPergunta() != null) && (CollectionUtils.isNotEmpty(getPergunta().getRespostas()))) {
			for (TreinamentoResposta resposta: getPergunta().getRespostas()) {
				if (!resposta.equals(this)) {
					// Each sibling is set to NAO, which fails the isCorreta check inside its own
					// setter, so the reset goes only one level deep. A different instance with the
					// same id counts as this answer and is left unchanged.
					resposta.setDmCorreta(SimNao.NAO);
				}
			}
		}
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

	@Override
	public int getSeqComponent() {
		return seqComponent;
	}

	@Override
	public void setSeqComponent(int seqComponent) {
		this.seqComponent = seqComponent;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Only the id feeds the hash; a null id hashes to 31.
		result = prime * result + ((getIdTreinamentoResposta() == null) ? 0 : getIdTreinamentoResposta().hashCode());
		return result;
	}
	
	@Override
	public boolean equals(Object o) {

		if (this == o){
			return true;
		}
		
		if (o == null) {
			return false;
		}
		
		if (!(o instanceof TreinamentoResposta)){
			return false;
		}
		
		TreinamentoResposta castedObj = (TreinamentoResposta) o;
		// Unsaved answers without ids are equal only to themselves by reference, which is what
		// lets the sibling loop skip this answer.
		if ((getIdTreinamentoResposta() != null) && (castedObj.getIdTreinamentoResposta() != null)) {
			return getIdTreinamentoResposta().equals(castedObj.getIdTreinamentoResposta());
		} else {
			return false;
		}

	}
	
	public boolean isCorreta() {
		return SimNao.SIM == this.getDmCorreta();
	}

	@Override
	public void aplicarCopia(TreinamentoResposta origem) {
		// The flag is copied before the copy has a question, so setting SIM here resets no
		// siblings. TreinamentoPergunta.addResposta later resets the flag to NAO anyway.
		this.setDmCorreta(origem.getDmCorreta());
		this.setTxResposta(origem.getTxResposta());
	}
	
}
