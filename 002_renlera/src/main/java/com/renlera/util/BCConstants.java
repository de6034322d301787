package com.renlera.util;

/**
 * Constantes gerais do sistema.
 */
public class BCConstants
{
	/**
	 * Limites de desempenho, em percentual, usados nas cores de desempenho.
	 */
	public static final Integer LIMITE_INFERIOR = 50;
	public static final Integer MEDIO = 80;
	public static final Integer MAXIMO = 100;
	public static final Integer LIMITE_SUPERIOR = 120;
}
