/*
 * Carries the result of one statistics query: seven Double aggregates plus a list of
 * ConsultaEstatisticaMetaOperacaoProgramacaoView rows. Every setter stores its value and then
 * reports the change through one shared PropertyChangeSupport. Any listener registered beforehand
 * therefore sees each update, in the order the setters are called.
 */
package com.renlera.pcp.domain;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.List;

public class ConsultaEstatisticaMetaOperacaoProgramacaoResult implements Serializable {

  private Double tempoTotal;

  private Double media;

  private Double realizadoMedio;

  private Double desvioPadraoMedia;

  private Double mediaPonderada;

  private Double realizadoMedioPonderado;

  private Double desvioPadraoMediaPonderada;

  private List<ConsultaEstatisticaMetaOperacaoProgramacaoView> views;

  /**
   * Created with this object as the event source. Events carry the field name as the property
   * name. The support sends nothing when the old and new values are equal and non-null, so setting
   * media to 2.0 twice sends a single event.
   */
  private PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);

  public ConsultaEstatisticaMetaOperacaoProgramacaoResult(){
    super();
  }

  /**
   * A listener registered here receives events from every setter in this class, but it does not
   * see changes made before it was added.
   */
  public void addPropertyChangeListener(PropertyChangeListener l) {
    changeSupport.addPropertyChangeListener(l);
  }

  public void removePropertyChangeListener(PropertyChangeListener l) {
    changeSupport.removePropertyChangeListener(l);
  }

  public Double getTempoTotal(){
    return this.tempoTotal;
  }

  public void setTempoTotal(Double tempoTotal){
    Object oldValue = this.tempoTotal;
    this.tempoTotal = tempoTotal;
    changeSupport.firePropertyChange("tempoTotal", oldValue, tempoTotal);
  }

  public Double getMedia(){
    return this.media;
  }

  public void setMedia(Double media){
    Object oldValue = this.media;
    this.media = media;
    changeSupport.firePropertyChange("media", oldValue, media);
  }

  public Double getRealizadoMedio(){
    return this.realizadoMedio;
  }

  public void setRealizadoMedio(Double realizadoMedio){
    Object oldValue = this.realizadoMedio;
    this.realizadoMedio = realizadoMedio;
    changeSupport.firePropertyChange("realizadoMedio", oldValue, realizadoMedio);
  }

  public Double getDesvioPadraoMedia(){
    return this.desvioPadraoMedia;
  }

  public void setDesvioPadraoMedia(Double desvioPadraoMedia){
    Object oldValue = this.desvioPadraoMedia;
    this.desvioPadraoMedia = desvioPadraoMedia;
    changeSupport.firePropertyChange("desvioPadraoMedia", oldValue, desvioPadraoMedia);
  }

  public Double getMediaPonderada(){
    return this.mediaPonderada;
  }

  public void setMediaPonderada(Double mediaPonderada){
    Object oldValue = this.mediaPonderada;
    this.mediaPonderada = mediaPonderada;
    changeSupport.firePropertyChange("mediaPonderada", oldValue, mediaPonderada);
  }

  public Double getRealizadoMedioPonderado(){
    return this.realizadoMedioPonderado;
  }

  public void setRealizadoMedioPonderado(Double realizadoMedioPonderado){
    Object oldValue = this.realizadoMedioPonderado;
    this.realizadoMedioPonderado = realizadoMedioPonderado;
    changeSupport.firePropertyChange("realizadoMedioPonderado", oldValue, realizadoMedioPonderado);
  }

  public Double getDesvioPadraoMediaPonderada(){
    return this.desvioPadraoMediaPonderada;
  }

  public void setDesvioPadraoMediaPonderada(Double desvioPadraoMediaPonderada){
    Object oldValue = this.desvioPadraoMediaPonderada;
    this.desvioPadraoMediaPonderada = desvioPadraoMediaPonderada;
    changeSupport.firePropertyChange("desvioPadraoMediaPonderada", oldValue, desvioPadraoMediaPonderada);
  }

  /**
   * Returns the stored reference itself. Changes made through it alter this result's list without
   * firing any event.
   */
  public List<ConsultaEstatisticaMetaOperacaoProgramacaoView> getViews(){
    return this.views;
  }

  public void setViews(List<ConsultaEstatisticaMetaOperacaoProgramacaoView> views){
    // The old reference is read before the assignment so the event can carry both values. Because
    // List.equals compares contents, replacing the list with a different list holding equal
    // elements sends no event.
    Object oldValue = this.views;
    this.views = views;
    changeSupport.firePropertyChange("views", oldValue, views);
  }

}
