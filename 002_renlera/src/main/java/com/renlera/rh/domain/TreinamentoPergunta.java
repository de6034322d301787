/*
 * A question of a training together with its list of TreinamentoResposta options, of which
 * TreinamentoResposta.setDmCorreta lets at most one be marked correct. Equality and hashCode()
 * rest only on the id. txResposta is a derived copy of the correct answer's text, refreshed by
 * refreshTxResposta. The hashCode field is a separate content hash written by refreshHashCode.
 * aplicarCopia rebuilds the text and answers of another question on this one, creating new answer
 * objects through addResposta.
 */
package com.renlera.rh.domain;

import com.renlera.components.Copiavel;
import com.renlera.components.Sequenciavel;
import com.renlera.enums.AtivoInativo;
import com.renlera.enums.SimNao;
import com.renlera.i18n.DefaultMessages;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class TreinamentoPergunta implements Serializable, Copiavel<TreinamentoPergunta>, Sequenciavel {

	private Integer idTreinamentoPergunta;
	private String txPergunta;
	private AtivoInativo dmSituacao;
	private Treinamento treinamento;
	private List<TreinamentoResposta> respostas;
	
	private Date dtAlteracao;
	private String nmUsuarioAlteracao;
	
	/**
	 * Plain Integer with a getter and setter only; refreshHashCode does not touch it.
	 */
	private Integer storedHashCode;
	/**
	 * Content hash written by refreshHashCode; unrelated to the hashCode() method used by
	 * collections.
	 */
	private Integer hashCode;	
	private int seqComponent;
	/**
	 * Derived display text, updated only when refreshTxResposta is called, not when answers
	 * change.
	 */
	private String txResposta;
	/**
	 * Plain flag with no change event; nothing in this class reads or sets it.
	 */
	private boolean perguntaUtilizada;	
	
	
	private PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);
	
	public void addPropertyChangeListener(PropertyChangeListener l) {
		changeSupport.addPropertyChangeListener(l);
	}
	
	public void removePropertyChangeListener(PropertyChangeListener l) {
		changeSupport.removePropertyChangeListener(l);
	}
	
	public Integer getIdTreinamentoPergunta() {
		return idTreinamentoPergunta;
	}

	public void setIdTreinamentoPergunta(Integer idTreinamentoPergunta) {
		this.idTreinamentoPergunta = idTreinamentoPergunta;
	}

	public String getTxPergunta() {
		return txPergunta;
	}

	public void setTxPergunta(String txPergunta) {
		Object oldValue = this.txPergunta;
		this.txPergunta = txPergunta;
		changeSupport.firePropertyChange("txPergunta", oldValue, txPergunta);
	}

	public AtivoInativo getDmSituacao() {
		return dmSituacao;
	}

	public void setDmSituacao(AtivoInativo dmSituacao) {
		Object oldValue = this.dmSituacao;
		this.dmSituacao = dmSituacao;
		changeSupport.firePropertyChange("dmSituacao", oldValue, dmSituacao);
	}
	
	/**
	 * A null situation counts as inactive.
	 */
	public boolean isAtiva() {
		return AtivoInativo.ATIVO == this.getDmSituacao();
	}

	public Treinamento getTreinamento() {
		return treinamento;
	}

	public void setTreinamento(Treinamento treinamento) {
		Object oldValue = this.treinamento;
		this.treinamento = treinamento;
		changeSupport.firePropertyChange("treinamento", oldValue, treinamento);
	}

	public List<TreinamentoResposta> getRespostas() {
		return respostas;
	}

	public void setRespostas(List<TreinamentoResposta> respostas) {
		Object oldValue = this.respostas;
		this.respostas = respostas;
		changeSupport.firePropertyChange("respostas", oldValue, respostas);
	}

	public void addResposta(TreinamentoResposta resposta) {
		if (this.getRespostas() == null) this.setRespostas(new ArrayList<TreinamentoResposta>());

		// The back-reference is set first, so later setDmCorreta(SIM) calls on this answer can
		// reach its siblings.
		resposta.setPergunta(this);
		// Every added answer is forced to incorrect, whatever flag it carried; callers must mark
		// the correct one afterwards.
		resposta.setDmCorreta(SimNao.NAO);
		
		this.getRespostas().add(resposta);
		
	}
	
	public void removeResposta(TreinamentoResposta resposta) {
		// Needs the list to exist. ArrayList.remove uses equals, so an answer without an id is
		// removed only when the same reference is passed.
		this.getRespostas().remove(resposta);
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

	public String getTxResposta() {
		return txResposta;
	}

	public void setTxResposta(String txResposta) {
		Object oldValue = this.txResposta;
		this.txResposta = txResposta;
		changeSupport.firePropertyChange("txResposta", oldValue, txResposta);
	}
	
	public void refreshTxResposta() {
		TreinamentoResposta respostaCorreta = this.getRespostaCorreta();
		if (respostaCorreta != null) {
			setTxResposta(respostaCorreta.getTxResposta());
		} else {
			// Used when no answer is marked correct, including when the list is null or empty.
			setTxResposta(DefaultMessages.get("SEM_RESPOSTA"));
		}
	}

	public boolean isPerguntaUtilizada() {
		return perguntaUtilizada;
	}

	public void setPerguntaUtilizada(boolean perguntaUtilizada) {
		this.perguntaUtilizada = perguntaUtilizada;
	}

	public Integer getStoredHashCode() {
		return storedHashCode;
	}

	public void setStoredHashCode(Integer storedHashCode) {
		this.storedHashCode = storedHashCode;
	}

	public Integer getHashCode() {
		return hashCode;
	}

	public void setHashCode(Integer hashCode) {
		this.hashCode = hashCode;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Only the id feeds the hash; a null id hashes to 31.
		result = prime * result + ((getIdTreinamentoPergunta() == null) ? 0 : getIdTreinamentoPergunta().hashCode());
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
		
		if (!(o instanceof TreinamentoPergunta)){
			return false;
		}
		
		TreinamentoPergunta castedObj = (TreinamentoPergunta) o;
		// Two unsaved questions without ids are equal only when they are the same reference.
		if ((getIdTreinamentoPergunta() != null) && (castedObj.getIdTreinamentoPergunta() != null)) {
			return getIdTreinamentoPergunta().equals(castedObj.getIdTreinamentoPergunta());
		} else {
			return false;
		}

	}
	
	/**
	 * Returns the first answer marked SIM in list order, or null when the list is null, empty or
	 * has no correct answer.
	 */
	public TreinamentoResposta getRespostaCorreta() {
		if (CollectionUtils.isEmpty(this.getRespostas())) {
			return null;
		}
		
		for (TreinamentoResposta resposta: this.getRespostas()) {
			if (resposta.isCorreta()) return resposta;
		}
		
		return null;
	}
	
	public boolean hasRespostas() {
		return CollectionUtils.isNotEmpty(this.getRespostas());
	}
	
	/**
	 * Concatenates the id, the question text, the training name and each answer's text and flag,
	 * then hashes the string. A null Integer or String appends as "null", but a null training,
	 * answer list or answer flag throws, is printed, and leaves the previous hashCode value
	 * unchanged.
	 */
	public void refreshHashCode() {
		try {
			StringBuilder sb = new StringBuilder();
			
			sb.append(getIdTreinamentoPergunta());
			sb.append(getTxPergunta());
			sb.append(getTreinamento().getNmTreinamento());
			
			for (TreinamentoResposta resposta: getRespostas()) {
				sb.append(resposta.getTxResposta());
				sb.append(resposta.getDmCorreta().getValue());
			}
			
			this.setHashCode(sb.toString().hashCode());
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void aplicarCopia(TreinamentoPergunta origem) {
		
		// Only the training and the text are copied; the id, situation and audit fields stay as
		// they are, so the copy has its own identity.
		this.setTreinamento(origem.getTreinamento());
		this.setTxPergunta(origem.getTxPergunta());
		
		// New answers are appended to any this question already has; existing answers are not
		// cleared.
		if (origem.hasRespostas()) {
			for (TreinamentoResposta respostaOrigem: origem.getRespostas()) {
				TreinamentoResposta resposta = new TreinamentoResposta();
				resposta.aplicarCopia(respostaOrigem);
				// addResposta resets the copy to incorrect, so the correct flag has to be restored
				// after this call, not before.
				this.addResposta(resposta);
				
				// Marking this answer SIM through the setter also resets the other answers of this
				// question to NAO. The copy's own null id still matches by reference, so it keeps
				// SIM.
				if (respostaOrigem.isCorreta()) resposta.setDmCorreta(SimNao.SIM);
			}
		}
	}
	
}
