/*
 * Bean that ranks a Programacao for execution by storing the programacao, its id and an integer
 * priority. Every setter, the audit ones included, notifies PropertyChange listeners. compareTo
 * orders by priority and then by id, while equals and hashCode use only idProgramacao.
 */
package com.renlera.pcp.domain;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.Date;

/**
 * Prioridade de execução de uma programação (menor valor, maior prioridade); tem o mesmo id da programação.
 */
public class ProgramacaoPrioridade implements Serializable, Comparable<ProgramacaoPrioridade> {

	/**
	 * The two-argument constructor copies this from the Programacao, so it does not follow later
	 * changes to that programacao's id.
	 */
	private Integer idProgramacao;
	private Programacao programacao;
	private Integer prioridade;
	private Date dtAlteracao;
	private String nmUsuarioAlteracao;

	private PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);

	public void addPropertyChangeListener(PropertyChangeListener l) {
		changeSupport.addPropertyChangeListener(l);
	}

	public void removePropertyChangeListener(PropertyChangeListener l) {
		changeSupport.removePropertyChangeListener(l);
	}

	public ProgramacaoPrioridade() {
	}

	/**
	 * programacao must be non-null because its id is read first. The setters fire events here, but
	 * no listener can be registered yet on a new object.
	 */
	public ProgramacaoPrioridade(Programacao programacao, Integer prioridade) {
		setIdProgramacao(programacao.getIdProgramacao());
		setProgramacao(programacao);
		setPrioridade(prioridade);
	}

	public Integer getIdProgramacao() {
		return idProgramacao;
	}

	public void setIdProgramacao(Integer idProgramacao) {
		Object oldValue = this.idProgramacao;
		this.idProgramacao = idProgramacao;
		changeSupport.firePropertyChange("idProgramacao", oldValue, idProgramacao);
	}

	public Programacao getProgramacao() {
		return programacao;
	}

	public void setProgramacao(Programacao programacao) {
		Object oldValue = this.programacao;
		this.programacao = programacao;
		changeSupport.firePropertyChange("programacao", oldValue, programacao);
	}

	public Integer getPrioridade() {
		return prioridade;
	}

	public void setPrioridade(Integer prioridade) {
		Object oldValue = this.prioridade;
		this.prioridade = prioridade;
		changeSupport.firePropertyChange("prioridade", oldValue, prioridade);
	}

	public Date getDtAlteracao() {
		return dtAlteracao;
	}

	public void setDtAlteracao(Date dtAlteracao) {
		Object oldValue = this.dtAlteracao;
		this.dtAlteracao = dtAlteracao;
		changeSupport.firePropertyChange("dtAlteracao", oldValue, dtAlteracao);
	}

	public String getNmUsuarioAlteracao() {
		return nmUsuarioAlteracao;
	}

	public void setNmUsuarioAlteracao(String nmUsuarioAlteracao) {
		Object oldValue = this.nmUsuarioAlteracao;
		this.nmUsuarioAlteracao = nmUsuarioAlteracao;
		changeSupport.firePropertyChange("nmUsuarioAlteracao", oldValue, nmUsuarioAlteracao);
	}

	@Override
	public int compareTo(ProgramacaoPrioridade other) {
		// Both prioridade values must be non-null, or this call throws NullPointerException. When
		// the priorities tie, both ids must also be non-null.
		int result = getPrioridade().compareTo(other.getPrioridade());
		if (result == 0) {
			// Example: priority 1 with id 10 sorts before priority 2 with id 3. Between two
			// entries of priority 2, id 3 sorts before id 7.
			result = getIdProgramacao().compareTo(other.getIdProgramacao());
		}
		return result;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// For id 5 the hash is 31 + 5 = 36; a null id gives 31.
		result = prime * result + ((getIdProgramacao() == null) ? 0 : getIdProgramacao().hashCode());
		return result;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null)
			return false;
		if (!(o instanceof ProgramacaoPrioridade))
			return false;

		ProgramacaoPrioridade castedObj = (ProgramacaoPrioridade) o;
		// The ids are compared only when both are present; otherwise distinct instances are
		// unequal, even when their priorities match.
		if (getIdProgramacao() != null && castedObj.getIdProgramacao() != null) {
			return getIdProgramacao().equals(castedObj.getIdProgramacao());
		}

		return false;
	}

}
