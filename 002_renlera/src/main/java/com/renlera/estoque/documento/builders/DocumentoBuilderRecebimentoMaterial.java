/*
 * Builds a Documento of type RECEBIMENTO_MATERIAL from a RecebimentoMaterial, and canBuildFrom
 * reports whether an object is one.
 */
package com.renlera.estoque.documento.builders;

import com.renlera.enums.TipoDocumento;
import com.renlera.estoque.domain.RecebimentoMaterial;
import com.renlera.sistema.domain.Documento;
import com.renlera.sistema.service.documento.DocumentoBuilder;

import org.springframework.stereotype.Component;

@Component
public class DocumentoBuilderRecebimentoMaterial implements DocumentoBuilder<RecebimentoMaterial> {

	@Override
	public boolean canBuildFrom(Object source) {
		return source != null && source instanceof RecebimentoMaterial;
	}

	@Override
	public Documento buildDocumento(RecebimentoMaterial source) {
		Documento documento = new Documento();
		documento.setIdSource(source.getIdRecebimentoMaterial().toString());
		documento.setDtHrDocumento(source.getDtRecebimento().toLocalDateTime(source.getHrRecebimento()));
		documento.setDmTipoDocumento(TipoDocumento.RECEBIMENTO_MATERIAL);
		return documento;
	}
}
