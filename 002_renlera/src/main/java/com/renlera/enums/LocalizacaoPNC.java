package com.renlera.enums;

import com.renlera.i18n.DefaultMessages;

import org.apache.commons.lang3.StringUtils;

/**
 * Enum representando a Localizacao do Produto Nao-Conforme.
 * 
 */
public enum LocalizacaoPNC implements RenleraEnum
{
	/**
	 * No recebimento.
	 */
	RECEBIMENTO("R", "RECEBIMENTO"),

	/**
	 * No cliente.
	 */
	CLIENTE("C", "CLIENTE"),

	/**
	 * No processo de transformacao.
	 */
	PROCESSO("P", "PROCESSO"),

	/**
	 * No estoque.
	 */
	ESTOQUE("E", "ESTOQUE"),

	/**
	 * Na expedicao.
	 */
	EXPEDICAO("X", "EXPEDICAO"),

	/**
	 * Outra.
	 */
	OUTRA("O", "OUTRA");

	private String value;
	private String meaningKey;
	private String meaning;
	
	LocalizacaoPNC(String value, String meaningKey)
	{ 
		this.value = value;
		this.meaningKey = meaningKey;
	}

	public String getValue()
	{
		return this.value;
	}
	
	
	public String toString()
	{
		if (this.meaning == null)
		{
			this.meaning = DefaultMessages.get(this.meaningKey);
		}
			
		return this.meaning;
	}
	
	/**
	 * Retorna um String com todos os valores das {@link LocalizacaoPNC} que estao marcadas na String informada.
	 * O metodo faz a conversao dos valores no padrao da base, separados por espaco, para os seus respectivos nomes.
	 * @param cds String com os valores correspondentes aos nomes das localizacoes marcadas
	 * @return {@link String} com os nomes das localizacoes marcadas na String informada
	 */
	public static String getValuesAsString(String cds)
	{
		StringBuilder result = new StringBuilder();
		
		if (StringUtils.isBlank(cds))
		{
			return result.toString();
		}
		
		// The input is split on single spaces, and unknown or empty tokens are skipped. Unlike
		// DisposicaoPNC, input order and duplicates are kept, so "R R" lists the same name twice.
		for (String value : cds.split(" "))
		{
			LocalizacaoPNC localizacaoPNC = LocalizacaoPNC.getFromValue(value);
			
			if (localizacaoPNC != null)
			{
				// The separator goes only before the second and later matched names. A leading
				// unknown code therefore leaves no stray comma.
				if (result.length() > 0)
				{
					result.append(", ");
				}
				
				result.append(localizacaoPNC.toString());
			}
		}

		return result.toString();
	}
	
	/**
	 * Retorna a {@link LocalizacaoPNC} que possui o valor informado.
	 * @param value String com o valor correspondente a uma {@link LocalizacaoPNC}.
	 * @return {@link LocalizacaoPNC}
	 */
	public static LocalizacaoPNC getFromValue(String value)
	{
		// The match is exact and case-sensitive. A null or unmatched value returns null.
		for (LocalizacaoPNC localizacaoPNC : LocalizacaoPNC.values())
		{
			if (localizacaoPNC.getValue().equals(value))
			{
				return localizacaoPNC;
			}
		}

		return null;		
	}
}
