package com.renlera.util;

import java.io.Serializable;

import org.apache.commons.lang3.SerializationUtils;

/**
 * Utilitarios para beans.
 */
public class BCBeanUtils
{
	/**
	 * Retorna uma copia profunda do bean, feita por serializacao.
	 */
	@SuppressWarnings("unchecked")
	public static <T> T clone(T bean)
	{
		return (T) SerializationUtils.clone((Serializable) bean);
	}
}
