/*
 * Search criteria for approvals of material purchase requests. It holds a request id, a date
 * range, a responsible user, a supplier, a machine, a maintenance order and a product (supplier
 * and product each with a free-text alternative), plus a list of item situations. Every setter
 * publishes a property change through changeSupport, so bound form fields can follow it. The
 * situation list is created empty in the constructor; setDmSituacao refills it in place, and
 * getDmSituacoesAsString renders it as a quoted, comma-separated string.
 */
package com.renlera.compras.domain;

import com.renlera.enums.SituacaoItemRequisicaoCompraMaterial;
import com.renlera.estoque.domain.Produto;
import com.renlera.geral.domain.ClienteFornecedor;
import com.renlera.manutencao.domain.Maquina;
import com.renlera.manutencao.domain.OrdemManutencao;
import com.renlera.sistema.domain.Usuario;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.joda.time.LocalDate;

public class AprovacaoCompraMaterialFilter implements Serializable {

	private Integer idRequisicaoCompraMaterial;
	private LocalDate dtInicial;
	private LocalDate dtFinal;
	private Usuario responsavel;
	private ClienteFornecedor fornecedor;
	private String txFornecedor;
	private Maquina maquina;
	private OrdemManutencao ordemManutencao;
	private Produto produto;
	private String txProduto;
	private List<SituacaoItemRequisicaoCompraMaterial> dmSituacoes;

	private PropertyChangeSupport changeSupport = new PropertyChangeSupport(
			this);

	public void addPropertyChangeListener(PropertyChangeListener l) {
		changeSupport.addPropertyChangeListener(l);
	}

	public void removePropertyChangeListener(PropertyChangeListener l) {
		changeSupport.removePropertyChangeListener(l);
	}

	/**
	 * Starting with an empty list, not null, lets getDmSituacoesAsString and setDmSituacao work on
	 * a fresh filter. A later setDmSituacoes(null) would make both throw NullPointerException.
	 */
	public AprovacaoCompraMaterialFilter() {
		setDmSituacoes(new ArrayList<SituacaoItemRequisicaoCompraMaterial>());
	}

	public Integer getIdRequisicaoCompraMaterial() {
		return idRequisicaoCompraMaterial;
	}

	public void setIdRequisicaoCompraMaterial(Integer idRequisicaoCompraMaterial) {
		Object oldValue = this.idRequisicaoCompraMaterial;
		this.idRequisicaoCompraMaterial = idRequisicaoCompraMaterial;
		changeSupport.firePropertyChange("idRequisicaoCompraMaterial",
				oldValue, idRequisicaoCompraMaterial);
	}

	public LocalDate getDtInicial() {
		return dtInicial;
	}

	public void setDtInicial(LocalDate dtInicial) {
		Object oldValue = this.dtInicial;
		this.dtInicial = dtInicial;
		changeSupport.firePropertyChange("dtInicial", oldValue, dtInicial);
	}

	public LocalDate getDtFinal() {
		return dtFinal;
	}

	public void setDtFinal(LocalDate dtFinal) {
		Object oldValue = this.dtFinal;
		this.dtFinal = dtFinal;
		changeSupport.firePropertyChange("dtFinal", oldValue, dtFinal);
	}

	public ClienteFornecedor getFornecedor() {
		return fornecedor;
	}

	public void setFornecedor(ClienteFornecedor fornecedor) {
		Object oldValue = this.fornecedor;
		this.fornecedor = fornecedor;
		changeSupport.firePropertyChange("fornecedor", oldValue, fornecedor);
	}

	public String getTxFornecedor() {
		return txFornecedor;
	}

	public void setTxFornecedor(String txFornecedor) {
		Object oldValue = this.txFornecedor;
		this.txFornecedor = txFornecedor;
		changeSupport.firePropertyChange("txFornecedor", oldValue, txFornecedor);
	}

	public Maquina getMaquina() {
		return maquina;
	}

	public void setMaquina(Maquina maquina) {
		Object oldValue = this.maquina;
		this.maquina = maquina;
		changeSupport.firePropertyChange("maquina", oldValue, maquina);
	}

	public Usuario getResponsavel() {
		return responsavel;
	}

	public void setResponsavel(Usuario responsavel) {
		Object oldValue = this.responsavel;
		this.responsavel = responsavel;
		changeSupport.firePropertyChange("responsavel", oldValue, responsavel);
	}

	public OrdemManutencao getOrdemManutencao() {
		return ordemManutencao;
	}

	public void setOrdemManutencao(OrdemManutencao ordemManutencao) {
		Object oldValue = this.ordemManutencao;
		this.ordemManutencao = ordemManutencao;
		changeSupport.firePropertyChange("ordemManutencao", oldValue,
				ordemManutencao);
	}

	public Produto getProduto() {
		return produto;
	}

	public void setProduto(Produto produto) {
		Object oldValue = this.produto;
		this.produto = produto;
		changeSupport.firePropertyChange("produto", oldValue, produto);
	}

	public String getTxProduto() {
		return txProduto;
	}

	public void setTxProduto(String txProduto) {
		Object oldValue = this.txProduto;
		this.txProduto = txProduto;
		changeSupport.firePropertyChange("txProduto", oldValue, txProduto);
	}

	public List<SituacaoItemRequisicaoCompraMaterial> getDmSituacoes() {
		return dmSituacoes;
	}

	/**
	 * Replaces the list reference. The event fires only when the new list is not equal to the old
	 * one, and lists compare by contents, so passing a list with the same situations is silent.
	 */
	public void setDmSituacoes(
			List<SituacaoItemRequisicaoCompraMaterial> dmSituacoes) {
		Object oldValue = this.dmSituacoes;
		this.dmSituacoes = dmSituacoes;
		changeSupport.firePropertyChange("dmSituacoes", oldValue, dmSituacoes);
	}

	/**
	 * Wraps each situation's getValue in single quotes and joins them with commas in list order.
	 * Situations with values X and Y give 'X','Y', a single one gives 'X', and an empty list gives
	 * the empty string.
	 */
	public String getDmSituacoesAsString() {
		StringBuilder result = new StringBuilder();
		for (SituacaoItemRequisicaoCompraMaterial situacao : getDmSituacoes()) {
			if (result.length() > 0) {
				result.append(",");
			}
			result.append("'").append(situacao.getValue()).append("'");
		}
		return result.toString();
	}

	/**
	 * Clears and refills the existing list in place, keeping duplicates and argument order. The
	 * list reference does not change, so no "dmSituacoes" event is published. Calling it with no
	 * arguments leaves the list empty.
	 */
	public void setDmSituacao(SituacaoItemRequisicaoCompraMaterial... situacoes) {
		getDmSituacoes().clear();
		for (SituacaoItemRequisicaoCompraMaterial situacao : situacoes) {
			getDmSituacoes().add(situacao);
		}
	}
}
