/*
 * Keeps the record of one sent email: type, responsible user, sender, a recipients string,
 * subject, body, attachments, send date and time, the send result text, a success flag, an origin
 * id, and the audit user and date. Each setter stores its value first. Every setter except
 * idOrigem and the two audit fields then fires a bound property change through the shared
 * changeSupport. The attachment list also reaches ArquivoRepository callers through getArquivos.
 */
package com.renlera.geral.domain;

import com.renlera.enums.SimNao;
import com.renlera.enums.TipoEmail;
import com.renlera.sistema.domain.Usuario;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.Date;
import java.util.List;

import org.joda.time.LocalDate;
import org.joda.time.LocalTime;

/**
 * Entidade que representa os emails enviados
 *
 */
public class Email implements Serializable, ArquivoRepository {

    private Integer idEmail;
    private TipoEmail dmTipoEmail;
    private Usuario responsavel;
    private String remetente;
    private String destinatarios;
    private String assunto;
    private String mensagem;
    private List<Arquivo> anexos;
    private LocalDate dtEnvio;
    private LocalTime hrEnvio;
    private String resultadoEnvio;
    private SimNao dmSucesso;
    private Integer idOrigem;
 // Início - Informações padrões
    private String nmUsuarioAlteracao;
    private Date dtAlteracao;
    
    /**
     * One support object per entity, with this Email as the event source. The string literal in
     * each setter is the property name listeners receive, so renaming a field means changing that
     * literal too.
     */
    private PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);
    
    public void addPropertyChangeListener(PropertyChangeListener l) {
        changeSupport.addPropertyChangeListener(l);
    }
    
    public void removePropertyChangeListener(PropertyChangeListener l) {
        changeSupport.removePropertyChangeListener(l);
    }
    // Fim - informações padrões

    public Integer getIdEmail() {
        return idEmail;
    }
    public void setIdEmail(Integer idEmail) {
        Integer oldValue = this.idEmail;
        this.idEmail = idEmail;
        // PropertyChangeSupport skips the event when the old and new values are equal and
        // non-null, so setting the same id again notifies nobody. Going from null to null still
        // fires.
        changeSupport.firePropertyChange("idEmail", oldValue, idEmail);
    }

    public TipoEmail getDmTipoEmail() {
        return dmTipoEmail;
    }
    public void setDmTipoEmail(TipoEmail dmTipoEmail) {
        TipoEmail oldValue = this.dmTipoEmail;
        this.dmTipoEmail = dmTipoEmail;
        changeSupport.firePropertyChange("dmTipoEmail", oldValue, dmTipoEmail);
    }

    public Usuario getResponsavel() {
        return responsavel;
    }
    public void setResponsavel(Usuario responsavel) {
        Usuario oldValue = this.responsavel;
        this.responsavel = responsavel;
        changeSupport.firePropertyChange("responsavel", oldValue, responsavel);
    }

    public String getRemetente() {
        return remetente;
    }
    public void setRemetente(String remetente) {
        String oldValue = this.remetente;
        this.remetente = remetente;
        changeSupport.firePropertyChange("remetente", oldValue, remetente);
    }

    public String getDestinatarios() {
        return destinatarios;
    }
    public void setDestinatarios(String destinatarios) {
        String oldValue = this.destinatarios;
        this.destinatarios = destinatarios;
        changeSupport.firePropertyChange("destinatarios", oldValue, destinatarios);
    }

    public String getAssunto() {
        return assunto;
    }
    public void setAssunto(String assunto) {
        String oldValue = this.assunto;
        this.assunto = assunto;
        changeSupport.firePropertyChange("assunto", oldValue, assunto);
    }

    public String getMensagem() {
        return mensagem;
    }
    public void setMensagem(String mensagem) {
        String oldValue = this.mensagem;
        this.mensagem = mensagem;
        changeSupport.firePropertyChange("mensagem", oldValue, mensagem);
    }

    public List<Arquivo> getAnexos() {
        return anexos;
    }
    public void setAnexos(List<Arquivo> anexos) {
        List<Arquivo> oldValue = this.anexos;
        // The compared values are the lists themselves. Passing back the same instance after
        // adding files, or any list with equal contents, fires nothing because List.equals holds.
        // Adding to the list returned by getAnexos never notifies listeners.
        this.anexos = anexos;
        changeSupport.firePropertyChange("anexos", oldValue, anexos);
    }

    @Override
    public List<Arquivo> getArquivos() {
       // Returns the live anexos list, not a copy, so ArquivoRepository callers see and change the
       // same attachments. It is null when anexos was never set.
       return getAnexos(); 
    }
    
    public LocalDate getDtEnvio() {
        return dtEnvio;
    }
    public void setDtEnvio(LocalDate dtEnvio) {
        LocalDate oldValue = this.dtEnvio;
        this.dtEnvio = dtEnvio;
        changeSupport.firePropertyChange("dtEnvio", oldValue, dtEnvio);
    }

    public LocalTime getHrEnvio() {
        return hrEnvio;
    }
    public void setHrEnvio(LocalTime hrEnvio) {
        LocalTime oldValue = this.hrEnvio;
        this.hrEnvio = hrEnvio;
        changeSupport.firePropertyChange("hrEnvio", oldValue, hrEnvio);
    }

    public String getResultadoEnvio() {
        return resultadoEnvio;
    }
    public void setResultadoEnvio(String resultadoEnvio) {
        String oldValue = this.resultadoEnvio;
        this.resultadoEnvio = resultadoEnvio;
        changeSupport.firePropertyChange("resultadoEnvio", oldValue, resultadoEnvio);
    }
    
    public SimNao getDmSucesso() {
        return dmSucesso;
    }
    public void setDmSucesso(SimNao dmSucesso) {
        SimNao oldValue = this.dmSucesso;
        this.dmSucesso = dmSucesso;
        changeSupport.firePropertyChange("dmSucesso", oldValue, dmSucesso);
    }
    
    public Integer getIdOrigem() {
        return idOrigem;
    }
    public void setIdOrigem(Integer idOrigem) {
        // Unlike the fields above, idOrigem and the two audit fields below are assigned without
        // firing a change event, so registered listeners never observe them.
        this.idOrigem = idOrigem;
    }

    public String getNmUsuarioAlteracao() {
        return nmUsuarioAlteracao;
    }
    public void setNmUsuarioAlteracao(String nmUsuarioAlteracao) {
        this.nmUsuarioAlteracao = nmUsuarioAlteracao;
    }

    public Date getDtAlteracao() {
        return dtAlteracao;
    }
    public void setDtAlteracao(Date dtAlteracao) {
        this.dtAlteracao = dtAlteracao;
    }
    
}
