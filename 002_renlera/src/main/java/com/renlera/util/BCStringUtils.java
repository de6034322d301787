package com.renlera.util;

import org.apache.commons.lang3.StringUtils;

/**
 * Utilitarios para textos.
 */
public class BCStringUtils
{
	/**
	 * Remove os acentos e passa o texto para maiusculas.
	 */
	public static String normalizar(String texto)
	{
		return StringUtils.stripAccents(texto).toUpperCase();
	}
}
