package com.renlera.enums;

import com.renlera.i18n.DefaultMessages;

/**
 * Enum que representa o tipo de data utilizado em reports de
 * posicao de artefatos em producao.
 * 
 */
public enum PosicaoArtefatoProducaoReportTipoData implements RenleraEnum
{
	/**
	 * Data de abertura da programacao.
	 */
	ABERTURA_PROGRAMACAO("01", "DATA_ABERTURA_PROGRAMACAO"),
	
	/**
	 * Data de entrada em producao.
	 */
	ENTRADA_PRODUCAO("02", "DATA_ENTRADA_EM_PRODUCAO"),

	/**
	 * Data de saida de producao.
	 */
	SAIDA_PRODUCAO("03", "DATA_SAIDA_PRODUCAO");

	/**
	 * The codes are two-digit strings ("01" to "03"), so "1" matches none of them.
	 */
	private String value;
	private String meaningKey;
	private String meaning;
	
	PosicaoArtefatoProducaoReportTipoData(String value, String meaningKey)
	{ 
		this.value = value;
		this.meaningKey = meaningKey;
	}

	@Override
	public String getValue()
	{
		return this.value;
	}
	
	
	public String toString()
	{
		if (this.meaning == null)
		{
			// The text from the first lookup is kept, and later calls don't look up again.
			this.meaning = DefaultMessages.get(this.meaningKey);
		}
			
		return this.meaning;
	}

}
