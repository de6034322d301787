/*
 * Base type for activities shown to a user, naturally ordered by deadline, then view id, then
 * formatted text. Equality and hashing come from the toString text, which gains a " (P)" suffix
 * once a postponement is attached, so equals, hashCode and getHashCode all change when one is set.
 */
package com.renlera.atividades.domain;

import java.io.Serializable;

import org.joda.time.LocalDateTime;

public abstract class AtividadeUsuario implements Serializable, Comparable<AtividadeUsuario> {

	private boolean exclamation;

	private PostergacaoAtividadeUsuario postergacaoAtividadeUsuario;

	public abstract LocalDateTime getPrazoAtividade();

	public abstract String toFormattedString();

	public abstract String getTitle();

	@Override
	public int compareTo(AtividadeUsuario other) {
		int result = getPrazoAtividade().compareTo(other.getPrazoAtividade());
		if (result == 0) {
			// Ties on deadline are broken by concrete subclass, because the view id embeds the
			// simple class name.
			result = getViewId().compareTo(other.getViewId());
		}
		if (result == 0) {
			result = toFormattedString().compareTo(other.toFormattedString());
		}
		return result;
	}

	public String getViewId() {
		return "com.renlera.client.atividades." + getClass().getSimpleName() + "View";
	}

	@Override
	public int hashCode() {
		return (toString()).hashCode();
	}

	@Override
	public boolean equals(Object other) {
		return toString().equals(other.toString());
	}

	@Override
	public String toString() {
		return toFormattedString() + (getPostergacaoAtividadeUsuario() != null ? " (P)" : "");
	}

	/**
	 * @return the exclamation
	 */
	public boolean isExclamation() {
		return exclamation;
	}

	/**
	 * @param exclamation
	 *            the exclamation to set
	 */
	public void setExclamation(boolean exclamation) {
		this.exclamation = exclamation;
	}

	public PostergacaoAtividadeUsuario getPostergacaoAtividadeUsuario() {
		return postergacaoAtividadeUsuario;
	}

	public void setPostergacaoAtividadeUsuario(PostergacaoAtividadeUsuario postergacaoAtividadeUsuario) {
		this.postergacaoAtividadeUsuario = postergacaoAtividadeUsuario;
	}

	/**
	 * Boxed hashCode used as the activity key in postponement records. Its value differs once a
	 * postponement is attached, because toString then carries the suffix.
	 */
	public Integer getHashCode() {
		return this.hashCode();
	}

}
