/*
 * Base of every entry in a management-accounting run, holding the link to its run, the accounting
 * sector charged and the time in seconds. The productive and unproductive subclasses add their own
 * details. getTempoHoras turns the stored seconds into hours for the run's report rows, and
 * equality relies on the id together with the exact runtime class.
 */
package com.renlera.gerencial.domain;

import com.renlera.util.Calculadora;

import java.io.Serializable;

public abstract class ContabilidadeGerencialItem implements Serializable {

	private Integer idContabilidadeGerencialItemProdutivo;
	private ContabilidadeGerencial contabilidadeGerencial;
	private SetorContabil setorContabil;
	private Long tempoSegundos;
	
	/**
	 * Starting at zero seconds keeps getTempoHoras from receiving null on a new item.
	 */
	public ContabilidadeGerencialItem() {
		setTempoSegundos(0L);
	}

	public Integer getIdContabilidadeGerencialItemProdutivo() {
		return idContabilidadeGerencialItemProdutivo;
	}

	public void setIdContabilidadeGerencialItemProdutivo(
			Integer idContabilidadeGerencialItemProdutivo) {
		this.idContabilidadeGerencialItemProdutivo = idContabilidadeGerencialItemProdutivo;
	}

	public ContabilidadeGerencial getContabilidadeGerencial() {
		return contabilidadeGerencial;
	}

	public void setContabilidadeGerencial(ContabilidadeGerencial contabilidadeGerencial) {
		this.contabilidadeGerencial = contabilidadeGerencial;
	}

	public SetorContabil getSetorContabil() {
		return setorContabil;
	}

	public void setSetorContabil(SetorContabil setorContabil) {
		this.setorContabil = setorContabil;
	}

	public Long getTempoSegundos() {
		return tempoSegundos;
	}

	public void setTempoSegundos(Long tempoSegundos) {
		this.tempoSegundos = tempoSegundos;
	}
	
	// OPERATIONS
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
        result = prime
                * result
                + ((getIdContabilidadeGerencialItemProdutivo() == null) ? 0 : getIdContabilidadeGerencialItemProdutivo().hashCode());
        return result;
	}
	
	@Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null)
            return false;
        // Uses getClass, so a productive and an unproductive item with the same id are not equal.
        if (getClass() != o.getClass())
            return false;
        ContabilidadeGerencialItem castedObj = (ContabilidadeGerencialItem) o;
        // An item without an id equals only itself, matching hashCode, which gives 31 for every
        // id-less item.
        if (getIdContabilidadeGerencialItemProdutivo() == null || castedObj.getIdContabilidadeGerencialItemProdutivo() == null) {
			return false;
		}
        return getIdContabilidadeGerencialItemProdutivo().equals(castedObj.getIdContabilidadeGerencialItemProdutivo());
    }

	/**
	 * Derives hours from tempoSegundos through Calculadora.dividir, with 3600 as the divisor and
	 * 10 as a further argument. All the report rows in ContabilidadeGerencial read this in place
	 * of the raw seconds.
	 */
	public Double getTempoHoras() {
		Double tempoHoras = Calculadora.dividir(getTempoSegundos(), 3600, 10);
		return tempoHoras;
	}
	
}
