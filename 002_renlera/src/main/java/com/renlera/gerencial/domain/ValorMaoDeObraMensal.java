/*
 * Bean for a company's labour-hour rate in one month, keyed by idValorMaoDeObraMensal. The id,
 * empresa, periodo and valor setters notify PropertyChange listeners, but the audit setters do
 * not. Equality and hashing use the id only, so two records with the same empresa and periodo but
 * different ids are not equal.
 */
package com.renlera.gerencial.domain;

import com.renlera.geral.domain.Empresa;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.Date;

import org.joda.time.LocalDate;

/**
 * Valor da hora de mão de obra da empresa no mês (período = primeiro dia do mês).
 */
public class ValorMaoDeObraMensal implements Serializable {

	private Integer idValorMaoDeObraMensal;
	private Empresa empresa;
	/**
	 * Joda LocalDate holds no time or zone. Nothing in this class checks the day of the month.
	 */
	private LocalDate periodo;
	/**
	 * Boxed, so it can be null when no rate is set. Being binary floating point, a rate such as
	 * 0.1 is not stored exactly.
	 */
	private Double valor;
	private String nmUsuarioAlteracao;
	private Date dtAlteracao;

	/**
	 * Each notifying setter reads the old value first and passes both values here; no event fires
	 * when they are equal and non-null.
	 */
	private PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);

	public void addPropertyChangeListener(PropertyChangeListener l) {
		changeSupport.addPropertyChangeListener(l);
	}

	public void removePropertyChangeListener(PropertyChangeListener l) {
		changeSupport.removePropertyChangeListener(l);
	}

	public Integer getIdValorMaoDeObraMensal() {
		return idValorMaoDeObraMensal;
	}

	public void setIdValorMaoDeObraMensal(Integer idValorMaoDeObraMensal) {
		Object oldValue = this.idValorMaoDeObraMensal;
		this.idValorMaoDeObraMensal = idValorMaoDeObraMensal;
		changeSupport.firePropertyChange("idValorMaoDeObraMensal", oldValue, idValorMaoDeObraMensal);
	}

	public Empresa getEmpresa() {
		return empresa;
	}

	public void setEmpresa(Empresa empresa) {
		Object oldValue = this.empresa;
		this.empresa = empresa;
		changeSupport.firePropertyChange("empresa", oldValue, empresa);
	}

	public LocalDate getPeriodo() {
		return periodo;
	}

	public void setPeriodo(LocalDate periodo) {
		Object oldValue = this.periodo;
		this.periodo = periodo;
		changeSupport.firePropertyChange("periodo", oldValue, periodo);
	}

	public Double getValor() {
		return valor;
	}

	public void setValor(Double valor) {
		Object oldValue = this.valor;
		this.valor = valor;
		changeSupport.firePropertyChange("valor", oldValue, valor);
	}

	public String getNmUsuarioAlteracao() {
		return nmUsuarioAlteracao;
	}

	public void setNmUsuarioAlteracao(String nmUsuarioAlteracao) {
		this.nmUsuarioAlteracao = nmUsuarioAlteracao;
	}

	public Date getDtAlteracao() {
		return dtAlteracao;
	}

	public void setDtAlteracao(Date dtAlteracao) {
		this.dtAlteracao = dtAlteracao;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// For id 40 the hash is 31 + 40 = 71; a null id gives 31.
		result = prime * result + ((getIdValorMaoDeObraMensal() == null) ? 0 : getIdValorMaoDeObraMensal().hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (!(obj instanceof ValorMaoDeObraMensal))
			return false;
		ValorMaoDeObraMensal castedObj = (ValorMaoDeObraMensal) obj;
		if (getIdValorMaoDeObraMensal() == null || castedObj.getIdValorMaoDeObraMensal() == null)
			return false;
		return getIdValorMaoDeObraMensal().equals(castedObj.getIdValorMaoDeObraMensal());
	}
}
