package com.renlera.enums;

/**
 * Enum para os possiveis valores de Maior, Igual, Menor, Maior ou Igual, Menor ou Igual, Diferente.
 * 
 */
public enum MaiorMenorIgual implements RenleraEnum
{ 
	
	/**
	 * Maior.
	 */
	MAIOR(MaiorMenorIgual.VALOR_MAIOR, ">"),
	/**
	 * Maior ou igual.
	 */
	MAIOR_OU_IGUAL(MaiorMenorIgual.VALOR_MAIOR_OU_IGUAL, ">="),
	/**
	 * Igual.
	 */
	IGUAL(MaiorMenorIgual.VALOR_IGUAL,"="), 
	/**
	 * Menor ou igual.
	 */
	MENOR_OU_IGUAL(MaiorMenorIgual.VALOR_MENOR_OU_IGUAL,"<="),
	/**
	 * Menor.
	 */
	MENOR(MaiorMenorIgual.VALOR_MENOR,"<"),	
	/**
	 * Diferente.
	 */
	DIFERENTE(MaiorMenorIgual.VALOR_DIFERENTE,"<>");
	

	/**
	 * Holds the operator symbol itself rather than a message key, so toString is never translated.
	 */
	private String value;
	private String meaning;
	
	MaiorMenorIgual(String value, String leitura)
	{
		this.value = value;
		this.meaning = leitura;
	}

	@Override
	public String getValue()
	{
		return this.value;
	}
	
	@Override
	public String toString()
	{
		return this.meaning;
	}

	// Valores de cada operador
	private static final String VALOR_MAIOR = "1";
	/**
	 * These are compile-time constants, so the enum constants above get their values even though
	 * they are declared later. The qualified names avoid the illegal forward-reference error.
	 */
	private static final String VALOR_MAIOR_OU_IGUAL = "2";
	private static final String VALOR_IGUAL = "3";
	private static final String VALOR_MENOR_OU_IGUAL = "4";
	private static final String VALOR_MENOR = "5";
	private static final String VALOR_DIFERENTE = "6";
}
