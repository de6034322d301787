/*
 * Links one external document to one product, as the entries kept in DocumentoExterno's produtos
 * list. DocumentoExterno.add(DocumentoExternoProduto) only appends to that list and does not call
 * setDocumentoExterno, so callers set the back-reference themselves. The id, document and product
 * setters notify registered listeners, while the sequence number does not. Equality and hashing
 * rest only on the id.
 */
package com.renlera.qualidade.domain;

import com.renlera.components.Sequenciavel;
import com.renlera.estoque.domain.Produto;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;

public class DocumentoExternoProduto implements Serializable, Sequenciavel {
   
	private Integer idDocumentoExternoProduto;
	private DocumentoExterno documentoExterno;
	private Produto produto;
	/**
	 * Listeners added here get events from the three notifying setters; PropertyChangeSupport
	 * sends nothing when the old and new values are equal and non-null.
	 */
	private PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);
	/**
	 * Set through Sequenciavel without an event, and left out of equals and hashCode.
	 */
	private int seqComponent;

	public void addPropertyChangeListener(PropertyChangeListener pcl) {
		this.changeSupport.addPropertyChangeListener(pcl);
	}

	public void removePropertyChangeListener(PropertyChangeListener pcl) {
		this.changeSupport.removePropertyChangeListener(pcl);
	}
	
	public Integer getIdDocumentoExternoProduto() {
		return idDocumentoExternoProduto;
	}

	public void setIdDocumentoExternoProduto(Integer idDocumentoExternoProduto) {
		Object oldValue = this.idDocumentoExternoProduto;
		this.idDocumentoExternoProduto = idDocumentoExternoProduto;
		this.changeSupport.firePropertyChange("idDocumentoExternoProduto", oldValue, idDocumentoExternoProduto);
	}
	public DocumentoExterno getDocumentoExterno() {
		return documentoExterno;
	}

	/**
	 * Seta o documento externo.
	 * 
	 * @param documentoExterno
	 *            O documento externo.
	 */
	public void setDocumentoExterno(DocumentoExterno documentoExterno) {
		Object oldValue = this.documentoExterno;
		this.documentoExterno = documentoExterno;
		this.changeSupport.firePropertyChange("documentoExterno", oldValue, documentoExterno);
	}
	
	/**
	 * Retorna o produto relacionado à este relacionamento.
	 * 
	 * @return O produto relacionado à este relacionamento.
	 */
	public Produto getProduto() {
		return produto;
	}
	
	/**
	 * Seta o produto relacionado à este relacionamento.
	 * 
	 * @param produto O produto relacionado à este relacionamento.
	 */
	public void setProduto(Produto produto) {
		Object oldValue = this.produto;
		this.produto = produto;
		this.changeSupport.firePropertyChange("produto", oldValue, produto);
	}
	
	@Override
    public int getSeqComponent() {
        return seqComponent;
    }

	@Override
    public void setSeqComponent(int seqComponent) {
        this.seqComponent = seqComponent;
    }
	
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// An unsaved row with a null id hashes to 31 * 1 + 0 = 31, so all unsaved rows share one
		// bucket.
		result = prime * result + ((this.getIdDocumentoExternoProduto() == null) ? 0 : this.getIdDocumentoExternoProduto().hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}

		if (obj == null) {
			return false;
		}

		if (!(obj instanceof DocumentoExternoProduto)) {
			return false;
		}

		DocumentoExternoProduto castedObj = (DocumentoExternoProduto) obj;

		// A null id on either side makes distinct instances unequal, so DocumentoExterno.remove
		// finds an unsaved row only by passing that same reference.
		if (this.getIdDocumentoExternoProduto() != null && castedObj.getIdDocumentoExternoProduto() != null) {
			return this.getIdDocumentoExternoProduto().equals(castedObj.getIdDocumentoExternoProduto());
		} else {
			return false;
		}
	}
}
