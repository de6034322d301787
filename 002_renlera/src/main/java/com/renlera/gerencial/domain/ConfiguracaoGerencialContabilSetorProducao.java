/*
 * Links one production sector to its management-accounting parameter and accounting sector, and
 * lists the other production sectors that take part in a split when the client is internal. Each
 * setter fires a JavaBeans property change event through changeSupport, so listeners see every
 * replaced value. add builds the split list lazily, getIdsSetoresParaRateioQuandoClienteInterno
 * reduces it to a set of sector ids, and compareTo orders configurations by the code of their
 * production sector.
 */
package com.renlera.gerencial.domain;

import com.renlera.parametros.domain.ParametroGerencialContabil;
import com.renlera.pcp.domain.SetorProducao;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.collections.CollectionUtils;

public class ConfiguracaoGerencialContabilSetorProducao 
		implements Serializable, Comparable<ConfiguracaoGerencialContabilSetorProducao> {

	// PROPERTIES & ASSOCIATIONS
	private Integer idSetor;
	/**
	 * The sector these settings apply to; compareTo reads its code, so it must be set before
	 * instances are sorted.
	 */
	private SetorProducao setorProducao;
	private ParametroGerencialContabil parametroGerencialContabil;
	private SetorContabil setorContabil;
	/**
	 * Left null until set or until the first add call; callers of the getter must be ready for
	 * null.
	 */
	private List<SetorProducao> setoresParaRateioQuandoClienteInterno;

	/**
	 * The bean itself is the event source; PropertyChangeSupport skips the event when old and new
	 * values are equal and non-null.
	 */
	protected PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);

	public void addPropertyChangeListener(PropertyChangeListener l) {
		changeSupport.addPropertyChangeListener(l);
	}

	public void removePropertyChangeListener(PropertyChangeListener l) {
		changeSupport.removePropertyChangeListener(l);
	}

	public Integer getIdSetor() {
		return idSetor;
	}

	public void setIdSetor(Integer idSetor) {
		java.lang.Object oldValue = this.idSetor;
		this.idSetor = idSetor;
		changeSupport.firePropertyChange("idSetor", oldValue, idSetor);
	}

	public SetorProducao getSetorProducao() {
		return setorProducao;
	}

	public void setSetorProducao(SetorProducao setorProducao) {
		java.lang.Object oldValue = this.setorProducao;
		this.setorProducao = setorProducao;
		changeSupport.firePropertyChange("setorProducao", 
				oldValue, 
				setorProducao);
	}
	
	public ParametroGerencialContabil getParametroGerencialContabil() {
		return parametroGerencialContabil;
	}

	public void setParametroGerencialContabil(
			ParametroGerencialContabil parametroGerencialContabil) {
		java.lang.Object oldValue = this.parametroGerencialContabil;
		this.parametroGerencialContabil = parametroGerencialContabil;
		changeSupport.firePropertyChange("parametroGerencialContabil", 
				oldValue, 
				parametroGerencialContabil);
	}

	public SetorContabil getSetorContabil() {
		return setorContabil;
	}

	public void setSetorContabil(SetorContabil setorContabil) {
		java.lang.Object oldValue = this.setorContabil;
		this.setorContabil = setorContabil;
		changeSupport.firePropertyChange("setorContabil", 
				oldValue, 
				setorContabil);
	}

	public List<SetorProducao> getSetoresParaRateioQuandoClienteInterno() {
		return setoresParaRateioQuandoClienteInterno;
	}

	public void setSetoresParaRateioQuandoClienteInterno(
			List<SetorProducao> setoresParaRateioQuandoClienteInterno) {
		java.lang.Object oldValue = this.setoresParaRateioQuandoClienteInterno;
		this.setoresParaRateioQuandoClienteInterno = setoresParaRateioQuandoClienteInterno;
		changeSupport.firePropertyChange("setoresParaRateioQuandoClienteInterno", 
				oldValue, 
				setoresParaRateioQuandoClienteInterno);
	}

	/**
	 * Only the first call creates the list, which goes through the setter and fires one event from
	 * null to the new list. Later calls change that list in place and fire no event, so listeners
	 * are not told of each added sector.
	 */
	public void add(SetorProducao setorProducao) {
		if(getSetoresParaRateioQuandoClienteInterno() == null) {
			setSetoresParaRateioQuandoClienteInterno(new ArrayList<SetorProducao>());
		}
		getSetoresParaRateioQuandoClienteInterno().add(setorProducao);
	}

	// OPERATIONS
	public Set<Integer> getIdsSetoresParaRateioQuandoClienteInterno() {
		Set<Integer> result = new HashSet<Integer>();
		if(CollectionUtils.isEmpty(getSetoresParaRateioQuandoClienteInterno())) {
			return result;
		}
		for (SetorProducao setorProducao : getSetoresParaRateioQuandoClienteInterno()) {
			result.add(setorProducao.getIdSetor());
		}
		return result;
	}

	@Override
	public int compareTo(ConfiguracaoGerencialContabilSetorProducao o) {
		// Both sides must have a production sector. The order is whatever the code type's
		// compareTo gives.
		return this.getSetorProducao().getCdSetor().compareTo(o.getSetorProducao().getCdSetor());	
	}

}
