/*
 * Loads, searches, compares and deletes material purchase requisitions and their items through the
 * inherited dao, writing HQL by hand where the generic template is not enough. The two initialize
 * overloads work together: the requisition overload loads its associations and attachments, then
 * hands each item to the item overload, which loads the item's own associations and asks
 * AgendamentoRecebimentoCompraDAO whether a receiving schedule exists. The two isItem... checks
 * re-read the database copy of an item, so a caller can compare what was edited in memory against
 * what is stored before saving.
 */
package com.renlera.compras.dao;

import com.renlera.common.RenleraCRUDDAOTemplate;
import com.renlera.compras.domain.ItemRequisicaoCompraMaterial;
import com.renlera.compras.domain.RequisicaoCompraMaterial;
import com.renlera.enums.SituacaoItemRequisicaoCompraMaterial;
import com.renlera.estoque.domain.Produto;
import com.renlera.geral.domain.Arquivo;
import com.renlera.geral.service.ArquivoService;
import com.renlera.manutencao.domain.OrdemManutencaoFormatter;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.stereotype.Repository;

@Repository
@SuppressWarnings("unchecked")
public class RequisicaoCompraMaterialDAO extends RenleraCRUDDAOTemplate<RequisicaoCompraMaterial> {
	
	/**
	 * Used only by the requisition initialize, to refresh thumbnails once the attachments and
	 * their senders are loaded.
	 */
	@Resource
	private ArquivoService arquivoService;
	/**
	 * Queried once per initialized item to fill its agendamentoRealizado flag.
	 */
	@Resource
	private AgendamentoRecebimentoCompraDAO agendamentoRecebimentoCompraDAO;
	
	/*
	 * (non-Javadoc)
	 * @see com.renlera.common.CRUDDAOTemplate#getBeanClazz()
	 */
	@Override
	protected Class<RequisicaoCompraMaterial> getBeanClazz() {
		return RequisicaoCompraMaterial.class;
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.renlera.common.CRUDDAOTemplate#initialize(AbstractBean)
	 */
	@Override
	public void initialize(RequisicaoCompraMaterial requisicao) {
		// The attachment collection and each attachment's sender are loaded before
		// updateThumbnails runs, since that call works on the loaded Arquivo objects.
		dao.initialize(requisicao.getEmpresa());
			dao.initialize(requisicao.getOrdemManutencao());
			dao.initialize(requisicao.getPed());
			dao.initialize(requisicao.getRequisitante());
			dao.initialize(requisicao.getGrupoProduto());
			dao.initialize(requisicao.getSubGrupoProduto());
			dao.initialize(requisicao.getFornecedor());
			dao.initialize(requisicao.getItens());
			dao.initialize(requisicao.getArquivos());
				for (Arquivo arquivo : requisicao.getArquivos()) {
					dao.initialize(arquivo);
					dao.initialize(arquivo.getResponsavelEnvio());
				}
			arquivoService.updateThumbnails(requisicao.getArquivos());
			
			dao.initialize(requisicao.getItens());
			// Each item goes through the item overload, so a requisition with N items also runs N
			// schedule queries.
			for (ItemRequisicaoCompraMaterial item : requisicao.getItens()) {
				initialize(item);
			}
	}
	
	/**
	 * Also used by loadItem, so a single loaded item gets the same associations and schedule flag
	 * as items reached through their requisition.
	 */
	public void initialize(ItemRequisicaoCompraMaterial item) {
		dao.initialize(item);
		dao.initialize(item.getRequisicaoCompraMaterial());
		dao.initialize(item.getMaquina());
		Produto produto = item.getProduto();
		dao.initialize(produto);
			// The product's four unit-of-measure associations are read only when a product is set,
			// which avoids calling getters on null.
			if(produto != null) {
				dao.initialize(produto.getUnidadeMedidaA());
				dao.initialize(produto.getUnidadeMedidaB());
				dao.initialize(produto.getUnidadeMedidaDimensoes());
				dao.initialize(produto.getUnidadeMedidaPesoDensidade());
			}
		dao.initialize(item.getUnidadeMedidaA());
		dao.initialize(item.getUnidadeMedidaB());
		dao.initialize(item.getFornecedor());
		dao.initialize(item.getRequisicaoCompraMaterial());
		
		// This runs a query on every call and writes the answer onto the item in memory.
		boolean possuiAgendamento = agendamentoRecebimentoCompraDAO.possuiAgendamento(item);
		item.setAgendamentoRealizado(possuiAgendamento);
	}

	/*
	 * (non-Javadoc)
	 * @see com.renlera.common.CRUDDAOTemplate#queryByExample(java.lang.Object)
	 */
	@Override
	public List<RequisicaoCompraMaterial> queryByExample(RequisicaoCompraMaterial example) {
		// One params list is shared by every fragment, so the positional ? values stay in the same
		// order as the fragments are appended.
		List<Object> params = new ArrayList<Object>();
		StringBuilder hql = new StringBuilder();
		
		hql.append("select ");
		hql.append(" rcma.id as idRequisicaoCompraMaterial, ");
		hql.append(OrdemManutencaoFormatter.formatGetNumeroFormatadoHQL("orma")).append(" as nrOrdemManutencao, ");
		hql.append(" rcma.requisitante.nmUsuario as nmRequisitante, ");
		hql.append(" rcma.dtRequisicao as dtRequisicao, ");
		hql.append(" rcma.hrRequisicao as hrRequisicao ");
		hql.append(" from RequisicaoCompraMaterial rcma ");
		hql.append(" left join rcma.ordemManutencao orma ");
		// The always-true condition lets every later fragment begin with "and", whether or not an
		// earlier one was added.
		hql.append(" where 1=1 ");
		// itens is excluded here because the item criteria are applied by the exists subqueries
		// below.
		hql.append(dao.createWhere(RequisicaoCompraMaterial.class, example, "rcma", params, 
				"nmUsuarioAlteracao", "itens", "dtAlteracao"));
		
		// The date range is inclusive at both ends, and either end may be left open.
		if(example.getDtInicial() != null) {
			hql.append(" and rcma.dtRequisicao >= ? ");
			params.add(example.getDtInicial());
		}
		
		if(example.getDtFinal() != null) {
			hql.append(" and rcma.dtRequisicao <= ? ");
			params.add(example.getDtFinal());
		}
		
		// Each example item adds its own exists clause, so with two example items a requisition
		// matches only if some item fits the first and some item fits the second.
		if(example.hasItens()) {
			for (ItemRequisicaoCompraMaterial item : example.getItens()) {
				hql.append(" and exists ( select 1 from ItemRequisicaoCompraMaterial ircm ");
				hql.append(" where ircm.requisicaoCompraMaterial.id = rcma.id ");
				hql.append(dao.createWhere(ItemRequisicaoCompraMaterial.class, item, "ircm", params, 
						"nmUsuarioAlteracao", "dtAlteracao", "requisicaoCompraMaterial"));
				hql.append(" ) ");
			}
		}
		
		// Results come back with the highest requisition id first.
		hql.append(" order by rcma.id desc ");
		
		return dao.query(RequisicaoCompraMaterial.class, hql.toString(), params.toArray());
	}
	
	public ItemRequisicaoCompraMaterial getItem(Integer id) {
		return dao.get(ItemRequisicaoCompraMaterial.class, id);
	}
	
	/**
	 * Retorna os itens de requisição de compra de material com id da requisição e número de item iguais aos parâmetros.
	 * Retorna null se algum dos parâmetros for nulo.
	 * 
	 * @param idRequisicao
	 * @param nrItem
	 * @return
	 */
	public List<ItemRequisicaoCompraMaterial> getItens(Integer idRequisicao, Integer nrItem) {
		// When either argument is null the method returns null, not an empty list, so callers must
		// check for null.
		if(idRequisicao != null && nrItem != null) {
			List<Object> params = new ArrayList<Object>();
			StringBuilder hql = new StringBuilder();
			
			hql.append("select ircm from ItemRequisicaoCompraMaterial ircm ");
			hql.append(" where ircm.requisicaoCompraMaterial.id = ? ");
			params.add(idRequisicao);
			hql.append(" and ircm.nrItem = ? ");
			params.add(nrItem);
			List<ItemRequisicaoCompraMaterial> result = dao.query(hql.toString(), params.toArray());
			
			return result;
		}
		
		return null;
	}
	
	/**
	 * Retorna se o estado do item de requisição de compra foi alterado desde que ele foi salvo pela última vez no banco de dados.
	 * @param item
	 * @return
	 */
	public boolean isItemRequisicaoCompraMaterialChanged(ItemRequisicaoCompraMaterial item) {
		if(item.getIdItemRequisicaoCompraMaterial() == null) { //Não faz esse tipo de validação em itens que ainda não existem no banco de dados
			return false;
		}
		
		StringBuilder hql = new StringBuilder();
		List<Object> params = new ArrayList<Object>();
		
		// The query selects the stored row only if every compared column still equals the
		// in-memory value, and null values are matched with "is null" instead of "= ?".
		hql.append(" select ircm.id ");
		hql.append(" from ItemRequisicaoCompraMaterial ircm ");
		hql.append(" where ircm.id = ? ");
		params.add(item.getIdItemRequisicaoCompraMaterial());

		hql.append(" and ircm.maquina.id = ? ");
		// A machine is required here: an item with no machine throws NullPointerException.
		params.add(item.getMaquina().getIdMaquina());
		
		if(item.getProduto() != null) {
			hql.append(" and ircm.produto.id = ? ");
			params.add(item.getProduto().getIdProduto());
		} else {
			hql.append(" and ircm.produto.id is null ");
		}
		
		hql.append(" and ircm.txProduto = ? ");
		params.add(item.getTxProduto());
		
		if(item.getQuantidadeA() != null) {
			hql.append(" and ircm.quantidadeA = ? ");
			params.add(item.getQuantidadeA());
		} else {
			hql.append(" and ircm.quantidadeA is null ");
		}

		if(item.getUnidadeMedidaA() != null) {
			hql.append(" and ircm.unidadeMedidaA.id = ? ");
			params.add(item.getUnidadeMedidaA().getIdUnidadeMedida());
		} else {
			hql.append(" and ircm.unidadeMedidaA.id is null ");
		}
		
		if(item.getQuantidadeB() != null) {
			hql.append(" and ircm.quantidadeB = ? ");
			params.add(item.getQuantidadeB());
		} else {
			hql.append(" and ircm.quantidadeB is null ");
		}

		if(item.getUnidadeMedidaB() != null) {
			hql.append(" and ircm.unidadeMedidaB.id = ? ");
			params.add(item.getUnidadeMedidaB().getIdUnidadeMedida());
		} else {
			hql.append(" and ircm.unidadeMedidaB.id is null ");
		}
		
		if(item.getDtLimite() != null) {
			hql.append(" and ircm.dtLimite = ? ");
			params.add(item.getDtLimite());
		} else {
			hql.append(" and ircm.dtLimite is null ");
		}
		
		if(item.getHrLimite() != null) {
			hql.append(" and ircm.hrLimite = ? ");
			params.add(item.getHrLimite());
		} else {
			hql.append(" and ircm.hrLimite is null ");
		}
		
		if(item.getFornecedor() != null) {
			hql.append(" and ircm.fornecedor.id = ? ");
			params.add(item.getFornecedor().getIdClienteFornecedor());
		} else {
			hql.append(" and ircm.fornecedor.id is null ");
		}
		
		if(item.getTxFornecedor() != null) {
			hql.append(" and ircm.txFornecedor = ? ");
			params.add(item.getTxFornecedor());
		} else {
			hql.append(" and ircm.txFornecedor is null");
		}
		
		if(item.getTxObservacoes() != null) {
			hql.append(" and ircm.txObservacoes = ? ");
			params.add(item.getTxObservacoes());
		} else {
			hql.append(" and ircm.txObservacoes is null ");
		}
		
		// A missing row means at least one column differs, for example stored quantidadeA 5
		// against 6 in memory; a row deleted since loading also gives true.
		return dao.uniqueResult(hql.toString(), params.toArray()) == null;
	}

	/**
	 * Retorna se o item já saiu da situação de aprovação, consultando a situação salva no banco de dados.
	 * @param item
	 * @return
	 */
	public boolean isItemRequisicaoCompraMaterialAprovado(ItemRequisicaoCompraMaterial item) {
		// An unsaved item has no stored situation, so it counts as not approved.
		if(item.getIdItemRequisicaoCompraMaterial() == null) {
			return false;
		}
		
		StringBuilder hql = new StringBuilder();
		List<Object> params = new ArrayList<Object>();
		
		hql.append(" select ircm.dmSituacao ");
		hql.append(" from ItemRequisicaoCompraMaterial ircm ");
		hql.append(" where ircm.id = ? ");
		params.add(item.getIdItemRequisicaoCompraMaterial());
		
		SituacaoItemRequisicaoCompraMaterial dmSituacao = (SituacaoItemRequisicaoCompraMaterial) dao.uniqueResult(hql.toString(), params.toArray());
		
		// If no row exists, dmSituacao is null, and null differs from EM_APROVACAO, so the result
		// is true.
		return dmSituacao != SituacaoItemRequisicaoCompraMaterial.EM_APROVACAO;
	}

	/*
	 * (non-Javadoc)
	 * @see com.renlera.common.CRUDDAOTemplate#save(AbstractBean)
	 */
	@Override
	public RequisicaoCompraMaterial save(RequisicaoCompraMaterial requisicao) {
		// The template's save is reused, and the same instance is returned so callers can chain on
		// it.
		super.save(requisicao);
		return requisicao;
	}
	
	public void delete(List<ItemRequisicaoCompraMaterial> itensExcluir) {
		if(CollectionUtils.isEmpty(itensExcluir)) {
			return;
		}
		
		// Ids are joined with commas, so items with ids 4 and 9 give "4,9" and the statement
		// becomes "where id in (4,9)".
		StringBuilder hqlIds = new StringBuilder();
		for (ItemRequisicaoCompraMaterial itemRequisicaoCompraMaterial : itensExcluir) {
			if(hqlIds.length() > 0) {
				hqlIds.append(",");
			}
			
			hqlIds.append(itemRequisicaoCompraMaterial.getIdItemRequisicaoCompraMaterial());
		}
		
		StringBuilder hql = new StringBuilder();
		hql.append("delete from ItemRequisicaoCompraMaterial where id in (");
		hql.append(hqlIds);
		hql.append(") ");
		
		// This is a bulk HQL delete keyed only by id, so it runs on the given ids alone and not on
		// any other loaded objects.
		dao.delete(hql.toString());
	}
	
	public ItemRequisicaoCompraMaterial loadItem(Integer idItemRequisicaoCompraMaterial) {
		// Loading is followed by initialize, so the returned item already has its associations and
		// schedule flag in place.
		ItemRequisicaoCompraMaterial item = dao.load(ItemRequisicaoCompraMaterial.class, idItemRequisicaoCompraMaterial);
		
		initialize(item);
		
		return item;
	}
	
}
