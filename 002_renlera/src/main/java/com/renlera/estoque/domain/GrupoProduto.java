/*
 * Models a product group: a code, a name, an active or inactive status, its subgroups and its
 * linked quality artefacts, plus audit fields. Every setter fires a property change through
 * changeSupport with the previous and new value. add and remove maintain the subgroup list, with
 * add also pointing the subgroup back at this group. Identity uses only the id, while natural
 * ordering uses the text built by toString, so sorting and equality look at different fields.
 */
package com.renlera.estoque.domain;

import com.renlera.components.lookup.LookupFilter;
import com.renlera.components.lookup.LookupProperty;
import com.renlera.enums.AtivoInativo;
import com.renlera.qualidade.domain.ArtefatoQualidade;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class GrupoProduto
		implements
			Serializable,
			Comparable<GrupoProduto> {

	private Integer idGrupoProduto;
	@LookupFilter(maxLenght = 10)
	private String cdGrupoProduto;
	@LookupProperty(maxLenght = 200)
	private String nmGrupoProduto;
	private AtivoInativo dmSituacao;
	private List<SubGrupoProduto> subGrupos;
	private List<ArtefatoQualidade> artefatosQualidade;
	private Date dtAlteracao;
	private String nmUsuarioAlteracao;

	/**
	 * Every setter in this class fires through this support, the audit setters included.
	 */
	private PropertyChangeSupport changeSupport =
		new PropertyChangeSupport(this);

	public void addPropertyChangeListener(PropertyChangeListener l) {
		changeSupport.addPropertyChangeListener(l);
	}

	public void removePropertyChangeListener(PropertyChangeListener l) {
		changeSupport.removePropertyChangeListener(l);
	}

	public Integer getIdGrupoProduto() {
		return idGrupoProduto;
	}

	public void setIdGrupoProduto(Integer idGrupoProduto) {
		Object oldValue = this.idGrupoProduto;
		this.idGrupoProduto = idGrupoProduto;
		changeSupport.firePropertyChange("idGrupoProduto", oldValue,
			idGrupoProduto);
	}

	public String getCdGrupoProduto() {
		return cdGrupoProduto;
	}

	public void setCdGrupoProduto(String cdGrupoProduto) {
		Object oldValue = this.cdGrupoProduto;
		this.cdGrupoProduto = cdGrupoProduto;
		changeSupport.firePropertyChange("cdGrupoProduto", oldValue,
			cdGrupoProduto);
	}

	public String getNmGrupoProduto() {
		return nmGrupoProduto;
	}

	public void setNmGrupoProduto(String nmGrupoProduto) {
		Object oldValue = this.nmGrupoProduto;
		this.nmGrupoProduto = nmGrupoProduto;
		changeSupport.firePropertyChange("nmGrupoProduto", oldValue,
			nmGrupoProduto);
	}

	public AtivoInativo getDmSituacao() {
		return dmSituacao;
	}

	public void setDmSituacao(AtivoInativo dmSituacao) {
		Object oldValue = this.dmSituacao;
		this.dmSituacao = dmSituacao;
		changeSupport.firePropertyChange("dmSituacao", oldValue,
			dmSituacao);
	}

	public List<ArtefatoQualidade> getArtefatosQualidade() {
		return artefatosQualidade;
	}

	public void
			setArtefatosQualidade(
				List<ArtefatoQualidade> artefatosQualidade) {
		Object oldValue = this.artefatosQualidade;
		this.artefatosQualidade = artefatosQualidade;
		changeSupport.firePropertyChange("artefatosQualidade",
			oldValue, artefatosQualidade);
	}

	public List<SubGrupoProduto> getSubGrupos() {
		return subGrupos;
	}

	public void setSubGrupos(List<SubGrupoProduto> subGrupos) {
		Object oldValue = this.subGrupos;
		this.subGrupos = subGrupos;
		changeSupport.firePropertyChange("subGrupos", oldValue,
			subGrupos);
	}

	/**
	 * The argument must be non-null, since a null reaches subGrupoProduto.setGrupoProduto and
	 * throws NullPointerException; the list is created lazily via setSubGrupos, which fires a
	 * subGrupos event with old value null.
	 */
	public void add(SubGrupoProduto subGrupoProduto) {
		if (getSubGrupos() == null) {
			setSubGrupos(new ArrayList<SubGrupoProduto>());
		}
		getSubGrupos().add(subGrupoProduto);
		// Setting the back-reference keeps both sides of the link consistent; duplicates are not
		// checked, so adding the same subgroup twice lists it twice.
		subGrupoProduto.setGrupoProduto(this);
	}

	/**
	 * With no list there is nothing to remove; List.remove drops the first element matched by
	 * SubGrupoProduto.equals and leaves that subgroup's own grupoProduto reference as it was.
	 */
	public void remove(SubGrupoProduto subGrupoProduto) {
		if (getSubGrupos() == null) {
			return;
		}
		getSubGrupos().remove(subGrupoProduto);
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
		// Goes through the getter rather than the field; id 5 gives 31 * 1 + 5 = 36, and a null id
		// gives 31.
		result =
			prime
				* result
				+ ((this.getIdGrupoProduto() == null)
						? 0
						: this.getIdGrupoProduto().hashCode());
		return result;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null)
			return false;
		if (!(o instanceof GrupoProduto))
			return false;
		GrupoProduto castedObj = (GrupoProduto) o;
		// A null id on either side makes distinct instances unequal, so unsaved groups equal only
		// themselves.
		if ((this.getIdGrupoProduto() == null)
				|| (castedObj.getIdGrupoProduto() == null)) {
			return false;
		} else {
			return this.getIdGrupoProduto().equals(
				castedObj.getIdGrupoProduto());
		}
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		// StringBuilder writes a null code or name as the text null, so a group with code 01 and
		// no name prints as 01 - null.
		builder.append(this.cdGrupoProduto).append(" - ")
			.append(nmGrupoProduto);
		return builder.toString();
	}

	@Override
	public int compareTo(GrupoProduto o) {
		// Compares the code-and-name strings character by character, so code 10 sorts before code
		// 9; it returns 0 for two unsaved groups with the same code and name even though equals is
		// false, and a null argument throws NullPointerException.
		return this.toString().compareTo(o.toString());
	}
}
