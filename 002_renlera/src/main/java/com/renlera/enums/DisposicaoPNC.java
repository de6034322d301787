package com.renlera.enums;

import com.renlera.i18n.DefaultMessages;

import java.util.HashSet;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;

/**
 * Enum representando todos os valores possiveis para as Disposicoes PNC.
 * Uma Disposicao PNC representa a destinacao que sera dada ao material nao-conforme. 
 * 
 */
public enum DisposicaoPNC implements RenleraEnum
{
	/**
	 * Sucatear.
	 */
	SUCATEAR("S", "SUCATEAR"),

	/**
	 * Devolver.
	 */
	DEVOLVER("D", "DEVOLVER"),

	/**
	 * Reclassificar.
	 */
	RECLASSIFICAR("R", "RECLASSIFICAR"),

	/**
	 * Retrabalhar.
	 */
	RETRABALHAR("E", "RETRABALHAR"),

	/**
	 * Aceitar.
	 */
	ACEITAR("A", "ACEITAR"),

	/**
	 * Aprovar Parcialmente.
	 */
	APROVAR_PARCIALMENTE("P", "APROVAR_PARCIALMENTE"),

	/**
	 * Aprovar Totalmente.
	 */
	APROVAR_TOTALMENTE("T", "APROVAR_TOTALMENTE"),

	/**
	 * Outra.
	 */
	OUTRA("O", "OUTRA");

	private String value;
	private String meaningKey;
	private String meaning;
	
	DisposicaoPNC(String value, String meaningKey)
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
	 * Retorna um String com todos os valores das Disposicoes PNC que estao marcados na String informada.
	 * O metodo faz a conversao dos valores no padrao da base, separados por espaco, para os seus respectivos nomes.
	 * P.e.: Se no parametro informado estiverem marcadas as disposicoes Devolver (D) e Aprovar Parcialmente (P) retornara o texto "Devolver, Aprovar Parcialmente"
	 * @param cds String com os valores correspondentes aos nomes das disposicoes marcadas
	 * @return {@link String} com os nomes das disposicoes marcadas na String informada
	 */
	public static String getValuesAsString(String cds)
	{
		StringBuilder result = new StringBuilder();
		
		// The names come from a HashSet, so their order follows neither cds nor declaration order.
		// Duplicates appear only once.
		for (DisposicaoPNC disposicaoPNC : DisposicaoPNC.getValues(cds))
		{
			if (result.length() > 0)
			{
				result.append(", ");
			}
			
			result.append(disposicaoPNC.toString());
		}

		return result.toString();
	}
	
	/**
	 * Retorna um {@link Set} com todas as Disposicoes PNC que estao marcadas na String informada.
	 * @param cds String com os valores correspondentes aos nomes das disposicoes marcadas
	 * @return {@link Set} com todas as {@link DisposicaoPNC} que estao marcadas na String informada
	 */
	public static Set<DisposicaoPNC> getValues(String cds)
	{
		Set<DisposicaoPNC> result = new HashSet<DisposicaoPNC>();

		// A null, empty or whitespace-only input gives an empty set.
		if (StringUtils.isBlank(cds))
		{
			return result;
		}
		
		// The input is split on single spaces. Empty tokens from repeated spaces and unknown codes
		// are dropped by the null check. For example, "D  P X" gives {DEVOLVER,
		// APROVAR_PARCIALMENTE}.
		for (String value : cds.split(" "))
		{
			DisposicaoPNC disposicaoPNC = DisposicaoPNC.getFromValue(value);
			
			if (disposicaoPNC != null)
			{
				result.add(disposicaoPNC);
			}
		}

		return result;
	}

	/**
	 * Retorna o enumerado cujo valor for igual ao parametro informado.
	 * @return {@link DisposicaoPNC}
	 */
	public static DisposicaoPNC getFromValue(String value)
	{
		// The match is exact and case-sensitive, so "d" matches nothing. A null or unmatched value
		// returns null.
		for (DisposicaoPNC disposicaoPNC : DisposicaoPNC.values())
		{
			if (disposicaoPNC.getValue().equals(value))
			{
				return disposicaoPNC;
			}
		}

		return null;		
	}
}
