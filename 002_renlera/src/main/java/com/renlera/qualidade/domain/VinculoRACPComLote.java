package com.renlera.qualidade.domain;

import com.renlera.components.Sequenciavel;
import com.renlera.estoque.domain.Lote;
import com.renlera.estoque.domain.LoteFilter;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;

/**
 * Representa um vínculo entre um RACP e um Lote.
 *
 */
public class VinculoRACPComLote implements Serializable, Sequenciavel {
   /** Identificador */
   private Long idVinculoRACPComLote;
   /** RACP contido no vínculo */
   private RACP racp;
   /** Lote contido no vínculo */
   private Lote lote;
   /** Filtro para busca de Lotes */
   private LoteFilter loteFilter;
   /** Variável usada pela grade para gerenciar a sequência */
   private int seqComponent;

   /** Gerenciador de eventos de alteração */
   private PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);

   /** Construtor que inicializa o filtro de lotes. */
   public VinculoRACPComLote() {
      super();
      // Initializing the filter here means getLoteFilter does not return null until
      // setLoteFilter(null) is called.
      loteFilter = new LoteFilter();
   }

   /** Adiciona um ouvinte para alterações nas propriedades */
   public void addPropertyChangeListener(final PropertyChangeListener l) {
      changeSupport.addPropertyChangeListener(l);
   }

   /** Remove um ouvinte para alterações nas propriedades */
   public void removePropertyChangeListener(final PropertyChangeListener l) {
      changeSupport.removePropertyChangeListener(l);
   }

   /**
    * Devolve o valor da propriedade {@link #idVinculoRACPComLote}.
    *
    * @return o valor da propriedade idVinculoRACPComLote.
    */
   public Long getIdVinculoRACPComLote() {
      return idVinculoRACPComLote;
   }

   /**
    * Define o valor da propriedade {@link #idVinculoRACPComLote}.
    *
    * @param idVinculoRACPComLote novo valor da propriedade.
    */
   public void setIdVinculoRACPComLote(final Long idVinculoRACPComLote) {
      // The identifier change is announced, so listeners are notified when the id is assigned.
      Object oldValue = this.idVinculoRACPComLote;
      this.idVinculoRACPComLote = idVinculoRACPComLote;
      changeSupport.firePropertyChange("idVinculoRACPComLote", oldValue, idVinculoRACPComLote);
   }

   /**
    * Devolve o valor da propriedade {@link #racp}.
    *
    * @return o valor da propriedade racp.
    */
   public RACP getRacp() {
      return racp;
   }

   /**
    * Define o valor da propriedade {@link #racp}.
    *
    * @param racp novo valor da propriedade.
    */
   public void setRacp(final RACP racp) {
      // No event is fired when the new RACP is equal to the old one and both are non-null.
      final Object oldValue = this.racp;
      this.racp = racp;
      changeSupport.firePropertyChange("racp", oldValue, racp);
   }

   /**
    * Devolve o valor da propriedade {@link #lote}.
    *
    * @return o valor da propriedade lote.
    */
   public Lote getLote() {
      return lote;
   }

   /**
    * Define o valor da propriedade {@link #lote}.
    *
    * @param lote novo valor da propriedade.
    */
   public void setLote(final Lote lote) {
      final Object oldValue = this.lote;
      this.lote = lote;
      changeSupport.firePropertyChange("lote", oldValue, lote);
   }

   /**
    * Devolve o valor da propriedade {@link #loteFilter}.
    *
    * @return o valor da propriedade loteFilter.
    */
   public LoteFilter getLoteFilter() {
      return loteFilter;
   }

   /**
    * Define o valor da propriedade {@link #loteFilter}.
    *
    * @param loteFilter novo valor da propriedade.
    */
   public void setLoteFilter(final LoteFilter loteFilter) {
      final Object oldValue = this.loteFilter;
      this.loteFilter = loteFilter;
      changeSupport.firePropertyChange("loteFilter", oldValue, loteFilter);
   }

   /**
    * The sequence used by the grid defaults to 0. It is set without an event and ignored by equals
    * and hashCode.
    */
   @Override
   public int getSeqComponent() {
      return seqComponent;
   }

   @Override
   public void setSeqComponent(final int seqComponent) {
      this.seqComponent = seqComponent;
   }

   @Override
   public int hashCode() {
      final int prime = 31;
      int result = 1;
      // The hash depends only on the id. Null gives 31 and id 5 gives 36, since Long.hashCode(5)
      // is 5.
      result = prime * result + ((getIdVinculoRACPComLote() == null) ? 0 : getIdVinculoRACPComLote().hashCode());
      return result;
   }

   @Override
   public boolean equals(final Object o) {
      if (this == o) {
         return true;
      }

      if (o == null) {
         return false;
      }

      // A subclass instance with the same identifier also compares equal.
      if (!(o instanceof VinculoRACPComLote)) {
         return false;
      }

      final VinculoRACPComLote castedObj = (VinculoRACPComLote) o;

      // Two links without identifiers are equal only when they are the same object, so duplicates
      // stay separate in lists.
      if ((getIdVinculoRACPComLote() != null) && (castedObj.getIdVinculoRACPComLote() != null)) {
         return getIdVinculoRACPComLote().equals(castedObj.getIdVinculoRACPComLote());
      } else {
         return false;
      }
   }
}
