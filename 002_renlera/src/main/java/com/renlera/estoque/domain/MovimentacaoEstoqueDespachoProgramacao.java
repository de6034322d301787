/*
 * Models a stock dispatch movement tied to a programacao. It holds header data, the stock
 * operations for the exit and for the entry and exit regularizations, and a list of per-product
 * child movements. Most setters report changes through one shared PropertyChangeSupport; the two
 * audit setters do not. add keeps parent and child linked both ways, and aplicarCopia uses it to
 * clone the source's children. geraRegularizacaoEntrada and geraRegularizacaoSaida scan the
 * children's items to decide whether a regularization is needed. Equality and hashing depend only
 * on the id.
 */
package com.renlera.estoque.domain;

import com.renlera.components.Copiavel;
import com.renlera.enums.NormalCancelado;
import com.renlera.geral.domain.Empresa;
import com.renlera.pcp.domain.Programacao;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.joda.time.LocalDate;
import org.joda.time.LocalTime;

public class MovimentacaoEstoqueDespachoProgramacao implements Serializable, Copiavel<MovimentacaoEstoqueDespachoProgramacao> {

	private Integer idMovimentacaoEstoqueDespachoProgramacao;
	private Empresa empresa;
	private NormalCancelado dmSituacao;
	private LocalDate dtMovimentacao;
	private LocalTime hrMovimentacao;
	private Programacao programacao;
	private OperacaoEstoque operacaoEstoqueSaida;
	private OperacaoEstoque operacaoEstoqueRegularizacaoEntrada;
	private OperacaoEstoque operacaoEstoqueRegularizacaoSaida;
	private LocalizacaoEstoque localizacaoEstoque;
	/**
	 * Stays null until add or the setter assigns a list, so readers must allow for null;
	 * hasProdutos and the two gera methods already do.
	 */
	private List<MovimentacaoEstoqueDespachoProgramacaoProduto> movimentacoesProdutos;
	/**
	 * The audit fields dtAlteracao and nmUsuarioAlteracao have plain setters that fire no property
	 * change event.
	 */
	private Date dtAlteracao;
	private String nmUsuarioAlteracao;
	/**
	 * dtInical, dtFinal and cdProgramacao are only read and written through their accessors here,
	 * and aplicarCopia does not copy them.
	 */
	private LocalDate dtInical;
	private LocalDate dtFinal;
	private String cdProgramacao;

	/**
	 * Every bound setter fires through this single support object, with this instance as the event
	 * source. PropertyChangeSupport skips the event when the old and new values are equal and
	 * non-null.
	 */
	private PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);

	public void addPropertyChangeListener(PropertyChangeListener l) {
		changeSupport.addPropertyChangeListener(l);
	}

	public void removePropertyChangeListener(PropertyChangeListener l) {
		changeSupport.removePropertyChangeListener(l);
	}

	public Integer getIdMovimentacaoEstoqueDespachoProgramacao() {
		return idMovimentacaoEstoqueDespachoProgramacao;
	}

	public void setIdMovimentacaoEstoqueDespachoProgramacao(Integer pIdMovimentacaoEstoqueDespachoProgramacao) {
		Object oldValue = idMovimentacaoEstoqueDespachoProgramacao;
		idMovimentacaoEstoqueDespachoProgramacao = pIdMovimentacaoEstoqueDespachoProgramacao;
		// The first argument is the property name listeners filter on, so it must stay identical
		// to the bean property name.
		changeSupport.firePropertyChange("idMovimentacaoEstoqueDespachoProgramacao", oldValue, pIdMovimentacaoEstoqueDespachoProgramacao);
	}

	public NormalCancelado getDmSituacao() {
		return dmSituacao;
	}

	public void setDmSituacao(NormalCancelado pDmSituacao) {
		Object oldValue = dmSituacao;
		dmSituacao = pDmSituacao;
		changeSupport.firePropertyChange("dmSituacao", oldValue, pDmSituacao);
	}

	public Empresa getEmpresa() {
		return empresa;
	}

	public void setEmpresa(Empresa pEmpresa) {
		Object oldValue = empresa;
		empresa = pEmpresa;
		changeSupport.firePropertyChange("empresa", oldValue, pEmpresa);
	}

	public LocalDate getDtMovimentacao() {
		return dtMovimentacao;
	}

	public void setDtMovimentacao(LocalDate pDtMovimentacao) {
		Object oldValue = dtMovimentacao;
		dtMovimentacao = pDtMovimentacao;
		changeSupport.firePropertyChange("dtMovimentacao", oldValue, pDtMovimentacao);
	}

	public LocalTime getHrMovimentacao() {
		return hrMovimentacao;
	}

	public void setHrMovimentacao(LocalTime pHrMovimentacao) {
		Object oldValue = hrMovimentacao;
		hrMovimentacao = pHrMovimentacao;
		changeSupport.firePropertyChange("hrMovimentacao", oldValue, pHrMovimentacao);
	}

	public Programacao getProgramacao() {
		return programacao;
	}

	public void setProgramacao(Programacao pProgramacao) {
		Object oldValue = programacao;
		programacao = pProgramacao;
		changeSupport.firePropertyChange("programacao", oldValue, pProgramacao);
	}

	public OperacaoEstoque getOperacaoEstoqueSaida() {
		return operacaoEstoqueSaida;
	}

	public void setOperacaoEstoqueSaida(OperacaoEstoque pOperacaoEstoqueSaida) {
		Object oldValue = operacaoEstoqueSaida;
		operacaoEstoqueSaida = pOperacaoEstoqueSaida;
		changeSupport.firePropertyChange("operacaoEstoqueSaida", oldValue, pOperacaoEstoqueSaida);
	}

	public LocalizacaoEstoque getLocalizacaoEstoque() {
		return localizacaoEstoque;
	}

	public void setLocalizacaoEstoque(LocalizacaoEstoque pLocalizacaoEstoque) {
		Object oldValue = localizacaoEstoque;
		localizacaoEstoque = pLocalizacaoEstoque;
		changeSupport.firePropertyChange("localizacaoEstoque", oldValue, pLocalizacaoEstoque);
	}

	public LocalDate getDtInical() {
		return dtInical;
	}

	public void setDtInical(LocalDate pDtInical) {
		Object oldValue = dtInical;
		dtInical = pDtInical;
		changeSupport.firePropertyChange("dtInical", oldValue, pDtInical);
	}

	public LocalDate getDtFinal() {
		return dtFinal;
	}

	public void setDtFinal(LocalDate pDtFinal) {
		Object oldValue = dtFinal;
		dtFinal = pDtFinal;
		changeSupport.firePropertyChange("dtFinal", oldValue, pDtFinal);
	}

	public String getCdProgramacao() {
		return cdProgramacao;
	}

	public void setCdProgramacao(String pCdProgramacao) {
		Object oldValue = cdProgramacao;
		cdProgramacao = pCdProgramacao;
		changeSupport.firePropertyChange("cdProgramacao", oldValue, pCdProgramacao);
	}

	public OperacaoEstoque getOperacaoEstoqueRegularizacaoEntrada() {
		return operacaoEstoqueRegularizacaoEntrada;
	}

	public void setOperacaoEstoqueRegularizacaoEntrada(OperacaoEstoque pOperacaoEstoqueRegularizacaoEntrada) {
		Object oldValue = operacaoEstoqueRegularizacaoEntrada;
		operacaoEstoqueRegularizacaoEntrada = pOperacaoEstoqueRegularizacaoEntrada;
		changeSupport.firePropertyChange("operacaoEstoqueRegularizacaoEntrada", oldValue, pOperacaoEstoqueRegularizacaoEntrada);
	}

	public OperacaoEstoque getOperacaoEstoqueRegularizacaoSaida() {
		return operacaoEstoqueRegularizacaoSaida;
	}

	public void setOperacaoEstoqueRegularizacaoSaida(OperacaoEstoque pOperacaoEstoqueRegularizacaoSaida) {
		Object oldValue = operacaoEstoqueRegularizacaoSaida;
		operacaoEstoqueRegularizacaoSaida = pOperacaoEstoqueRegularizacaoSaida;
		changeSupport.firePropertyChange("operacaoEstoqueRegularizacaoSaida", oldValue, pOperacaoEstoqueRegularizacaoSaida);

	}

	public List<MovimentacaoEstoqueDespachoProgramacaoProduto> getMovimentacoesProdutos() {
		return movimentacoesProdutos;
	}

	/**
	 * Replaces the list reference as a whole without setting each element's back-reference; only
	 * add links a child to this parent.
	 */
	public void setMovimentacoesProdutos(List<MovimentacaoEstoqueDespachoProgramacaoProduto> pMovimentacoesProdutos) {
		Object oldValue = movimentacoesProdutos;
		movimentacoesProdutos = pMovimentacoesProdutos;
		changeSupport.firePropertyChange("movimentacoesProdutos", oldValue, pMovimentacoesProdutos);
	}

	public boolean hasProdutos(){
		// False both for a null list and for an empty one.
		return CollectionUtils.isNotEmpty(getMovimentacoesProdutos());
	}

	/**
	 * Appends a child and points its back-reference at this instance, so both sides stay
	 * consistent. Appending to an existing list fires no event, because only the setter notifies
	 * listeners.
	 */
	public void add(MovimentacaoEstoqueDespachoProgramacaoProduto pMovimentacaoProduto) {
		if (getMovimentacoesProdutos() == null) {
			// The list is created through the setter, so listeners see a change from null to the
			// new list on the first add.
			setMovimentacoesProdutos(new ArrayList<MovimentacaoEstoqueDespachoProgramacaoProduto>());
		}
		getMovimentacoesProdutos().add(pMovimentacaoProduto);

		pMovimentacaoProduto.setMovimentacao(this);
	}

	public Date getDtAlteracao() {
		return dtAlteracao;
	}

	public void setDtAlteracao(Date pDtAlteracao) {
		dtAlteracao = pDtAlteracao;
	}

	public String getNmUsuarioAlteracao() {
		return nmUsuarioAlteracao;
	}

	public void setNmUsuarioAlteracao(String pNmUsuarioAlteracao) {
		nmUsuarioAlteracao = pNmUsuarioAlteracao;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Only the id contributes. A null id gives 31 * 1 + 0 = 31; id 5 gives 31 + 5 = 36.
		// Assigning an id later changes the hash of an instance already stored in a hash-based
		// collection.
		result = prime * result + ((getIdMovimentacaoEstoqueDespachoProgramacao() == null) ? 0 : getIdMovimentacaoEstoqueDespachoProgramacao().hashCode());
		return result;
	}
	
	@Override
	public boolean equals(Object pObject) {
		if (this == pObject) {
			return true;
		}
		if (pObject == null) {
			return false;
		}
		if (!(pObject instanceof MovimentacaoEstoqueDespachoProgramacao)) {
			return false;
		}
		MovimentacaoEstoqueDespachoProgramacao castedObj = (MovimentacaoEstoqueDespachoProgramacao)pObject;
		// Two distinct instances are equal only when both ids are non-null and equal. Without ids
		// they compare by reference alone, via the identity check above.
		if (getIdMovimentacaoEstoqueDespachoProgramacao() != null && castedObj.getIdMovimentacaoEstoqueDespachoProgramacao() != null) {
			return getIdMovimentacaoEstoqueDespachoProgramacao().equals(castedObj.getIdMovimentacaoEstoqueDespachoProgramacao());
		}
		return false;
	}

	/**
	 * Copies the programacao, the three operations and the location by reference, so the copy
	 * shares those objects with origem. The id, empresa, situation, date, time, filter fields and
	 * audit fields are left as they were.
	 */
	@Override
	public void aplicarCopia(MovimentacaoEstoqueDespachoProgramacao origem) {
		setProgramacao(origem.getProgramacao());
		setOperacaoEstoqueSaida(origem.getOperacaoEstoqueSaida());
		setLocalizacaoEstoque(origem.getLocalizacaoEstoque());
		setOperacaoEstoqueRegularizacaoEntrada(origem.getOperacaoEstoqueRegularizacaoEntrada());
		setOperacaoEstoqueRegularizacaoSaida(origem.getOperacaoEstoqueRegularizacaoSaida());

		// hasProdutos guards against a null or empty source list before iterating.
		if (origem.hasProdutos()) {
			for (MovimentacaoEstoqueDespachoProgramacaoProduto movimentacaoProdutoOrigem : origem.getMovimentacoesProdutos()) {
				// Each child is rebuilt as a new instance rather than shared, and add relinks it
				// to this parent. Existing children of this instance are kept, so applying the
				// same copy twice appends the products twice.
				MovimentacaoEstoqueDespachoProgramacaoProduto movimentacaoProdutoDestino = new MovimentacaoEstoqueDespachoProgramacaoProduto();
				movimentacaoProdutoDestino.aplicarCopia(movimentacaoProdutoOrigem);
				add(movimentacaoProdutoDestino);
			}
		}
	}

	/**
	 * Returns true at the first item of any product with a positive entry regularization quantity
	 * A or B. Null and zero quantities count as none. For example, items (A=0, B=null) then
	 * (A=null, B=3) return true on the second item.
	 */
	public boolean geraRegularizacaoEntrada(){
		if(CollectionUtils.isEmpty(getMovimentacoesProdutos())){
			return false;
		}

		for(MovimentacaoEstoqueDespachoProgramacaoProduto movimentacaoProduto : getMovimentacoesProdutos()){
			// Products whose item list is null or empty contribute nothing, and the scan moves on
			// to the next product.
			if(CollectionUtils.isEmpty(movimentacaoProduto.getItens())){
				continue;
			}

			for(MovimentacaoEstoqueDespachoProgramacaoItem item : movimentacaoProduto.getItens()){
				if(item.getQuantidadeRegularizacaoEntradaA() != null && item.getQuantidadeRegularizacaoEntradaA() > 0){
					return true;
				}

				if(item.getQuantidadeRegularizacaoEntradaB() != null && item.getQuantidadeRegularizacaoEntradaB() > 0){
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Mirrors geraRegularizacaoEntrada but tests the exit regularization quantities A and B, so it
	 * returns false when there are no products, no items, or only null or non-positive values.
	 */
	public boolean geraRegularizacaoSaida(){
		if(CollectionUtils.isEmpty(getMovimentacoesProdutos())){
			return false;
		}

		for(MovimentacaoEstoqueDespachoProgramacaoProduto movimentacaoProduto : getMovimentacoesProdutos()){
			if(CollectionUtils.isEmpty(movimentacaoProduto.getItens())){
				continue;
			}

			for(MovimentacaoEstoqueDespachoProgramacaoItem item : movimentacaoProduto.getItens()){
				if(item.getQuantidadeRegularizacaoSaidaA() != null && item.getQuantidadeRegularizacaoSaidaA() > 0){
					return true;
				}

				if(item.getQuantidadeRegularizacaoSaidaB() != null && item.getQuantidadeRegularizacaoSaidaB() > 0){
					return true;
				}
			}
		}
		return false;
	}
}
