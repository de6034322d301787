package com.renlera.util;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.BeanUtils;
import org.springframework.util.ReflectionUtils;

/**
 * Utilitarios de reflexao (somente excecoes nao verificadas).
 */
public class BCReflectionUtils
{
	/**
	 * Campo da classe ou de uma superclasse.
	 */
	public static Field getField(Class<?> clazz, String nome)
	{
		return ReflectionUtils.findField(clazz, nome);
	}

	/**
	 * Valor do campo lido pelo seu getter.
	 */
	public static Object invokeMethodGet(Field field, Object objeto)
	{
		return invokeMethodGet(field.getName(), objeto);
	}

	/**
	 * Valor da propriedade lido pelo seu getter.
	 */
	public static Object invokeMethodGet(String propriedade, Object objeto)
	{
		return ReflectionUtils.invokeMethod(BeanUtils.getPropertyDescriptor(objeto.getClass(), propriedade).getReadMethod(), objeto);
	}

	/**
	 * Grava o valor no campo pelo seu setter.
	 */
	public static void invokeMethodSet(Field field, Object valor, Object objeto)
	{
		ReflectionUtils.invokeMethod(BeanUtils.getPropertyDescriptor(objeto.getClass(), field.getName()).getWriteMethod(), objeto, valor);
	}

	/**
	 * Campos da classe e das superclasses que tem a anotacao.
	 */
	public static List<Field> getFieldsWithAnnotation(Class<?> clazz, Class<? extends Annotation> anotacao)
	{
		List<Field> result = new ArrayList<Field>();
		for (Class<?> classe = clazz; classe != null; classe = classe.getSuperclass())
		{
			for (Field field : classe.getDeclaredFields())
			{
				if (field.isAnnotationPresent(anotacao))
				{
					result.add(field);
				}
			}
		}
		return result;
	}
}
