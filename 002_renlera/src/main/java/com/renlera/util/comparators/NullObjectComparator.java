package com.renlera.util.comparators;

import java.util.Comparator;

import org.apache.commons.lang3.ObjectUtils;

/**
 * Compara pela ordem natural aceitando nulos, que ficam antes dos demais.
 */
public class NullObjectComparator<T extends Comparable<? super T>> implements Comparator<T>
{
	@Override
	public int compare(T o1, T o2)
	{
		return ObjectUtils.compare(o1, o2);
	}
}
