package com.renlera.qualidade.domain;

import com.renlera.components.Sequenciavel;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;

/**
 * Representa um vínculo entre um RACP e um PNC.
 *
 */
public class VinculoRACPComPNC implements Serializable, Sequenciavel {
   /** Identificador */
   private Long idVinculoRACPComPNC;
   /** RACP contido no vínculo */
   private RACP racp;
   /** PNC contido no vínculo */
   private PNC pnc;
   /** Variável usada pela grade para gerenciar a sequência */
   private int seqComponent;

   /** Gerenciador de eventos de alteração */
   private PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);

   /** Adiciona um ouvinte para alterações nas propriedades */
   public void addPropertyChangeListener(final PropertyChangeListener l) {
      // Every property setter except setSeqComponent fires a change event to these listeners.
      changeSupport.addPropertyChangeListener(l);
   }

   /** Remove um ouvinte para alterações nas propriedades */
   public void removePropertyChangeListener(final PropertyChangeListener l) {
      changeSupport.removePropertyChangeListener(l);
   }

   /**
    * Devolve o valor da propriedade {@link #idVinculoRACPComPNC}.
    *
    * @return o valor da propriedade idVinculoRACPComPNC.
    */
   public Long getIdVinculoRACPComPNC() {
      return idVinculoRACPComPNC;
   }

   /**
    * Define o valor da propriedade {@link #idVinculoRACPComPNC}.
    *
    * @param idVinculoRACPComPNC novo valor da propriedade.
    */
   public void setIdVinculoRACPComPNC(final Long idVinculoRACPComPNC) {
      // The old id is captured first so the event reports the transition from null when an id is
      // assigned.
      Object oldValue = this.idVinculoRACPComPNC;
      this.idVinculoRACPComPNC = idVinculoRACPComPNC;
      changeSupport.firePropertyChange("idVinculoRACPComPNC", oldValue, idVinculoRACPComPNC);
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
      // PropertyChangeSupport drops the event when the old and new RACP are equal and non-null.
      final Object oldValue = this.racp;
      this.racp = racp;
      changeSupport.firePropertyChange("racp", oldValue, racp);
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
    * The grid sequence starts at 0 and changes without an event. It plays no role in equality.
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
      // The hash uses only the Long id. Null gives 31 and id 5 gives 36. Changing the id moves the
      // object to a different bucket in hash collections.
      result = prime * result + ((getIdVinculoRACPComPNC() == null) ? 0 : getIdVinculoRACPComPNC().hashCode());
      return result;
   }

   @Override
   public boolean equals(final Object o) {
      // Reference identity is the only equality for links without an identifier.
      if (this == o) {
         return true;
      }

      if (o == null) {
         return false;
      }

      if (!(o instanceof VinculoRACPComPNC)) {
         return false;
      }

      final VinculoRACPComPNC castedObj = (VinculoRACPComPNC) o;

      // A null id on either side yields false, so unsaved RACP and PNC links are never equal to
      // each other.
      if ((getIdVinculoRACPComPNC() != null) && (castedObj.getIdVinculoRACPComPNC() != null)) {
         return getIdVinculoRACPComPNC().equals(castedObj.getIdVinculoRACPComPNC());
      } else {
         return false;
      }
   }
}
