/*
 * Supplies a lot for a transformation destination by passing the destination's product, the
 * transformation's schedule and the document to LoteService.getOrCreateLote.
 */
package com.renlera.estoque.service.builders.transformacaoMaterial;

import com.renlera.estoque.domain.Lote;
import com.renlera.estoque.domain.Produto;
import com.renlera.estoque.domain.TransformacaoMaterialDestino;
import com.renlera.estoque.service.LoteService;
import com.renlera.pcp.domain.Programacao;
import com.renlera.sistema.domain.Documento;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class TransformacaoMaterialDestinoLoteBuilder {

	@Resource
	protected LoteService loteService;

	public Lote createLote(TransformacaoMaterialDestino destino, Documento documento) {
		Produto produto = destino.getProduto();
		// The schedule is read through the parent transformation, so the destination must be
		// linked to one.
		Programacao programacao = destino.getTransformacaoMaterial().getProgramacao();
		return loteService.getOrCreateLote(produto, programacao, documento);
	}

}
