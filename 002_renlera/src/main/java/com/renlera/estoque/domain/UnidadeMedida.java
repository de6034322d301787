/*
 * Holds one unit of measure as a bean. Each setter reports its change to the registered
 * PropertyChangeListener objects through a single shared PropertyChangeSupport, so bound views can
 * follow edits. Identity rests only on idUnidadeMedida, which both equals and hashCode read. The
 * is* helpers classify the unit by comparing its TipoUnidadeMedida against one constant each. The
 * audit fields dtAlteracao and nmUsuarioAlteracao are plain bound properties with no logic of
 * their own.
 */
package com.renlera.estoque.domain;

import com.renlera.components.lookup.LookupFilter;
import com.renlera.components.lookup.LookupProperty;
import com.renlera.enums.TipoUnidadeMedida;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.Date;

public class UnidadeMedida implements Serializable {

  private Integer idUnidadeMedida;
  @LookupFilter(maxLenght = 4)
  private String cdUnidadeMedida;
  @LookupProperty(maxLenght = 200)
  private String nmUnidadeMedida;
  private TipoUnidadeMedida dmTipoUnidadeMedida;
  private GrupoUnidadeMedida grupoUnidadeMedida;
  private Integer quantidadeCasasDecimais;


  private Date dtAlteracao;
  private String nmUsuarioAlteracao;

  /**
   * Created once per instance with this bean as the event source. Each setter below captures the
   * old value before assigning, so the event carries both values. PropertyChangeSupport skips the
   * event when old and new are equal and non-null, so setting the same code twice notifies only
   * once.
   */
  private PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);

  /**
   * Listeners added here receive events from every setter. PropertyChangeSupport keeps duplicates,
   * so adding the same listener twice delivers each event twice and needs two removals.
   */
  public void addPropertyChangeListener(PropertyChangeListener l) {
    changeSupport.addPropertyChangeListener(l);
  }

  public void removePropertyChangeListener(PropertyChangeListener l) {
    changeSupport.removePropertyChangeListener(l);
  }

  public Integer getIdUnidadeMedida() {
    return idUnidadeMedida;
  }

  public void setIdUnidadeMedida(Integer idUnidadeMedida) {
    Object oldValue = this.idUnidadeMedida;
    this.idUnidadeMedida = idUnidadeMedida;
    changeSupport.firePropertyChange("idUnidadeMedida", oldValue, idUnidadeMedida);
  }

  public String getCdUnidadeMedida() {
    return cdUnidadeMedida;
  }

  public void setCdUnidadeMedida(String cdUnidadeMedida) {
    Object oldValue = this.cdUnidadeMedida;
    this.cdUnidadeMedida = cdUnidadeMedida;
    changeSupport.firePropertyChange("cdUnidadeMedida", oldValue, cdUnidadeMedida);
  }

  public String getNmUnidadeMedida() {
    return nmUnidadeMedida;
  }

  public void setNmUnidadeMedida(String nmUnidadeMedida) {
    Object oldValue = this.nmUnidadeMedida;
    this.nmUnidadeMedida = nmUnidadeMedida;
    changeSupport.firePropertyChange("nmUnidadeMedida", oldValue, nmUnidadeMedida);
  }

  public TipoUnidadeMedida getDmTipoUnidadeMedida() {
    return dmTipoUnidadeMedida;
  }

  public void setDmTipoUnidadeMedida(TipoUnidadeMedida dmTipoUnidadeMedida) {
    Object oldValue = this.dmTipoUnidadeMedida;
    this.dmTipoUnidadeMedida = dmTipoUnidadeMedida;
    changeSupport.firePropertyChange("dmTipoUnidadeMedida", oldValue, dmTipoUnidadeMedida);
  }

  public GrupoUnidadeMedida getGrupoUnidadeMedida() {
    return grupoUnidadeMedida;
  }

  public void setGrupoUnidadeMedida(GrupoUnidadeMedida grupoUnidadeMedida) {
    Object oldValue = this.grupoUnidadeMedida;
    this.grupoUnidadeMedida = grupoUnidadeMedida;
    changeSupport.firePropertyChange("grupoUnidadeMedida", oldValue, grupoUnidadeMedida);
  }

  public Integer getQuantidadeCasasDecimais() {
    return quantidadeCasasDecimais;
  }

  public void setQuantidadeCasasDecimais(Integer quantidadeCasasDecimais) {
    Object oldValue = this.quantidadeCasasDecimais;
    this.quantidadeCasasDecimais = quantidadeCasasDecimais;
    changeSupport.firePropertyChange("quantidadeCasasDecimais", oldValue, quantidadeCasasDecimais);
  }

  public Date getDtAlteracao() {
    return dtAlteracao;
  }

  public void setDtAlteracao(Date dtAlteracao) {
    Object oldValue = this.dtAlteracao;
    this.dtAlteracao = dtAlteracao;
    changeSupport.firePropertyChange("dtAlteracao", oldValue, dtAlteracao);
  }

  public String getNmUsuarioAlteracao() {
    return nmUsuarioAlteracao;
  }

  public void setNmUsuarioAlteracao(String nmUsuarioAlteracao) {
    Object oldValue = this.nmUsuarioAlteracao;
    this.nmUsuarioAlteracao = nmUsuarioAlteracao;
    changeSupport.firePropertyChange("nmUsuarioAlteracao", oldValue, nmUsuarioAlteracao);
  }

  /**
   * Uses only the id so that it agrees with equals. Id 5 gives 31 * 1 + 5 = 36, and a null id
   * gives 31 for every unsaved unit. Changing the id while the object is held in a HashSet, or as
   * a HashMap key, leaves it under its old hash.
   */
  @Override
  public int hashCode() {
    final int prime = 31;
    int result = 1;
    result = prime * result + ((this.getIdUnidadeMedida() == null) ? 0 : this.getIdUnidadeMedida().hashCode());
    return result;
  }

  /**
   * Two distinct instances are equal only when both carry non-null, equal ids. Two units with null
   * ids differ unless they are the same reference. The instanceof check accepts subclasses, so a
   * subclass instance with the same id compares equal.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null) {
      return false;
    }
    if (!(o instanceof UnidadeMedida)) {
      return false;
    }
    UnidadeMedida castedObj = (UnidadeMedida) o;
    if (this.getIdUnidadeMedida() != null && castedObj.getIdUnidadeMedida() != null) {
      return this.getIdUnidadeMedida().equals(castedObj.getIdUnidadeMedida());
    }
    return false;
  }

  /**
   * Each is* helper compares by reference against one TipoUnidadeMedida constant, so a unit with
   * no type set answers false to all of them.
   */
  public boolean isUnidadePeso() {
    return TipoUnidadeMedida.PESO == this.getDmTipoUnidadeMedida();
  }

  public boolean isUnidadeQuantidade() {
    return TipoUnidadeMedida.QUANTIDADE == this.getDmTipoUnidadeMedida();
  }

  public boolean isUnidadeArea() {
    return TipoUnidadeMedida.AREA == this.getDmTipoUnidadeMedida();
  }
  
  public boolean isUnidadeVolume() {
    return TipoUnidadeMedida.VOLUME == this.getDmTipoUnidadeMedida();
  }
  
  public boolean isUnidadeComprimento() {
    return TipoUnidadeMedida.COMPRIMENTO == this.getDmTipoUnidadeMedida();
  }  
  
  public boolean isUnidadeDimensao() {
    return TipoUnidadeMedida.DIMENSAO == this.getDmTipoUnidadeMedida();
  }  

  /**
   * Returns the code, not the name, and returns null when no code has been set.
   */
  @Override
  public String toString() {
    return getCdUnidadeMedida();
  }
}
