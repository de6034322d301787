package com.renlera.components.lookup;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Linha do resultado de um lookup: id, descrição e as demais colunas na ordem da consulta.
 */
public class BCLookupResult implements Serializable {

	private Serializable id;
	private String txDescricao;
	private Map<String, Object> otherColumns = new LinkedHashMap<>();

	public Serializable getId() {
		return id;
	}

	public void setId(Serializable id) {
		this.id = id;
	}

	public String getTxDescricao() {
		return txDescricao;
	}

	public void setTxDescricao(String txDescricao) {
		this.txDescricao = txDescricao;
	}

	public Map<String, Object> getOtherColumns() {
		return otherColumns;
	}
}
