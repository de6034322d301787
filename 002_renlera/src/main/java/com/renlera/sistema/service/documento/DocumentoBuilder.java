/*
 * Contract for checking a source object, then turning it into a Documento.
 */
package com.renlera.sistema.service.documento;

import com.renlera.sistema.domain.Documento;

public interface DocumentoBuilder<T> {

	boolean canBuildFrom(Object o);

	Documento buildDocumento(T object);

}
