/*
 * Handler lookups: those of one kind that are active and accept a document, every handler as a
 * DTO, or a single handler by its name.
 */
package com.renlera.sistema.service.documento;

import com.renlera.enums.TipoDocumentoHandler;
import com.renlera.sistema.domain.Documento;
import com.renlera.sistema.domain.DocumentoHandlerDTO;

import java.util.List;

public interface DocumentoHandlerRepository {

	public List<DocumentoHandler> getHandlersFrom(Documento documento, TipoDocumentoHandler tipoHandler);

	public List<DocumentoHandlerDTO> getHandlersAsDTO();

	public DocumentoHandler getHandlerByName(String documentoHandlerName);

}
