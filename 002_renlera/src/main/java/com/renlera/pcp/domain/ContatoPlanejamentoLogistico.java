/*
 * Holds a contact entry linked to a DespachoProgramacao, an AgendamentoRecebimentoCompra and a
 * Programacao. It records the responsible user, delivery and contact dates and times, notes and a
 * SimNao outcome. Only seven setters fire change events through the shared PropertyChangeSupport:
 * responsavel, the four date and time fields, observacoes and dmSucesso. equals and hashCode rest
 * on id alone.
 */
package com.renlera.pcp.domain;

import com.renlera.compras.domain.AgendamentoRecebimentoCompra;
import com.renlera.enums.EntradaSaida;
import com.renlera.enums.SimNao;
import com.renlera.sistema.domain.Usuario;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.Date;

import org.joda.time.LocalDate;
import org.joda.time.LocalTime;

public class ContatoPlanejamentoLogistico implements Serializable {

  public ContatoPlanejamentoLogistico(){
    super();
  }

  private Integer id;

  private EntradaSaida dmTipoLogistica;

  private DespachoProgramacao despachoProgramacao;

  private AgendamentoRecebimentoCompra agendamento;

  private Usuario responsavel;

  private LocalDate dtEntrega;

  private LocalTime hrEntrega;

  private LocalDate dtContato;

  private LocalTime hrContato;

  private String observacoes;

  private SimNao dmSucesso;

  private Date dtAlteracao;

  private String nmUsuarioAlteracao;

  private Programacao programacao;

  /**
   * A separate String from responsavel. Neither setter updates the other field, so the caller must
   * set both when they should agree.
   */
  private String nmResponsavel;

  /**
   * Listeners see only the seven setters that fire events. Changes to id, dmTipoLogistica,
   * despachoProgramacao, agendamento, programacao, nmResponsavel, dtAlteracao and
   * nmUsuarioAlteracao are silent.
   */
  private PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);

  public void addPropertyChangeListener(PropertyChangeListener l) {
    changeSupport.addPropertyChangeListener(l);
  }

  public void removePropertyChangeListener(PropertyChangeListener l) {
    changeSupport.removePropertyChangeListener(l);
  }

  public Integer getId(){
    return this.id;
  }

  /**
   * Changing the id alters both hashCode and equals, so set it before the object is placed in a
   * hash-based set or used as a map key.
   */
  public void setId(Integer id){
    this.id = id;
  }

  public EntradaSaida getDmTipoLogistica(){
    return this.dmTipoLogistica;
  }

  public void setDmTipoLogistica(EntradaSaida dmTipoLogistica){
    this.dmTipoLogistica = dmTipoLogistica;
  }

  public DespachoProgramacao getDespachoProgramacao(){
    return this.despachoProgramacao;
  }

  public void setDespachoProgramacao(DespachoProgramacao despachoProgramacao){
    this.despachoProgramacao = despachoProgramacao;
  }

  public AgendamentoRecebimentoCompra getAgendamento(){
    return this.agendamento;
  }

  public void setAgendamento(AgendamentoRecebimentoCompra agendamento){
    this.agendamento = agendamento;
  }

  public Usuario getResponsavel(){
    return this.responsavel;
  }

  public void setResponsavel(Usuario responsavel){
    Object oldValue = this.responsavel;
    this.responsavel = responsavel;
    changeSupport.firePropertyChange("responsavel", oldValue, responsavel);
  }

  public LocalDate getDtEntrega(){
    return this.dtEntrega;
  }

  /**
   * The Joda LocalDate values are compared with equals, so setting the same date again, even
   * through a new instance, sends no event.
   */
  public void setDtEntrega(LocalDate dtEntrega){
    Object oldValue = this.dtEntrega;
    this.dtEntrega = dtEntrega;
    changeSupport.firePropertyChange("dtEntrega", oldValue, dtEntrega);
  }

  public LocalTime getHrEntrega(){
    return this.hrEntrega;
  }

  public void setHrEntrega(LocalTime hrEntrega){
    Object oldValue = this.hrEntrega;
    this.hrEntrega = hrEntrega;
    changeSupport.firePropertyChange("hrEntrega", oldValue, hrEntrega);
  }

  public LocalDate getDtContato(){
    return this.dtContato;
  }

  public void setDtContato(LocalDate dtContato){
    Object oldValue = this.dtContato;
    this.dtContato = dtContato;
    changeSupport.firePropertyChange("dtContato", oldValue, dtContato);
  }

  public LocalTime getHrContato(){
    return this.hrContato;
  }

  public void setHrContato(LocalTime hrContato){
    Object oldValue = this.hrContato;
    this.hrContato = hrContato;
    changeSupport.firePropertyChange("hrContato", oldValue, hrContato);
  }

  public String getObservacoes(){
    return this.observacoes;
  }

  public void setObservacoes(String observacoes){
    Object oldValue = this.observacoes;
    this.observacoes = observacoes;
    changeSupport.firePropertyChange("observacoes", oldValue, observacoes);
  }

  public SimNao getDmSucesso(){
    return this.dmSucesso;
  }

  public void setDmSucesso(SimNao dmSucesso){
    Object oldValue = this.dmSucesso;
    this.dmSucesso = dmSucesso;
    changeSupport.firePropertyChange("dmSucesso", oldValue, dmSucesso);
  }

  public Date getDtAlteracao(){
    return this.dtAlteracao;
  }

  public void setDtAlteracao(Date dtAlteracao){
    this.dtAlteracao = dtAlteracao;
  }

  public String getNmUsuarioAlteracao(){
    return this.nmUsuarioAlteracao;
  }

  public void setNmUsuarioAlteracao(String nmUsuarioAlteracao){
    this.nmUsuarioAlteracao = nmUsuarioAlteracao;
  }

  public Programacao getProgramacao(){
    return this.programacao;
  }

  /**
   * Stored without an event, unlike the date and time setters, so a listener bound to this object
   * does not learn of a new Programacao.
   */
  public void setProgramacao(Programacao programacao){
    this.programacao = programacao;
  }

  public String getNmResponsavel(){
    return this.nmResponsavel;
  }

  public void setNmResponsavel(String nmResponsavel){
    this.nmResponsavel = nmResponsavel;
  }

  /** Implementacao das equacoes de ContatoPlanejamentoLogistico */

  @Override
  public int hashCode(){
    final int prime = 31;
    int result = 1;
    // A null id gives 31; an id of 12 gives 31 + 12 = 43.
    result = prime * result + (getId() == null ? 0 : getId().hashCode());
    return result;
  }

  @Override
  public boolean equals(Object obj){
    if(this == obj){
      return true;
    }
    if(obj == null){
      return false;
    }
    if(!(obj instanceof ContatoPlanejamentoLogistico)){
      return false;
    }
    ContatoPlanejamentoLogistico castedObj = (ContatoPlanejamentoLogistico) obj;
    // Both ids must be non-null and equal. If either is null, the objects differ unless they are
    // the same reference, so two new contacts without ids are never equal. A subclass instance
    // passes the instanceof check and can be equal by id.
    if(this.getId() != null && castedObj.getId() != null){
      return this.getId().equals(castedObj.getId());
    }
    return false;
  }

}
