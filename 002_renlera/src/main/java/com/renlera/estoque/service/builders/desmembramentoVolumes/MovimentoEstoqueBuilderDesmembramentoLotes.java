/*
 * Turns a lot-splitting document into a pair of stock movements: an exit from the origin lot and
 * an entry into the destination lot. buildMovimentos loads the DesmembradorLotes record by the
 * document's source id, builds the exit first and the entry second, and returns them in that order
 * after linking the entry to the exit. When the record has no destination lot, a new one is
 * created through LoteService and stored back on the record, so the record and the entry movement
 * point to the same lot. Both movements share the date, company, product, quantities and user
 * copied by updateDefaultValues.
 */
package com.renlera.estoque.service.builders.desmembramentoVolumes;

import com.renlera.config.database.DAO;
import com.renlera.enums.EntradaSaida;
import com.renlera.enums.NormalCancelado;
import com.renlera.enums.TipoDocumento;
import com.renlera.estoque.domain.DesmembradorLotes;
import com.renlera.estoque.domain.Lote;
import com.renlera.estoque.domain.MovimentoEstoque;
import com.renlera.estoque.service.LoteParameters;
import com.renlera.estoque.service.LoteService;
import com.renlera.estoque.service.builders.MovimentoEstoqueBuilder;
import com.renlera.sistema.domain.Documento;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Component;

@Component
public class MovimentoEstoqueBuilderDesmembramentoLotes implements MovimentoEstoqueBuilder {

	@Resource
	protected DAO dao;
	@Resource
	protected LoteService loteService;

	@Override
	public boolean canBuildFrom(Documento documento) {
		// Only documents whose type is DESMEMBRAMENTO_LOTES are accepted; a null document yields
		// false instead of an exception.
		return documento != null && TipoDocumento.DESMEMBRAMENTO_LOTES == documento.getDmTipoDocumento();
	}

	@Override
	public List<MovimentoEstoque> buildMovimentos(Documento documento) {

		List<MovimentoEstoque> movimentos = new ArrayList<>();

		// The document's source id is used as the key of the DesmembradorLotes record and is
		// wrapped in an Integer for the DAO lookup.
		DesmembradorLotes desmembradorLotes = dao.get(DesmembradorLotes.class, new Integer(documento.getIdSource()));
		// With no record there is nothing to move, so callers get an empty list rather than null.
		if (desmembradorLotes == null) {
			return movimentos;
		}

		MovimentoEstoque movimentoSaida = createMovimentoEstoqueSaida(documento, desmembradorLotes);
		movimentos.add(movimentoSaida);

		MovimentoEstoque movimentoEntrada = createMovimentoEstoqueEntrada(documento, desmembradorLotes);
		movimentos.add(movimentoEntrada);

		// This runs only after both movements exist, so the exit can carry a reference to the
		// entry it pairs with.
		movimentoSaida.addMovimentoReferenciadoASaida(movimentoEntrada);

		return movimentos;
	}

	private MovimentoEstoque createMovimentoEstoqueSaida(Documento documento, DesmembradorLotes desmembradorLotes) {
		MovimentoEstoque movimentoSaida = new MovimentoEstoque();
		movimentoSaida.setDmSentido(EntradaSaida.SAIDA);
		movimentoSaida.setLocalizacaoEstoque(desmembradorLotes.getLocalizacaoEstoqueSaida());
		movimentoSaida.setOperacaoEstoque(desmembradorLotes.getOperacaoEstoqueSaida());
		movimentoSaida.setLote(desmembradorLotes.getLoteOrigem());
		updateDefaultValues(documento, desmembradorLotes, movimentoSaida);
		return movimentoSaida;
	}

	private MovimentoEstoque createMovimentoEstoqueEntrada(Documento documento,
			DesmembradorLotes desmembradorLotes) {

		MovimentoEstoque movimentoEntrada = new MovimentoEstoque();
		movimentoEntrada.setDmSentido(EntradaSaida.ENTRADA);
		movimentoEntrada.setLocalizacaoEstoque(desmembradorLotes.getLocalizacaoEstoqueEntrada());
		movimentoEntrada.setOperacaoEstoque(desmembradorLotes.getOperacaoEstoqueEntrada());

		Lote loteDestino = desmembradorLotes.getLoteDestino();
		// A null destination lot means the split goes into a new lot of the same product, created
		// from only the product and the document.
		if (loteDestino == null) {
			// Cria novo lote
			loteDestino = loteService.createNewLote(new LoteParameters(desmembradorLotes.getProduto(), null, null, documento, null));
		}
		movimentoEntrada.setLote(loteDestino);

		// Mantem o lote destino
		desmembradorLotes.setLoteDestino(loteDestino);

		updateDefaultValues(documento, desmembradorLotes, movimentoEntrada);

		return movimentoEntrada;
	}

	/**
	 * This is applied to both the exit and the entry despite the parameter name, so the two
	 * movements carry the same quantities A and B, date, company, product and user.
	 */
	private void updateDefaultValues(Documento documento, DesmembradorLotes desmembradorLotes,
			MovimentoEstoque movimentoEntrada) {
		movimentoEntrada.setDmSituacao(NormalCancelado.NORMAL);
		movimentoEntrada.setDtMovimento(desmembradorLotes.getDtDesmembramento());
		movimentoEntrada.setEmpresa(desmembradorLotes.getEmpresa());
		movimentoEntrada.setDocumento(documento);
		movimentoEntrada.setProduto(desmembradorLotes.getProduto());
		movimentoEntrada.setQuantidadeA(desmembradorLotes.getQuantidadeA());
		movimentoEntrada.setQuantidadeB(desmembradorLotes.getQuantidadeB());
		movimentoEntrada.setNmUsuarioAlteracao(desmembradorLotes.getNmUsuarioAlteracao());
	}

}
