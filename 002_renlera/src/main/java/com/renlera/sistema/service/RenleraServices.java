package com.renlera.sistema.service;

import com.renlera.sistema.ApplicationBeans;

/**
 * Busca servicos (beans do Spring) pelo nome.
 */
public class RenleraServices
{
	@SuppressWarnings("unchecked")
	public static <T> T getService(String beanName)
	{
		return (T) ApplicationBeans.getBean(beanName);
	}
}
