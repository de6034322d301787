/*
 * Turns a stock document for a programacao dispatch into stock movements, built for every item of
 * every product in the MovimentacaoEstoqueDespachoProgramacao loaded by the document's source id.
 * For each item, up to three movements are emitted in a fixed order: a regularisation entry, a
 * regular exit and a regularisation exit, each only when its A or B quantity is positive. Each
 * kind has its own create method that sets direction, operation and quantities on top of the
 * shared fields from createMovimentoEstoque, and buildMovimentos then attaches the document. All
 * movements use the single stock location of the movimentacao.
 */
package com.renlera.estoque.service.builders.movimentacaoDespachoProgramacao;

import com.renlera.config.database.RenleraDAO;
import com.renlera.enums.EntradaSaida;
import com.renlera.enums.NormalCancelado;
import com.renlera.enums.TipoDocumento;
import com.renlera.estoque.domain.MovimentacaoEstoqueDespachoProgramacao;
import com.renlera.estoque.domain.MovimentacaoEstoqueDespachoProgramacaoItem;
import com.renlera.estoque.domain.MovimentacaoEstoqueDespachoProgramacaoProduto;
import com.renlera.estoque.domain.MovimentoEstoque;
import com.renlera.estoque.service.builders.MovimentoEstoqueBuilder;
import com.renlera.sistema.domain.Documento;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class MovimentoEstoqueBuilderMovimentacaoDespachoProgramacao implements MovimentoEstoqueBuilder {

	@Resource
	protected RenleraDAO dao;

	@Override
	public boolean canBuildFrom(Documento documento) {
		// Accepts only MOVIMENTACAO_ESTOQUE_DESPACHO_PROGRAMACAO documents; a null document gives
		// false.
		return documento != null && TipoDocumento.MOVIMENTACAO_ESTOQUE_DESPACHO_PROGRAMACAO == documento.getDmTipoDocumento();
	}

	@Override
	public List<MovimentoEstoque> buildMovimentos(Documento documento) {

		List<MovimentoEstoque> movimentos = new ArrayList<>();

		MovimentacaoEstoqueDespachoProgramacao movimentacao = loadMovimentacao(documento);
		// This covers both a missing record and a failed lookup, since loadMovimentacao turns any
		// exception into null.
		if (movimentacao == null) {
			return movimentos;
		}

		for (MovimentacaoEstoqueDespachoProgramacaoProduto movimentacaoProduto : movimentacao.getMovimentacoesProdutos()) {
			for (MovimentacaoEstoqueDespachoProgramacaoItem item : movimentacaoProduto.getItens()) {

				// Example with A/B quantities: an item with regularisation entry 0/0, exit 5/0 and
				// regularisation exit 0/2 yields two movements, an exit of 5/0 followed by a
				// regularisation exit of 0/2, while an item with all quantities zero yields none.
				if (item.getQuantidadeRegularizacaoEntradaA() > 0 || item.getQuantidadeRegularizacaoEntradaB() > 0) {
					MovimentoEstoque movimento = createMovimentoEntradaRegularizacao(item);
					// The create methods leave the document unset, so it is attached here for each
					// kind of movement.
					movimento.setDocumento(documento);
					movimentos.add(movimento);
				}

				// Checked independently of the regularisation entry above, so a single item can
				// produce both.
				if (item.getQuantidadeSaidaA() > 0 || item.getQuantidadeSaidaB() > 0) {
					MovimentoEstoque movimento = createMovimentoSaida(item);
					movimento.setDocumento(documento);
					movimentos.add(movimento);
				}

				if (item.getQuantidadeRegularizacaoSaidaA() > 0 || item.getQuantidadeRegularizacaoSaidaB() > 0) {
					MovimentoEstoque movimento = createMovimentoSaidaRegularizacao(item);
					movimento.setDocumento(documento);
					movimentos.add(movimento);
				}
			}
		}

		return movimentos;
	}

	/**
	 * Uses the entry direction and the regularisation-entry operation; both item quantities are
	 * copied as they are, so a zero B on the item stays zero on the movement.
	 */
	private MovimentoEstoque createMovimentoEntradaRegularizacao(MovimentacaoEstoqueDespachoProgramacaoItem item) {
		MovimentacaoEstoqueDespachoProgramacaoProduto movimentacaoProduto = item.getMovimentacaoProduto();
		MovimentacaoEstoqueDespachoProgramacao movimentacao = movimentacaoProduto.getMovimentacao();

		MovimentoEstoque movimento = createMovimentoEstoque(item);
		movimento.setDmSentido(EntradaSaida.ENTRADA);
		movimento.setOperacaoEstoque(movimentacao.getOperacaoEstoqueRegularizacaoEntrada());
		movimento.setLocalizacaoEstoque(movimentacao.getLocalizacaoEstoque());
		movimento.setQuantidadeA(item.getQuantidadeRegularizacaoEntradaA());
		movimento.setQuantidadeB(item.getQuantidadeRegularizacaoEntradaB());

		return movimento;
	}

	private MovimentoEstoque createMovimentoSaida(MovimentacaoEstoqueDespachoProgramacaoItem item) {
		MovimentacaoEstoqueDespachoProgramacaoProduto movimentacaoProduto = item.getMovimentacaoProduto();
		MovimentacaoEstoqueDespachoProgramacao movimentacao = movimentacaoProduto.getMovimentacao();

		MovimentoEstoque movimento = createMovimentoEstoque(item);
		movimento.setDmSentido(EntradaSaida.SAIDA);
		movimento.setOperacaoEstoque(movimentacao.getOperacaoEstoqueSaida());
		movimento.setLocalizacaoEstoque(movimentacao.getLocalizacaoEstoque());
		movimento.setQuantidadeA(item.getQuantidadeSaidaA());
		movimento.setQuantidadeB(item.getQuantidadeSaidaB());

		return movimento;
	}

	/**
	 * Same shape as the regular exit, but with the regularisation-exit operation and quantities,
	 * so the two exits of one item differ only in operation and amounts.
	 */
	private MovimentoEstoque createMovimentoSaidaRegularizacao(MovimentacaoEstoqueDespachoProgramacaoItem item) {
		MovimentacaoEstoqueDespachoProgramacaoProduto movimentacaoProduto = item.getMovimentacaoProduto();
		MovimentacaoEstoqueDespachoProgramacao movimentacao = movimentacaoProduto.getMovimentacao();

		MovimentoEstoque movimento = createMovimentoEstoque(item);
		movimento.setDmSentido(EntradaSaida.SAIDA);
		movimento.setOperacaoEstoque(movimentacao.getOperacaoEstoqueRegularizacaoSaida());
		movimento.setLocalizacaoEstoque(movimentacao.getLocalizacaoEstoque());
		movimento.setQuantidadeA(item.getQuantidadeRegularizacaoSaidaA());
		movimento.setQuantidadeB(item.getQuantidadeRegularizacaoSaidaB());

		return movimento;
	}

	/**
	 * Shared fields are the date, company and programacao from the parent movimentacao, the
	 * product from the item's product group and the lot from the item; callers must set direction,
	 * operation, location, quantities and document.
	 */
	private MovimentoEstoque createMovimentoEstoque(MovimentacaoEstoqueDespachoProgramacaoItem item) {
		// Cria um movimento de estoque comum

		MovimentacaoEstoqueDespachoProgramacaoProduto movimentacaoProduto = item.getMovimentacaoProduto();
		MovimentacaoEstoqueDespachoProgramacao movimentacao = movimentacaoProduto.getMovimentacao();

		MovimentoEstoque movimentoEstoque = new MovimentoEstoque();
		movimentoEstoque.setDmSituacao(NormalCancelado.NORMAL);
		movimentoEstoque.setDtMovimento(movimentacao.getDtMovimentacao());
		movimentoEstoque.setEmpresa(movimentacao.getEmpresa());
		movimentoEstoque.setProgramacao(movimentacao.getProgramacao());
		movimentoEstoque.setProduto(movimentacaoProduto.getProduto());
		movimentoEstoque.setLote(item.getLote());
		movimentoEstoque.setLote(item.getLote());

		return movimentoEstoque;
	}

	/**
	 * Any exception from the lookup, including one raised while building the Integer key, is
	 * swallowed and reported as null, so a bad source id produces an empty movement list instead
	 * of an error.
	 */
	private MovimentacaoEstoqueDespachoProgramacao loadMovimentacao(Documento documento) {
		try {
			return dao.get(MovimentacaoEstoqueDespachoProgramacao.class, new Integer(documento.getIdSource()));
		} catch (Exception e) {
			return null;
		}
	}

}
