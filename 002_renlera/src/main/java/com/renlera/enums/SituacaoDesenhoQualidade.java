/*
 * Registration status of a quality drawing, effective or obsolete, persisted as "E" or "O".
 * toString shows the translated status.
 */
package com.renlera.enums;

import com.renlera.i18n.DefaultMessages;

/**
 * Situação cadastral do desenho da qualidade.
 */
public enum SituacaoDesenhoQualidade implements RenleraEnum
{
	EFETIVO("E", "EFETIVO"),
	OBSOLETO("O", "OBSOLETO");

	private String value;
	private String meaningKey;
	private String meaning;

	private SituacaoDesenhoQualidade(final String value, final String meaningKey)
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
		// meaning is filled from DefaultMessages on the first call and reused afterwards.
		if (this.meaning == null)
		{
			this.meaning = DefaultMessages.get(this.meaningKey);
		}
		return this.meaning;
	}
}
