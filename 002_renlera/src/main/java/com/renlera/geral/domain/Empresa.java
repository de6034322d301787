/*
 * Holds a company record: corporate and trade names, logo URL, start and end of business hours,
 * active or inactive state, the trainings exposed through Treinavel, and the audit user and date.
 * Every setter, the audit ones included, assigns the field and then fires a bound property change
 * through the shared changeSupport. Identity rests only on idEmpresa, which both equals and
 * hashCode use. toString renders the id and the corporate name for display.
 */
package com.renlera.geral.domain;

import com.renlera.components.lookup.LookupFilter;
import com.renlera.components.lookup.LookupProperty;
import com.renlera.enums.AtivoInativo;
import com.renlera.rh.domain.Treinamento;
import com.renlera.rh.domain.Treinavel;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.Date;
import java.util.List;

import org.joda.time.LocalTime;

/**
 * Classes para armazenar e controlar as empresas
 *
 */
public class Empresa implements Serializable, Treinavel {

    @LookupFilter(maxLenght = 10)
    private Integer idEmpresa;

    @LookupProperty(maxLenght = 200)
    private String nmRazaoSocial;
    private String nmFantasia;
    private String urlLogotipo;
    private LocalTime hrInicioExpediente;
    private LocalTime hrEncerramentoExpediente;
    private AtivoInativo dmSituacao;
    private List<Treinamento> treinamentos;
 // Início - Informações padrões
    private String nmUsuarioAlteracao;
    private Date dtAlteracao;
    
    /**
     * This Empresa is the event source. Setters assign before firing, so a listener that reads the
     * bean during the callback already sees the new value.
     */
    private PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);
    
    public void addPropertyChangeListener(PropertyChangeListener l) {
        changeSupport.addPropertyChangeListener(l);
    }
    
    public void removePropertyChangeListener(PropertyChangeListener l) {
        changeSupport.removePropertyChangeListener(l);
    }
    // Fim - informações padrões

    public Integer getIdEmpresa() {
        return idEmpresa;
    }
    public void setIdEmpresa(Integer idEmpresa) {
        Integer oldValue = this.idEmpresa;
        this.idEmpresa = idEmpresa;
        changeSupport.firePropertyChange("idEmpresa", oldValue, idEmpresa);
    }

    public String getNmRazaoSocial() {
        return nmRazaoSocial;
    }
    public void setNmRazaoSocial(String nmRazaoSocial) {
        String oldValue = this.nmRazaoSocial;
        this.nmRazaoSocial = nmRazaoSocial;
        changeSupport.firePropertyChange("nmRazaoSocial", oldValue, nmRazaoSocial);
    }

    public String getNmFantasia() {
        return nmFantasia;
    }
    public void setNmFantasia(String nmFantasia) {
        String oldValue = this.nmFantasia;
        this.nmFantasia = nmFantasia;
        changeSupport.firePropertyChange("nmFantasia", oldValue, nmFantasia);
    }

    public String getUrlLogotipo() {
        return urlLogotipo;
    }
    public void setUrlLogotipo(String urlLogotipo) {
        String oldValue = this.urlLogotipo;
        this.urlLogotipo = urlLogotipo;
        changeSupport.firePropertyChange("urlLogotipo", oldValue, urlLogotipo);
    }

    public LocalTime getHrInicioExpediente() {
        return hrInicioExpediente;
    }
    public void setHrInicioExpediente(LocalTime hrInicioExpediente) {
        LocalTime oldValue = this.hrInicioExpediente;
        this.hrInicioExpediente = hrInicioExpediente;
        changeSupport.firePropertyChange("hrInicioExpediente", oldValue, hrInicioExpediente);
    }

    public LocalTime getHrEncerramentoExpediente() {
        return hrEncerramentoExpediente;
    }
    public void setHrEncerramentoExpediente(LocalTime hrEncerramentoExpediente) {
        LocalTime oldValue = this.hrEncerramentoExpediente;
        this.hrEncerramentoExpediente = hrEncerramentoExpediente;
        changeSupport.firePropertyChange("hrEncerramentoExpediente", oldValue, hrEncerramentoExpediente);
    }
    
    public AtivoInativo getDmSituacao() {
        return dmSituacao;
    }
    public void setDmSituacao(AtivoInativo dmSituacao) {
        AtivoInativo oldValue = this.dmSituacao;
        this.dmSituacao = dmSituacao;
        changeSupport.firePropertyChange("dmSituacao", oldValue, dmSituacao);
    }
    
    @Override
    public List<Treinamento> getTreinamentos() { 
        // Returns the stored list itself, so changes made through it bypass setTreinamentos and
        // fire no event.
        return treinamentos; 
    }
    public void setTreinamentos(List<Treinamento> treinamentos) {
        List<Treinamento> oldValue = this.treinamentos;
        this.treinamentos = treinamentos;
        changeSupport.firePropertyChange("treinamentos", oldValue, treinamentos);
    }
    
    public String getNmUsuarioAlteracao() {
        return nmUsuarioAlteracao;
    }
    public void setNmUsuarioAlteracao(String nmUsuarioAlteracao) {
        String oldValue = this.nmUsuarioAlteracao;
        // The audit fields fire change events here as well, so a listener sees the user and date
        // stamps when they are set.
        this.nmUsuarioAlteracao = nmUsuarioAlteracao;
        changeSupport.firePropertyChange("nmUsuarioAlteracao", oldValue, nmUsuarioAlteracao);
    }
    
    public Date getDtAlteracao() {
        return dtAlteracao;
    }
    public void setDtAlteracao(Date dtAlteracao) {
        Date oldValue = this.dtAlteracao;
        this.dtAlteracao = dtAlteracao;
        changeSupport.firePropertyChange("dtAlteracao", oldValue, dtAlteracao);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // StringBuilder appends a null reference as the text null. An unsaved company named ACME
        // renders as "null - ACME", and one with id 7 as "7 - ACME".
        sb.append(getIdEmpresa());
        sb.append(" - ");
        sb.append(getNmRazaoSocial());
        return sb.toString();
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Only the id contributes: id 7 gives 31 * 1 + 7 = 38, and a null id gives 31. Changing
        // the id of an instance already held in a HashSet or used as a HashMap key leaves it in
        // the wrong bucket.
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
        // instanceof also accepts subclasses of Empresa, which are then compared by id alone.
        if (!(obj instanceof Empresa)) {
            return false;
        }
        Empresa castedObj = (Empresa) obj;
        // A null id on either side makes the objects unequal, so two unsaved companies never match
        // each other. One instance still equals itself through the identity check above. Names,
        // situation and other fields are ignored.
        if ((this.getIdEmpresa() == null) || (castedObj.getIdEmpresa() == null)) {
            return false;
        } else {
            return (this.getIdEmpresa().equals(castedObj.getIdEmpresa()));
        }
    }
}
