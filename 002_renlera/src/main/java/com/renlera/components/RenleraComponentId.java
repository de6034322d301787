/*
 * Value object naming a screen component by id and seq. equals and hashCode cover both fields, so
 * it can serve as a map key.
 */
package com.renlera.components;

import java.io.Serializable;

/**
 * Identifica um componente da tela; seq distingue as repetições do mesmo componente (linhas).
 */
public class RenleraComponentId implements Serializable {

	private String id;
	private int seq;

	public RenleraComponentId(String id) {
		// A single-row component uses seq 0, so new RenleraComponentId("x") equals new
		// RenleraComponentId("x", 0).
		this(id, 0);
	}

	public RenleraComponentId(String id, int seq) {
		this.id = id;
		this.seq = seq;
	}

	public String getId() {
		return id;
	}

	public int getSeq() {
		return seq;
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof RenleraComponentId)) {
			return false;
		}
		RenleraComponentId other = (RenleraComponentId) obj;
		return seq == other.seq && (id == null ? other.id == null : id.equals(other.id));
	}

	@Override
	public int hashCode() {
		// For example, seq 2 adds 2 to 31 times the id's hash; a null id counts as 0.
		return 31 * (id == null ? 0 : id.hashCode()) + seq;
	}

	@Override
	public String toString() {
		// Prints only id, so instances with different seq values print the same text.
		return id;
	}
}
