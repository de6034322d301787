/*
 * Contract for one step applied to a Documento: handlers are filtered by kind, active flag and
 * canHandle, sorted by their Comparable order, and then handle is called on each.
 */
package com.renlera.sistema.service.documento;

import com.renlera.enums.SimNao;
import com.renlera.enums.TipoDocumentoHandler;
import com.renlera.sistema.domain.Documento;
import com.renlera.sistema.domain.DocumentoHandlerDTO;

public interface DocumentoHandler extends Comparable<DocumentoHandler> {

	String getDocumentoHandlerName();

	boolean isActive();

	void setDmActive(SimNao dmActive);

	TipoDocumentoHandler getDmTipoDocumentoHandler();

	Integer getOrder();

	void setOrder(Integer order);

	boolean canHandle(Documento documento);

	void handle(Documento documento);

	DocumentoHandlerDTO toDTO();

}
