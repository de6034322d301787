package com.renlera.enums;

import com.renlera.i18n.DefaultMessages;

/**
 * Codes "1" to "3" are strings, so lookups must compare text, not numbers.
 */
public enum TipoApontamentoManutencao implements RenleraEnum {

	/**
	 * Ordens de Manutenção
	 */
	ORDEM_MANUTENCAO("1", "ORDEM_MANUTENCAO"),

	/**
	 * Atividades Rápidas de Manutenção
	 */
	ATIVIDADE_RAPIDA_MANUTENCAO("2", "ATIVIDADE_RAPIDA_MANUTENCAO"),

	/**
	 * Atividades de Manutenção Preventiva
	 */
	PLANO_MANUTENCAO_PREVENTIVA("3", "PLANO_MANUTENCAO_PREVENTIVA");

	/**
	 * Valor associado ao tipo de apontamento
	 */
	private String value;

	/**
	 * Nome da chave que contém a descrição para o tipo de apontamento
	 */
	private String meaningKey;

	/**
	 * Descrição para o tipo de apontamento
	 */
	private String meaning;


	/**
	 * Construtor
	 *
	 * @param value      Valor associado ao tipo de apontamento
	 * @param meaningKey Chave que contém a descrição para o tipo de apontamento
	 */
	private TipoApontamentoManutencao(final String value, final String meaningKey) {
		this.value = value;
		this.meaningKey = meaningKey;
	}

	@Override
	public String getValue() {
		return this.value;
	}

	@Override
	public String toString() {
		// Once a non-null label is fetched it is kept, and later lookups never run again for this
		// constant.
		if (this.meaning == null) {
			this.meaning = DefaultMessages.get(this.meaningKey);
		}

		return this.meaning;
	}
}
