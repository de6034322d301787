package com.renlera.qualidade.domain;

import com.renlera.components.Sequenciavel;
import com.renlera.estoque.domain.Lote;
import com.renlera.estoque.domain.LoteFilter;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;

/**
 * Representa um vínculo entre um PNC e um Lote.
 *
 */
public class VinculoPNCComLote implements Serializable, Sequenciavel {
   /** Identificador */
   private Long idVinculoPNCComLote;
   /** PNC contido no vínculo */
   private PNC pnc;
   /** Lote contido no vínculo */
   private Lote lote;
   /** Filtro para busca de Lotes */
   private LoteFilter loteFilter;
   /** Variável usada pela grade para gerenciar a sequência */
   private int seqComponent;

   /** Gerenciador de eventos de alteração */
   private PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);

   /** Construtor que inicializa o filtro de lotes. */
   public VinculoPNCComLote() {
      // The filter is created here so getLoteFilter is non-null for a new link until
      // setLoteFilter(null) is called.
      super();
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
    * Devolve o valor da propriedade {@link #idVinculoPNCComLote}.
    *
    * @return o valor da propriedade idVinculoPNCComLote.
    */
   public Long getIdVinculoPNCComLote() {
      return idVinculoPNCComLote;
   }

   /**
    * Define o valor da propriedade {@link #idVinculoPNCComLote}.
    *
    * @param idVinculoPNCComLote novo valor da propriedade.
    */
   public void setIdVinculoPNCComLote(final Long idVinculoPNCComLote) {
      // This identifier setter fires an event, so listeners see the id assigned on save.
      final Object oldValue = this.idVinculoPNCComLote;
      this.idVinculoPNCComLote = idVinculoPNCComLote;
      changeSupport.firePropertyChange("idVinculoPNCComLote", oldValue, idVinculoPNCComLote);
   }

   /**
    * Devolve o valor da propriedade {@link #pnc}.
    *
    * @return o valor da propriedade pnc.
    */
   public PNC getPnc() {
      return pnc;
   }

   /**
    * Define o valor da propriedade {@link #pnc}.
    *
    * @param pnc novo valor da propriedade.
    */
   public void setPnc(final PNC pnc) {
      final Object oldValue = this.pnc;
      this.pnc = pnc;
      changeSupport.firePropertyChange("pnc", oldValue, pnc);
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
    * The grid sequence starts at 0 and fires no event. It takes no part in equals or hashCode.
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
      // Long.hashCode folds the high and low 32 bits. Id 5 gives 31 * 1 + 5 = 36, and a null id
      // gives 31.
      final int prime = 31;
      int result = 1;
      result = prime * result + ((getIdVinculoPNCComLote() == null) ? 0 : getIdVinculoPNCComLote().hashCode());
      return result;
   }

   @Override
   public boolean equals(final Object o) {
      // Only reference identity makes two links without an identifier equal.
      if (this == o) {
         return true;
      }

      if (o == null) {
         return false;
      }

      if (!(o instanceof VinculoPNCComLote)) {
         return false;
      }

      final VinculoPNCComLote castedObj = (VinculoPNCComLote) o;

      // Both identifiers must be non-null. Unsaved links in the grid are always distinct even when
      // pnc and lote match.
      if ((getIdVinculoPNCComLote() != null) && (castedObj.getIdVinculoPNCComLote() != null)) {
         return getIdVinculoPNCComLote().equals(castedObj.getIdVinculoPNCComLote());
      } else {
         return false;
      }
   }
}
