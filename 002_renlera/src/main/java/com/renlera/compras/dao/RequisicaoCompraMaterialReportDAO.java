/*
 * Builds the flat row list for the report on material purchase requisition items. A single HQL
 * query starts from the item and joins its requisition, machine, product, units, supplier,
 * approval, requester and maintenance order, then adds one condition for each filter field that is
 * set. Each result row becomes a RequisicaoCompraMaterialReportView filled from the select
 * aliases.
 */
package com.renlera.compras.dao;

import com.renlera.compras.domain.RequisicaoCompraMaterialReportFilter;
import com.renlera.compras.domain.RequisicaoCompraMaterialReportView;
import com.renlera.config.database.DAO;
import com.renlera.manutencao.domain.OrdemManutencaoFormatter;
import com.renlera.util.BCHQLUtils;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Repository;

@Repository
public class RequisicaoCompraMaterialReportDAO {
	
	@Resource
	private DAO dao;
	
	/**
	 * Retorna a lista de {@link RequisicaoCompraMaterialReportView} utilizada no relatório de itens de requisições de compra de material.
	 * 
	 * @param filter
	 * @return
	 */
	public List<RequisicaoCompraMaterialReportView> queryReportList(RequisicaoCompraMaterialReportFilter filter) {
		List<Object> params = new ArrayList<Object>();
		StringBuilder hql = new StringBuilder();
		
		// Every alias names the view field that receives the column, so renaming one here means
		// renaming the matching view property.
		hql.append("select ");
		hql.append("  ircm.nrItem as sqItem ");
		hql.append(" ,ircm.quantidadeA as quantidadeA "); 
		hql.append(" ,ircm.quantidadeB as quantidadeB ");
		hql.append(" ,ircm.nrOrdemCompra as nrOrdemCompra ");
		hql.append(" ,ircm.txFornecedor as nmFornecedor ");
		hql.append(" ,ircm.txProduto as nmProduto ");
		hql.append(" ,ircm.dtLimite as dtLimite ");
		hql.append(" ,ircm.hrLimite as hrLimite ");
		hql.append(" ,ircm.dmSituacao as dmSituacao ");
		hql.append(" ,ircm.txObservacoes as txObservacoes ");
		hql.append(" ,rcma.id as idRequisicao ");
		hql.append(" ,rcma.dtRequisicao as dtRequisicao ");
		hql.append(" ,rcma.hrRequisicao as hrRequisicao ");
		hql.append(" ,maqu.cdMaquina as idMaquina ");
		hql.append(" ,maqu.nmMaquina as nmMaquina ");
		hql.append(" ,prod.cdProduto as cdProduto ");
		hql.append(" ,unma.cdUnidadeMedida as cdUnidadeMedidaA ");
		hql.append(" ,unmb.cdUnidadeMedida as cdUnidadeMedidaB ");
		hql.append(" ,forn.cdClienteFornecedor as cdFornecedor ");
		hql.append(" ,").append(OrdemManutencaoFormatter.formatGetNumeroFormatadoHQL("orma")).append(" as nrOrdemManutencao "); 
		hql.append(" ,requ.nmUsuario as nmRequisitante ");
		hql.append(" ,usap.nmUsuario as nmResponsavelAprovacao ");
		hql.append(" ,apro.dtAprovacao as dtAprovacao ");
		hql.append(" ,apro.hrAprovacao as hrAprovacao ");
		// Inner joins drop items that lack a requisition, machine or requester; left joins keep
		// items that have no product, units, supplier, approval or maintenance order.
		hql.append(" from ItemRequisicaoCompraMaterial ircm");
			hql.append(" inner join ircm.requisicaoCompraMaterial rcma ");
			hql.append(" inner join ircm.maquina maqu ");
			hql.append(" left  join ircm.produto prod ");
			hql.append(" left  join ircm.unidadeMedidaA unma ");
			hql.append(" left  join ircm.unidadeMedidaB unmb ");
			hql.append(" left  join ircm.fornecedor forn ");
			hql.append(" left  join ircm.aprovacao apro ");
			hql.append(" left  join apro.usuarioAprovacao usap ");
			hql.append(" inner join rcma.requisitante requ ");
			hql.append(" left  join rcma.ordemManutencao orma ");
		// The always-true condition lets every optional filter below start with "and".
		hql.append(" where 1=1 ");
		
		// Each filter is optional: a null value or blank text adds no condition and no parameter,
		// which keeps the ? placeholders lined up with params.
		if(filter.getEmpresa() != null){
			hql.append(" and rcma.empresa.id = ? ");
			params.add(filter.getEmpresa().getIdEmpresa());
		}
		
		if(filter.getMaquinaDestino() != null) {
			hql.append(" and maqu.id = ? ");
			params.add(filter.getMaquinaDestino().getIdMaquina());
		}
		
		// Because orma comes from a left join, setting this filter also drops items whose
		// requisition has no maintenance order.
		if(filter.getOrdemManutencao() != null) {
			hql.append(" and orma.id = ? ");
			params.add(filter.getOrdemManutencao().getIdOrdemManutencao());
		}
		
		// The product and supplier filters are code lists turned into an in condition by
		// BCHQLUtils.createInCommand; nothing is added to params for them.
		if(StringUtils.isNotBlank(filter.getCdsProdutos())) {
			hql.append(" and ").append(BCHQLUtils.createInCommand("prod.cdProduto", filter.getCdsProdutos(), false));
		}
		
		if(StringUtils.isNotBlank(filter.getCdsFornecedores())) {
			hql.append(" and ").append(BCHQLUtils.createInCommand("forn.cdClienteFornecedor", filter.getCdsFornecedores(), false));
		}
		
		// All date ranges are inclusive, and either end can be set on its own.
		if(filter.getDtRequisicaoInicial() != null) {
			hql.append(" and rcma.dtRequisicao >= ? ");
			params.add(filter.getDtRequisicaoInicial());
		}
		
		if(filter.getDtRequisicaoFinal() != null) {
			hql.append(" and rcma.dtRequisicao <= ? ");
			params.add(filter.getDtRequisicaoFinal());
		}
		
		// Setting either approval date bound excludes items with no approval, since a null
		// dtAprovacao never passes the comparison.
		if(filter.getDtAprovacaoInicial() != null) {
			hql.append(" and apro.dtAprovacao >= ? ");
			params.add(filter.getDtAprovacaoInicial());
		}
		
		if(filter.getDtAprovacaoFinal() != null) {
			hql.append(" and apro.dtAprovacao <= ? ");
			params.add(filter.getDtAprovacaoFinal());
		}
		
		if(filter.getDtLimiteInicial() != null){
			hql.append(" and ircm.dtLimite >= ? ");
			params.add(filter.getDtLimiteInicial());
		}
		
		if(filter.getDtLimiteFinal() != null){
			hql.append(" and ircm.dtLimite <= ? ");
			params.add(filter.getDtLimiteFinal());
		}
		
		if(filter.getDmSituacao() != null){
			hql.append(" and ircm.dmSituacao = ? ");
			params.add(filter.getDmSituacao());
		}

		// This filters on the maintenance order's situation, not the item's, and, like the order
		// filter above, excludes items without an order.
		if(filter.getDmSituacaoOrdemManutencao() != null) {
			hql.append(" and orma.dmSituacao = ? ");
			params.add(filter.getDmSituacaoOrdemManutencao());
		}
		
		// Rows are grouped by item situation, then by requisition id and item sequence within each
		// group.
		hql.append(" order by ircm.dmSituacao,  rcma.id, ircm.sqItem ");
		
		return dao.query(RequisicaoCompraMaterialReportView.class, hql.toString(), params.toArray());
	}
	
}
