package com.renlera.util;

import org.apache.commons.lang3.StringUtils;

/**
 * Monta padroes de formatacao numerica.
 */
public class NumberFormatArgsBuilder
{
	/**
	 * Retorna o padrao do {@link java.text.DecimalFormat} com a quantidade de casas decimais (nulo = inteiro).
	 */
	public static String buildArgs(Integer casasDecimais)
	{
		if (casasDecimais == null || casasDecimais <= 0)
		{
			return "#,##0";
		}
		return "#,##0." + StringUtils.repeat('0', casasDecimais);
	}
}
