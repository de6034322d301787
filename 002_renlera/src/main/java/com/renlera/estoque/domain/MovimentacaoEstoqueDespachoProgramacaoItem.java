/*
 * Models one lot line of a stock dispatch schedule and keeps its derived quantities consistent as
 * they change. Each quantity is held in two units of measure, A and B. Every quantity setter fires
 * a bean property change event and then recomputes the derived values. The regularization entry
 * becomes whatever outflow exceeds the opening balance. The final balance becomes balance plus
 * entry minus outflow minus regularization outflow. Outflow changes also ask the parent product
 * line to re-total its balances, and rounding uses the decimal places of the parent product's
 * units, so an item must be attached to a parent with a product before any quantity is set.
 */
package com.renlera.estoque.domain;

import com.renlera.components.Copiavel;
import com.renlera.components.Sequenciavel;
import com.renlera.util.Calculadora;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.Date;

/**
 * Identity for equality and hashing comes only from the numeric id, and changes are published
 * through changeSupport so bound views can follow the derived fields as they are recomputed.
 */
public class MovimentacaoEstoqueDespachoProgramacaoItem
		implements Serializable, Sequenciavel, Copiavel<MovimentacaoEstoqueDespachoProgramacaoItem> {
	
	/**
	 * The lot filter is created eagerly so getLoteFilter returns a non-null value on a fresh item;
	 * setLoteFilter can still replace it with any value, null included.
	 */
	public MovimentacaoEstoqueDespachoProgramacaoItem() {
		loteFilter = new LoteFilter();
	}

	/**
	 * Listeners registered here receive every firePropertyChange below; PropertyChangeSupport
	 * skips the event when old and new values are equal and non-null, so recalculating to the same
	 * value raises no event.
	 */
	private PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);

	public void addPropertyChangeListener(PropertyChangeListener l) {
		this.changeSupport.addPropertyChangeListener(l);
	}

	public void removePropertyChangeListener(PropertyChangeListener l) {
		this.changeSupport.removePropertyChangeListener(l);
	}

	private Integer idMovimentacaoEstoqueDespachoProgramacaoItem;
	private MovimentacaoEstoqueDespachoProgramacaoProduto movimentacaoProduto;
	private Lote lote;
	private Double quantidadeSaldoA;
	private Double quantidadeSaldoB;
	private Double quantidadeSaidaA;
	private Double quantidadeSaidaB;
	private Double quantidadeRegularizacaoEntradaA;
	private Double quantidadeRegularizacaoEntradaB;
	private Double quantidadeRegularizacaoSaidaA;
	private Double quantidadeRegularizacaoSaidaB;
	private Double quantidadeSaldoFinalA;
	private Double quantidadeSaldoFinalB;
	private Date dtAlteracao;
	private String nmUsuarioAlteracao;
	private Produto produto;
	private LoteFilter loteFilter;

	/**
	 * Position kept for the Sequenciavel contract; none of the calculations in this class read it.
	 */
	private int seqComponent;

	public Integer getIdMovimentacaoEstoqueDespachoProgramacaoItem() {
		return idMovimentacaoEstoqueDespachoProgramacaoItem;
	}

	public void setIdMovimentacaoEstoqueDespachoProgramacaoItem(Integer idMovimentacaoEstoqueDespachoProgramacaoItem) {
		this.idMovimentacaoEstoqueDespachoProgramacaoItem = idMovimentacaoEstoqueDespachoProgramacaoItem;
	}

	public MovimentacaoEstoqueDespachoProgramacaoProduto getMovimentacaoProduto() {
		return this.movimentacaoProduto;
	}

	public void setMovimentacaoProduto(MovimentacaoEstoqueDespachoProgramacaoProduto movimentacaoProduto) {
		Object oldValue = this.movimentacaoProduto;

		this.movimentacaoProduto = movimentacaoProduto;

		this.changeSupport.firePropertyChange("movimentacaoProduto", oldValue, movimentacaoProduto);
	}

	public Lote getLote() {
		return lote;
	}

	public void setLote(Lote lote) {
		Object oldValue = this.lote;

		this.lote = lote;

		this.changeSupport.firePropertyChange("lote", oldValue, lote);
	}

	public Double getQuantidadeSaldoA() {
		return quantidadeSaldoA;
	}

	/**
	 * The entry is re-derived before the final balance because the final balance reads the entry
	 * just computed. With outflow 12, a balance of 10 gives entry 2 and final 0, while a balance
	 * of 15 gives entry 0 and final 3.
	 */
	public void setQuantidadeSaldoA(Double quantidadeSaldoA) {
		Object oldValue = this.quantidadeSaldoA;

		this.quantidadeSaldoA = quantidadeSaldoA;

		this.changeSupport.firePropertyChange("quantidadeSaldoA", oldValue, quantidadeSaldoA);

		refreshRegularizacaoA();
		refreshSaldoFinalA();
	}

	public Double getQuantidadeSaldoB() {
		return quantidadeSaldoB;
	}

	public void setQuantidadeSaldoB(Double quantidadeSaldoB) {
		Object oldValue = this.quantidadeSaldoB;

		this.quantidadeSaldoB = quantidadeSaldoB;

		this.changeSupport.firePropertyChange("quantidadeSaldoB", oldValue, quantidadeSaldoB);

		refreshRegularizacaoB();
		refreshSaldoFinalB();
	}

	public Double getQuantidadeSaidaA() {
		return quantidadeSaidaA;
	}

	/**
	 * Besides the item's own totals, an outflow change makes the parent product line recompute its
	 * remaining balances from all items' outflows, so movimentacaoProduto must already be set,
	 * which add does.
	 */
	public void setQuantidadeSaidaA(Double quantidadeSaidaA) {
		Object oldValue = this.quantidadeSaidaA;

		this.quantidadeSaidaA = quantidadeSaidaA;

		this.changeSupport.firePropertyChange("quantidadeSaidaA", oldValue, quantidadeSaidaA);

		refreshRegularizacaoA();
		refreshSaldoFinalA();
		getMovimentacaoProduto().refreshSaldoFinal();
	}

	public Double getQuantidadeSaidaB() {
		return quantidadeSaidaB;
	}

	public void setQuantidadeSaidaB(Double quantidadeSaidaB) {
		Object oldValue = this.quantidadeSaidaB;

		this.quantidadeSaidaB = quantidadeSaidaB;

		this.changeSupport.firePropertyChange("quantidadeSaidaB", oldValue, quantidadeSaidaB);

		refreshRegularizacaoB();
		refreshSaldoFinalB();
		getMovimentacaoProduto().refreshSaldoFinal();
	}

	public Double getQuantidadeRegularizacaoEntradaA() {
		return quantidadeRegularizacaoEntradaA;
	}

	/**
	 * Only the final balance is recomputed here; the entry itself is not re-derived, so a value
	 * set directly stands until the next change to balance, outflow or regularization outflow
	 * overwrites it.
	 */
	public void setQuantidadeRegularizacaoEntradaA(Double quantidadeRegularizacaoEntradaA) {
		Object oldValue = this.quantidadeRegularizacaoEntradaA;

		this.quantidadeRegularizacaoEntradaA = quantidadeRegularizacaoEntradaA;

		this.changeSupport.firePropertyChange("quantidadeRegularizacaoEntradaA", oldValue,
				quantidadeRegularizacaoEntradaA);

		refreshSaldoFinalA();
	}

	public Double getQuantidadeRegularizacaoEntradaB() {
		return quantidadeRegularizacaoEntradaB;
	}

	public void setQuantidadeRegularizacaoEntradaB(Double quantidadeRegularizacaoEntradaB) {
		Object oldValue = this.quantidadeRegularizacaoEntradaB;

		this.quantidadeRegularizacaoEntradaB = quantidadeRegularizacaoEntradaB;

		this.changeSupport.firePropertyChange("quantidadeRegularizacaoEntradaB", oldValue,
				quantidadeRegularizacaoEntradaB);

		refreshSaldoFinalB();
	}

	public Double getQuantidadeRegularizacaoSaidaA() {
		return quantidadeRegularizacaoSaidaA;
	}

	/**
	 * Regularization outflow is added to the outflow in both formulas. With balance 10, outflow 12
	 * and regularization outflow 3, the entry becomes 5 and the final balance stays 0.
	 */
	public void setQuantidadeRegularizacaoSaidaA(Double quantidadeRegularizacaoSaidaA) {
		Object oldValue = this.quantidadeRegularizacaoSaidaA;

		this.quantidadeRegularizacaoSaidaA = quantidadeRegularizacaoSaidaA;

		this.changeSupport.firePropertyChange("quantidadeRegularizacaoSaidaA", oldValue,
				quantidadeRegularizacaoSaidaA);

		refreshRegularizacaoA();
		refreshSaldoFinalA();
	}

	public Double getQuantidadeRegularizacaoSaidaB() {
		return quantidadeRegularizacaoSaidaB;
	}

	public void setQuantidadeRegularizacaoSaidaB(Double quantidadeRegularizacaoSaidaB) {
		Object oldValue = this.quantidadeRegularizacaoSaidaB;

		this.quantidadeRegularizacaoSaidaB = quantidadeRegularizacaoSaidaB;

		this.changeSupport.firePropertyChange("quantidadeRegularizacaoSaidaB", oldValue,
				quantidadeRegularizacaoSaidaB);

		refreshRegularizacaoB();
		refreshSaldoFinalB();
	}

	public Double getQuantidadeSaldoFinalA() {
		return quantidadeSaldoFinalA;
	}

	/**
	 * Normally written by refreshSaldoFinalA. Setting it directly triggers no recalculation, and
	 * the next quantity change on side A overwrites it.
	 */
	public void setQuantidadeSaldoFinalA(Double quantidadeSaldoFinalA) {
		Object oldValue = this.quantidadeSaldoFinalA;

		this.quantidadeSaldoFinalA = quantidadeSaldoFinalA;

		this.changeSupport.firePropertyChange("quantidadeSaldoFinalA", oldValue, quantidadeSaldoFinalA);
	}

	public Double getQuantidadeSaldoFinalB() {
		return quantidadeSaldoFinalB;
	}

	public void setQuantidadeSaldoFinalB(Double quantidadeSaldoFinalB) {
		Object oldValue = this.quantidadeSaldoFinalB;

		this.quantidadeSaldoFinalB = quantidadeSaldoFinalB;

		this.changeSupport.firePropertyChange("quantidadeSaldoFinalB", oldValue, quantidadeSaldoFinalB);
	}

	public Date getDtAlteracao() {
		return dtAlteracao;
	}

	/**
	 * The audit fields are plain fields and fire no change events.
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

	/**
	 * The product is read from the parent product line rather than from the produto field, so this
	 * throws NullPointerException while the item has no parent.
	 */
	public Produto getProduto() {
		return getMovimentacaoProduto().getProduto();
	}

	/**
	 * Stores the value, notifies listeners and forwards it to the parent, whose product is what
	 * getProduto reads, so the change applies to every item of that line.
	 */
	public void setProduto(Produto produto) {
		Object oldValue = this.produto;

		this.produto = produto;

		this.changeSupport.firePropertyChange("produto", oldValue, produto);

		getMovimentacaoProduto().setProduto(produto);
	}

	public LoteFilter getLoteFilter() {
		return loteFilter;
	}

	public void setLoteFilter(LoteFilter loteFilter) {
		Object oldValue = this.loteFilter;

		this.loteFilter = loteFilter;

		this.changeSupport.firePropertyChange("loteFilter", oldValue, loteFilter);
	}

	@Override
	public int getSeqComponent() {
		return seqComponent;
	}

	@Override
	public void setSeqComponent(int seqComponent) {
		this.seqComponent = seqComponent;
	}

	@Override
	public int hashCode() {
		int prime = 31;
		int result = 1;

		result = prime * result + (getIdMovimentacaoEstoqueDespachoProgramacaoItem() == null ? 0
				: getIdMovimentacaoEstoqueDespachoProgramacaoItem().hashCode());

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

		if (!(o instanceof MovimentacaoEstoqueDespachoProgramacaoItem)) {
			return false;
		}

		MovimentacaoEstoqueDespachoProgramacaoItem castedObj = (MovimentacaoEstoqueDespachoProgramacaoItem) o;

		if ((getIdMovimentacaoEstoqueDespachoProgramacaoItem() != null)
				&& (castedObj.getIdMovimentacaoEstoqueDespachoProgramacaoItem() != null)) {
			return getIdMovimentacaoEstoqueDespachoProgramacaoItem()
					.equals(castedObj.getIdMovimentacaoEstoqueDespachoProgramacaoItem());
		}

		return false;
	}

	/**
	 * Nulls count as zero, and side A's decimal places are passed as the scale of each Calculadora
	 * step. Final = balance + entry − outflow − regularization outflow, for example 10 + 2 − 12 −
	 * 0 = 0.
	 */
	private void refreshSaldoFinalA() {
		Double saldo = getQuantidadeSaldoA() != null ? getQuantidadeSaldoA() : 0D;
		Double entrada = getQuantidadeRegularizacaoEntradaA() != null ? getQuantidadeRegularizacaoEntradaA() : 0D;
		Double saida = getQuantidadeSaidaA() != null ? getQuantidadeSaidaA() : 0D;
		Double saida2 = getQuantidadeRegularizacaoSaidaA() != null ? getQuantidadeRegularizacaoSaidaA() : 0D;

		int arredondamento = getArredondamentoDecimalA();

		Double saldoFinal = Calculadora.somar(saldo, entrada, arredondamento);
		saldoFinal = Calculadora.subtrair(saldoFinal, saida, arredondamento);
		saldoFinal = Calculadora.subtrair(saldoFinal, saida2, arredondamento);

		setQuantidadeSaldoFinalA(saldoFinal);
	}

	/**
	 * Same formula as side A using unit B's decimal places; the locals are read in a different
	 * order but combined identically.
	 */
	private void refreshSaldoFinalB() {
		Double saldo = getQuantidadeSaldoB() != null ? getQuantidadeSaldoB() : 0D;
		Double saida = getQuantidadeSaidaB() != null ? getQuantidadeSaidaB() : 0D;
		Double entrada = getQuantidadeRegularizacaoEntradaB() != null ? getQuantidadeRegularizacaoEntradaB() : 0D;
		Double saida2 = getQuantidadeRegularizacaoSaidaB() != null ? getQuantidadeRegularizacaoSaidaB() : 0D;

		int arredondamento = getArredondamentoDecimalB();

		Double saldoFinal = Calculadora.somar(saldo, entrada, arredondamento);
		saldoFinal = Calculadora.subtrair(saldoFinal, saida, arredondamento);
		saldoFinal = Calculadora.subtrair(saldoFinal, saida2, arredondamento);

		setQuantidadeSaldoFinalB(saldoFinal);
	}

	/**
	 * Recomputes the entry, then gives a null regularization outflow the value 0. That setter
	 * calls back into this method, but the second pass finds a non-null value and stops, so the
	 * recursion goes only one level deep.
	 */
	private void refreshRegularizacaoA() {
		refreshRegularizacaoEntradaA();

		if (getQuantidadeRegularizacaoSaidaA() == null) {
			setQuantidadeRegularizacaoSaidaA(0D);
		}
	}

	private void refreshRegularizacaoEntradaA() {
		Double regularizacao = calcularRegularizacao(getQuantidadeSaidaA(), getQuantidadeRegularizacaoSaidaA(),
				getQuantidadeSaldoA(), getArredondamentoDecimalA());

		setQuantidadeRegularizacaoEntradaA(regularizacao);
	}

	private void refreshRegularizacaoB() {
		refreshRegularizacaoEntradaB();

		if (getQuantidadeRegularizacaoSaidaB() == null) {
			setQuantidadeRegularizacaoSaidaB(0D);
		}
	}

	private void refreshRegularizacaoEntradaB() {
		Double regularizacao = calcularRegularizacao(getQuantidadeSaidaB(), getQuantidadeRegularizacaoSaidaB(),
				getQuantidadeSaldoB(), getArredondamentoDecimalB());

		setQuantidadeRegularizacaoEntradaB(regularizacao);
	}

	/**
	 * Returns the shortfall max(0, outflow + regularization outflow − balance), with nulls read as
	 * 0. With outflow 8, regularization outflow 1 and balance 5 the result is 4; with balance 20
	 * the result −11 is clamped to 0.
	 */
	private Double calcularRegularizacao(Double quantidadeSaida, Double quantidadeRegularizacaoSaida, Double saldo,
			int scale) {

		if (quantidadeSaida == null) {
			quantidadeSaida = 0D;
		}

		if (quantidadeRegularizacaoSaida == null) {
			quantidadeRegularizacaoSaida = 0D;
		}

		if (saldo == null) {
			saldo = 0D;
		}

		Double saida = Calculadora.somar(quantidadeSaida, quantidadeRegularizacaoSaida, scale);

		Double regularizacao = Calculadora.subtrair(saida, saldo, scale);

		if (regularizacao < 0) {
			regularizacao = 0D;
		}

		return regularizacao;
	}

	/**
	 * Decimal places come from the product's unit A, reached through the parent line, so a missing
	 * parent, product or unit raises NullPointerException.
	 */
	private int getArredondamentoDecimalA() {
		return getProduto().getUnidadeMedidaA().getQuantidadeCasasDecimais();
	}

	private int getArredondamentoDecimalB() {
		return getProduto().getUnidadeMedidaB().getQuantidadeCasasDecimais();
	}

	/**
	 * Copies the lot and the A/B quantities, but not the id, opening balance or audit fields. The
	 * copied entries are set first, then the outflow setters re-derive the entries from this
	 * item's own balance (null read as 0), which replaces the copied entry values. Each outflow
	 * setter also refreshes the parent, which must already be linked.
	 */
	@Override
	public void aplicarCopia(MovimentacaoEstoqueDespachoProgramacaoItem origem) {
		setLote(origem.getLote());
		
		setQuantidadeRegularizacaoEntradaA(origem.getQuantidadeRegularizacaoEntradaA());
		setQuantidadeRegularizacaoEntradaB(origem.getQuantidadeRegularizacaoEntradaB());
		
		setQuantidadeSaidaA(origem.getQuantidadeSaidaA());
		setQuantidadeSaidaB(origem.getQuantidadeSaidaB());
		
		setQuantidadeRegularizacaoSaidaA(origem.getQuantidadeRegularizacaoSaidaA());
		setQuantidadeRegularizacaoSaidaB(origem.getQuantidadeRegularizacaoSaidaB());
	}
}
