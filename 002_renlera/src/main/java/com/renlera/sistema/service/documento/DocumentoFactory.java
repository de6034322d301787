/*
 * Creates a fresh Documento from a source object through the matching builder and marks it active,
 * or returns null when no builder fits.
 */
package com.renlera.sistema.service.documento;

import com.renlera.enums.AtivoInativo;
import com.renlera.sistema.domain.Documento;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class DocumentoFactory {

	@Resource
	protected DocumentoBuilderRepository	documentoBuilderRepository;

	public Documento createNewDocumento(Object object) {
		DocumentoBuilder<Object> documentoBuilder = documentoBuilderRepository.getDocumentoBuilder(object);
		if (documentoBuilder == null)
			return null;

		Documento documento = documentoBuilder.buildDocumento(object);
		// New documents start active, which canHandle requires.
		documento.setDmSituacao(AtivoInativo.ATIVO);
		return documento;
	}

}
