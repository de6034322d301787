/*
 * Document handler that posts stock movements for a document when built as GERACAO and reverses
 * them for any other handler type. Both actions are delegated to MovimentoEstoqueService. Each
 * instance is fixed to one document type and one handler type at construction.
 */
package com.renlera.estoque.documento.handlers;

import com.renlera.enums.TipoDocumento;
import com.renlera.enums.TipoDocumentoHandler;
import com.renlera.estoque.service.MovimentoEstoqueService;
import com.renlera.sistema.domain.Documento;
import com.renlera.sistema.service.documento.AbstractDocumentoHandler;

import javax.annotation.Resource;

/**
 * Lanca (GERACAO) ou estorna (EXCLUSAO) os movimentos de estoque de um tipo de documento.
 * Um bean por tipo de documento e tipo de handler (applicationContext.xml).
 */
public class MovimentoEstoqueDocumentoHandler extends AbstractDocumentoHandler {

	private TipoDocumento			tipoDocumento;
	private TipoDocumentoHandler	tipoDocumentoHandler;

	@Resource
	protected MovimentoEstoqueService	movimentoEstoqueService;

	public MovimentoEstoqueDocumentoHandler(TipoDocumento tipoDocumento, TipoDocumentoHandler tipoDocumentoHandler) {
		// The name joins both enum names, so GERACAO with a document type X gives
		// "MOVIMENTO_ESTOQUE_GERACAO_X". A null argument fails here on name().
		super("MOVIMENTO_ESTOQUE_" + tipoDocumentoHandler.name() + "_" + tipoDocumento.name(), 1);
		this.tipoDocumento = tipoDocumento;
		this.tipoDocumentoHandler = tipoDocumentoHandler;
	}

	@Override
	protected TipoDocumento getTipoDocumento() {
		return tipoDocumento;
	}

	@Override
	public TipoDocumentoHandler getDmTipoDocumentoHandler() {
		return tipoDocumentoHandler;
	}

	@Override
	public void handle(Documento documento) {
		// Any value other than GERACAO, such as EXCLUSAO, takes the reversal branch.
		if (tipoDocumentoHandler == TipoDocumentoHandler.GERACAO) {
			movimentoEstoqueService.gerarMovimentos(documento);
		} else {
			movimentoEstoqueService.estornarMovimentos(documento);
		}
	}

}
