package com.renlera.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Operacoes aritmeticas em {@link BigDecimal}, arredondadas (HALF_UP) na quantidade de casas decimais informada.
 */
public class Calculadora
{
	/**
	 * Soma os valores; nulo vale zero.
	 */
	public static Double somar(Number valor1, Number valor2, int casasDecimais)
	{
		return resultado(toBigDecimalOuZero(valor1).add(toBigDecimalOuZero(valor2)), casasDecimais);
	}

	/**
	 * Subtrai o segundo valor do primeiro; nulo vale zero.
	 */
	public static Double subtrair(Number valor1, Number valor2, int casasDecimais)
	{
		return resultado(toBigDecimalOuZero(valor1).subtract(toBigDecimalOuZero(valor2)), casasDecimais);
	}

	public static Double multiplicar(Number valor1, Number valor2, int casasDecimais)
	{
		return resultado(toBigDecimal(valor1).multiply(toBigDecimal(valor2)), casasDecimais);
	}

	/**
	 * Divide o primeiro valor pelo segundo; lanca excecao se algum for nulo ou se o divisor for zero.
	 */
	public static Double dividir(Number dividendo, Number divisor, int casasDecimais)
	{
		return toBigDecimal(dividendo).divide(toBigDecimal(divisor), casasDecimais, RoundingMode.HALF_UP).doubleValue();
	}

	/**
	 * Arredonda o valor; nulo continua nulo.
	 */
	public static Double arredondar(Double valor, Integer casasDecimais)
	{
		return valor == null ? null : resultado(toBigDecimal(valor), casasDecimais);
	}

	public static Double calcularArea(Number comprimento, Number largura, int casasDecimais)
	{
		return multiplicar(comprimento, largura, casasDecimais);
	}

	public static Double calcularVolume(Number comprimento, Number largura, Number altura, int casasDecimais)
	{
		return resultado(toBigDecimal(comprimento).multiply(toBigDecimal(largura)).multiply(toBigDecimal(altura)), casasDecimais);
	}

	public static Double calcularPeso(Number volume, Number densidade, int casasDecimais)
	{
		return multiplicar(volume, densidade, casasDecimais);
	}

	public static Double calcularAreaPeloVolume(Number volume, Number altura, int casasDecimais)
	{
		return dividir(volume, altura, casasDecimais);
	}

	public static Double calcularVolumePelaArea(Number area, Number altura, int casasDecimais)
	{
		return multiplicar(area, altura, casasDecimais);
	}

	private static Double resultado(BigDecimal valor, int casasDecimais)
	{
		return valor.setScale(casasDecimais, RoundingMode.HALF_UP).doubleValue();
	}

	private static BigDecimal toBigDecimal(Number valor)
	{
		return new BigDecimal(valor.toString());
	}

	private static BigDecimal toBigDecimalOuZero(Number valor)
	{
		return valor == null ? BigDecimal.ZERO : toBigDecimal(valor);
	}
}
