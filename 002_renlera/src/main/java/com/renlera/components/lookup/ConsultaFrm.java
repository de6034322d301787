/*
 * Query form contract: exposes its result collection and accepts callbacks to run on close.
 */
package com.renlera.components.lookup;

import java.util.Collection;

public interface ConsultaFrm<T> {

	public Collection<T> getResultadoConsulta();
	public void addCallbackWhenClose(ConsultaCallback callback);

}
