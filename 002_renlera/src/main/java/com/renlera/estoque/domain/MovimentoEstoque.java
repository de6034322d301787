/*
 * Holds one stock movement: company, lot, product, direction, operation, location, two quantities
 * A and B, document, date, status, programming link and audit fields. Most setters fire a
 * JavaBeans property change event so that bound listeners see each edit. An exit movement is
 * linked to the entry movements it refers to through two lists, and addMovimentoReferenciadoASaida
 * fills both sides at once. Quantities can be summed or subtracted from other movements. The two
 * ratios between A and B are stored fields that change only when refreshRelacoes is called.
 * Equality, hashing and ordering rest on idMovimentoEstoque alone.
 */
package com.renlera.estoque.domain;

import com.renlera.enums.EntradaSaida;
import com.renlera.enums.NormalCancelado;
import com.renlera.estoque.service.Arredondavel;
import com.renlera.geral.domain.Empresa;
import com.renlera.pcp.domain.Programacao;
import com.renlera.sistema.domain.Documento;
import com.renlera.util.Calculadora;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.joda.time.LocalDate;

/** 
 *  Classe para a Entity MovimentoEstoque.
 *
*/
public class MovimentoEstoque implements Serializable, Comparable<MovimentoEstoque>, Arredondavel {
    
	private Long idMovimentoEstoque;
    private Empresa empresa;
    private Lote lote;
    private Produto produto;
    private EntradaSaida dmSentido;
    private OperacaoEstoque operacaoEstoque;
    private LocalizacaoEstoque localizacaoEstoque;
    private Double quantidadeA;
    private Double quantidadeB;
    private Documento documento;
    private LocalDate dtMovimento;
    private NormalCancelado dmSituacao;
    private Programacao programacao;
    /**
     * Filled on an exit movement with the entry movements it refers to; starts null and is created
     * on the first add.
     */
    private List<MovimentoEstoque> movimentosReferenciadosASaida;
    /**
     * The inverse of movimentosReferenciadosASaida: on an entry movement, the exit movements that
     * refer to it.
     */
    private List<MovimentoEstoque> movimentosReferenciadosAEntrada;
    private Date dtAlteracao;
    private String nmUsuarioAlteracao;
    /**
     * Cached results of refreshRelacoes. They are not recomputed when quantidadeA or quantidadeB
     * change, so they go stale until refreshRelacoes runs again.
     */
    private Double relacaoAB;    
    private Double relacaoBA;
    


	/**
	 * Created per instance with this object as the event source. Setters route through it, so
	 * listeners added below receive the property name with its old and new values.
	 */
	private PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);


    public void addPropertyChangeListener(PropertyChangeListener l) {
        changeSupport.addPropertyChangeListener(l);
    }

    public void removePropertyChangeListener(PropertyChangeListener l) {
        changeSupport.removePropertyChangeListener(l);
    }    

    
    public Long getIdMovimentoEstoque() {
        return idMovimentoEstoque;
    }
        
    public void setIdMovimentoEstoque(Long idMovimentoEstoque) {
        Long oldValue = this.idMovimentoEstoque;
        this.idMovimentoEstoque = idMovimentoEstoque;
        // Following java.beans rules, no event is fired when the old and new values are equal and
        // non-null.
        changeSupport.firePropertyChange("idMovimentoEstoque", oldValue, idMovimentoEstoque);
    }
    
    public Empresa getEmpresa() {
        return empresa;
    }
    
    public void setEmpresa(Empresa empresa) {
        Empresa oldValue = this.empresa;
        this.empresa = empresa;
        changeSupport.firePropertyChange("empresa", oldValue, empresa);
    }    
    
    public Lote getLote() {
        return lote;
    }
    
    public void setLote(Lote lote) {
        Lote oldValue = this.lote;
        this.lote = lote;
        changeSupport.firePropertyChange("lote", oldValue, lote);
    }
    
    public boolean possuiLote() {
        return (getLote() != null);
    }

    public Produto getProduto() {
        return produto;
    }
    
    public void setProduto(Produto produto) {
        Produto oldValue = this.produto;
        this.produto = produto;
        changeSupport.firePropertyChange("produto", oldValue, produto);
    }
    
    public EntradaSaida getDmSentido() {
        return dmSentido;
    }
    
    public void setDmSentido(EntradaSaida dmSentido) {
        EntradaSaida oldValue = this.dmSentido;
        this.dmSentido = dmSentido;
        changeSupport.firePropertyChange("dmSentido", oldValue, dmSentido);
    }
    
    public boolean isSaida() {
    	// Returns false when dmSentido is null, and so does isEntrada; a movement with no
    	// direction is neither.
    	return EntradaSaida.SAIDA == getDmSentido();
    }
    
    public boolean isEntrada() {
    	return EntradaSaida.ENTRADA == getDmSentido();
    }

    
    
    public OperacaoEstoque getOperacaoEstoque() {
        return operacaoEstoque;
    }
    
    public void setOperacaoEstoque(OperacaoEstoque operacaoEstoque) {
        OperacaoEstoque oldValue = this.operacaoEstoque;
        this.operacaoEstoque = operacaoEstoque;
        changeSupport.firePropertyChange("operacaoEstoque", oldValue, operacaoEstoque);
    }
    
    public LocalizacaoEstoque getLocalizacaoEstoque() {
        return localizacaoEstoque;
    }
    
    public void setLocalizacaoEstoque(LocalizacaoEstoque localizacaoEstoque) {
        LocalizacaoEstoque oldValue = this.localizacaoEstoque;
        this.localizacaoEstoque = localizacaoEstoque;
        changeSupport.firePropertyChange("localizacaoEstoque", oldValue, localizacaoEstoque);
    }
    
    public Double getQuantidadeA() {
        return quantidadeA;
    }
    
    public void setQuantidadeA(Double quantidadeA) {
        Double oldValue = this.quantidadeA;
        this.quantidadeA = quantidadeA;
        changeSupport.firePropertyChange("quantidadeA", oldValue, quantidadeA);
    }
    
    public Double getQuantidadeB() {
        return quantidadeB;
    }
    
    public void setQuantidadeB(Double quantidadeB) {
        Double oldValue = this.quantidadeB;
        this.quantidadeB = quantidadeB;
        changeSupport.firePropertyChange("quantidadeB", oldValue, quantidadeB);
    }
    
    public Documento getDocumento() {
        return documento;
    }
    
    public void setDocumento(Documento documento) {
        Documento oldValue = this.documento;
        this.documento = documento;
        changeSupport.firePropertyChange("documento", oldValue, documento);
    }
    
    public LocalDate getDtMovimento() {
        return dtMovimento;
    }
    
    public void setDtMovimento(LocalDate dtMovimento) {
        LocalDate oldValue = this.dtMovimento;
        this.dtMovimento = dtMovimento;
        changeSupport.firePropertyChange("dtMovimento", oldValue, dtMovimento);
    }
    
    public NormalCancelado getDmSituacao() {
        return dmSituacao;
    }
    
    public void setDmSituacao(NormalCancelado dmSituacao) {
        NormalCancelado oldValue = this.dmSituacao;
        this.dmSituacao = dmSituacao;
        changeSupport.firePropertyChange("dmSituacao", oldValue, dmSituacao);
    }
    
    public boolean isNormal() {
    	// Like the direction checks, a null situation makes both isNormal and isCancelado false.
    	return NormalCancelado.NORMAL == getDmSituacao();
    }
    
    public boolean isCancelado() {
    	return NormalCancelado.CANCELADO == getDmSituacao();
    }
    

    public Programacao getProgramacao() {
        return programacao;
    }
    
    public void setProgramacao(Programacao programacao) {
        Programacao oldValue = this.programacao;
        this.programacao = programacao;
        changeSupport.firePropertyChange("programacao", oldValue, programacao);
    }    
    
    
    public List<MovimentoEstoque> getMovimentosReferenciadosASaida() {
        return movimentosReferenciadosASaida;
    }
    
    /**
     * Replaces the list without firing a change event and without touching the back-references
     * held by the movements in it.
     */
    public void setMovimentosReferenciadosASaida(List<MovimentoEstoque> movimentosReferenciadosASaida) {
        this.movimentosReferenciadosASaida = movimentosReferenciadosASaida;
    }    
    
    // Registra a entrada nesta saida e a referencia inversa na entrada
    public void addMovimentoReferenciadoASaida(MovimentoEstoque movimentoEntrada) {
    	// The list is created lazily, so the getter may still return null on a movement that has
    	// had nothing added.
    	if (getMovimentosReferenciadosASaida() == null) {
    		setMovimentosReferenciadosASaida(new ArrayList());    		
    	}
    	getMovimentosReferenciadosASaida().add(movimentoEntrada);
    	// Keeps both sides in step: this exit lists the entry, and the entry lists this exit.
    	// Duplicates are not checked, so adding the same entry twice records it twice on both
    	// sides.
    	movimentoEntrada.addMovimentoReferenciadoAEntradaSomenteLeitura(this);
    }
    
    
    public List<MovimentoEstoque> getMovimentosReferenciadosAEntrada() {
        return movimentosReferenciadosAEntrada;
    }
    
    public void setMovimentosReferenciadosAEntrada(List<MovimentoEstoque> movimentosReferenciadosAEntrada) {
        this.movimentosReferenciadosAEntrada = movimentosReferenciadosAEntrada;
    }    
    
    /**
     * Adds only to this entry's list and does not call back. Calling it directly, instead of
     * through addMovimentoReferenciadoASaida, leaves the exit side without the matching reference.
     */
    public void addMovimentoReferenciadoAEntradaSomenteLeitura(MovimentoEstoque movimentoSaida) {
    	if (getMovimentosReferenciadosAEntrada() == null) {
    		setMovimentosReferenciadosAEntrada(new ArrayList());    		
    	}
    	getMovimentosReferenciadosAEntrada().add(movimentoSaida);
    }
    
    
    public Date getDtAlteracao() {
        return dtAlteracao;
    }
    
    public void setDtAlteracao(Date dtAlteracao) {
        Date oldValue = this.dtAlteracao;
        this.dtAlteracao = dtAlteracao;
        changeSupport.firePropertyChange("dtAlteracao", oldValue, dtAlteracao);
    }
    
    public String getNmUsuarioAlteracao() {
        return nmUsuarioAlteracao;
    }
    
    public void setNmUsuarioAlteracao(String nmUsuarioAlteracao) {
        String oldValue = this.nmUsuarioAlteracao;
        this.nmUsuarioAlteracao = nmUsuarioAlteracao;
        changeSupport.firePropertyChange("nmUsuarioAlteracao", oldValue, nmUsuarioAlteracao);
    }
    
    
    public Double getRelacaoAB() {
		return relacaoAB;
	}

	public void setRelacaoAB(Double relacaoAB) {
        Double oldValue = this.relacaoAB;
        this.relacaoAB = relacaoAB;
        changeSupport.firePropertyChange("relacaoAB", oldValue, relacaoAB);		
	}


	public Double getRelacaoBA() {
		return relacaoBA;
	}


	public void setRelacaoBA(Double relacaoBA) {
        Double oldValue = this.relacaoBA;
        this.relacaoBA = relacaoBA;
        changeSupport.firePropertyChange("relacaoBA", oldValue, relacaoBA);
	}


    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Only the id contributes. For example, id 5 gives 31*1+5 = 36, and a null id gives 31.
        // The hash therefore changes once an unsaved movement gets its id, which matters if it
        // already sits in a hash-based collection.
        result = prime * result + ((idMovimentoEstoque == null) ? 0 : idMovimentoEstoque.hashCode());        
        return result;
    }
    
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null) return false;
        if (!(obj instanceof MovimentoEstoque)) return false;
        
        MovimentoEstoque castedObj = (MovimentoEstoque) obj;
        // Two movements without ids are never equal, even when every other field matches; only the
        // same instance is, via the identity check above.
        if ((this.idMovimentoEstoque == null) || (castedObj.idMovimentoEstoque == null)) return false;
        return (this.idMovimentoEstoque.equals(castedObj.idMovimentoEstoque));        
    }
    
    public int compareTo(MovimentoEstoque other) {
        // Both ids must be non-null, because Long.compareTo throws a NullPointerException on a
        // null receiver or argument. Ordering follows the id only.
        return (this.getIdMovimentoEstoque().compareTo(other.getIdMovimentoEstoque()));    	
    }

    public void somarQuantidades(MovimentoEstoque movimentoSomar) {
    	// A null argument becomes a fresh movement whose quantities are null, so the result then
    	// depends on how Calculadora.somar treats a null operand.
    	if (movimentoSomar == null) {
    		movimentoSomar = new MovimentoEstoque();
    	}
    	// A and B are combined independently with the same third argument 6; each setter fires its
    	// own change event. The relations are not refreshed here.
    	setQuantidadeA(Calculadora.somar(this.getQuantidadeA(), movimentoSomar.getQuantidadeA(), 6));
    	setQuantidadeB(Calculadora.somar(this.getQuantidadeB(), movimentoSomar.getQuantidadeB(), 6));   	
    }
    
    public void subtrairQuantidades(MovimentoEstoque movimentoSubtrair) {
    	// Same null handling as somarQuantidades, using Calculadora.subtrair instead.
    	if (movimentoSubtrair == null) {
    		movimentoSubtrair = new MovimentoEstoque();
    	}
    	setQuantidadeA(Calculadora.subtrair(this.getQuantidadeA(), movimentoSubtrair.getQuantidadeA(), 6));
    	setQuantidadeB(Calculadora.subtrair(this.getQuantidadeB(), movimentoSubtrair.getQuantidadeB(), 6));   	
    }
    
    /**
     * Must be called after any change to the quantities for relacaoAB and relacaoBA to reflect
     * them.
     */
    public void refreshRelacoes() {
    	refreshRelacaoAB();
    	refreshRelacaoBA();
    }


	private void refreshRelacaoAB() {
		try {
			// A is the first operand and B the second. If Calculadora.dividir throws for any
			// reason, the ratio is stored as 0.0 instead of the exception propagating.
			Double relacao = Calculadora.dividir(this.getQuantidadeA(), this.getQuantidadeB(), 3);
			setRelacaoAB(relacao);
		} catch (Exception e) {
			setRelacaoAB(0.0);
		}
	}

	private void refreshRelacaoBA() {
		try {
			// The mirror of refreshRelacaoAB with the operands swapped, falling back to 0.0 on any
			// exception in the same way.
			Double relacao = Calculadora.dividir(this.getQuantidadeB(), this.getQuantidadeA(), 3);
			setRelacaoBA(relacao);
		} catch (Exception e) {
			setRelacaoBA(0.0);
		}
	}	
}
