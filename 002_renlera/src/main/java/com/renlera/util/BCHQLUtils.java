package com.renlera.util;

import com.renlera.enums.RenleraEnum;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Monta trechos de HQL.
 */
public class BCHQLUtils
{
	/**
	 * Retorna "campo in (...)" com os valores separados por virgula; numericos vao sem aspas.
	 */
	public static String createInCommand(String campo, String valores, boolean numerico)
	{
		List<Object> lista = new ArrayList<Object>();
		// Blank entries are skipped, so "1,,2" gives [1, 2]. A non-numeric entry with numerico set
		// throws NumberFormatException.
		for (String valor : valores.split(","))
		{
			if (StringUtils.isNotBlank(valor))
			{
				lista.add(numerico ? Long.valueOf(valor.trim()) : valor.trim());
			}
		}
		return createInCommand(campo, lista);
	}

	/**
	 * Retorna "campo in (...)"; numeros sem aspas, enumerados pelo valor, demais como texto. Lista vazia nao aceita nada.
	 */
	public static String createInCommand(String campo, Collection<?> valores)
	{
		// "1=0" instead of an "in ()", which would not be valid HQL.
		return valores.isEmpty() ? "1=0" : campo + " in (" + toLiterais(valores) + ")";
	}

	/**
	 * Retorna "campo not in (...)". Lista vazia aceita tudo.
	 */
	public static String createNotInCommand(String campo, Collection<?> valores)
	{
		// "1=1" keeps the condition valid and excludes nothing.
		return valores.isEmpty() ? "1=1" : campo + " not in (" + toLiterais(valores) + ")";
	}

	/**
	 * Prepara o filtro para "upper(campo) like ?": maiusculas entre %.
	 */
	public static String updateStringToLike(String filtro)
	{
		return "%" + filtro.toUpperCase() + "%";
	}

	private static String toLiterais(Collection<?> valores)
	{
		List<String> literais = new ArrayList<String>();
		for (Object valor : valores)
		{
			if (valor instanceof Number)
			{
				literais.add(valor.toString());
			}
			else
			{
				String texto = valor instanceof RenleraEnum ? ((RenleraEnum) valor).getValue() : valor.toString();
				// Single quotes are doubled so that the literal stays closed; e.g. d'agua becomes
				// 'd''agua'.
				literais.add("'" + texto.replace("'", "''") + "'");
			}
		}
		return StringUtils.join(literais, ", ");
	}
}
