/*
 * Builds one stock exit movement for a transformation origin item, marked SAIDA and NORMAL. Date,
 * company and schedule come from the parent transformation; operation, location, product, lot,
 * user and quantities come from the origin. It neither saves the movement nor filters products, so
 * the caller decides which origins get an exit.
 */
package com.renlera.estoque.service.builders.transformacaoMaterial;

import com.renlera.enums.EntradaSaida;
import com.renlera.enums.NormalCancelado;
import com.renlera.estoque.domain.MovimentoEstoque;
import com.renlera.estoque.domain.TransformacaoMaterial;
import com.renlera.estoque.domain.TransformacaoMaterialOrigem;
import com.renlera.sistema.domain.Documento;

import org.springframework.stereotype.Service;

@Service
public class MovimentoEstoqueBuilderTransformacaoMaterialOrigem {

	public MovimentoEstoque createMovimentoSaida(Documento documento, TransformacaoMaterialOrigem origem) {
		// The origin must be linked to its transformation, because the movement's date, company
		// and schedule are read from it.
		TransformacaoMaterial transformacaoMaterial = origem.getTransformacaoMaterial();

		MovimentoEstoque movimento = new MovimentoEstoque();
		movimento.setDmSentido(EntradaSaida.SAIDA);
		movimento.setDmSituacao(NormalCancelado.NORMAL);

		movimento.setDocumento(documento);
		movimento.setDtMovimento(transformacaoMaterial.getDtTransformacaoMaterial());
		movimento.setEmpresa(transformacaoMaterial.getEmpresa());
		movimento.setProgramacao(transformacaoMaterial.getProgramacao());
		movimento.setNmUsuarioAlteracao(origem.getNmUsuarioAlteracao());

		movimento.setOperacaoEstoque(origem.getOperacaoEstoqueSaida());
		movimento.setLocalizacaoEstoque(origem.getLocalizacaoEstoqueSaida());

		movimento.setProduto(origem.getProduto());
		movimento.setLote(origem.getLote());
		movimento.setQuantidadeA(origem.getQuantidadeA());
		movimento.setQuantidadeB(origem.getQuantidadeB());

		return movimento;

	}

}
