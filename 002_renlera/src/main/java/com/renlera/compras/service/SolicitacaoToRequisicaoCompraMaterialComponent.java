/*
 * Turns a material request analysis into up to two purchase requisitions, one for the purchase
 * quantities and one for the replenishment quantities of its items. getRequisicoes drives both
 * builds, each of which walks the analysis items, creates or reloads the linked requisition item,
 * and links the item back to the analysis item. An already linked item is reloaded from the
 * database through loadItemRequisicaoCompra before use, so its parent requisition is initialized.
 * The header and item fields are then copied from the analysis by the two update helpers.
 */
package com.renlera.compras.service;

import com.renlera.compras.dao.RequisicaoCompraMaterialDAO;
import com.renlera.compras.domain.ItemRequisicaoCompraMaterial;
import com.renlera.compras.domain.RequisicaoCompraMaterial;
import com.renlera.config.database.DAO;
import com.renlera.enums.SituacaoItemRequisicaoCompraMaterial;
import com.renlera.estoque.domain.AnaliseSolicitacaoMaterial;
import com.renlera.estoque.domain.ItemAnaliseSolicitacaoMaterial;
import com.renlera.geral.domain.Arquivo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.annotation.Resource;

import org.springframework.stereotype.Component;

@Component
public class SolicitacaoToRequisicaoCompraMaterialComponent {

	/**
	 * Generic data access, used only to reload a requisition item by its id.
	 */
	@Resource
	protected DAO dao;

	/**
	 * Used to initialize the parent requisition of a reloaded item.
	 */
	@Resource
	protected RequisicaoCompraMaterialDAO requisicaoCompraMaterialDAO;

	/**
	 * Purchase is built before replenishment, and that is the order of the returned list. A
	 * requisition with no items is still returned, but it is not set on the analysis, so the
	 * caller can handle requisitions whose items were all removed.
	 */
	public List<RequisicaoCompraMaterial> getRequisicoes(AnaliseSolicitacaoMaterial analise) {

		List<RequisicaoCompraMaterial> result = new ArrayList<RequisicaoCompraMaterial>();

		RequisicaoCompraMaterial requisicaoCompra = getRequisicaoCompra(analise);

		if (requisicaoCompra != null && requisicaoCompra.hasItens()) {
			analise.setRequisicaoCompra(requisicaoCompra);
		} else {
			analise.setRequisicaoCompra(null);
		}
		if (requisicaoCompra != null) {
			result.add(requisicaoCompra);
		}

		RequisicaoCompraMaterial requisicaoReposicao = getRequisicaoReposicao(analise);
		if (requisicaoReposicao != null && requisicaoReposicao.hasItens()) {
			analise.setRequisicaoReposicao(requisicaoReposicao);
		} else {
			analise.setRequisicaoReposicao(null);
		}
		if (requisicaoReposicao != null) {
			result.add(requisicaoReposicao);
		}

		return result;
	}

	/**
	 * The requisition is the first one the loop meets, either new or the parent of an already
	 * linked item, and it is kept for all later items. Returns null only when no item has a link
	 * or a purchase quantity.
	 */
	private RequisicaoCompraMaterial getRequisicaoCompra(AnaliseSolicitacaoMaterial analise) {

		RequisicaoCompraMaterial requisicao = null;

		for (ItemAnaliseSolicitacaoMaterial itemAnalise : analise.getItens()) {

			ItemRequisicaoCompraMaterial itemRequisicao = itemAnalise.getItemRequisicaoCompra();
			if (itemRequisicao == null) {

				// An unlinked item with no purchase quantity adds nothing to the requisition.
				if (!itemAnalise.hasQuantidadeCompra()) {
					continue;
				}

				itemRequisicao = new ItemRequisicaoCompraMaterial();
				itemRequisicao.setDmSituacao(SituacaoItemRequisicaoCompraMaterial.EM_APROVACAO);
				itemRequisicao.setSeqComponent(itemAnalise.getSeqComponent());

				if (requisicao == null) {
					requisicao = new RequisicaoCompraMaterial();
				}

				requisicao.add(itemRequisicao);

			} else {

				// The stored link is replaced by the managed instance, with its parent requisition
				// loaded.
				itemRequisicao = loadItemRequisicaoCompra(itemRequisicao);

				if (requisicao == null) {
					requisicao = itemRequisicao.getRequisicaoCompraMaterial();
				}

				// The quantity was cleared after linking, so the link is dropped and the item
				// leaves the requisition. If this was the only item, hasItens later decides that
				// the requisition is not set on the analysis.
				if (!itemAnalise.hasQuantidadeCompra()) {
					itemAnalise.setItemRequisicaoCompra(null);
					requisicao.remove(itemRequisicao);
					continue;
				}
			}

			// New items always pass here, since they were just set to EM_APROVACAO. Existing items
			// in any other state keep their stored values and their link unchanged.
			if (SituacaoItemRequisicaoCompraMaterial.EM_APROVACAO == itemRequisicao.getDmSituacao()) {
				updateDadosItemRequisicao(itemAnalise, itemRequisicao);

				itemRequisicao.setDtLimite(itemAnalise.getDtLimite());
				itemRequisicao.setHrLimite(itemAnalise.getHrLimite());
				itemRequisicao.setQuantidadeA(itemAnalise.getQuantidadeCompraA());
				itemRequisicao.setQuantidadeB(itemAnalise.getQuantidadeCompraB());

				itemAnalise.setItemRequisicaoCompra(itemRequisicao);
			}
		}

		if (requisicao == null) {
			return null;
		}

		// Only the purchase requisition takes the maintenance order; the replenishment one does
		// not.
		requisicao.setOrdemManutencao(analise.getOrdemManutencao());
		updateDadosRequisicao(analise, requisicao);

		return requisicao;
	}

	/**
	 * Mirrors getRequisicaoCompra using the replenishment link and quantities, with no deadline
	 * date or time and no maintenance order.
	 */
	private RequisicaoCompraMaterial getRequisicaoReposicao(AnaliseSolicitacaoMaterial analise) {

		RequisicaoCompraMaterial requisicao = null;

		for (ItemAnaliseSolicitacaoMaterial itemAnalise : analise.getItens()) {

			ItemRequisicaoCompraMaterial itemRequisicao = itemAnalise.getItemRequisicaoReposicao();
			if (itemRequisicao == null) {

				if (!itemAnalise.hasQuantidadeReposicao()) {
					continue;
				}

				itemRequisicao = new ItemRequisicaoCompraMaterial();
				itemRequisicao.setDmSituacao(SituacaoItemRequisicaoCompraMaterial.EM_APROVACAO);
				itemRequisicao.setSeqComponent(itemAnalise.getSeqComponent());

				if (requisicao == null) {
					requisicao = new RequisicaoCompraMaterial();
				}

				requisicao.add(itemRequisicao);

			} else {

				itemRequisicao = loadItemRequisicaoCompra(itemRequisicao);

				if (requisicao == null) {
					requisicao = itemRequisicao.getRequisicaoCompraMaterial();
				}

				if (!itemAnalise.hasQuantidadeReposicao()) {
					itemAnalise.setItemRequisicaoReposicao(null);
					requisicao.remove(itemRequisicao);
					continue;
				}
			}

			if (SituacaoItemRequisicaoCompraMaterial.EM_APROVACAO == itemRequisicao.getDmSituacao()) {
				updateDadosItemRequisicao(itemAnalise, itemRequisicao);

				itemRequisicao.setQuantidadeA(itemAnalise.getQuantidadeReposicaoA());
				itemRequisicao.setQuantidadeB(itemAnalise.getQuantidadeReposicaoB());

				itemAnalise.setItemRequisicaoReposicao(itemRequisicao);
			}
		}

		if (requisicao == null) {
			return null;
		}

		updateDadosRequisicao(analise, requisicao);

		return requisicao;
	}

	/**
	 * Overwrites the header from the analysis; the requisitioner comes from the analysis's
	 * material request, so that must be non-null.
	 */
	private void updateDadosRequisicao(AnaliseSolicitacaoMaterial analise, RequisicaoCompraMaterial requisicao) {
		requisicao.setDtRequisicao(analise.getDtAnalise());
		requisicao.setHrRequisicao(analise.getHrAnalise());
		requisicao.setEmpresa(analise.getEmpresa());
		requisicao.setGrupoProduto(analise.getGrupoProduto());
		requisicao.setSubGrupoProduto(analise.getSubGrupoProduto());
		requisicao.setRequisitante(analise.getSolicitacaoMaterial().getRequisitante());
		requisicao.setNmUsuarioAlteracao(analise.getNmUsuarioAlteracao());
		requisicao.setFornecedor(analise.getFornecedor());
		requisicao.setTxFornecedor(analise.getTxFornecedor());
		// A null attachment list leaves the requisition's attachments as they were. Otherwise they
		// are replaced by copies, so the analysis and the requisition never share Arquivo
		// instances.
		if (analise.getArquivos() != null) {
			requisicao.setArquivos(new ArrayList<Arquivo>());
			for (Arquivo arquivo : analise.getArquivos()) {
				requisicao.add(arquivo.getCopy());
			}
		}

	}

	/**
	 * Copies the descriptive fields only; quantities and deadlines are set by the callers because
	 * they differ between purchase and replenishment.
	 */
	private void updateDadosItemRequisicao(ItemAnaliseSolicitacaoMaterial itemSolicitacao,
			ItemRequisicaoCompraMaterial itemRequisicao) {
		itemRequisicao.setFornecedor(itemSolicitacao.getFornecedor());
		itemRequisicao.setMaquina(itemSolicitacao.getMaquina());
		itemRequisicao.setProduto(itemSolicitacao.getProduto());
		itemRequisicao.setTxFornecedor(itemSolicitacao.getTxFornecedor());
		itemRequisicao.setTxObservacoes(itemSolicitacao.getTxObservacoes());
		itemRequisicao.setTxProduto(itemSolicitacao.getTxProduto());
		itemRequisicao.setUnidadeMedidaA(itemSolicitacao.getUnidadeMedidaA());
		itemRequisicao.setUnidadeMedidaB(itemSolicitacao.getUnidadeMedidaB());
		itemRequisicao.setNmUsuarioAlteracao(itemSolicitacao.getNmUsuarioAlteracao());
	}

	/**
	 * Gathers the parent requisitions of both links of every item, reloading each one. The HashSet
	 * collapses entries that RequisicaoCompraMaterial's equals treats as the same requisition.
	 */
	public Set<RequisicaoCompraMaterial> extrairRequisicoes(AnaliseSolicitacaoMaterial analise) {
		Set<RequisicaoCompraMaterial> requisicoes = new HashSet<RequisicaoCompraMaterial>();
		for (ItemAnaliseSolicitacaoMaterial item : analise.getItens()) {

			ItemRequisicaoCompraMaterial itemRequisicao = item.getItemRequisicaoCompra();
			if (itemRequisicao != null) {

				itemRequisicao = loadItemRequisicaoCompra(itemRequisicao);
				requisicoes.add(itemRequisicao.getRequisicaoCompraMaterial());

			}

			itemRequisicao = item.getItemRequisicaoReposicao();
			if (itemRequisicao != null) {
				itemRequisicao = loadItemRequisicaoCompra(itemRequisicao);
				requisicoes.add(itemRequisicao.getRequisicaoCompraMaterial());

			}

		}
		return requisicoes;
	}

	/**
	 * Reloads by id and returns the loaded instance rather than the argument, so callers must use
	 * the return value.
	 */
	private ItemRequisicaoCompraMaterial loadItemRequisicaoCompra(ItemRequisicaoCompraMaterial itemRequisicao) {
		itemRequisicao = dao.get(ItemRequisicaoCompraMaterial.class, itemRequisicao.getIdItemRequisicaoCompraMaterial());
		requisicaoCompraMaterialDAO.initialize(itemRequisicao.getRequisicaoCompraMaterial());
		return itemRequisicao;
	}

}
