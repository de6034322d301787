/*
 * Serializable bean for one message between users identified by name strings, with Joda send and
 * receipt times. Every setter except the id setter fires a property change through changeSupport.
 * updateMessageHashCode derives the content fingerprint the DAO uses to find duplicates, while
 * equals and hashCode depend only on the persistent id.
 */
package com.renlera.communication;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;

import org.joda.time.LocalDateTime;

public class CommunicationMessage implements Serializable {

	private Long idCommunicationMessage;
	private String title;
	private String senderId;
	private String receiverId;
	private String message;
	private LocalDateTime dtHrEnvio;
	/**
	 * Null marks the message as undelivered; the DAO queries select on that, and
	 * CommunicationService fills it when the receipt is confirmed.
	 */
	private LocalDateTime dtHrRecebimento;
	private Integer messageHashCode;

	/**
	 * Copies only sender, receiver, title and text, so id, timestamps and hash stay null and the
	 * copy is a new unsaved message. The broadcast in CommunicationService uses this to give each
	 * receiver a separate row.
	 */
	public CommunicationMessage(CommunicationMessage message) {
		this(message.getSenderId(), message.getReceiverId(), message.getTitle(), message.getMessage());
	}

	public CommunicationMessage(String senderId, String receiverId, String title, String message) {
		this();
		this.senderId = senderId;
		this.receiverId = receiverId;
		this.title = title;
		this.message = message;
	}

	public CommunicationMessage() {
	};

	/**
	 * Initialized before any constructor body runs despite its position; the constructors assign
	 * fields directly, so no change events fire during construction.
	 */
	private PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);

	public void addPropertyChangeListener(PropertyChangeListener l) {
		changeSupport.addPropertyChangeListener(l);
	}

	public void removePropertyChangeListener(PropertyChangeListener l) {
		changeSupport.removePropertyChangeListener(l);
	}

	public Long getIdCommunicationMessage() {
		return idCommunicationMessage;
	}

	public void setIdCommunicationMessage(Long idCommunicationMessage) {
		this.idCommunicationMessage = idCommunicationMessage;
	}

	public String getSenderId() {
		return senderId;
	}

	public void setSenderId(String senderId) {
		Object oldValue = this.senderId;
		this.senderId = senderId;
		changeSupport.firePropertyChange("senderId", oldValue, senderId);
	}

	public String getReceiverId() {
		return receiverId;
	}

	public void setReceiverId(String receiverId) {
		Object oldValue = this.receiverId;
		this.receiverId = receiverId;
		changeSupport.firePropertyChange("receiverId", oldValue, receiverId);
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		Object oldValue = this.title;
		this.title = title;
		changeSupport.firePropertyChange("title", oldValue, title);
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		Object oldValue = this.message;
		this.message = message;
		changeSupport.firePropertyChange("message", oldValue, message);
	}

	public LocalDateTime getDtHrEnvio() {
		return dtHrEnvio;
	}

	public void setDtHrEnvio(LocalDateTime dtHrEnvio) {
		Object oldValue = this.dtHrEnvio;
		this.dtHrEnvio = dtHrEnvio;
		changeSupport.firePropertyChange("dtHrEnvio", oldValue, dtHrEnvio);
	}

	public LocalDateTime getDtHrRecebimento() {
		return dtHrRecebimento;
	}

	public void setDtHrRecebimento(LocalDateTime dtHrRecebimento) {
		Object oldValue = this.dtHrRecebimento;
		this.dtHrRecebimento = dtHrRecebimento;
		changeSupport.firePropertyChange("dtHrRecebimento", oldValue, dtHrRecebimento);
	}

	public Integer getMessageHashCode() {
		return messageHashCode;
	}

	public void setMessageHashCode(Integer messageHashCode) {
		Object oldValue = this.messageHashCode;
		this.messageHashCode = messageHashCode;
		changeSupport.firePropertyChange("messageHashCode", oldValue, messageHashCode);
	}

	/**
	 * Must run after title, text, sender and receiver are final, since later edits leave the
	 * stored value stale. Null fields append as the text null, so a message whose title is Hi and
	 * whose other three fields are null hashes the string Hinullnullnull.
	 */
	public void updateMessageHashCode(){
		StringBuilder sb = new StringBuilder();
		sb.append(getTitle());
		sb.append(getMessage());
		sb.append(getSenderId());
		sb.append(getReceiverId());
		setMessageHashCode(sb.toString().hashCode());
	}

	/**
	 * Uses the id alone, matching equals: 31 plus the id's hash, or 31 when the id is null.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result
				+ ((getIdCommunicationMessage() == null) ? 0 : getIdCommunicationMessage().hashCode());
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
		if (!(o instanceof CommunicationMessage)) {
			return false;
		}
		final CommunicationMessage castedObj = (CommunicationMessage) o;
		// Two messages without an id are equal only when they are the same instance, so
		// collections match unsaved messages by identity and saved ones by id.
		if (getIdCommunicationMessage() == null || castedObj.getIdCommunicationMessage() == null) {
			return false;
		}
		return getIdCommunicationMessage().equals(castedObj.getIdCommunicationMessage());
	}

}
