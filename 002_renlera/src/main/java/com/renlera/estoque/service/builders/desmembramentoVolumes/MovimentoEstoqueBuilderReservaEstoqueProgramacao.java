/*
 * Turns a document that reserves stock for a programacao into an exit movement from the
 * reservation's origin lot and an entry movement into a lot tied to that programacao. The
 * ReservaEstoqueProgramacao is loaded by the document's source id, and a missing record yields an
 * empty list. The exit is built before the entry, both are returned in that order, and the exit is
 * then linked to the entry. The destination lot comes from LoteService.getOrCreateLote and is
 * written back onto the reservation. Both movements take their quantities from the reservation's
 * reserved A and B amounts.
 */
package com.renlera.estoque.service.builders.desmembramentoVolumes;

import com.renlera.config.database.DAO;
import com.renlera.enums.EntradaSaida;
import com.renlera.enums.NormalCancelado;
import com.renlera.enums.TipoDocumento;
import com.renlera.estoque.domain.Lote;
import com.renlera.estoque.domain.MovimentoEstoque;
import com.renlera.estoque.domain.ReservaEstoqueProgramacao;
import com.renlera.estoque.service.LoteService;
import com.renlera.estoque.service.builders.MovimentoEstoqueBuilder;
import com.renlera.sistema.domain.Documento;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Component;

@Component
public class MovimentoEstoqueBuilderReservaEstoqueProgramacao implements MovimentoEstoqueBuilder {

	@Resource
	protected DAO dao;
	@Resource
	protected LoteService loteService;

	@Override
	public boolean canBuildFrom(Documento documento) {
		// Accepts only RESERVA_ESTOQUE_PARA_PROGRAMACAO documents; a null document gives false.
		return documento != null && TipoDocumento.RESERVA_ESTOQUE_PARA_PROGRAMACAO == documento.getDmTipoDocumento();
	}

	@Override
	public List<MovimentoEstoque> buildMovimentos(Documento documento) {
		List<MovimentoEstoque> movimentos = new ArrayList<>();

		// The document's source id is the key of the reservation record.
		ReservaEstoqueProgramacao reserva = dao.get(ReservaEstoqueProgramacao.class,
				new Integer(documento.getIdSource()));
		if (reserva == null) {
			return movimentos;
		}

		MovimentoEstoque movimentoSaida = createMovimentoEstoqueSaida(documento, reserva);
		movimentos.add(movimentoSaida);

		MovimentoEstoque movimentoEntrada = createMovimentoEstoqueEntrada(documento, reserva);
		movimentos.add(movimentoEntrada);

		movimentoSaida.addMovimentoReferenciadoASaida(movimentoEntrada);

		return movimentos;
	}

	private MovimentoEstoque createMovimentoEstoqueSaida(Documento documento, ReservaEstoqueProgramacao reserva) {
		MovimentoEstoque movimentoSaida = new MovimentoEstoque();
		movimentoSaida.setDmSentido(EntradaSaida.SAIDA);
		movimentoSaida.setLocalizacaoEstoque(reserva.getLocalizacaoEstoqueSaida());
		movimentoSaida.setOperacaoEstoque(reserva.getOperacaoEstoqueSaida());
		movimentoSaida.setLote(reserva.getLoteOrigem());
		updateDefaultValues(documento, reserva, movimentoSaida);
		return movimentoSaida;
	}

	private MovimentoEstoque createMovimentoEstoqueEntrada(Documento documento,
			ReservaEstoqueProgramacao reserva) {

		MovimentoEstoque movimentoEntrada = new MovimentoEstoque();
		movimentoEntrada.setDmSentido(EntradaSaida.ENTRADA);
		movimentoEntrada.setLocalizacaoEstoque(reserva.getLocalizacaoEstoqueEntrada());
		movimentoEntrada.setOperacaoEstoque(reserva.getOperacaoEstoqueEntrada());

		// The lot is requested for the origin lot's product, the reservation's programacao and the
		// document, so getLoteOrigem() must not be null here or this line throws a
		// NullPointerException.
		Lote loteDestino = loteService.getOrCreateLote(reserva.getLoteOrigem().getProduto(), reserva.getProgramacao(), documento);

		// Mantem o lote destino
		reserva.setLoteDestino(loteDestino);
		movimentoEntrada.setLote(loteDestino);

		// Mantem o lote destino
		reserva.setLoteDestino(loteDestino);

		updateDefaultValues(documento, reserva, movimentoEntrada);

		return movimentoEntrada;
	}

	/**
	 * The company comes from the programacao and the product from the origin lot, so both
	 * getProgramacao() and getLoteOrigem() must be non-null; each movement is also tagged with the
	 * programacao.
	 */
	private void updateDefaultValues(Documento documento, ReservaEstoqueProgramacao reserva,
			MovimentoEstoque movimento) {
		movimento.setDmSituacao(NormalCancelado.NORMAL);
		movimento.setProgramacao(reserva.getProgramacao());
		movimento.setDtMovimento(reserva.getDtReserva());
		movimento.setEmpresa(reserva.getProgramacao().getEmpresa());
		movimento.setDocumento(documento);
		movimento.setProduto(reserva.getLoteOrigem().getProduto());
		movimento.setQuantidadeA(reserva.getQuantidadeReservaA());
		movimento.setQuantidadeB(reserva.getQuantidadeReservaB());
	}

}
