/*
 * Holds one stock operation record as a JavaBean whose setters notify registered
 * PropertyChangeListeners, so observers see each change with its old and new value. The enum-typed
 * fields are read back through boolean helpers that each test for one specific constant. Identity
 * for equals and hashCode rests solely on idOperacaoEstoque. The code and name fields carry lookup
 * annotations with length limits for the lookup component.
 */
package com.renlera.estoque.domain;

import com.renlera.components.lookup.LookupFilter;
import com.renlera.components.lookup.LookupProperty;
import com.renlera.enums.AtivoInativo;
import com.renlera.enums.SimNao;
import com.renlera.enums.TipoOperacaoEstoque;
import com.renlera.geral.domain.Empresa;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.Date;

public class OperacaoEstoque implements Serializable {
	
	private Integer idOperacaoEstoque;
	private TipoOperacaoEstoque dmTipoOperacaoEstoque;
	@LookupFilter(maxLenght = 10)
	private String cdOperacaoEstoque;
	@LookupProperty(maxLenght = 200)
	private String nmOperacaoEstoque;
	private Empresa empresa;
	private SimNao dmOperacaoRegularizacao;
	private SimNao dmOperacaoConsumo;
	private SimNao dmOperacaoProducao;
	private SimNao dmOperacaoFaturamento;
	private AtivoInativo dmSituacao;
    private Date dtAlteracao;
    private String nmUsuarioAlteracao;
	
    /**
     * Every setter below reports through this one object. PropertyChangeSupport skips the event
     * when old and new values are both non-null and equal, so setting the same code twice notifies
     * listeners only once.
     */
    private PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);

    public void addPropertyChangeListener(PropertyChangeListener l){
        changeSupport.addPropertyChangeListener(l);
    }

    public void removePropertyChangeListener(PropertyChangeListener l){
        changeSupport.removePropertyChangeListener(l);
    }
    
    
	public Integer getIdOperacaoEstoque() {
		return idOperacaoEstoque;
	}
	
	public void setIdOperacaoEstoque(Integer idOperacaoEstoque) {
        // The previous value is read before the assignment. Read afterwards, the event would carry
        // the new value as both old and new and would be suppressed.
        Object oldValue = this.idOperacaoEstoque;
		this.idOperacaoEstoque = idOperacaoEstoque;
        changeSupport.firePropertyChange("idOperacaoEstoque", oldValue,  idOperacaoEstoque);
	}

	public TipoOperacaoEstoque getDmTipoOperacaoEstoque() {
		return dmTipoOperacaoEstoque;
	}
	
	public void setDmTipoOperacaoEstoque(TipoOperacaoEstoque dmTipoOperacaoEstoque) {
        Object oldValue = this.dmTipoOperacaoEstoque;
		this.dmTipoOperacaoEstoque = dmTipoOperacaoEstoque;
        changeSupport.firePropertyChange("dmTipoOperacaoEstoque", oldValue,  dmTipoOperacaoEstoque);
	}

	/**
	 * Identity comparison against the enum constant means a null operation type yields false here,
	 * and in isEntrada and isTransferencial, rather than throwing. With no type set, all three
	 * return false.
	 */
	public boolean isSaida(){
		return TipoOperacaoEstoque.SAIDA ==  getDmTipoOperacaoEstoque();
	}
	
	public boolean isEntrada(){
		return TipoOperacaoEstoque.ENTRADA ==  getDmTipoOperacaoEstoque();
	}
	
	public boolean isTransferencial(){
		return TipoOperacaoEstoque.TRANSFERENCIA ==  getDmTipoOperacaoEstoque();
	}
	
	public String getCdOperacaoEstoque() {
		return cdOperacaoEstoque;
	}
	
	public void setCdOperacaoEstoque(String cdOperacaoEstoque) {
        Object oldValue = this.cdOperacaoEstoque;
		this.cdOperacaoEstoque = cdOperacaoEstoque;
        changeSupport.firePropertyChange("cdOperacaoEstoque", oldValue,  cdOperacaoEstoque);
	}

	public String getNmOperacaoEstoque() {
		return nmOperacaoEstoque;
	}
	
	public void setNmOperacaoEstoque(String nmOperacaoEstoque) {
        Object oldValue = this.nmOperacaoEstoque;
		this.nmOperacaoEstoque = nmOperacaoEstoque;
        changeSupport.firePropertyChange("nmOperacaoEstoque", oldValue,  nmOperacaoEstoque);
	}

	public Empresa getEmpresa() {
		return empresa;
	}
	
	public void setEmpresa(Empresa empresa) {
        Object oldValue = this.empresa;
		this.empresa = empresa;
        changeSupport.firePropertyChange("empresa", oldValue,  empresa);
	}
	
	public SimNao getDmOperacaoRegularizacao() {
		return dmOperacaoRegularizacao;
	}
	
	public void setDmOperacaoRegularizacao(SimNao dmOperacaoRegularizacao) {
        Object oldValue = this.dmOperacaoRegularizacao;
		this.dmOperacaoRegularizacao = dmOperacaoRegularizacao;
        changeSupport.firePropertyChange("dmOperacaoRegularizacao", oldValue,  dmOperacaoRegularizacao);
	}
	
	/**
	 * True only for SIM; any other value, including null, gives false. The same holds for the
	 * consumo, producao and faturamento checks below.
	 */
	public boolean isOperacaoRegularizacao(){
		return SimNao.SIM == getDmOperacaoRegularizacao();
	}

	public SimNao getDmOperacaoConsumo() {
		return dmOperacaoConsumo;
	}
	
	public void setDmOperacaoConsumo(SimNao dmOperacaoConsumo) {
        Object oldValue = this.dmOperacaoConsumo;
		this.dmOperacaoConsumo = dmOperacaoConsumo;
        changeSupport.firePropertyChange("dmOperacaoConsumo", oldValue,  dmOperacaoConsumo);
	}
	
	public boolean isOperacaoConsumo(){
		return SimNao.SIM == getDmOperacaoConsumo();
	}
	
	public SimNao getDmOperacaoProducao() {
		return dmOperacaoProducao;
	}
	
	public void setDmOperacaoProducao(SimNao dmOperacaoProducao) {
        Object oldValue = this.dmOperacaoProducao;
		this.dmOperacaoProducao = dmOperacaoProducao;
        changeSupport.firePropertyChange("dmOperacaoProducao", oldValue,  dmOperacaoProducao);
	}
	
	public boolean isOperacaoProducao(){
		return SimNao.SIM == getDmOperacaoProducao();
	}
	
	public SimNao getDmOperacaoFaturamento() {
		return dmOperacaoFaturamento;
	}
	
	public void setDmOperacaoFaturamento(SimNao dmOperacaoFaturamento) {
        Object oldValue = this.dmOperacaoFaturamento;
		this.dmOperacaoFaturamento = dmOperacaoFaturamento;
        changeSupport.firePropertyChange("dmOperacaoFaturamento", oldValue,  dmOperacaoFaturamento);
	}

	public boolean isOperacaoFaturamento(){
		return SimNao.SIM == getDmOperacaoFaturamento();
	}
	
	public AtivoInativo getDmSituacao() {
		return dmSituacao;
	}
	
	public void setDmSituacao(AtivoInativo dmSituacao) {
        Object oldValue = this.dmSituacao;
		this.dmSituacao = dmSituacao;
        changeSupport.firePropertyChange("dmSituacao", oldValue,  dmSituacao);
	}
	
	public boolean isAtiva(){
        return AtivoInativo.ATIVO == getDmSituacao();
    }
	
	public Date getDtAlteracao() {
		return dtAlteracao;
	}
	
	public void setDtAlteracao(Date dtAlteracao) {
        Object oldValue = this.dtAlteracao;    
		this.dtAlteracao = dtAlteracao;
	        changeSupport.firePropertyChange("dtAlteracao", oldValue,  dtAlteracao);
		}
		
	public String getNmUsuarioAlteracao() {
		return nmUsuarioAlteracao;
	}
	
	public void setNmUsuarioAlteracao(String nmUsuarioAlteracao) {
        Object oldValue = this.nmUsuarioAlteracao;
		this.nmUsuarioAlteracao = nmUsuarioAlteracao;
        changeSupport.firePropertyChange("nmUsuarioAlteracao", oldValue,  nmUsuarioAlteracao);
	}

	@Override
	public String toString() {
		// String concatenation turns a missing code or name into the text null, so a fresh
		// instance prints as "null - null" instead of failing.
		return getCdOperacaoEstoque()+" - "+getNmOperacaoEstoque();
	}
	
	@Override
	public int hashCode() {
		// Only the id feeds the hash. A null id gives 31*1+0 = 31, and id 7 gives 31+7 = 38,
		// matching the id-only equality below.
		final int prime =  31;	
		int result = 1;
		result = prime*result + ((getIdOperacaoEstoque()==null)?0:getIdOperacaoEstoque().hashCode());
		return result;
	}
	
	@Override
	public boolean equals(Object o)  {
		if ( this == o ) 
			return true;
		if ( o == null ) 
			return false;
		// The instanceof test also rejects null, so the check above only returns earlier.
		// Instances of subclasses pass this test and are compared by id.
		if ( !( o instanceof OperacaoEstoque ) )
			return false;
				
		OperacaoEstoque castedObj = ( OperacaoEstoque ) o;
		// Two distinct instances without an id are never equal, even with identical fields. Before
		// the record has an id, only the same reference matches.
		if(getIdOperacaoEstoque() == null || castedObj.getIdOperacaoEstoque() == null)
			return false;

		return getIdOperacaoEstoque().equals(castedObj.getIdOperacaoEstoque());
	}
}
