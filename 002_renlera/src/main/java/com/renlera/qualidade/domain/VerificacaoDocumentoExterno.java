package com.renlera.qualidade.domain;

import com.renlera.components.Selecionavel;
import com.renlera.geral.domain.ClienteFornecedor;
import com.renlera.geral.domain.Contato;
import com.renlera.sistema.domain.Usuario;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.Date;

import org.joda.time.LocalDateTime;

/**
 * Representa uma verificação de um Documento Externo.
 *
 */
public class VerificacaoDocumentoExterno implements Serializable, Selecionavel {
   /** Identificador da verificação do documento externo */
   private Integer idVerificacaoDocumentoExterno;
   /** Documento externo relativo a esta verificação */
   private DocumentoExterno documentoExterno;
   /** Cliente ou Fornecedor a quem foi enviado este documento em determinada verificação */
   private ClienteFornecedor clienteFornecedor;
   /** Contato associado ao cliente ou fornecedor a quem este documento foi enviado */
   private Contato contato;
   /** Usuário responsável pela verificação */
   private Usuario usuarioResponsavel;
   /** Data e hora da verificação deste documento */
   private LocalDateTime dtHrVerificacao;
   /** Observação sobre a verificação feita */
   private String descricao;
   /** Usuário responsável pela alteração deste registro */
   private String nmUsuarioAlteracao;
   /** Data desta alteração */
   private Date dtAlteracao;
   /** Campos denormalizados */
   /** Nome do usuário responsável pela verificação */
   private String nmUsuarioResponsavel;
   /** String referente ao documento externo relacionado a este registro */
   private String documentoExternoAsString;
   /** String referente ao cliente ou fornecedor relacionado a este registro */
   private String clienteFornecedorAsString;
   /** Nome do contato associado ao cliente ou fornecedor a quem foi enviado este documento */
   private String nmContato;
   /** Indicador de seleção deste registro */
   private boolean selected;

   /** Gerenciador de eventos de alteração */
   private PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);

   /** Adiciona um ouvinte para alterações nas propriedades */
   public void addPropertyChangeListener(final PropertyChangeListener l) {
      // Only setters that call firePropertyChange notify these listeners. The identifier, audit
      // fields, denormalized strings and the selection flag change silently.
      changeSupport.addPropertyChangeListener(l);
   }

   /** Remove um ouvinte para alterações nas propriedades */
   public void removePropertyChangeListener(final PropertyChangeListener l) {
      changeSupport.removePropertyChangeListener(l);
   }

   /**
    * Devolve o valor da propriedade {@link #idVerificacaoDocumentoExterno}.
    *
    * @return o valor da propriedade idVerificacaoDocumentoExterno.
    */
   public Integer getIdVerificacaoDocumentoExterno() {
      return idVerificacaoDocumentoExterno;
   }

   /**
    * Define o valor da propriedade {@link #idVerificacaoDocumentoExterno}.
    *
    * @param idVerificacaoDocumentoExterno novo valor da propriedade.
    */
   public void setIdVerificacaoDocumentoExterno(final Integer idVerificacaoDocumentoExterno) {
      // No event is fired here, so listeners do not learn of the identifier assigned on save.
      this.idVerificacaoDocumentoExterno = idVerificacaoDocumentoExterno;
   }

   /**
    * Devolve o valor da propriedade {@link #documentoExterno}.
    *
    * @return o valor da propriedade documentoExterno.
    */
   public DocumentoExterno getDocumentoExterno() {
      return documentoExterno;
   }

   /**
    * Define o valor da propriedade {@link #documentoExterno}.
    *
    * @param documentoExterno novo valor da propriedade.
    */
   public void setDocumentoExterno(final DocumentoExterno documentoExterno) {
      // The old value is captured before the assignment. PropertyChangeSupport skips the event
      // when the old and new values are equal and non-null according to equals, so replacing with
      // an equal instance notifies no one.
      final Object oldValue = this.documentoExterno;
      this.documentoExterno = documentoExterno;
      changeSupport.firePropertyChange("documentoExterno", oldValue, documentoExterno);
   }

   /**
    * Devolve o valor da propriedade {@link #clienteFornecedor}.
    *
    * @return o valor da propriedade clienteFornecedor.
    */
   public ClienteFornecedor getClienteFornecedor() {
      return clienteFornecedor;
   }

   /**
    * Define o valor da propriedade {@link #clienteFornecedor}.
    *
    * @param clienteFornecedor novo valor da propriedade.
    */
   public void setClienteFornecedor(final ClienteFornecedor clienteFornecedor) {
      final Object oldValue = this.clienteFornecedor;
      this.clienteFornecedor = clienteFornecedor;
      changeSupport.firePropertyChange("clienteFornecedor", oldValue, clienteFornecedor);
   }

   /**
    * Devolve o valor da propriedade {@link #contato}.
    *
    * @return o valor da propriedade contato.
    */
   public Contato getContato() {
      return contato;
   }

   /**
    * Define o valor da propriedade {@link #contato}.
    *
    * @param contato novo valor da propriedade.
    */
   public void setContato(final Contato contato) {
      // The contact is stored independently of clienteFornecedor. Nothing in this class checks
      // that it belongs to that client or supplier.
      final Object oldValue = this.contato;
      this.contato = contato;
      changeSupport.firePropertyChange("contato", oldValue, contato);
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
      changeSupport.firePropertyChange("usuarioResponsavel", oldValue, usuarioResponsavel);
   }

   /**
    * Devolve o valor da propriedade {@link #dtHrVerificacao}.
    *
    * @return o valor da propriedade dtHrVerificacao.
    */
   public LocalDateTime getDtHrVerificacao() {
      return dtHrVerificacao;
   }

   /**
    * Define o valor da propriedade {@link #dtHrVerificacao}.
    *
    * @param dtHrVerificacao novo valor da propriedade.
    */
   public void setDtHrVerificacao(final LocalDateTime dtHrVerificacao) {
      // Joda LocalDateTime has no zone, so the stored value is read in whatever zone the caller
      // assumes.
      final Object oldValue = this.dtHrVerificacao;
      this.dtHrVerificacao = dtHrVerificacao;
      changeSupport.firePropertyChange("dtHrVerificacao", oldValue, dtHrVerificacao);
   }

   /**
    * Devolve o valor da propriedade {@link #descricao}.
    *
    * @return o valor da propriedade descricao.
    */
   public String getDescricao() {
      return descricao;
   }

   /**
    * Define o valor da propriedade {@link #descricao}.
    *
    * @param descricao novo valor da propriedade.
    */
   public void setDescricao(final String descricao) {
      final Object oldValue = this.descricao;
      this.descricao = descricao;
      changeSupport.firePropertyChange("descricao", oldValue, descricao);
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
      // Audit fields are plain assignments without events. They are not read by equals or
      // hashCode.
      this.nmUsuarioAlteracao = nmUsuarioAlteracao;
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
      this.dtAlteracao = dtAlteracao;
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
      // The denormalized name is not derived from usuarioResponsavel. Both must be set together to
      // stay consistent.
      this.nmUsuarioResponsavel = nmUsuarioResponsavel;
   }

   /**
    * Devolve o valor da propriedade {@link #documentoExternoAsString}.
    *
    * @return o valor da propriedade documentoExternoAsString.
    */
   public String getDocumentoExternoAsString() {
      return documentoExternoAsString;
   }

   /**
    * Define o valor da propriedade {@link #documentoExternoAsString}.
    *
    * @param documentoExternoAsString novo valor da propriedade.
    */
   public void setDocumentoExternoAsString(final String documentoExternoAsString) {
      // The string forms of the document and client or supplier are kept apart from the objects.
      // Setting one does not update the other.
      this.documentoExternoAsString = documentoExternoAsString;
   }

   /**
    * Devolve o valor da propriedade {@link #clienteFornecedorAsString}.
    *
    * @return o valor da propriedade clienteFornecedorAsString.
    */
   public String getClienteFornecedorAsString() {
      return clienteFornecedorAsString;
   }

   /**
    * Define o valor da propriedade {@link #clienteFornecedorAsString}.
    *
    * @param clienteFornecedorAsString novo valor da propriedade.
    */
   public void setClienteFornecedorAsString(final String clienteFornecedorAsString) {
      this.clienteFornecedorAsString = clienteFornecedorAsString;
   }

   /**
    * Devolve o valor da propriedade {@link #nmContato}.
    *
    * @return o valor da propriedade nmContato.
    */
   public String getNmContato() {
      return nmContato;
   }

   /**
    * Define o valor da propriedade {@link #nmContato}.
    *
    * @param nmContato novo valor da propriedade.
    */
   public void setNmContato(final String nmContato) {
      this.nmContato = nmContato;
   }

   /**
    * The hash uses only the identifier. Null gives 31 and id 10 gives 41. Changing the id while
    * the object is in a HashSet or HashMap moves it to a different bucket.
    */
   @Override
   public int hashCode() {
      final int prime = 31;
      int result = 1;
      result = prime * result + ((getIdVerificacaoDocumentoExterno() == null) ? 0 : getIdVerificacaoDocumentoExterno().hashCode());
      return result;
   }

   @Override
   public boolean equals(final Object o) {
      // Without an identifier, an instance equals only itself by reference.
      if (this == o) {
         return true;
      }

      if (o == null) {
         return false;
      }

      // instanceof lets subclass instances with the same identifier compare equal.
      if (!(o instanceof VerificacaoDocumentoExterno)) {
         return false;
      }

      final VerificacaoDocumentoExterno castedObj = (VerificacaoDocumentoExterno) o;

      // A null identifier on either side makes the result false, so unsaved verifications are all
      // distinct.
      if ((getIdVerificacaoDocumentoExterno() != null) && (castedObj.getIdVerificacaoDocumentoExterno() != null)) {
         return getIdVerificacaoDocumentoExterno().equals(castedObj.getIdVerificacaoDocumentoExterno());
      } else {
         return false;
      }
   }

   /**
    * The selection flag comes from Selecionavel and is not part of equals or hashCode. Toggling it
    * does not disturb collection membership.
    */
   @Override
   public boolean isSelected() {
      return selected;
   }

   @Override
   public void setSelected(final boolean selected) {
      // No event is fired, so listeners bound to this object do not see selection changes.
      this.selected = selected;
   }

}
