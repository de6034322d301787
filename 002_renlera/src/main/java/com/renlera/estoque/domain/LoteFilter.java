/*
 * Holds the lot search criteria, and the lot description typed on screen, and reports changes to
 * listeners through property-change events. Each setter keeps the old value, stores the new one
 * and fires an event named after the field. PropertyChangeSupport skips the event when old and new
 * are both non-null and equal. The typed lot text is parsed only on request: extractNrLote reads
 * just its digits and extractLetra reads just its ASCII letters, each from the same string. The
 * two SimNao flags become booleans by comparison with SIM.
 */
package com.renlera.estoque.domain;

import com.renlera.enums.SimNao;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;

import org.apache.commons.lang3.StringUtils;

/**
 * Filtro de pesquisa e seleção de lotes; também carrega a descrição (dimensões e observações) informada para o lote.
 */
public class LoteFilter implements Serializable {

	// Lote digitado, número seguido da letra do ano (ex.: "123A" ou "123 A")
	private String lote;
	private Produto produto;
	private Double comprimento;
	private Double largura;
	private String observacoes;
	private String txLoteFornecedor;
	/**
	 * Null and any value other than SIM both leave this filter off; see
	 * exibirSomenteLotesComSaldo.
	 */
	private SimNao dmExibirSomenteLotesComSaldo;
	private SimNao dmExibirSomenteLotesComMovimentacao;

	/**
	 * Built with this filter as the event source, so every fired event reports this object as its
	 * source.
	 */
	private PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);

	public void addPropertyChangeListener(PropertyChangeListener l) {
		changeSupport.addPropertyChangeListener(l);
	}

	public void removePropertyChangeListener(PropertyChangeListener l) {
		changeSupport.removePropertyChangeListener(l);
	}

	public String getLote() {
		return lote;
	}

	public void setLote(String lote) {
		Object oldValue = this.lote;
		this.lote = lote;
		changeSupport.firePropertyChange("lote", oldValue, lote);
	}

	public Produto getProduto() {
		return produto;
	}

	public void setProduto(Produto produto) {
		Object oldValue = this.produto;
		this.produto = produto;
		changeSupport.firePropertyChange("produto", oldValue, produto);
	}

	public Double getComprimento() {
		return comprimento;
	}

	public void setComprimento(Double comprimento) {
		Object oldValue = this.comprimento;
		this.comprimento = comprimento;
		changeSupport.firePropertyChange("comprimento", oldValue, comprimento);
	}

	public Double getLargura() {
		return largura;
	}

	public void setLargura(Double largura) {
		Object oldValue = this.largura;
		this.largura = largura;
		changeSupport.firePropertyChange("largura", oldValue, largura);
	}

	public String getObservacoes() {
		return observacoes;
	}

	public void setObservacoes(String observacoes) {
		Object oldValue = this.observacoes;
		this.observacoes = observacoes;
		changeSupport.firePropertyChange("observacoes", oldValue, observacoes);
	}

	public String getTxLoteFornecedor() {
		return txLoteFornecedor;
	}

	public void setTxLoteFornecedor(String txLoteFornecedor) {
		Object oldValue = this.txLoteFornecedor;
		this.txLoteFornecedor = txLoteFornecedor;
		changeSupport.firePropertyChange("txLoteFornecedor", oldValue, txLoteFornecedor);
	}

	public SimNao getDmExibirSomenteLotesComSaldo() {
		return dmExibirSomenteLotesComSaldo;
	}

	public void setDmExibirSomenteLotesComSaldo(SimNao dmExibirSomenteLotesComSaldo) {
		Object oldValue = this.dmExibirSomenteLotesComSaldo;
		this.dmExibirSomenteLotesComSaldo = dmExibirSomenteLotesComSaldo;
		changeSupport.firePropertyChange("dmExibirSomenteLotesComSaldo", oldValue, dmExibirSomenteLotesComSaldo);
	}

	public SimNao getDmExibirSomenteLotesComMovimentacao() {
		return dmExibirSomenteLotesComMovimentacao;
	}

	public void setDmExibirSomenteLotesComMovimentacao(SimNao dmExibirSomenteLotesComMovimentacao) {
		Object oldValue = this.dmExibirSomenteLotesComMovimentacao;
		this.dmExibirSomenteLotesComMovimentacao = dmExibirSomenteLotesComMovimentacao;
		changeSupport.firePropertyChange("dmExibirSomenteLotesComMovimentacao", oldValue, dmExibirSomenteLotesComMovimentacao);
	}

	/**
	 * Número do lote digitado, ou null se não houver dígitos.
	 */
	public Integer extractNrLote() {
		// getDigits keeps every digit wherever it sits, so "123A", "123 A" and "1A23" all give
		// 123. A null lote gives null digits, which isEmpty treats as empty, so the result is
		// null. A digit run too long for an int, such as 12345678901, makes Integer.valueOf throw
		// NumberFormatException.
		String digitos = StringUtils.getDigits(getLote());
		return StringUtils.isEmpty(digitos) ? null : Integer.valueOf(digitos);
	}

	/**
	 * Letra do ano do lote digitado, em maiúsculas, ou null se não houver letras.
	 */
	public String extractLetra() {
		// Without this check, replaceAll below would be called on null.
		if (getLote() == null) {
			return null;
		}
		// Every character outside A-Z and a-z is dropped, so "123 a" gives "A", "12AB" gives "AB"
		// and accented letters disappear.
		String letra = getLote().replaceAll("[^A-Za-z]", "").toUpperCase();
		return letra.isEmpty() ? null : letra;
	}

	public boolean exibirSomenteLotesComSaldo() {
		// SIM is compared by reference, so a null flag yields false instead of throwing.
		return SimNao.SIM == getDmExibirSomenteLotesComSaldo();
	}

	public boolean exibirSomenteLotesComMovimentacao() {
		return SimNao.SIM == getDmExibirSomenteLotesComMovimentacao();
	}

}
