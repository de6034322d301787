package com.renlera.qualidade.domain;

import com.renlera.sistema.domain.Usuario;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.Date;

import org.joda.time.LocalDateTime;

/**
 * Representa uma revisão de um Desenho da Qualidade.
 *
 */
public class RevisaoDesenhoQualidade implements Serializable {
   /** Identificador */
   private Integer idRevisaoDesenhoQualidade;
   /** Desenho da Qualidade revisado */
   private DesenhoQualidade desenhoQualidade;
   /** Número da revisão */
   private Integer nrRevisao;
   /** Data e hora da revisão */
   private LocalDateTime dtHrRevisao;
   /** Usuário responsável pela revisão */
   private Usuario usuarioResponsavel;
   /** Observações da revisão */
   private String observacoes;
   /** Data da alteração deste registro */
   private Date dtAlteracao;
   /** Usuário que efetuou a alteração deste registro */
   private String nmUsuarioAlteracao;
   /** Código (denormalizado) do Desenho da Qualidade */
   private String cdDesenhoQualidade;
   /** Nome do usuário responsável (denormalizado) */
   private String nmUsuarioResponsavel;

   /** Gerenciador de eventos de alteração */
   protected PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);

   /** Adiciona um ouvinte para alterações nas propriedades */
   public void addPropertyChangeListener(final PropertyChangeListener l) {
      // Only the setters that call firePropertyChange reach these listeners. The identifier, the
      // audit fields and the denormalized fields change without notifying anyone.
      changeSupport.addPropertyChangeListener(l);
   }

   /** Remove um ouvinte para alterações nas propriedades */
   public void removePropertyChangeListener(final PropertyChangeListener l) {
      changeSupport.removePropertyChangeListener(l);
   }

   /**
    * Devolve o valor da propriedade {@link #idRevisaoDesenhoQualidade}.
    *
    * @return o valor da propriedade idRevisaoDesenhoQualidade.
    */
   public Integer getIdRevisaoDesenhoQualidade() {
      return idRevisaoDesenhoQualidade;
   }

   /**
    * Define o valor da propriedade {@link #idRevisaoDesenhoQualidade}.
    *
    * @param idRevisaoDesenhoQualidade novo valor da propriedade.
    */
   public void setIdRevisaoDesenhoQualidade(final Integer idRevisaoDesenhoQualidade) {
      this.idRevisaoDesenhoQualidade = idRevisaoDesenhoQualidade;
   }

   /**
    * Devolve o valor da propriedade {@link #desenhoQualidade}.
    *
    * @return o valor da propriedade desenhoQualidade.
    */
   public DesenhoQualidade getDesenhoQualidade() {
      return desenhoQualidade;
   }

   /**
    * Define o valor da propriedade {@link #desenhoQualidade}.
    *
    * @param desenhoQualidade novo valor da propriedade.
    */
   public void setDesenhoQualidade(final DesenhoQualidade desenhoQualidade) {
      // The old value is read before the assignment so the event carries both states.
      // PropertyChangeSupport fires nothing when the old and new values are equal and non-null,
      // judged by the equals of the property type.
      final Object oldValue = this.desenhoQualidade;
      this.desenhoQualidade = desenhoQualidade;
      changeSupport.firePropertyChange("desenhoQualidade", oldValue, desenhoQualidade);
   }

   /**
    * Devolve o valor da propriedade {@link #nrRevisao}.
    *
    * @return o valor da propriedade nrRevisao.
    */
   public Integer getNrRevisao() {
      return nrRevisao;
   }

   /**
    * Define o valor da propriedade {@link #nrRevisao}.
    *
    * @param nrRevisao novo valor da propriedade.
    */
   public void setNrRevisao(final Integer nrRevisao) {
      final Object oldValue = this.nrRevisao;
      this.nrRevisao = nrRevisao;
      changeSupport.firePropertyChange("nrRevisao", oldValue, nrRevisao);
   }

   /**
    * Devolve o valor da propriedade {@link #dtHrRevisao}.
    *
    * @return o valor da propriedade dtHrRevisao.
    */
   public LocalDateTime getDtHrRevisao() {
      return dtHrRevisao;
   }

   /**
    * Define o valor da propriedade {@link #dtHrRevisao}.
    *
    * @param dtHrRevisao novo valor da propriedade.
    */
   public void setDtHrRevisao(final LocalDateTime dtHrRevisao) {
      final Object oldValue = this.dtHrRevisao;
      this.dtHrRevisao = dtHrRevisao;
      changeSupport.firePropertyChange("dtHrRevisao", oldValue, dtHrRevisao);
   }

   /**
    * Devolve o valor da propriedade {@link #usuarioResponsavel}.
    *
    * @return o valor da propriedade usuarioResponsavel.
    */
   public Usuario getUsuarioResponsavel() {
      return usuarioResponsavel;
   }

   /**
    * Define o valor da propriedade {@link #usuarioResponsavel}.
    *
    * @param usuarioResponsavel novo valor da propriedade.
    */
   public void setUsuarioResponsavel(final Usuario usuarioResponsavel) {
      final Object oldValue = this.usuarioResponsavel;
      this.usuarioResponsavel = usuarioResponsavel;
      // A different Usuario instance that equals the current one fires no event, even if its other
      // fields differ.
      changeSupport.firePropertyChange("usuarioResponsavel", oldValue, usuarioResponsavel);
   }

   /**
    * Devolve o valor da propriedade {@link #observacoes}.
    *
    * @return o valor da propriedade observacoes.
    */
   public String getObservacoes() {
      return observacoes;
   }

   /**
    * Define o valor da propriedade {@link #observacoes}.
    *
    * @param observacoes novo valor da propriedade.
    */
   public void setObservacoes(final String observacoes) {
      final Object oldValue = this.observacoes;
      this.observacoes = observacoes;
      changeSupport.firePropertyChange("observacoes", oldValue, observacoes);
   }

   /**
    * Devolve o valor da propriedade {@link #dtAlteracao}.
    *
    * @return o valor da propriedade dtAlteracao.
    */
   public Date getDtAlteracao() {
      return dtAlteracao;
   }

   /**
    * Define o valor da propriedade {@link #dtAlteracao}.
    *
    * @param dtAlteracao novo valor da propriedade.
    */
   public void setDtAlteracao(final Date dtAlteracao) {
      // Audit field. It fires no event, so views bound through listeners are not refreshed by this
      // setter.
      this.dtAlteracao = dtAlteracao;
   }

   /**
    * Devolve o valor da propriedade {@link #nmUsuarioAlteracao}.
    *
    * @return o valor da propriedade nmUsuarioAlteracao.
    */
   public String getNmUsuarioAlteracao() {
      return nmUsuarioAlteracao;
   }

   /**
    * Define o valor da propriedade {@link #nmUsuarioAlteracao}.
    *
    * @param nmUsuarioAlteracao novo valor da propriedade.
    */
   public void setNmUsuarioAlteracao(final String nmUsuarioAlteracao) {
      this.nmUsuarioAlteracao = nmUsuarioAlteracao;
   }

   /**
    * Devolve o valor da propriedade {@link #cdDesenhoQualidade}.
    *
    * @return o valor da propriedade cdDesenhoQualidade.
    */
   public String getCdDesenhoQualidade() {
      return cdDesenhoQualidade;
   }

   /**
    * Define o valor da propriedade {@link #cdDesenhoQualidade}.
    *
    * @param cdDesenhoQualidade novo valor da propriedade.
    */
   public void setCdDesenhoQualidade(final String cdDesenhoQualidade) {
      // Denormalized copy of the drawing code. Nothing here keeps it in step with
      // desenhoQualidade, so both must be set together.
      this.cdDesenhoQualidade = cdDesenhoQualidade;
   }

   /**
    * Devolve o valor da propriedade {@link #nmUsuarioResponsavel}.
    *
    * @return o valor da propriedade nmUsuarioResponsavel.
    */
   public String getNmUsuarioResponsavel() {
      return nmUsuarioResponsavel;
   }

   /**
    * Define o valor da propriedade {@link #nmUsuarioResponsavel}.
    *
    * @param nmUsuarioResponsavel novo valor da propriedade.
    */
   public void setNmUsuarioResponsavel(final String nmUsuarioResponsavel) {
      // Denormalized copy of the responsible user's name. It is not derived from
      // usuarioResponsavel, so changing one leaves the other stale.
      this.nmUsuarioResponsavel = nmUsuarioResponsavel;
   }

   /**
    * The hash depends only on the identifier. A null id gives 31 (31 * 1 + 0) and id 7 gives 38.
    * Assigning the id after the object is in a hash-based collection moves it to another bucket,
    * so it will not be found there.
    */
   @Override
   public int hashCode() {
      final int prime = 31;
      int result = 1;
      result = prime * result + ((getIdRevisaoDesenhoQualidade() == null) ? 0 : getIdRevisaoDesenhoQualidade().hashCode());
      return result;
   }

   @Override
   public boolean equals(final Object o) {
      // Reference identity is the only way two instances without an identifier compare equal.
      if (this == o) {
         return true;
      }

      if (o == null) {
         return false;
      }

      // The instanceof test also accepts subclasses, so a subclass instance with the same
      // identifier is equal to this one.
      if (!(o instanceof RevisaoDesenhoQualidade)) {
         return false;
      }

      final RevisaoDesenhoQualidade castedObj = (RevisaoDesenhoQualidade) o;

      // Both identifiers must be non-null. Two unsaved revisions with null ids are never equal,
      // even with identical fields.
      if ((getIdRevisaoDesenhoQualidade() != null) && (castedObj.getIdRevisaoDesenhoQualidade() != null)) {
         return getIdRevisaoDesenhoQualidade().equals(castedObj.getIdRevisaoDesenhoQualidade());
      } else {
         return false;
      }
   }
}
