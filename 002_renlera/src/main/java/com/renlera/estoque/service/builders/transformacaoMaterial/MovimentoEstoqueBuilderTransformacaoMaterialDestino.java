/*
 * Builds one stock entry movement for a transformation destination. Date, company and schedule
 * come from the parent transformation; location, operation, lot, user, product and both quantities
 * come from the destination. It also registers the new entry on every given exit movement, so
 * those exits change as a side effect.
 */
package com.renlera.estoque.service.builders.transformacaoMaterial;

import com.renlera.enums.EntradaSaida;
import com.renlera.enums.NormalCancelado;
import com.renlera.estoque.domain.MovimentoEstoque;
import com.renlera.estoque.domain.TransformacaoMaterial;
import com.renlera.estoque.domain.TransformacaoMaterialDestino;
import com.renlera.sistema.domain.Documento;

import java.util.List;

import org.springframework.stereotype.Service;

@Service
public class MovimentoEstoqueBuilderTransformacaoMaterialDestino {

	public MovimentoEstoque createMovimentoEntrada(TransformacaoMaterialDestino destino, Documento documento, List<MovimentoEstoque> movimentosSaida) {
		MovimentoEstoque movimentoEntrada = new MovimentoEstoque();
		TransformacaoMaterial transformacaoMaterial = destino.getTransformacaoMaterial();

		movimentoEntrada.setDtMovimento(transformacaoMaterial.getDtTransformacaoMaterial());
		movimentoEntrada.setEmpresa(transformacaoMaterial.getEmpresa());
		movimentoEntrada.setDmSentido(EntradaSaida.ENTRADA);
		movimentoEntrada.setDmSituacao(NormalCancelado.NORMAL);
		movimentoEntrada.setDocumento(documento);

		movimentoEntrada.setLocalizacaoEstoque(destino.getLocalizacaoEstoqueEntrada());
		movimentoEntrada.setOperacaoEstoque(destino.getOperacaoEstoqueEntrada());
		// The lot is read here, so for lot-controlled products the caller must assign it first;
		// otherwise the entry gets a null lot.
		movimentoEntrada.setLote(destino.getLote());
		movimentoEntrada.setNmUsuarioAlteracao(destino.getNmUsuarioAlteracao());

		movimentoEntrada.setProduto(destino.getProduto());
		movimentoEntrada.setProgramacao(transformacaoMaterial.getProgramacao());
		movimentoEntrada.setQuantidadeA(destino.getQuantidadeA());
		movimentoEntrada.setQuantidadeB(destino.getQuantidadeB());

		// Each exit gets this entry added. Called once per destination, this links every exit to
		// every entry: for example, 2 origins and 3 destinations give 6 links.
		for (MovimentoEstoque movimentoSaida : movimentosSaida) {
			movimentoSaida.addMovimentoReferenciadoASaida(movimentoEntrada);
		}

		return movimentoEntrada;

	}

}
