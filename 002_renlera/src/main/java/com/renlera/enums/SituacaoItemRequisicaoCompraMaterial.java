/*
 * Six item states coded by the digit strings 1 to 6 in declaration order. Several constants read
 * their label from keys that differ from their names, such as EM_APROVACAO from
 * AGUARDANDO_APROVACAO.
 */
package com.renlera.enums;

import com.renlera.i18n.DefaultMessages;

public enum SituacaoItemRequisicaoCompraMaterial implements RenleraEnum {

	/**
	 * Em aprovação
	 */
	EM_APROVACAO("1", "AGUARDANDO_APROVACAO"),

	/**
	 * Aguardando emissão
	 */
	AGUARDANDO_EMISSAO("2", "AGUARDANDO_EMISSAO_DA_OC"),

	/**
	 * Aguardando recebimento
	 */
	AGUARDANDO_RECEBIMENTO("3", "AGUARDANDO_RECEBIMENTO_MATERIAL"),

	/**
	 * Recebido
	 */
	RECEBIDO("4", "MATERIAL_RECEBIDO"),

	/**
	 * Cancelado
	 */
	CANCELADO("5", "CANCELADO"),

	/**
	 * Recebido parcialmente
	 */
	RECEBIDO_PARCIALMENTE("6", "RECEBIDO_PARCIALMENTE");

	private String value;
	private String meaningKey;
	private String meaning;

	private SituacaoItemRequisicaoCompraMaterial(final String value, final String meaningKey) {
		this.value = value;
		this.meaningKey = meaningKey;
	}

	@Override
	public String getValue() {
		return this.value;
	}

	/**
	 * meaning is filled on the first call and kept for the life of the constant, so later calls
	 * skip DefaultMessages unless the lookup gave null.
	 */
	@Override
	public String toString() {
		if (this.meaning == null) {
			this.meaning = DefaultMessages.get(this.meaningKey);
		}

		return this.meaning;
	}
}
