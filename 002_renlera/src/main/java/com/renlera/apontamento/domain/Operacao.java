/*
 * Base type for operations, giving each an id, code, name, status, trainings and audit fields as a
 * bound JavaBean; subclasses supply the operation type. Practical training time is kept twice: in
 * seconds, and as hours in a transient field. The two stay in step only when the matching refresh
 * method is called after one of them changes. Identity rests on idOperacao alone, while the
 * natural order sorts by operation type text and then by name.
 */
package com.renlera.apontamento.domain;

import com.renlera.components.lookup.LookupFilter;
import com.renlera.components.lookup.LookupProperty;
import com.renlera.enums.AtivoInativo;
import com.renlera.enums.TipoOperacao;
import com.renlera.rh.domain.Treinamento;
import com.renlera.rh.domain.Treinavel;
import com.renlera.util.BCDateUtils;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.Date;
import java.util.List;

public abstract class Operacao implements Serializable, Treinavel, Comparable<Operacao> {

	private Integer idOperacao;
	
	@LookupFilter(maxLenght = 10)
	private String cdOperacao;
	
	@LookupProperty(maxLenght = 200)
	private String nmOperacao;
	
	private Integer tempoTreinamentoPraticoSegundos;//tempo já calculado em segundos
	
	private AtivoInativo dmSituacao;
	
	/**
	 * getTreinamentos returns this list as is to fulfil the Treinavel contract. The setter
	 * replaces the whole list reference and fires one event.
	 */
	private List<Treinamento> treinamentos;

	private Date dtAlteracao;
	
	private String nmUsuarioAlteracao;
	
	/* Campos transientes */
    private Double tempoTreinamentoPraticoHoras;
    
    /**
	 * Kit de property change support do java bean.
	 */
    protected PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);

	public Operacao() {
		super();
	}

	public void addPropertyChangeListener(PropertyChangeListener l) {
        changeSupport.addPropertyChangeListener(l);
    }
    
    public void removePropertyChangeListener(PropertyChangeListener l) {
        changeSupport.removePropertyChangeListener(l);
    }

	public Integer getIdOperacao() {
		return idOperacao;
	}

	public void setIdOperacao(Integer idOperacao) {
		Object oldValue = this.idOperacao;
		this.idOperacao = idOperacao;
        changeSupport.firePropertyChange("idOperacao", oldValue, idOperacao);
	}

	public String getCdOperacao() {
		return cdOperacao;
	}

	public void setCdOperacao(String cdOperacao) {
		Object oldValue = this.cdOperacao;
		this.cdOperacao = cdOperacao;
        changeSupport.firePropertyChange("cdOperacao", oldValue, cdOperacao);
	}

	public String getNmOperacao() {
		return nmOperacao;
	}

	public void setNmOperacao(String nmOperacao) {
		Object oldValue = this.nmOperacao;
		this.nmOperacao = nmOperacao;
        changeSupport.firePropertyChange("nmOperacao", oldValue, nmOperacao);
	}

	public Integer getTempoTreinamentoPraticoSegundos() {
		return tempoTreinamentoPraticoSegundos;
	}

	public void setTempoTreinamentoPraticoSegundos(Integer tempoTreinamentoPraticoSegundos) {
		Object oldValue = this.tempoTreinamentoPraticoSegundos;
		this.tempoTreinamentoPraticoSegundos = tempoTreinamentoPraticoSegundos;
        changeSupport.firePropertyChange("tempoTreinamentoPraticoSegundos", oldValue, tempoTreinamentoPraticoSegundos);
	}
	
	/**
	 * Converts the hours field to seconds with BCDateUtils and stores the result through the
	 * setter, so listeners of tempoTreinamentoPraticoSegundos are notified. Setting the hours
	 * alone leaves the seconds unchanged.
	 */
	public void refreshTempoTreinamentoPraticoSegundos(){
		Integer tempoEmSegundos = BCDateUtils.getTempoEmSegundos(getTempoTreinamentoPraticoHoras());
		setTempoTreinamentoPraticoSegundos(tempoEmSegundos);
	}

	public AtivoInativo getDmSituacao() {
		return dmSituacao;
	}

	public void setDmSituacao(AtivoInativo dmSituacao) {
		Object oldValue = this.dmSituacao;
		this.dmSituacao = dmSituacao;
        changeSupport.firePropertyChange("dmSituacao", oldValue, dmSituacao);
	}
	
	@Override
	public List<Treinamento> getTreinamentos() {
		return treinamentos;
	}

	public void setTreinamentos(List<Treinamento> treinamentos) {
		Object oldValue = this.treinamentos;
		this.treinamentos = treinamentos;
        changeSupport.firePropertyChange("treinamentos", oldValue, treinamentos);
	}

	public Date getDtAlteracao() {
		return dtAlteracao;
	}

	/**
	 * Unlike the other setters, this one and setNmUsuarioAlteracao fire no property change, so
	 * listeners are not told when the audit fields change.
	 */
	public void setDtAlteracao(Date dtAlteracao) {
		this.dtAlteracao = dtAlteracao;
	}

	public String getNmUsuarioAlteracao() {
		return nmUsuarioAlteracao;
	}

	public void setNmUsuarioAlteracao(String nmUsuarioAlteracao) {
		this.nmUsuarioAlteracao = nmUsuarioAlteracao;
	}

	public Double getTempoTreinamentoPraticoHoras() {
		return tempoTreinamentoPraticoHoras;
	}

	public void setTempoTreinamentoPraticoHoras(Double tempoTreinamentoPraticoHoras) {
		Object oldValue = this.tempoTreinamentoPraticoHoras;
		this.tempoTreinamentoPraticoHoras = tempoTreinamentoPraticoHoras;
        changeSupport.firePropertyChange("tempoTreinamentoPraticoHoras", oldValue, tempoTreinamentoPraticoHoras);
	}
	
	/**
	 * Works in the reverse direction of refreshTempoTreinamentoPraticoSegundos. It derives the
	 * hours value from the stored seconds and fires a change for tempoTreinamentoPraticoHoras.
	 */
	public void refreshTempoTreinamentoPraticoHoras(){
		Double tempoEmHoras = BCDateUtils.getTempoEmHoras(getTempoTreinamentoPraticoSegundos());
		setTempoTreinamentoPraticoHoras(tempoEmHoras);
	}

	/**
	 * Recupera o Tipo de Operação da Operação.
	 * 
	 * @return o Tipo de Operação da Operação.
	 */
	public abstract TipoOperacao getDmTipoOperacao();
	
	
	/* (non-Javadoc)
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() {
        // Hashes only the id as 31 plus the id's hash, so id 7 gives 38 and a null id gives 31.
        // This keeps objects that are equal on equal hashes.
        final int prime = 31;
        int result = 1;
        result = prime * result
                + ((getIdOperacao() == null) ? 0 : getIdOperacao().hashCode());
        return result;
    }
	
    /* (non-Javadoc)
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null)
            return false;
        // Any subclass passes this test, so two different subclasses with the same id are equal.
        if (!(o instanceof Operacao))
            return false;
        Operacao castedObj = (Operacao) o;
        // Objects without an id are equal only to themselves, which the reference check above
        // already handles.
        if (this.getIdOperacao() == null || castedObj.getIdOperacao() == null)
            return false;
        return getIdOperacao().equals(castedObj.getIdOperacao());
    }
    

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		// Joins code and name with a dash. A null part prints as the text null.
		return this.getCdOperacao() + " - " + this.getNmOperacao();
	}
	
	/* (non-Javadoc)
	 * @see java.lang.Comparable#compareTo(java.lang.Object)
	 */
	@Override
	public int compareTo(Operacao other) {
		//1° tipo de operacao
		int result = this.getDmTipoOperacao().toString().compareTo(other.getDmTipoOperacao().toString());
		// When the type texts tie, the name decides. A null type or name throws a
		// NullPointerException. Ordering uses type and name while equals uses the id, so two
		// operations with the same type and name compare as 0 even when their ids differ.
		if (result == 0) {
			//2°nm operacao
			result = this.getNmOperacao().compareTo(other.getNmOperacao());
		}
		return result;
	}
    
}
