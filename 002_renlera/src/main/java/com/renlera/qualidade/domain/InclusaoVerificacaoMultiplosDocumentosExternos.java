/*
 * Holds the data of one verification, namely the supplier, contact, description, responsible user
 * and date-time, together with the list of external documents it applies to. Each bound setter
 * assigns the value and then fires a change event named after the property through the shared
 * PropertyChangeSupport. nmUsuarioAlteracao is stored without any event.
 */
package com.renlera.qualidade.domain;

import com.renlera.geral.domain.ClienteFornecedor;
import com.renlera.geral.domain.Contato;
import com.renlera.sistema.domain.Usuario;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.List;

import org.joda.time.LocalDateTime;

/**
 * Inclusão de uma mesma verificação para vários documentos externos.
 */
public class InclusaoVerificacaoMultiplosDocumentosExternos implements Serializable {

	/**
	 * The list is stored by reference and never copied. The getter returns that same list, so
	 * adding or removing elements through it changes this object without firing any event.
	 */
	private List<DocumentoExterno> documentosExternos;
	private ClienteFornecedor clienteFornecedor;
	private Contato contato;
	private String descricao;
	private Usuario usuarioResponsavel;
	private LocalDateTime dtHrVerificacao;
	private String nmUsuarioAlteracao;

	private PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);

	public void addPropertyChangeListener(PropertyChangeListener l) {
		changeSupport.addPropertyChangeListener(l);
	}

	public void removePropertyChangeListener(PropertyChangeListener l) {
		changeSupport.removePropertyChangeListener(l);
	}

	public List<DocumentoExterno> getDocumentosExternos() {
		return documentosExternos;
	}

	/**
	 * The event check uses List.equals. Replacing the list with another list that holds the same
	 * elements in the same order therefore notifies no one.
	 */
	public void setDocumentosExternos(List<DocumentoExterno> documentosExternos) {
		Object oldValue = this.documentosExternos;
		this.documentosExternos = documentosExternos;
		changeSupport.firePropertyChange("documentosExternos", oldValue, documentosExternos);
	}

	public ClienteFornecedor getClienteFornecedor() {
		return clienteFornecedor;
	}

	public void setClienteFornecedor(ClienteFornecedor clienteFornecedor) {
		Object oldValue = this.clienteFornecedor;
		this.clienteFornecedor = clienteFornecedor;
		changeSupport.firePropertyChange("clienteFornecedor", oldValue, clienteFornecedor);
	}

	public Contato getContato() {
		return contato;
	}

	public void setContato(Contato contato) {
		Object oldValue = this.contato;
		this.contato = contato;
		changeSupport.firePropertyChange("contato", oldValue, contato);
	}

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		Object oldValue = this.descricao;
		this.descricao = descricao;
		changeSupport.firePropertyChange("descricao", oldValue, descricao);
	}

	public Usuario getUsuarioResponsavel() {
		return usuarioResponsavel;
	}

	public void setUsuarioResponsavel(Usuario usuarioResponsavel) {
		Object oldValue = this.usuarioResponsavel;
		this.usuarioResponsavel = usuarioResponsavel;
		changeSupport.firePropertyChange("usuarioResponsavel", oldValue, usuarioResponsavel);
	}

	public LocalDateTime getDtHrVerificacao() {
		return dtHrVerificacao;
	}

	public void setDtHrVerificacao(LocalDateTime dtHrVerificacao) {
		Object oldValue = this.dtHrVerificacao;
		this.dtHrVerificacao = dtHrVerificacao;
		changeSupport.firePropertyChange("dtHrVerificacao", oldValue, dtHrVerificacao);
	}

	public String getNmUsuarioAlteracao() {
		return nmUsuarioAlteracao;
	}

	/**
	 * Assigned silently, so listeners are never told of this change.
	 */
	public void setNmUsuarioAlteracao(String nmUsuarioAlteracao) {
		this.nmUsuarioAlteracao = nmUsuarioAlteracao;
	}
}
