/*
 * Links one maintenance operation to the maintenance order it belongs to, with its predicted and
 * realised time, responsibility type, closing record and last-change date. Most setters store the
 * value and then fire a PropertyChangeEvent, so bound listeners see each change; the id, change
 * date and sequence setters fire nothing. Setting the predicted time also asks the owning order to
 * recalculate. Identity rests on the database id alone.
 */
package com.renlera.manutencao.domain;

import com.renlera.components.Sequenciavel;
import com.renlera.enums.TipoResponsabilidadeManutencao;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.Date;

public class OperacaoOrdemManutencao implements Serializable,Sequenciavel{
	
	private Integer idOperacaoOrdemManutencao;
	private OperacaoManutencao operacaoManutencao;
	private OrdemManutencao ordemManutencao;
	private Double tempoPrevisto;
	private TipoResponsabilidadeManutencao dmTipoResponsabilidade;
	private EncerramentoOperacaoOrdemManutencao encerramento;
	private Date dtAlteracao;
	private Double tempoRealizado;
	private int seqComponent;
	
	/**
	 * Built with this as the source, so events name this operation. PropertyChangeSupport skips
	 * firing when the old and new values are equal and non-null.
	 */
	private PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);
	
	public void addPropertyChangeListener(PropertyChangeListener l){
		changeSupport.addPropertyChangeListener(l);
	}
	
	public void removePropertyChangeListener(PropertyChangeListener l){
		changeSupport.removePropertyChangeListener(l);
	}
	
	
	public Integer getIdOperacaoOrdemManutencao() {
		return idOperacaoOrdemManutencao;
	}
	public void setIdOperacaoOrdemManutencao(Integer idOperacaoOrdemManutencao) {
		this.idOperacaoOrdemManutencao = idOperacaoOrdemManutencao;
	}
	public OperacaoManutencao getOperacaoManutencao() {
		return operacaoManutencao;
	}
	public void setOperacaoManutencao(OperacaoManutencao operacaoManutencao) {
		Object oldValue=this.operacaoManutencao;
		this.operacaoManutencao = operacaoManutencao;
		changeSupport.firePropertyChange("operacaoManutencao",oldValue,operacaoManutencao);
	}
	public OrdemManutencao getOrdemManutencao() {
		return ordemManutencao;
	}
	public void setOrdemManutencao(OrdemManutencao ordemManutencao) {
		Object oldValue=this.ordemManutencao;
		this.ordemManutencao = ordemManutencao;
		changeSupport.firePropertyChange("ordemManutencao",oldValue,ordemManutencao);
	}
	public Double getTempoPrevisto() {
		return tempoPrevisto;
	}
	/**
	 * The field is assigned and the event fired before the order is told to recalculate, so
	 * calcularTempoPrevisto already sees the new time when it reads this operation. With no order
	 * linked, only the field and the event change.
	 */
	public void setTempoPrevisto(Double tempoPrevisto) {
		Object oldValue=this.tempoPrevisto;
		this.tempoPrevisto = tempoPrevisto;
		changeSupport.firePropertyChange("tempoPrevisto",oldValue,tempoPrevisto);
		if(this.getOrdemManutencao()!=null){
			//Calcula o tempo previsto da ordem de manutençã
			this.getOrdemManutencao().calcularTempoPrevisto();
		}
	}
	public TipoResponsabilidadeManutencao getDmTipoResponsabilidade() {
		return dmTipoResponsabilidade;
	}
	public void setDmTipoResponsabilidade(
			TipoResponsabilidadeManutencao dmTipoResponsabilidade) {
		Object oldValue=this.dmTipoResponsabilidade;
		this.dmTipoResponsabilidade = dmTipoResponsabilidade;
		changeSupport.firePropertyChange("dmTipoResponsabilidade",oldValue,dmTipoResponsabilidade);
	}
	public EncerramentoOperacaoOrdemManutencao getEncerramento() {
		return encerramento;
	}
	public void setEncerramento(EncerramentoOperacaoOrdemManutencao encerramento) {
		Object oldValue=this.encerramento;
		this.encerramento = encerramento;
		changeSupport.firePropertyChange("encerramento",oldValue,encerramento);
	}
	public Date getDtAlteracao() {
		return dtAlteracao;
	}
	public void setDtAlteracao(Date dtAlteracao) {
		this.dtAlteracao = dtAlteracao;
	}
	
	public Double getTempoRealizado() {
		return this.tempoRealizado;
	}
	public void setTempoRealizado(Double tempoRealizado) {
		Object oldValue=this.tempoRealizado;
		this.tempoRealizado = tempoRealizado;
		changeSupport.firePropertyChange("tempoRealizado",oldValue,tempoRealizado);
	}
	
	
	/**
	 * Position for the Sequenciavel contract; as a plain int it defaults to 0, and changes to it
	 * fire no event.
	 */
	@Override
	public int getSeqComponent() {
		return seqComponent;
	}
	@Override
	public void setSeqComponent(int seqComponent) {
		this.seqComponent=seqComponent;
		
	}
	/**
	 * The hash uses only the id: 31 * 1 + id.hashCode(), so id 5 gives 36 and a null id gives 31.
	 * The id should therefore not change while the object sits in a hash-based collection.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime
				* result
				+ ((getIdOperacaoOrdemManutencao() == null) ? 0 : getIdOperacaoOrdemManutencao()
						.hashCode());
		return result;
	}
	/**
	 * Two distinct instances are equal only when both ids are non-null and equal. An unsaved
	 * operation with a null id equals nothing but itself, so several new operations can sit in one
	 * set.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null)
			return false;
		if (!(o instanceof OperacaoOrdemManutencao))
			return false;
		OperacaoOrdemManutencao castedObj = (OperacaoOrdemManutencao) o;
		if (this.getIdOperacaoOrdemManutencao() != null
				&& castedObj.getIdOperacaoOrdemManutencao() != null)
			return this.getIdOperacaoOrdemManutencao().equals(
					castedObj.getIdOperacaoOrdemManutencao());
		else
			return false;
	}
	
	

}
