/*
 * Converts a RequisicaoEstoque into a Documento of type REQUISICAO_ESTOQUE; canBuildFrom accepts
 * only objects of that class.
 */
package com.renlera.estoque.documento.builders;

import com.renlera.enums.TipoDocumento;
import com.renlera.estoque.domain.RequisicaoEstoque;
import com.renlera.sistema.domain.Documento;
import com.renlera.sistema.service.documento.DocumentoBuilder;

import org.springframework.stereotype.Component;

@Component
public class DocumentoBuilderRequisicaoEstoque implements DocumentoBuilder<RequisicaoEstoque> {

	@Override
	public boolean canBuildFrom(Object source) {
		return source != null && source instanceof RequisicaoEstoque;
	}

	@Override
	public Documento buildDocumento(RequisicaoEstoque requisicaoEstoque) {
		Documento documento = new Documento();
		documento.setDmTipoDocumento(TipoDocumento.REQUISICAO_ESTOQUE);
		documento.setDtHrDocumento(requisicaoEstoque.getDtRequisicaoEstoque().toLocalDateTime(requisicaoEstoque.getHrRequisicaoEstoque()));
		documento.setIdSource(requisicaoEstoque.getIdRequisicaoEstoque().toString());
		return documento;
	}
}
