/*
 * Groups the units of measure chosen for four kinds of quantity, one each for dimension, area,
 * volume and length, with audit fields. Every setter fires a property change through
 * changeSupport. setUnidadeMedida routes a unit into the slot that matches its TipoUnidadeMedida,
 * and getUnidadeMedida reads a slot back by the same type, so together they act as a lookup from
 * type to unit with four keys. Equality and hashing use idUnidadeMedidaDimensao as the id of the
 * whole object.
 */
package com.renlera.estoque.domain;

import com.renlera.enums.TipoUnidadeMedida;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.Date;

public class GrupoUnidadeMedida
		implements
			Serializable {

	/**
	 * Serves as this object's identity in equals and hashCode, separate from the unit held in
	 * unidadeMedidaDimensao.
	 */
	private Integer idUnidadeMedidaDimensao;
	private UnidadeMedida unidadeMedidaDimensao;
	private UnidadeMedida unidadeMedidaArea;
	private UnidadeMedida unidadeMedidaVolume;
	private UnidadeMedida unidadeMedidaComprimento;

	private Date dtAlteracao;
	private String nmUsuarioAlteracao;

	private PropertyChangeSupport changeSupport =
		new PropertyChangeSupport(this);

	public void addPropertyChangeListener(PropertyChangeListener l) {
		changeSupport.addPropertyChangeListener(l);
	}

	public void removePropertyChangeListener(PropertyChangeListener l) {
		changeSupport.removePropertyChangeListener(l);
	}

	public Integer getIdUnidadeMedidaDimensao() {
		return idUnidadeMedidaDimensao;
	}

	public void setIdUnidadeMedidaDimensao(
		Integer idUnidadeMedidaDimensao) {
		// The old value is captured first so the event carries both before and after; no event
		// fires when they are equal and non-null.
		Object oldValue = this.idUnidadeMedidaDimensao;
		this.idUnidadeMedidaDimensao = idUnidadeMedidaDimensao;
		changeSupport.firePropertyChange("idUnidadeMedidaDimensao",
			oldValue, idUnidadeMedidaDimensao);
	}

	public UnidadeMedida getUnidadeMedidaDimensao() {
		return unidadeMedidaDimensao;
	}

	public void setUnidadeMedidaDimensao(
		UnidadeMedida unidadeMedidaDimensao) {
		Object oldValue = this.unidadeMedidaDimensao;
		this.unidadeMedidaDimensao = unidadeMedidaDimensao;
		changeSupport.firePropertyChange("unidadeMedidaDimensao",
			oldValue, unidadeMedidaDimensao);
	}

	public UnidadeMedida getUnidadeMedidaArea() {
		return unidadeMedidaArea;
	}

	public void
			setUnidadeMedidaArea(UnidadeMedida unidadeMedidaArea) {
		Object oldValue = this.unidadeMedidaArea;
		this.unidadeMedidaArea = unidadeMedidaArea;
		changeSupport.firePropertyChange("unidadeMedidaArea",
			oldValue, unidadeMedidaArea);
	}

	public UnidadeMedida getUnidadeMedidaVolume() {
		return unidadeMedidaVolume;
	}

	public void setUnidadeMedidaVolume(
		UnidadeMedida unidadeMedidaVolume) {
		Object oldValue = this.unidadeMedidaVolume;
		this.unidadeMedidaVolume = unidadeMedidaVolume;
		changeSupport.firePropertyChange("unidadeMedidaVolume",
			oldValue, unidadeMedidaVolume);
	}

	public UnidadeMedida getUnidadeMedidaComprimento() {
		return unidadeMedidaComprimento;
	}

	public void setUnidadeMedidaComprimento(
		UnidadeMedida unidadeMedidaComprimento) {
		Object oldValue = this.unidadeMedidaComprimento;
		this.unidadeMedidaComprimento = unidadeMedidaComprimento;
		changeSupport.firePropertyChange(
			"unidadeMedidaComprimento", oldValue,
			unidadeMedidaComprimento);
	}

	public Date getDtAlteracao() {
		return dtAlteracao;
	}

	public void setDtAlteracao(Date dtAlteracao) {
		Object oldValue = this.dtAlteracao;
		this.dtAlteracao = dtAlteracao;
		changeSupport.firePropertyChange("dtAlteracao", oldValue,
			dtAlteracao);
	}

	public String getNmUsuarioAlteracao() {
		return nmUsuarioAlteracao;
	}

	public void setNmUsuarioAlteracao(String nmUsuarioAlteracao) {
		Object oldValue = this.nmUsuarioAlteracao;
		this.nmUsuarioAlteracao = nmUsuarioAlteracao;
		changeSupport.firePropertyChange("nmUsuarioAlteracao",
			oldValue, nmUsuarioAlteracao);
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Id 3 gives 31 * 1 + 3 = 34; a null id gives 31.
		result =
			prime
				* result
				+ ((this.getIdUnidadeMedidaDimensao() == null)
						? 0
						: this.getIdUnidadeMedidaDimensao()
								.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null)
			return false;
		if (!(o instanceof GrupoUnidadeMedida))
			return false;
		GrupoUnidadeMedida castedObj = (GrupoUnidadeMedida) o;
		// A null id on either side makes distinct instances unequal, so unsaved groups equal only
		// themselves.
		if ((this.getIdUnidadeMedidaDimensao() == null)
				|| (castedObj.getIdUnidadeMedidaDimensao() == null)) {
			return false;
		} else {
			return this.getIdUnidadeMedidaDimensao().equals(
				castedObj.getIdUnidadeMedidaDimensao());
		}
	}

	public void
			setUnidadeMedida(UnidadeMedida unidadeMedida) {
		// A null unit is ignored, leaving all four slots and listeners untouched.
		if (unidadeMedida == null) {
			return;
		}
		// Each check compares the unit's type with one constant; a unit whose type is null or none
		// of these four changes no slot, and a matching unit replaces only its slot, so a VOLUME
		// unit sets unidadeMedidaVolume and fires a single event.
		if (TipoUnidadeMedida.AREA == unidadeMedida
			.getDmTipoUnidadeMedida()) {
			setUnidadeMedidaArea(unidadeMedida);
		}
		if (TipoUnidadeMedida.DIMENSAO == unidadeMedida
			.getDmTipoUnidadeMedida()) {
			setUnidadeMedidaDimensao(unidadeMedida);
		}
		if (TipoUnidadeMedida.VOLUME == unidadeMedida
			.getDmTipoUnidadeMedida()) {
			setUnidadeMedidaVolume(unidadeMedida);
		}
		if (TipoUnidadeMedida.COMPRIMENTO == unidadeMedida
			.getDmTipoUnidadeMedida()) {
			setUnidadeMedidaComprimento(unidadeMedida);
		}
	}

	public UnidadeMedida getUnidadeMedida(
		TipoUnidadeMedida dmTipoUnidadeMedida) {
		// Mirrors setUnidadeMedida by returning the slot for the given type.
		if (TipoUnidadeMedida.AREA == dmTipoUnidadeMedida) {
			return getUnidadeMedidaArea();
		}
		if (TipoUnidadeMedida.DIMENSAO == dmTipoUnidadeMedida) {
			return getUnidadeMedidaDimensao();
		}
		if (TipoUnidadeMedida.VOLUME == dmTipoUnidadeMedida) {
			return getUnidadeMedidaVolume();
		}
		if (TipoUnidadeMedida.COMPRIMENTO == dmTipoUnidadeMedida) {
			return getUnidadeMedidaComprimento();
		}
		// Reached when the type is null or none of the four; an unfilled slot also yields null
		// above, so callers cannot tell the two cases apart from the result.
		return null;
	}
}
