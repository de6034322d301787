package com.renlera.util;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.hibernate.collection.PersistentCollection;

/**
 * Utilitarios para colecoes do Hibernate.
 */
public class BCHibernateUtils
{
	/**
	 * Itens que estavam gravados e foram retirados da lista; lista comum retorna vazia.
	 */
	public static <T> List<T> getDeletedItens(List<T> itens)
	{
		List<T> result = new ArrayList<T>();
		List<T> gravados = getSnapshot(itens);
		if (gravados != null)
		{
			for (T item : gravados)
			{
				if (!itens.contains(item))
				{
					result.add(item);
				}
			}
		}
		return result;
	}

	/**
	 * Itens como estao gravados; lista comum retorna ela mesma.
	 */
	public static <T> List<T> getStoredItens(List<T> itens)
	{
		List<T> gravados = getSnapshot(itens);
		return gravados != null ? gravados : itens;
	}

	@SuppressWarnings("unchecked")
	private static <T> List<T> getSnapshot(List<T> itens)
	{
		if (itens instanceof PersistentCollection)
		{
			Serializable snapshot = ((PersistentCollection) itens).getStoredSnapshot();
			if (snapshot instanceof Collection)
			{
				return new ArrayList<T>((Collection<T>) snapshot);
			}
		}
		return null;
	}
}
