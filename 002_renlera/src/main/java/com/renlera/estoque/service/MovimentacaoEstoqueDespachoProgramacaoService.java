/*
 * Saves, cancels and prepares stock movements that dispatch a production programming. Saving
 * validates the movement, persists it, excludes the documents generated from it, recomputes
 * balances per item and per product, generates documents again, and finally refreshes each item's
 * lot from its filter. Needs come from the DAO per programming and product and are netted against
 * what was already moved. gerarMovimentacao turns such needs into an unsaved draft, and deleting
 * is a soft cancel that keeps the record.
 */
package com.renlera.estoque.service;

import com.renlera.common.RenleraCRUDDAO;
import com.renlera.common.RenleraCRUDServiceTemplate;
import com.renlera.enums.NormalCancelado;
import com.renlera.enums.SimNao;
import com.renlera.estoque.dao.MovimentacaoEstoqueDespachoProgramacaoDAO;
import com.renlera.estoque.domain.LocalizacaoEstoque;
import com.renlera.estoque.domain.Lote;
import com.renlera.estoque.domain.LoteFilter;
import com.renlera.estoque.domain.MovimentacaoEstoqueDespachoProgramacao;
import com.renlera.estoque.domain.MovimentacaoEstoqueDespachoProgramacaoItem;
import com.renlera.estoque.domain.MovimentacaoEstoqueDespachoProgramacaoProduto;
import com.renlera.estoque.domain.MovimentoEstoque;
import com.renlera.estoque.domain.NecessidadeMovimentacaoEstoqueDespachoProgramacao;
import com.renlera.estoque.domain.NecessidadeMovimentacaoEstoqueDespachoProgramacaoProduto;
import com.renlera.estoque.domain.Produto;
import com.renlera.estoque.service.validation.MovimentacaoEstoqueDespachoProgramacaoSaveValidationStack;
import com.renlera.exceptions.RenleraException;
import com.renlera.geral.domain.Empresa;
import com.renlera.pcp.domain.Programacao;
import com.renlera.sistema.service.documento.ProcessadorDocumento;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.joda.time.LocalDate;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class MovimentacaoEstoqueDespachoProgramacaoService extends RenleraCRUDServiceTemplate<MovimentacaoEstoqueDespachoProgramacao>{

	@Resource
	protected MovimentacaoEstoqueDespachoProgramacaoDAO movimentacaoEstoqueDespachoProgramacaoDAO;

	@Resource
	protected ProcessadorDocumento processadorDocumento;

	@Resource
	protected LoteService loteService;

	@Resource
	protected SaldoEstoqueService saldoEstoqueService;

	/**
	 * Supplies the DAO used by the CRUD operations inherited from the template.
	 */
	@SuppressWarnings("deprecation")
	@Override
	protected RenleraCRUDDAO<MovimentacaoEstoqueDespachoProgramacao> getCRUDDAO() {

		return movimentacaoEstoqueDespachoProgramacaoDAO;
	}

	@Override
	@Transactional
	public MovimentacaoEstoqueDespachoProgramacao save(MovimentacaoEstoqueDespachoProgramacao movimentacao) {

		new MovimentacaoEstoqueDespachoProgramacaoSaveValidationStack(movimentacao, handler).validate();

		movimentacaoEstoqueDespachoProgramacaoDAO.save(movimentacao);
		processadorDocumento.processarExclusao(movimentacao);
		calcularSaldos(movimentacao);
		processadorDocumento.processarGeracao(movimentacao);


		//Atualizar os lotes com a descrição do lote
		for(MovimentacaoEstoqueDespachoProgramacaoProduto movimentacaoProduto:movimentacao.getMovimentacoesProdutos()){
			for(MovimentacaoEstoqueDespachoProgramacaoItem item:movimentacaoProduto.getItens()){

				// Items without a lot have nothing to update.
				if( item.getLote() == null ) continue;
				Lote lote = loteService.updateDescricao(item.getLote(), item.getLoteFilter());
				item.setLote(lote);
			}
		}


		return movimentacao;
	}

	/**
	 * Each item gets quantities A and B from the balance of its lot or, when it has no lot and the
	 * product does not control lots, from the product's balance, both taken at the movement's
	 * location and date. Then each product gets the quantity still to move from its programming
	 * need, and refreshSaldoFinal derives the final balance from those values.
	 */
	public void calcularSaldos(MovimentacaoEstoqueDespachoProgramacao movimentacao) {

		LocalizacaoEstoque localizacaoEstoque = movimentacao.getLocalizacaoEstoque();
		LocalDate dtMovimentacao = movimentacao.getDtMovimentacao();
		Programacao programacao = movimentacao.getProgramacao();

		for(MovimentacaoEstoqueDespachoProgramacaoProduto movimentacaoProduto:movimentacao.getMovimentacoesProdutos()){
			Produto produto = movimentacaoProduto.getProduto();

			for(MovimentacaoEstoqueDespachoProgramacaoItem item:movimentacaoProduto.getItens()){
				Lote lote = item.getLote();

				MovimentoEstoque saldoEstoque = null;
				if(lote != null){
					saldoEstoque = saldoEstoqueService.getSaldoEstoque(lote, localizacaoEstoque, dtMovimentacao);
				}else{
					if(!produto.controlaLote()){
						saldoEstoque = saldoEstoqueService.getSaldoEstoque(produto, localizacaoEstoque, dtMovimentacao);
					}
				}
				item.setQuantidadeSaldoA(saldoEstoque.getQuantidadeA());
				item.setQuantidadeSaldoB(saldoEstoque.getQuantidadeB());
			}

			// The need is looked up once per product, after all of its items.
			NecessidadeMovimentacaoEstoqueDespachoProgramacaoProduto necessidadeMovimentacao = getNecessidadeMovimentacao(programacao,produto);
			movimentacaoProduto.setSaldoMovimentarA(necessidadeMovimentacao.getQuantidadeSaldoA());
			movimentacaoProduto.setSaldoMovimentarB(necessidadeMovimentacao.getQuantidadeSaldoB());
			movimentacaoProduto.refreshSaldoFinal();
		}

	}

	/**
	 * Groups company-wide product needs by programming id. Only products that still have a balance
	 * after subtracting what was moved are kept, so a programming with no such products is left
	 * out. Example: two needs of programming 7 with balance and one of programming 9 fully moved
	 * give one group, for 7, with two products. The groups are sorted by their natural ordering.
	 */
	public List<NecessidadeMovimentacaoEstoqueDespachoProgramacao> getNecessidadesMovimentacao(Empresa empresa){

		List<NecessidadeMovimentacaoEstoqueDespachoProgramacaoProduto> necessidades = movimentacaoEstoqueDespachoProgramacaoDAO.queryNecessidadesMovimentacao(empresa);
		Map<Integer,NecessidadeMovimentacaoEstoqueDespachoProgramacao> necessidadePorIdProgramacao = new HashMap<Integer, NecessidadeMovimentacaoEstoqueDespachoProgramacao>();

		for(NecessidadeMovimentacaoEstoqueDespachoProgramacaoProduto necessidadeProduto:necessidades){
			// Runs one extra query per product need to fetch the quantity already moved.
			NecessidadeMovimentacaoEstoqueDespachoProgramacaoProduto movimentacao = movimentacaoEstoqueDespachoProgramacaoDAO.queryMovimentacaoRealizada(necessidadeProduto.getProduto(),
					necessidadeProduto.getProgramacao());
			necessidadeProduto.setQuantidadeMovimentada(movimentacao);
			if(necessidadeProduto.possuiSaldo()){
				Integer idProgramacao = necessidadeProduto.getProgramacao().getIdProgramacao();
				NecessidadeMovimentacaoEstoqueDespachoProgramacao necessidade = necessidadePorIdProgramacao.get(idProgramacao);
				if(necessidade == null){
					necessidade = new NecessidadeMovimentacaoEstoqueDespachoProgramacao(necessidadeProduto.getProgramacao());
					necessidadePorIdProgramacao.put(idProgramacao, necessidade);
				}
				necessidade.add(necessidadeProduto);
			}
		}

		List<NecessidadeMovimentacaoEstoqueDespachoProgramacao> result = new ArrayList<NecessidadeMovimentacaoEstoqueDespachoProgramacao>(necessidadePorIdProgramacao.values());
		Collections.sort(result);

		return result;
	}

	/**
	 * When the DAO finds nothing, returns a zeroed need carrying the product and programming, so
	 * the result is never null. Otherwise only the first result is used, netted against what was
	 * already moved, and it is returned even with no balance left.
	 */
	public NecessidadeMovimentacaoEstoqueDespachoProgramacaoProduto getNecessidadeMovimentacao(Programacao programacao, Produto produto){

		List<NecessidadeMovimentacaoEstoqueDespachoProgramacaoProduto> necessidades = movimentacaoEstoqueDespachoProgramacaoDAO.queryNecessidadesMovimentacao(programacao, produto);
		if(CollectionUtils.isEmpty(necessidades)) {

			NecessidadeMovimentacaoEstoqueDespachoProgramacaoProduto necessidadeZerada = new NecessidadeMovimentacaoEstoqueDespachoProgramacaoProduto();
			necessidadeZerada.setProduto(produto);
			necessidadeZerada.setProgramacao(programacao);
			return necessidadeZerada;
		}

		NecessidadeMovimentacaoEstoqueDespachoProgramacaoProduto necessidadeProduto = necessidades.get(0);
		NecessidadeMovimentacaoEstoqueDespachoProgramacaoProduto movimentacao = movimentacaoEstoqueDespachoProgramacaoDAO.queryMovimentacaoRealizada(necessidadeProduto.getProduto(),
				necessidadeProduto.getProgramacao());
		necessidadeProduto.setQuantidadeMovimentada(movimentacao);


		return necessidadeProduto;
	}

	public NecessidadeMovimentacaoEstoqueDespachoProgramacao getNecessidadeMovimentacao(Programacao programacao){

		// A null product asks for every product of the programming. Unlike the single-product
		// lookup, products without balance are dropped, so the returned group can be empty.
		List<NecessidadeMovimentacaoEstoqueDespachoProgramacaoProduto> necessidades = movimentacaoEstoqueDespachoProgramacaoDAO.queryNecessidadesMovimentacao(programacao,null);

		NecessidadeMovimentacaoEstoqueDespachoProgramacao necessidade = new NecessidadeMovimentacaoEstoqueDespachoProgramacao(programacao);

		for(NecessidadeMovimentacaoEstoqueDespachoProgramacaoProduto necessidadeProduto:necessidades){
			NecessidadeMovimentacaoEstoqueDespachoProgramacaoProduto movimentacao = movimentacaoEstoqueDespachoProgramacaoDAO.queryMovimentacaoRealizada(necessidadeProduto.getProduto(),
					necessidadeProduto.getProgramacao());
			necessidadeProduto.setQuantidadeMovimentada(movimentacao);

			if(necessidadeProduto.possuiSaldo()){
				necessidade.add(necessidadeProduto);
			}
		}

		return necessidade;


	}

	/**
	 * Builds an unsaved movement in which each product starts with both the quantity to move and
	 * the final balance equal to its remaining A and B, plus exactly one empty item. For
	 * lot-controlled products the item's filter limits the choice to this product's lots that have
	 * a balance. If a lot already linked to the programming exists, it is preselected with exit
	 * quantities equal to the whole remaining need.
	 */
	public MovimentacaoEstoqueDespachoProgramacao gerarMovimentacao(NecessidadeMovimentacaoEstoqueDespachoProgramacao necessidade) {

		MovimentacaoEstoqueDespachoProgramacao movimentacao = new MovimentacaoEstoqueDespachoProgramacao();
		movimentacao.setProgramacao(necessidade.getProgramacao());

		for(NecessidadeMovimentacaoEstoqueDespachoProgramacaoProduto necessidadeProduto:necessidade.getProdutos()){
			Produto produto = necessidadeProduto.getProduto();

			MovimentacaoEstoqueDespachoProgramacaoProduto movimentacaoProduto = new MovimentacaoEstoqueDespachoProgramacaoProduto();
			movimentacaoProduto.setProduto(produto);
			movimentacaoProduto.setSaldoMovimentarA(necessidadeProduto.getQuantidadeSaldoA());
			movimentacaoProduto.setSaldoMovimentarB(necessidadeProduto.getQuantidadeSaldoB());
			movimentacaoProduto.setSaldoFinalA(necessidadeProduto.getQuantidadeSaldoA());
			movimentacaoProduto.setSaldoFinalB(necessidadeProduto.getQuantidadeSaldoB());

			MovimentacaoEstoqueDespachoProgramacaoItem item = new MovimentacaoEstoqueDespachoProgramacaoItem();
			// The item is added before the lot check, so products without lot control also get one
			// item.
			movimentacaoProduto.add(item);
			movimentacao.add(movimentacaoProduto);

			if(produto.controlaLote()){
				LoteFilter loteFilter = item.getLoteFilter();
				loteFilter.setDmExibirSomenteLotesComSaldo(SimNao.SIM);
				loteFilter.setProduto(produto);

				Lote lote = loteService.getLote(produto, necessidade.getProgramacao());
				if(lote != null){
					item.setLote(lote);
					item.setQuantidadeSaidaA(necessidadeProduto.getQuantidadeSaldoA());
					item.setQuantidadeSaidaB(necessidadeProduto.getQuantidadeSaldoB());
				}

			}

		}

		return movimentacao;
	}

	@Override
	@Transactional
	public void delete(MovimentacaoEstoqueDespachoProgramacao movimentacao) {

		if(NormalCancelado.CANCELADO == movimentacao.getDmSituacao()){
			throw RenleraException.getI18nInstance("X_JA_ESTA_CANCELADO", new String[]{"MOVIMENTACAO_ESTOQUE_DESPACHO_PROGRAMACAO"});
		}

		movimentacao.setDmSituacao(NormalCancelado.CANCELADO);
		movimentacaoEstoqueDespachoProgramacaoDAO.save(movimentacao);
		processadorDocumento.processarExclusao(movimentacao);
	}
}
