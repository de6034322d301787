/*
 * Describes a job position with its name, area, active/inactive situation and the list of
 * trainings tied to it; that list is exposed through the Treinavel interface via getTreinamentos.
 * Setters for the id, name, area, situation and training list fire bound-property events through
 * changeSupport, while the audit fields are set silently. Two distinct positions are equal only
 * when both carry the same non-null idCargo.
 */
package com.renlera.rh.domain;

import com.renlera.components.lookup.LookupFilter;
import com.renlera.components.lookup.LookupProperty;
import com.renlera.enums.AtivoInativo;
import com.renlera.geral.domain.Area;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class Cargo implements Serializable, Treinavel { 

	@LookupFilter(maxLenght = 10)
	private Integer idCargo;
	
	@LookupProperty(maxLenght = 100)
	private String nmCargo;
	private Area area;
	private AtivoInativo dmSituacao;
	private List<Treinamento> treinamentos;
	private String nmUsuarioAlteracao;
	private Date dtAlteracao;

    private PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);

    public void addPropertyChangeListener(PropertyChangeListener l) {
        changeSupport.addPropertyChangeListener(l);
    }

    public void removePropertyChangeListener(PropertyChangeListener l) {
        changeSupport.removePropertyChangeListener(l);
    }

	public Integer getIdCargo() {
		return idCargo;
	}

	/**
	 * Unlike the id setter of AvaliacaoTreinamento, this one fires an event, so listeners learn
	 * when a position receives its key.
	 */
	public void setIdCargo(Integer idCargo) {
		Integer oldValue = this.idCargo;
		this.idCargo = idCargo;
		changeSupport.firePropertyChange("idCargo",oldValue,idCargo);
	}

	public String getNmCargo() {
		return nmCargo;
	}

	public void setNmCargo(String nmCargo) {
		String oldValue = this.nmCargo;
		this.nmCargo = nmCargo;
		changeSupport.firePropertyChange("nmCargo",oldValue,nmCargo);
	}

	public Area getArea() {
		return area;
	}

	public void setArea(Area area) {
		Area oldValue = this.area;
		this.area = area;				
		changeSupport.firePropertyChange("area",oldValue,area);
	}


	public AtivoInativo getDmSituacao() {
		return dmSituacao;
	}

	public void setDmSituacao(AtivoInativo dmSituacao) {
		AtivoInativo oldValue = this.dmSituacao;
		this.dmSituacao = dmSituacao;							
		changeSupport.firePropertyChange("dmSituacao",oldValue,dmSituacao);
	}

	/**
	 * Implements Treinavel by returning the stored list as is, which is null when it was never
	 * set.
	 */
	@Override
	public List<Treinamento> getTreinamentos() {
		return treinamentos;
	}

	/**
	 * An event fires only when the new list differs from the old one by equals. Passing the same
	 * list instance back after editing it therefore notifies no one.
	 */
	public void setTreinamentos(List<Treinamento> treinamentos) {
		List<Treinamento> oldValue = this.treinamentos;
		this.treinamentos = treinamentos;
		changeSupport.firePropertyChange("treinamentos",oldValue,treinamentos);
	}

	/**
	 * Retorna o nmUsuarioAlteracao
	 * @return Returns the nmUsuarioAlteracao.
	 */
	public String getNmUsuarioAlteracao() {
		return nmUsuarioAlteracao;
	}

	/**
	 * Define o nmUsuarioAlteracao
	 * @param nmUsuarioAlteracao The nmUsuarioAlteracao to set.
	 */
	public void setNmUsuarioAlteracao(String nmUsuarioAlteracao) {
		this.nmUsuarioAlteracao = nmUsuarioAlteracao;
	}

	/**
	 * Retorna o dtAlteracao
	 * @return Returns the dtAlteracao.
	 */
	public Date getDtAlteracao() {
		return dtAlteracao;
	}

	/**
	 * Define o dtAlteracao
	 * @param dtAlteracao The dtAlteracao to set.
	 */
	public void setDtAlteracao(Date dtAlteracao) {
		this.dtAlteracao = dtAlteracao;
	}
	
	/**
	 * 31 plus the id's hash: id 3 gives 34, and a null id gives 31.
	 */
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result
				+ ((getIdCargo() == null) ? 0 : getIdCargo().hashCode());
		return result;
	}

	/**
	 * An instance without an id equals only itself, so two unsaved positions with the same name
	 * stay distinct.
	 */
	public boolean equals(final Object o) {
		if (this == o) {
			return true;
		}
		if (o == null) {
			return false;
		}
		if (!(o instanceof Cargo)) {
			return false;
		}
		Cargo castedObj = (Cargo) o;
		if ((this.getIdCargo() == null)
				|| (castedObj.getIdCargo() == null)) {
			return false;
		} else {
			return (this.getIdCargo().equals(castedObj.getIdCargo()));
		}
	}

}
