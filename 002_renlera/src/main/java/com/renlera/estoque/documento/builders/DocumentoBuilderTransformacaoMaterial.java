/*
 * Converts a TransformacaoMaterial into a Documento of type TRANSFORMACAO_DE_MATERIAIS, and
 * canBuildFrom reports whether an object is such a transformation.
 */
package com.renlera.estoque.documento.builders;

import com.renlera.enums.TipoDocumento;
import com.renlera.estoque.domain.TransformacaoMaterial;
import com.renlera.sistema.domain.Documento;
import com.renlera.sistema.service.documento.DocumentoBuilder;

import org.springframework.stereotype.Component;

@Component
public class DocumentoBuilderTransformacaoMaterial implements DocumentoBuilder<TransformacaoMaterial> {

	@Override
	public boolean canBuildFrom(Object source) {
		return source != null && source instanceof TransformacaoMaterial;
	}

	@Override
	public Documento buildDocumento(TransformacaoMaterial source) {
		Documento documento = new Documento();
		documento.setDmTipoDocumento(TipoDocumento.TRANSFORMACAO_DE_MATERIAIS);
		documento.setDtHrDocumento(source.getDtTransformacaoMaterial().toLocalDateTime(source.getHrTransformacaoMaterial()));
		documento.setIdSource(source.getIdTransformacaoMaterial().toString());
		return documento;
	}
}
