/*
 * Stock lot entity whose setters notify PropertyChangeListeners registered through
 * addPropertyChangeListener. equals and hashCode rest only on idLote, while the natural ordering
 * uses the year of letraAno and then nrLote. update copies dimensions and notes from a LoteFilter
 * through the same setters, so listeners see those changes too. The balance in quantidadeAB is the
 * one property set without an event.
 */
package com.renlera.estoque.domain;

import com.renlera.geral.domain.LetraAno;
import com.renlera.pcp.domain.Programacao;
import com.renlera.sistema.domain.Documento;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.Date;

import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;

/**
 * Lote de estoque de um produto, identificado pelo número dentro da letra do ano.
 */
public class Lote implements Serializable, Comparable<Lote> {

	/**
	 * Sole basis of equals and hashCode. While it is null, the lot equals only itself.
	 */
	private Long idLote;
	/**
	 * Lot number, which compareTo uses as the tie-breaker within the same letraAno year.
	 */
	private Integer nrLote;
	/**
	 * compareTo reads getNrAno from it and toString reads its letter.
	 */
	private LetraAno letraAno;
	private Produto produto;
	private Programacao programacao;
	private Documento documentoOrigem;
	private LocalDateTime dtCriacao;
	private LocalDate dtFabricacao;
	private LocalDate dtValidade;
	private String txLoteFornecedor;
	private Double comprimento;
	private Double largura;
	private String observacoes;
	private Date dtAlteracao;
	private String nmUsuarioAlteracao;

	// Saldo do lote, preenchido pelas consultas de saldo
	private QuantidadeABDTO quantidadeAB;

	/**
	 * Created per instance with this lot as the event source. Every setter except setQuantidadeAB
	 * fires through it.
	 */
	private PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);

	public void addPropertyChangeListener(PropertyChangeListener l) {
		changeSupport.addPropertyChangeListener(l);
	}

	public void removePropertyChangeListener(PropertyChangeListener l) {
		changeSupport.removePropertyChangeListener(l);
	}

	public Long getIdLote() {
		return idLote;
	}

	public void setIdLote(Long idLote) {
		Object oldValue = this.idLote;
		this.idLote = idLote;
		// The old value is captured before assignment so the event carries both.
		// PropertyChangeSupport skips firing when old and new are equal and non-null.
		changeSupport.firePropertyChange("idLote", oldValue, idLote);
	}

	public Integer getNrLote() {
		return nrLote;
	}

	public void setNrLote(Integer nrLote) {
		Object oldValue = this.nrLote;
		this.nrLote = nrLote;
		changeSupport.firePropertyChange("nrLote", oldValue, nrLote);
	}

	public LetraAno getLetraAno() {
		return letraAno;
	}

	public void setLetraAno(LetraAno letraAno) {
		Object oldValue = this.letraAno;
		this.letraAno = letraAno;
		changeSupport.firePropertyChange("letraAno", oldValue, letraAno);
	}

	public Produto getProduto() {
		return produto;
	}

	public void setProduto(Produto produto) {
		Object oldValue = this.produto;
		this.produto = produto;
		changeSupport.firePropertyChange("produto", oldValue, produto);
	}

	public Programacao getProgramacao() {
		return programacao;
	}

	public void setProgramacao(Programacao programacao) {
		Object oldValue = this.programacao;
		this.programacao = programacao;
		changeSupport.firePropertyChange("programacao", oldValue, programacao);
	}

	public Documento getDocumentoOrigem() {
		return documentoOrigem;
	}

	public void setDocumentoOrigem(Documento documentoOrigem) {
		Object oldValue = this.documentoOrigem;
		this.documentoOrigem = documentoOrigem;
		changeSupport.firePropertyChange("documentoOrigem", oldValue, documentoOrigem);
	}

	public LocalDateTime getDtCriacao() {
		return dtCriacao;
	}

	public void setDtCriacao(LocalDateTime dtCriacao) {
		Object oldValue = this.dtCriacao;
		this.dtCriacao = dtCriacao;
		changeSupport.firePropertyChange("dtCriacao", oldValue, dtCriacao);
	}

	public LocalDate getDtFabricacao() {
		return dtFabricacao;
	}

	public void setDtFabricacao(LocalDate dtFabricacao) {
		Object oldValue = this.dtFabricacao;
		this.dtFabricacao = dtFabricacao;
		changeSupport.firePropertyChange("dtFabricacao", oldValue, dtFabricacao);
	}

	public LocalDate getDtValidade() {
		return dtValidade;
	}

	public void setDtValidade(LocalDate dtValidade) {
		Object oldValue = this.dtValidade;
		this.dtValidade = dtValidade;
		changeSupport.firePropertyChange("dtValidade", oldValue, dtValidade);
	}

	public String getTxLoteFornecedor() {
		return txLoteFornecedor;
	}

	public void setTxLoteFornecedor(String txLoteFornecedor) {
		Object oldValue = this.txLoteFornecedor;
		this.txLoteFornecedor = txLoteFornecedor;
		changeSupport.firePropertyChange("txLoteFornecedor", oldValue, txLoteFornecedor);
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

	public Date getDtAlteracao() {
		return dtAlteracao;
	}

	public void setDtAlteracao(Date dtAlteracao) {
		Object oldValue = this.dtAlteracao;
		this.dtAlteracao = dtAlteracao;
		changeSupport.firePropertyChange("dtAlteracao", oldValue, dtAlteracao);
	}

	public String getNmUsuarioAlteracao() {
		return nmUsuarioAlteracao;
	}

	public void setNmUsuarioAlteracao(String nmUsuarioAlteracao) {
		Object oldValue = this.nmUsuarioAlteracao;
		this.nmUsuarioAlteracao = nmUsuarioAlteracao;
		changeSupport.firePropertyChange("nmUsuarioAlteracao", oldValue, nmUsuarioAlteracao);
	}

	public QuantidadeABDTO getQuantidadeAB() {
		return quantidadeAB;
	}

	/**
	 * Unlike the other setters, this one fires no property change.
	 */
	public void setQuantidadeAB(QuantidadeABDTO quantidadeAB) {
		this.quantidadeAB = quantidadeAB;
	}

	/**
	 * Atualiza a descrição do lote (dimensões e observações) com a informada no filtro.
	 */
	public void update(LoteFilter loteFilter) {
		// A null filter leaves the lot unchanged.
		if (loteFilter == null) {
			return;
		}

		// Values are copied as given, so a null in the filter clears the dimension or the notes
		// and still fires a change event.
		setComprimento(loteFilter.getComprimento());
		setLargura(loteFilter.getLargura());
		setObservacoes(loteFilter.getObservacoes());
	}

	/**
	 * Ordena pelo ano da letra e pelo número do lote.
	 */
	@Override
	public int compareTo(Lote other) {
		// Both lots need a non-null letraAno and nrLote, or a NullPointerException follows. With
		// the same nrAno, lots 5 and 12 give a negative result, so lot 5 sorts first. A different
		// nrAno decides the order alone, whatever the lot numbers.
		int result = getLetraAno().getNrAno().compareTo(other.getLetraAno().getNrAno());
		if (result == 0) {
			result = getNrLote().compareTo(other.getNrLote());
		}
		return result;
	}

	@Override
	public String toString() {
		// Lot 7 with letter "B" prints "7 B". Without letraAno it prints "7 " with a trailing
		// space.
		return getNrLote() + " " + (getLetraAno() != null ? getLetraAno().getLetra() : "");
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Only idLote contributes, so an unsaved lot hashes to 31 (31 * 1 + 0) and a saved one to
		// 31 plus the id's hash.
		result = prime * result + ((getIdLote() == null) ? 0 : getIdLote().hashCode());
		return result;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null)
			return false;
		if (!(o instanceof Lote))
			return false;

		Lote castedObj = (Lote) o;
		// Ids decide only when both are set. Equal ids give equal hashes, which keeps equals
		// consistent with hashCode.
		if (getIdLote() != null && castedObj.getIdLote() != null) {
			return getIdLote().equals(castedObj.getIdLote());
		}

		// When either id is null, distinct instances are never equal, even if every other field
		// matches.
		return false;
	}

}
