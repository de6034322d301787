package com.renlera.enums;

/**
 * Interface para todos os enumerados do Renlera.
 * 
 */
public interface RenleraEnum
{
	/**
	 * Valor Nulo. 
	 */
	public final RenleraEnum NULL = new RenleraEnum()
	{
		@Override
		public String toString()
		{
			return "";
		}

		@Override
		public String getValue()
		{
			// The "no choice" value. Its code is null, unlike every constant shown.
			return null;
		}
	};
	
	/**
	 * Retorna o valor associado ao enumerado. 
	 */
	String getValue();
}
