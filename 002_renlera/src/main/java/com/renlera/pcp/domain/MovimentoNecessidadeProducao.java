/*
 * Records one movement against a production need: date, time, direction, optional dispatch, the A
 * and B quantities and the A and B balances before and after. Most setters fire a
 * PropertyChangeSupport event named after the property, so bound listeners see every change except
 * to the id and audit fields. calcularSaldoFinalA and calcularSaldoFinalB derive the closing
 * balances from the opening balance and quantity. They take the unit decimals from the product
 * reached through the linked NecessidadeProducao, so the need, its product and that product's
 * units must be set before they run. Equality and hashing rest on the id alone.
 */
package com.renlera.pcp.domain;

import com.renlera.enums.EntradaSaida;
import com.renlera.estoque.domain.Produto;
import com.renlera.estoque.service.Arredondavel;
import com.renlera.util.Calculadora;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.Date;

import org.joda.time.LocalDate;
import org.joda.time.LocalTime;

public class MovimentoNecessidadeProducao implements Serializable, Arredondavel{


	private Integer idMovimentoNecessidadeProducao;

	private LocalDate dtMovimento;
	private LocalTime hrMovimento;
	private EntradaSaida dmSentido;

	private DespachoProgramacao despacho;
	
	private NecessidadeProducao necessidadeProducao;
	private Double quantidadeA;
	private Double quantidadeB;
	
	private Date dtAlteracao;
	private String nmUsuarioAlteracao;
	private Double saldoInicialA;
	private Double saldoInicialB;
	private Double saldoFinalA;
	private Double saldoFinalB;

	/**
	 * Holds the listeners registered through addPropertyChangeListener and
	 * removePropertyChangeListener; each firing setter passes this movement as the event source.
	 */
	private PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);

	/**
	 * Links the movement to its need by writing the field directly, so unlike
	 * setNecessidadeProducao no change event is fired.
	 */
	public MovimentoNecessidadeProducao(
			NecessidadeProducao necessidadeProducao) {
		this();
		this.necessidadeProducao = necessidadeProducao;
	}

	public MovimentoNecessidadeProducao() {
		super();
	}

	public void addPropertyChangeListener(PropertyChangeListener l) {
		changeSupport.addPropertyChangeListener(l);
	}

	public void removePropertyChangeListener(PropertyChangeListener l) {
		changeSupport.removePropertyChangeListener(l);
	}


	public Integer getIdMovimentoNecessidadeProducao() {
		return idMovimentoNecessidadeProducao;
	}

	public void setIdMovimentoNecessidadeProducao(
			Integer idMovimentoNecessidadeProducao) {
		this.idMovimentoNecessidadeProducao = idMovimentoNecessidadeProducao;
	}

	public LocalDate getDtMovimento() {
		return dtMovimento;
	}

	public void setDtMovimento(LocalDate dtMovimento) {
		Object oldValue = this.dtMovimento;
		this.dtMovimento = dtMovimento;
		// PropertyChangeSupport skips the event when the old and new values are equal and
		// non-null, so setting the same date twice notifies only once.
		changeSupport.firePropertyChange("dtMovimento", oldValue,
				dtMovimento);
	}

	public LocalTime getHrMovimento() {
		return hrMovimento;
		
	}

	public void setHrMovimento(LocalTime hrMovimento) {
		Object oldValue = this.hrMovimento;
		this.hrMovimento = hrMovimento;
		changeSupport.firePropertyChange("hrMovimento", oldValue,
				hrMovimento);
	}

	public EntradaSaida getDmSentido() {
		return dmSentido;
	}

	public void setDmSentido(EntradaSaida dmSentido) {
		Object oldValue = this.dmSentido;
		this.dmSentido = dmSentido;
		changeSupport.firePropertyChange("dmSentido", oldValue, dmSentido);
	}
	
	public DespachoProgramacao getDespacho() {
		return despacho;
	}

	public void setDespacho(DespachoProgramacao despacho) {
		Object oldValue = this.despacho;
		this.despacho = despacho;
		changeSupport.firePropertyChange("despacho", oldValue, despacho);
	}

	public NecessidadeProducao getNecessidadeProducao() {
		return necessidadeProducao;
	}

	public void setNecessidadeProducao(NecessidadeProducao necessidadeProducao) {
		Object oldValue = this.necessidadeProducao;
		this.necessidadeProducao = necessidadeProducao;
		changeSupport.firePropertyChange("necessidadeProducao", oldValue,
				necessidadeProducao);
	}

	@Override
	public Double getQuantidadeA() {
		return quantidadeA;
	}

	@Override
	public void setQuantidadeA(Double quantidadeA) {
		Object oldValue = this.quantidadeA;
		this.quantidadeA = quantidadeA;
		changeSupport.firePropertyChange("quantidadeA", oldValue, quantidadeA);
	}

	@Override
	public Double getQuantidadeB() {
		return quantidadeB;
	}

	@Override
	public void setQuantidadeB(Double quantidadeB) {
		Object oldValue = this.quantidadeB;
		this.quantidadeB = quantidadeB;
		changeSupport.firePropertyChange("quantidadeB", oldValue, quantidadeB);
	}

	public Date getDtAlteracao() {
		return dtAlteracao;
	}

	/**
	 * The audit fields fire no change events, unlike the movement fields above.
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

	public Double getSaldoInicialA() {
		return saldoInicialA;
	}

	public void setSaldoInicialA(Double saldoInicialA) {
		Object oldValue = this.saldoInicialA;
		this.saldoInicialA = saldoInicialA;
		changeSupport.firePropertyChange("saldoInicialA", oldValue, saldoInicialA);
	}

	public Double getSaldoInicialB() {
		return saldoInicialB;
	}

	public void setSaldoInicialB(Double saldoInicialB) {
		Object oldValue = this.saldoInicialB;
		this.saldoInicialB = saldoInicialB;
		changeSupport.firePropertyChange("saldoInicialB", oldValue, saldoInicialB);
	}

	public Double getSaldoFinalA() {
		return saldoFinalA;
	}

	public void setSaldoFinalA(Double saldoFinalA) {
		Object oldValue = this.saldoFinalA;
		this.saldoFinalA = saldoFinalA;
		changeSupport.firePropertyChange("saldoFinalA", oldValue, saldoFinalA);
	}

	public Double getSaldoFinalB() {
		return saldoFinalB;
	}

	public void setSaldoFinalB(Double saldoFinalB) {
		Object oldValue = this.saldoFinalB;
		this.saldoFinalB = saldoFinalB;
		changeSupport.firePropertyChange("saldoFinalB", oldValue, saldoFinalB);
	}
	
	/**
	 * Only the id feeds the hash, so every unsaved movement with a null id hashes to 31 * 1 + 0 =
	 * 31.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime
				* result
				+ ((getIdMovimentoNecessidadeProducao() == null) ? 0
						: getIdMovimentoNecessidadeProducao().hashCode());
		return result;
	}

	/**
	 * Two movements are equal only when both ids are non-null and match; if either id is null the
	 * result is false, and only the same reference passes the first check.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}

		if (o == null) {
			return false;
		}

		if (!(o instanceof MovimentoNecessidadeProducao)) {
			return false;
		}

		MovimentoNecessidadeProducao castedObj = (MovimentoNecessidadeProducao) o;

		if (getIdMovimentoNecessidadeProducao() != null
				&& castedObj.getIdMovimentoNecessidadeProducao() != null) {
			return getIdMovimentoNecessidadeProducao()
					.equals(castedObj.getIdMovimentoNecessidadeProducao());
		}

		return false;

	}

	/**
	 * Delegates to the linked need, so it throws NullPointerException when no NecessidadeProducao
	 * is set.
	 */
	@Override
	public Produto getProduto() {
		return 	getNecessidadeProducao().getProduto();
	}

	/**
	 * Computes closing balance A with Calculadora.subtrair from opening balance A and quantity A,
	 * passing the decimal-place count of the product's unit A, then stores it through the firing
	 * setter.
	 */
	public void calcularSaldoFinalA() {
		Double saldoFinal = null;
		// Only the quantity is checked for null: a null quantity clears the closing balance to
		// null, while a null opening balance goes to Calculadora as it is. The product chain is
		// read only inside this branch.
		if(getQuantidadeA()!=null){
			saldoFinal = Calculadora.subtrair(getSaldoInicialA(), getQuantidadeA(),getProduto().getUnidadeMedidaA().getQuantidadeCasasDecimais());
		}
		setSaldoFinalA(saldoFinal);

	}

	/**
	 * Follows the same steps as calcularSaldoFinalA for the B values, using unit B's decimal
	 * places. The two methods are independent, so both must be called to refresh both balances.
	 */
	public void calcularSaldoFinalB() {
		Double saldoFinal = null;
		if(getQuantidadeB()!=null){
			saldoFinal = Calculadora.subtrair(getSaldoInicialB(), getQuantidadeB(),getProduto().getUnidadeMedidaB().getQuantidadeCasasDecimais());
		}
		setSaldoFinalB(saldoFinal);
		

	}

}
