package com.renlera.util;

import java.util.List;

/**
 * Item que pode ser exibido em um diagrama em arvore.
 */
public interface Diagramavel
{
	boolean hasSubItens();

	<T extends Diagramavel> List<T> getSubItens();

	boolean isAtivo();
}
