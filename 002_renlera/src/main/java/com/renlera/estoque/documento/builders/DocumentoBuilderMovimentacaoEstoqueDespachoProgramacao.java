/*
 * Maps a MovimentacaoEstoqueDespachoProgramacao to a Documento of type
 * MOVIMENTACAO_ESTOQUE_DESPACHO_PROGRAMACAO, and canBuildFrom reports whether a given object is
 * such a movement.
 */
package com.renlera.estoque.documento.builders;

import com.renlera.enums.TipoDocumento;
import com.renlera.estoque.domain.MovimentacaoEstoqueDespachoProgramacao;
import com.renlera.sistema.domain.Documento;
import com.renlera.sistema.service.documento.DocumentoBuilder;

import org.springframework.stereotype.Component;

@Component
public class DocumentoBuilderMovimentacaoEstoqueDespachoProgramacao implements DocumentoBuilder<MovimentacaoEstoqueDespachoProgramacao> {

	@Override
	public boolean canBuildFrom(Object source) {
		return source != null && source instanceof MovimentacaoEstoqueDespachoProgramacao;
	}

	@Override
	public Documento buildDocumento(MovimentacaoEstoqueDespachoProgramacao source) {
		Documento documento = new Documento();
		documento.setDmTipoDocumento(TipoDocumento.MOVIMENTACAO_ESTOQUE_DESPACHO_PROGRAMACAO);
		documento.setIdSource(source.getIdMovimentacaoEstoqueDespachoProgramacao().toString());
		documento.setDtHrDocumento(source.getDtMovimentacao().toLocalDateTime(source.getHrMovimentacao()));
		return documento;
	}
}
