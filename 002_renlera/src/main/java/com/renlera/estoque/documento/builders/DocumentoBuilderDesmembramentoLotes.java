/*
 * Turns a DesmembradorLotes into a Documento of type DESMEMBRAMENTO_LOTES; canBuildFrom accepts
 * only instances of that class.
 */
package com.renlera.estoque.documento.builders;

import com.renlera.enums.TipoDocumento;
import com.renlera.estoque.domain.DesmembradorLotes;
import com.renlera.sistema.domain.Documento;
import com.renlera.sistema.service.documento.DocumentoBuilder;

import org.springframework.stereotype.Component;

@Component
public class DocumentoBuilderDesmembramentoLotes implements DocumentoBuilder<DesmembradorLotes> {

	@Override
	public boolean canBuildFrom(Object source) {
		return source != null && source instanceof DesmembradorLotes;
	}

	@Override
	public Documento buildDocumento(DesmembradorLotes desmembradorLotes) {
		Documento documento = new Documento();
		documento.setDmTipoDocumento(TipoDocumento.DESMEMBRAMENTO_LOTES);
		documento.setIdSource(desmembradorLotes.getIdDesmembradorLotes().toString());
		documento.setDtHrDocumento(desmembradorLotes.getDtDesmembramento().toLocalDateTime(desmembradorLotes.getHrDesmembramento()));
		return documento;
	}
}
