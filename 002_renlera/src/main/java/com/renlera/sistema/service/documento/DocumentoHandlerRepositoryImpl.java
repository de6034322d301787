/*
 * Keeps every DocumentoHandler bean from the Spring context, loaded on first use and then reused,
 * and answers the three lookups over that collection. Because the same handler instances are
 * returned each time, changes a stored rule makes to them are seen by later lookups.
 */
package com.renlera.sistema.service.documento;

import com.renlera.enums.TipoDocumentoHandler;
import com.renlera.sistema.domain.Documento;
import com.renlera.sistema.domain.DocumentoHandlerDTO;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.springframework.beans.BeansException;
import org.springframework.beans.factory.BeanFactory;
import org.springframework.beans.factory.BeanFactoryAware;
import org.springframework.beans.factory.ListableBeanFactory;
import org.springframework.stereotype.Service;

@Service("documentoHandlerRepository")
public class DocumentoHandlerRepositoryImpl implements BeanFactoryAware, DocumentoHandlerRepository {

	protected BeanFactory				beanFactory;
	/**
	 * Values of the getBeansOfType map; null until the first lookup, which needs setBeanFactory to
	 * have run.
	 */
	private Collection<DocumentoHandler>	handlers;

	@Override
	public void setBeanFactory(BeanFactory beanFactory) throws BeansException {
		this.beanFactory = beanFactory;
	}

	@Override
	public List<DocumentoHandler> getHandlersFrom(Documento documento, TipoDocumentoHandler tipoHandler) {
		List<DocumentoHandler> result = new ArrayList<DocumentoHandler>();
		Collection<DocumentoHandler> handlers = getHandlers();
		for (DocumentoHandler documentoHandler : handlers) {
			// Short-circuit order: canHandle runs only for handlers of the requested kind that are
			// active.
			if (
			(documentoHandler.getDmTipoDocumentoHandler() == tipoHandler) &&
					documentoHandler.isActive() &&
					documentoHandler.canHandle(documento)) {
				result.add(documentoHandler);
			}
		}
		// The result follows bean-map order and is unsorted; ProcessadorDocumento sorts it before
		// use.
		return result;
	}

	private Collection<DocumentoHandler> getHandlers() {
		if (handlers == null) {
			Map<String, DocumentoHandler> beansOfType = ((ListableBeanFactory) beanFactory).getBeansOfType(DocumentoHandler.class);
			handlers = beansOfType != null ? beansOfType.values() : new ArrayList<DocumentoHandler>();
		}
		return handlers;
	}

	@Override
	public List<DocumentoHandlerDTO> getHandlersAsDTO() {
		List<DocumentoHandlerDTO> result = new ArrayList<DocumentoHandlerDTO>();
		for (DocumentoHandler handler : getHandlers()) {
			result.add(handler.toDTO());
		}
		return result;
	}

	@Override
	public DocumentoHandler getHandlerByName(String documentoHandlerName) {
		for (DocumentoHandler handler : getHandlers()) {
			// The first handler whose name matches wins; null is returned when none matches.
			if (handler.getDocumentoHandlerName().equals(documentoHandlerName)) {
				return handler;
			}
		}
		return null;
	}

}
