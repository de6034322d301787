/*
 * Entry point for running handlers against the document of a source object. Each public method
 * flushes the DAO, gets or creates the document, then runs the active handlers of one kind in
 * ascending order. Exclusion also marks the document inactive after its handlers have run.
 */
package com.renlera.sistema.service.documento;

import com.renlera.config.database.DAO;
import com.renlera.enums.TipoDocumentoHandler;
import com.renlera.sistema.domain.Documento;

import java.util.Collections;
import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.stereotype.Service;

@Service
public class ProcessadorDocumento {

	@Resource
	protected DocumentoService			documentoService;
	@Resource
	protected DocumentoHandlerRepository	documentoHandlerRepository;
	@Resource
	protected DAO					dao;

	public Documento processarGeracao(Object source) {
		dao.flush();
		return processarDocumento(source, TipoDocumentoHandler.GERACAO);
	}

	public Documento processarExclusao(Object source) {
		dao.flush();
		Documento documento = processarDocumento(source, TipoDocumentoHandler.EXCLUSAO);
		// Inactivation comes after the handlers, so they still see an active document; a null
		// document is ignored by inativar.
		documentoService.inativar(documento);
		return documento;
	}

	public Documento processarManutencao(Object source) {
		dao.flush();
		return processarDocumento(source, TipoDocumentoHandler.MANUTENCAO);
	}

	private Documento processarDocumento(Object source, TipoDocumentoHandler tipoDocumentoHandler) {
		Documento documento = documentoService.getDocumentoFrom(source);
		if (documento == null)
			return null;

		List<DocumentoHandler> handlers = documentoHandlerRepository.getHandlersFrom(documento, tipoDocumentoHandler);
		if (CollectionUtils.isNotEmpty(handlers)) {
			// Sorted by getOrder through compareTo, lowest first.
			Collections.sort(handlers);
			for (DocumentoHandler handler : handlers) {
				handler.handle(documento);
			}
		}

		return documento;
	}

}
