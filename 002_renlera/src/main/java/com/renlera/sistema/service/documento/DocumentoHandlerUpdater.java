/*
 * Pushes a saved rule onto the running handler with the same name, doing nothing when the rule is
 * null or no handler has that name.
 */
package com.renlera.sistema.service.documento;

import com.renlera.sistema.domain.DocumentoHandlerRule;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class DocumentoHandlerUpdater {

	@Resource
	protected DocumentoHandlerRepository	documentoHandlerRepository;

	public void updateHandler(DocumentoHandlerRule rule) {
		if (rule == null)
			return;
		DocumentoHandler handler = documentoHandlerRepository.getHandlerByName(rule.getDocumentoHandlerName());
		if (handler == null)
			return;
		rule.aply(handler);
	}

}
