/*
 * Base for per-company parameter entities: it holds the owning company, its id, and the
 * last-change date and user, and each setter notifies registered listeners of the change. Identity
 * rests on idEmpresa alone, the same id that ParametroDAOTemplate.get uses for lookups.
 */
package com.renlera.parametros.domain;

import com.renlera.geral.domain.Empresa;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.Date;

public abstract class Parametro implements Serializable {

    private Empresa empresa;

    private Integer idEmpresa;

    private Date dtAlteracao;

    private String nmUsuarioAlteracao;

    /**
     * Protected so subclass setters fire through the same listener list; PropertyChangeSupport
     * skips the event when old and new values are equal and non-null.
     */
    protected PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);

    public void addPropertyChangeListener(PropertyChangeListener l) {
        changeSupport.addPropertyChangeListener(l);
    }

    public void removePropertyChangeListener(PropertyChangeListener l) {
        changeSupport.removePropertyChangeListener(l);
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    /**
     * Setting empresa does not update idEmpresa; the two values are set separately.
     */
    public void setEmpresa(Empresa empresa) {
        Empresa oldValue = this.empresa;
        this.empresa = empresa;
        changeSupport.firePropertyChange("empresa", oldValue, empresa);
    }

    public Integer getIdEmpresa() {
        return idEmpresa;
    }

    public void setIdEmpresa(Integer idEmpresa) {
        Integer oldValue = this.idEmpresa;
        this.idEmpresa = idEmpresa;
        changeSupport.firePropertyChange("idEmpresa", oldValue, idEmpresa);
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

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // With idEmpresa 5 this gives 31 * 1 + 5 = 36; a null id gives 31.
        result = prime * result + ((getIdEmpresa() == null) ? 0 : getIdEmpresa().hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Any Parametro subclass passes this check, so a ParametroEstoque and a ParametroPED with
        // the same idEmpresa compare equal.
        if (!(obj instanceof Parametro)) {
            return false;
        }
        Parametro castedObj = (Parametro) obj;

        // Two distinct instances with a null idEmpresa are never equal, though their hash codes
        // match.
        if (getIdEmpresa() != null && castedObj.getIdEmpresa() != null) {
            return getIdEmpresa().equals(castedObj.getIdEmpresa());
        }

        return false;
    }

}
