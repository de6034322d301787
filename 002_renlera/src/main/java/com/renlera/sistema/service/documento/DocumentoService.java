/*
 * Turns a source object into a persisted Documento, reusing the one already stored for the same
 * source id and type, and marks documents inactive.
 */
package com.renlera.sistema.service.documento;

import com.renlera.enums.AtivoInativo;
import com.renlera.sistema.dao.DocumentoDAO;
import com.renlera.sistema.domain.Documento;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class DocumentoService {

	@Resource
	protected DocumentoFactory	documentoFactory;
	@Resource
	protected DocumentoDAO		documentoDAO;

	public Documento getDocumentoFrom(Object source) {
		Documento newDocumento = documentoFactory.createNewDocumento(source);
		if (newDocumento == null)
			return null;

		// An existing document takes precedence over the new one. If it was inactive, it is
		// reactivated with the new document's timestamp and saved; otherwise it is returned
		// unchanged.
		Documento documentoExistente = documentoDAO.getBySource(newDocumento.getIdSource(), newDocumento.getDmTipoDocumento());
		if (documentoExistente != null) {
			if (AtivoInativo.INATIVO == documentoExistente.getDmSituacao()) {
				documentoExistente.setDtHrDocumento(newDocumento.getDtHrDocumento());
				documentoExistente.setDmSituacao(AtivoInativo.ATIVO);
				documentoDAO.save(documentoExistente);
			}
			return documentoExistente;
		}

		documentoDAO.save(newDocumento);
		return newDocumento;
	}

	/**
	 * A null document is ignored, as happens when processarExclusao gets a source with no builder.
	 */
	public void inativar(Documento documento) {
		if (documento == null)
			return;
		documento.setDmSituacao(AtivoInativo.INATIVO);
		documentoDAO.save(documento);
	}

}
