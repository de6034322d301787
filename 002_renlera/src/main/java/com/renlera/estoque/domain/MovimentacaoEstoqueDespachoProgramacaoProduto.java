/*
 * Groups the lot items of one product inside a dispatch schedule and tracks how much of the amount
 * to move, in units A and B, is still left. Items are attached through add, which also sets their
 * back-reference. Items call refreshSaldoFinal whenever their outflow changes, and it subtracts
 * the sum of all item outflows from the amounts to move. Changes to most fields are published
 * through a PropertyChangeSupport for bound views.
 */
package com.renlera.estoque.domain;

import com.renlera.components.Copiavel;
import com.renlera.util.Calculadora;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class MovimentacaoEstoqueDespachoProgramacaoProduto
		implements Serializable, Copiavel<MovimentacaoEstoqueDespachoProgramacaoProduto> {
	private PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);

	public void addPropertyChangeListener(PropertyChangeListener l) {
		this.changeSupport.addPropertyChangeListener(l);
	}

	public void removePropertyChangeListener(PropertyChangeListener l) {
		this.changeSupport.removePropertyChangeListener(l);
	}

	private Integer idMovimentacaoEstoqueDespachoProgramacaoProduto;
	private MovimentacaoEstoqueDespachoProgramacao movimentacao;
	private Produto produto;
	private Double saldoMovimentarA;
	private Double saldoMovimentarB;
	private Double saldoFinalA;
	private Double saldoFinalB;
	/**
	 * Null until the first add or setItens call; hasItens treats null and empty alike.
	 */
	private List<MovimentacaoEstoqueDespachoProgramacaoItem> itens;
	private Date dtAlteracao;
	private String nmUsuarioAlteracao;

	public Integer getIdMovimentacaoEstoqueDespachoProgramacaoProduto() {
		return idMovimentacaoEstoqueDespachoProgramacaoProduto;
	}

	public void setIdMovimentacaoEstoqueDespachoProgramacaoProduto(
			Integer idMovimentacaoEstoqueDespachoProgramacaoProduto) {
		this.idMovimentacaoEstoqueDespachoProgramacaoProduto = idMovimentacaoEstoqueDespachoProgramacaoProduto;
	}

	public MovimentacaoEstoqueDespachoProgramacao getMovimentacao() {
		return this.movimentacao;
	}

	public void setMovimentacao(MovimentacaoEstoqueDespachoProgramacao movimentacao) {
		Object oldValue = this.movimentacao;

		this.movimentacao = movimentacao;

		this.changeSupport.firePropertyChange("movimentacao", oldValue, movimentacao);
	}

	public Produto getProduto() {
		return produto;
	}

	public void setProduto(Produto produto) {
		Object oldValue = this.produto;

		this.produto = produto;

		this.changeSupport.firePropertyChange("produto", oldValue, produto);
	}

	public Double getSaldoMovimentarA() {
		return saldoMovimentarA;
	}

	public void setSaldoMovimentarA(Double saldoMovimentarA) {
		Object oldValue = this.saldoMovimentarA;

		this.saldoMovimentarA = saldoMovimentarA;

		this.changeSupport.firePropertyChange("saldoMovimentarA", oldValue, saldoMovimentarA);
	}

	public Double getSaldoMovimentarB() {
		return saldoMovimentarB;
	}

	public void setSaldoMovimentarB(Double saldoMovimentarB) {
		Object oldValue = this.saldoMovimentarB;

		this.saldoMovimentarB = saldoMovimentarB;

		this.changeSupport.firePropertyChange("saldoMovimentarB", oldValue, saldoMovimentarB);
	}

	public Double getSaldoFinalA() {
		return saldoFinalA;
	}

	public void setSaldoFinalA(Double saldoFinalA) {
		Object oldValue = this.saldoFinalA;

		this.saldoFinalA = saldoFinalA;

		this.changeSupport.firePropertyChange("saldoFinalA", oldValue, saldoFinalA);
	}

	public Double getSaldoFinalB() {
		return saldoFinalB;
	}

	public void setSaldoFinalB(Double saldoFinalB) {
		Object oldValue = this.saldoFinalB;

		this.saldoFinalB = saldoFinalB;

		this.changeSupport.firePropertyChange("saldoFinalB", oldValue, saldoFinalB);
	}

	public List<MovimentacaoEstoqueDespachoProgramacaoItem> getItens() {
		return itens;
	}

	public void setItens(List<MovimentacaoEstoqueDespachoProgramacaoItem> itens) {
		// Takes the list as given without setting each item's back-reference; only add links items
		// to this line.
		this.itens = itens;
	}

	public boolean hasItens() {
		return CollectionUtils.isNotEmpty(getItens());
	}

	/**
	 * Creates the list lazily, then appends the item and links it back to this line. The item
	 * needs that link before any quantity setter can find the product and its decimal places.
	 * Duplicates are not checked.
	 */
	public void add(MovimentacaoEstoqueDespachoProgramacaoItem item) {
		if (getItens() == null) {
			setItens(new ArrayList<MovimentacaoEstoqueDespachoProgramacaoItem>());
		}

		getItens().add(item);

		item.setMovimentacaoProduto(this);
	}

	public void remove(MovimentacaoEstoqueDespachoProgramacaoItem item) {
		// Removal relies on the item's equals, so an item without an id is removed only as the
		// same instance; remaining balances are not recomputed here.
		getItens().remove(item);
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
	public int hashCode() {
		int prime = 31;
		int result = 1;

		result = prime * result + (getIdMovimentacaoEstoqueDespachoProgramacaoProduto() == null ? 0
				: getIdMovimentacaoEstoqueDespachoProgramacaoProduto().hashCode());

		return result;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}

		if (o == null) {
			return false;
		}

		if (!(o instanceof MovimentacaoEstoqueDespachoProgramacaoProduto)) {
			return false;
		}

		MovimentacaoEstoqueDespachoProgramacaoProduto castedObj = (MovimentacaoEstoqueDespachoProgramacaoProduto) o;

		if ((getIdMovimentacaoEstoqueDespachoProgramacaoProduto() != null)
				&& (castedObj.getIdMovimentacaoEstoqueDespachoProgramacaoProduto() != null)) {
			return getIdMovimentacaoEstoqueDespachoProgramacaoProduto()
					.equals(castedObj.getIdMovimentacaoEstoqueDespachoProgramacaoProduto());
		}

		return false;
	}

	/**
	 * Sums each item's outflow, leaving regularization quantities out, at each unit's decimal
	 * places, then subtracts the totals from the amounts to move. For example, 100 to move on side
	 * A with items leaving 30 and 20 gives a final balance of 50. The product and both units must
	 * be set.
	 */
	public void refreshSaldoFinal() {
		Double totalMovimentadoA = 0D;
		Double totalMovimentadoB = 0D;

		Integer scaleA = getProduto().getUnidadeMedidaA().getQuantidadeCasasDecimais();
		Integer scaleB = getProduto().getUnidadeMedidaB().getQuantidadeCasasDecimais();

		if (hasItens()) {
			for (MovimentacaoEstoqueDespachoProgramacaoItem item : getItens()) {
				totalMovimentadoA = Calculadora.somar(totalMovimentadoA, item.getQuantidadeSaidaA(), scaleA);
				totalMovimentadoB = Calculadora.somar(totalMovimentadoB, item.getQuantidadeSaidaB(), scaleB);
			}
		}

		Double saldoA = Calculadora.subtrair(getSaldoMovimentarA(), totalMovimentadoA, scaleA);
		setSaldoFinalA(saldoA);

		Double saldoB = Calculadora.subtrair(getSaldoMovimentarB(), totalMovimentadoB, scaleB);
		setSaldoFinalB(saldoB);
	}

	@Override
	public void aplicarCopia(MovimentacaoEstoqueDespachoProgramacaoProduto origem) {
		setProduto(origem.getProduto());

		if (origem.hasItens()) {
			for (MovimentacaoEstoqueDespachoProgramacaoItem itemOrigem : origem.getItens()) {
				MovimentacaoEstoqueDespachoProgramacaoItem itemDestino = new MovimentacaoEstoqueDespachoProgramacaoItem();

				// Linked before copying because the item's setters reach this line for the product
				// and call refreshSaldoFinal.
				add(itemDestino);
			
				itemDestino.aplicarCopia(itemOrigem);
			}
		}
	}
}
