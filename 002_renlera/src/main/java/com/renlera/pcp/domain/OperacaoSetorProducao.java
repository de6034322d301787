/*
 * Holds one link between a production operation and a production sector, together with its order
 * number. Setters for the id, operation, sector and order number fire JavaBeans property-change
 * events so bound listeners can follow edits. equals and hashCode rest only on the id, while
 * natural ordering follows seqOperacao. seqComponent is a separate position kept through the
 * Sequenciavel contract and changes without events.
 */
package com.renlera.pcp.domain;

import com.renlera.components.Sequenciavel;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.Date;

public class OperacaoSetorProducao implements Serializable,Sequenciavel,
   Comparable<OperacaoSetorProducao>{

    private Integer idOperacaoSetorProducao;
    private OperacaoProducao operacao;
    private SetorProducao setor;
    private Integer seqOperacao;
    private Date dtAlteracao;
    private String nmUsuarioAlteracao;
    /**
     * Created once per instance with this as the event source. PropertyChangeSupport sends no
     * event when the old and new values are equal and non-null.
     */
    private PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);
    private int seqComponent;

    /**
     * Assigns the field directly, so no event fires; no listener can be registered yet at this
     * point.
     */
    public OperacaoSetorProducao(OperacaoProducao operacaoProducao) {
        this();
        this.operacao=operacaoProducao;
    }

    public OperacaoSetorProducao() {
    }

    public void addPropertyChangeListener(PropertyChangeListener l) {changeSupport.addPropertyChangeListener(l);}

    public void removePropertyChangeListener(PropertyChangeListener l) {changeSupport.removePropertyChangeListener(l);}

    public Integer getIdOperacaoSetorProducao() {
        return idOperacaoSetorProducao;
    }

    public void setIdOperacaoSetorProducao(Integer idOperacaoSetorProducao) {
        Object oldValue = this.idOperacaoSetorProducao;
        this.idOperacaoSetorProducao = idOperacaoSetorProducao;
        this.changeSupport.firePropertyChange("idOperacaoSetorProducao", oldValue, idOperacaoSetorProducao);
    }

    public OperacaoProducao getOperacao() {
        return operacao;
    }

    public void setOperacao(OperacaoProducao operacao) {
        Object oldValue = this.operacao;
        this.operacao = operacao;
        this.changeSupport.firePropertyChange("operacao", oldValue, operacao);
    }

    public SetorProducao getSetor() {
        return setor;
    }

    public void setSetor(SetorProducao setor) {
        Object oldValue = this.setor;
        this.setor = setor;
        this.changeSupport.firePropertyChange("setor", oldValue, setor);
    }

    public Integer getSeqOperacao() {
        return seqOperacao;
    }

    public void setSeqOperacao(Integer seqOperacao) {
        Object oldValue = this.seqOperacao;
        this.seqOperacao = seqOperacao;
        this.changeSupport.firePropertyChange("seqOperacao", oldValue, seqOperacao);
    }

    public Date getDtAlteracao() {return dtAlteracao;}

    /**
     * This audit field and nmUsuarioAlteracao are set without firing events, so listeners never
     * see their changes.
     */
    public void setDtAlteracao(Date dtAlteracao) {this.dtAlteracao = dtAlteracao;}

    public String getNmUsuarioAlteracao() {return nmUsuarioAlteracao;}

    public void setNmUsuarioAlteracao(String nmUsuarioAlteracao) {this.nmUsuarioAlteracao = nmUsuarioAlteracao;}

    @Override
    public int getSeqComponent() {
        return this.seqComponent;
    }

    @Override
    public void setSeqComponent(int pSeq) {
        this.seqComponent=pSeq;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // A null id gives 31, and id 5 gives 31*1+5 = 36. Only the id is hashed, so equal objects
        // always share a hash.
        result = prime * result + ((getIdOperacaoSetorProducao() == null) ? 0 : getIdOperacaoSetorProducao().hashCode());
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null)
            return false;
        if (! (o instanceof OperacaoSetorProducao))
            return false;
        OperacaoSetorProducao castedObj = (OperacaoSetorProducao) o;
        // Two distinct instances without an id are never equal, even with the same operation and
        // sector. Before an id exists, only the same reference matches.
        if (getIdOperacaoSetorProducao() == null || castedObj.getIdOperacaoSetorProducao() == null)
            return false;
        else
            return getIdOperacaoSetorProducao().equals(castedObj.getIdOperacaoSetorProducao());
    }

    @Override
    public int compareTo(OperacaoSetorProducao other) {
        // Orders by seqOperacao ascending, so 10 comes before 20. Both values must be non-null, or
        // Integer.compareTo throws NullPointerException. Two rows with the same sequence compare
        // as 0 yet stay unequal under equals.
        return getSeqOperacao().compareTo(other.getSeqOperacao ());
    }
}
