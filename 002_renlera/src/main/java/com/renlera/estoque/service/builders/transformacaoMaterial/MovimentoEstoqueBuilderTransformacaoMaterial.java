/*
 * Turns an active material-transformation document into stock movements: one exit for each origin
 * item and one entry for each destination item, skipping products that do not control stock.
 * canBuildFrom decides which documents this builder handles. buildMovimentos loads the
 * TransformacaoMaterial through the DAO by the document's source id, then builds the exits before
 * the entries, because every entry is linked to the exit list. A lot-controlled destination with
 * no lot gets one assigned on the destination itself before its entry is built.
 */
package com.renlera.estoque.service.builders.transformacaoMaterial;

import com.renlera.config.database.DAO;
import com.renlera.enums.AtivoInativo;
import com.renlera.enums.TipoDocumento;
import com.renlera.estoque.domain.MovimentoEstoque;
import com.renlera.estoque.domain.TransformacaoMaterial;
import com.renlera.estoque.domain.TransformacaoMaterialDestino;
import com.renlera.estoque.domain.TransformacaoMaterialOrigem;
import com.renlera.estoque.service.builders.MovimentoEstoqueBuilder;
import com.renlera.sistema.domain.Documento;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.stereotype.Service;

@Service
public class MovimentoEstoqueBuilderTransformacaoMaterial implements MovimentoEstoqueBuilder {

	@Resource
	protected DAO dao;

	@Resource
	protected MovimentoEstoqueBuilderTransformacaoMaterialOrigem movimentoEstoqueOrigemBuilder;

	@Resource
	protected TransformacaoMaterialDestinoLoteBuilder transformacaoMaterialDestinoLoteBuilder;

	@Resource
	protected MovimentoEstoqueBuilderTransformacaoMaterialDestino movimentoEstoqueDestinoBuilder;

	@Override
	public boolean canBuildFrom(Documento documento) {
		// Null documents, other document types and inactive documents are rejected, so
		// buildMovimentos expects to be called only after this returns true.
		return documento != null
			&& TipoDocumento.TRANSFORMACAO_DE_MATERIAIS == documento.getDmTipoDocumento()
			&& AtivoInativo.ATIVO == documento.getDmSituacao();
	}

	@Override
	public List<MovimentoEstoque> buildMovimentos(Documento documento) {
		List<MovimentoEstoque> result = new ArrayList<>();

		// The transformation is looked up by the document's source id; when no record is found the
		// result is an empty list, not an error.
		TransformacaoMaterial transformacaoMaterial = dao.get(TransformacaoMaterial.class, new Integer(documento.getIdSource()));
		if (transformacaoMaterial == null) {
			return result;
		}

		// Exits must exist first: createMovimentosEntrada hands this list to the destination
		// builder, which links each exit to every entry. The result holds the exits followed by
		// the entries.
		List<MovimentoEstoque> movimentosSaida = createMovimentosSaida(documento, transformacaoMaterial);
		result.addAll(movimentosSaida);

		List<MovimentoEstoque> movimentosEntrada = createMovimentosEntrada(documento, transformacaoMaterial, movimentosSaida);
		result.addAll(movimentosEntrada);

		return result;
	}

	private List<MovimentoEstoque> createMovimentosSaida(Documento documento, TransformacaoMaterial transformacaoMaterial) {
		List<MovimentoEstoque> movimentosSaida = new ArrayList<>();

		// With no origins there are no exits, but the entries are still built, with an empty exit
		// list and so with no links.
		if (CollectionUtils.isEmpty(transformacaoMaterial.getOrigens())) {
			return movimentosSaida;
		}

		for (TransformacaoMaterialOrigem origem : transformacaoMaterial.getOrigens()) {
			// Products that do not control stock get no movement, so they are also left out of the
			// exit list that the entries are linked to.
			if (!origem.getProduto().controlaEstoque()) {
				continue;
			}

			MovimentoEstoque movimentoSaida = movimentoEstoqueOrigemBuilder.createMovimentoSaida(documento, origem);
			movimentosSaida.add(movimentoSaida);
		}

		return movimentosSaida;
	}

	private List<MovimentoEstoque> createMovimentosEntrada(Documento documento, TransformacaoMaterial transformacaoMaterial, List<MovimentoEstoque> movimentosSaida) {
		List<MovimentoEstoque> movimentosEntrada = new ArrayList<>();

		if (CollectionUtils.isEmpty(transformacaoMaterial.getDestinos())) {
			return movimentosEntrada;
		}

		for (TransformacaoMaterialDestino destino : transformacaoMaterial.getDestinos()) {
			if (!destino.getProduto().controlaEstoque()) {
				continue;
			}

			// The lot is set on the destination before the entry is built, because the entry
			// copies destino.getLote(). A lot that is already present is kept.
			if (destino.getProduto().controlaLote() && destino.getLote() == null) {
				destino.setLote(transformacaoMaterialDestinoLoteBuilder.createLote(destino, documento));
			}

			MovimentoEstoque movimentoEntrada = movimentoEstoqueDestinoBuilder.createMovimentoEntrada(destino, documento, movimentosSaida);
			movimentosEntrada.add(movimentoEntrada);
		}

		return movimentosEntrada;
	}
}
