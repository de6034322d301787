/*
 * Maintenance order status, open or closed, with codes "A" and "E". getValue supplies the stored
 * code and toString the localized label.
 */
package com.renlera.enums;

import com.renlera.i18n.DefaultMessages;

/**
 * Situação da ordem de manutenção.
 */
public enum SituacaoOrdemManutencao implements RenleraEnum
{
	ABERTA("A", "ABERTA"),
	ENCERRADA("E", "ENCERRADA");

	private String value;
	private String meaningKey;
	private String meaning;

	private SituacaoOrdemManutencao(final String value, final String meaningKey)
	{
		this.value = value;
		this.meaningKey = meaningKey;
	}

	@Override
	public String getValue()
	{
		return this.value;
	}

	@Override
	public String toString()
	{
		// The label is resolved once from DefaultMessages and then cached.
		if (this.meaning == null)
		{
			this.meaning = DefaultMessages.get(this.meaningKey);
		}
		return this.meaning;
	}
}
