/*
 * Builds one HQL query that lists analysed material-request items within a request-date range,
 * with optional filters on machine, supplier and product. For each item it returns the machine,
 * the supplier and product (falling back to free text), the units, the maintenance order, the
 * requested, stock, purchase and replenishment quantities, and the linked purchase and
 * replenishment requisition items. Query text and positional parameters are built together and
 * mapped onto SolicitacaoMaterialReportView by alias.
 */
package com.renlera.estoque.report.dao;

import com.renlera.config.database.DAO;
import com.renlera.estoque.report.domain.SolicitacaoMaterialReportFilter;
import com.renlera.estoque.report.domain.SolicitacaoMaterialReportView;
import com.renlera.util.BCHQLUtils;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Repository;

@Repository
public class SolicitacaoMaterialReportDAO {
	
	
	@Resource
	private DAO dao;
	
	
	
	public List<SolicitacaoMaterialReportView> queryReportList(SolicitacaoMaterialReportFilter filter) {
		
		StringBuilder hql = new StringBuilder();
		List<Object> params = new ArrayList<>();
		
		
		hql.append("select ");
		hql.append("  maqu.cdMaquina as idMaquina ");
		hql.append(", maqu.nmMaquina as nmMaquina ");
		hql.append(", forn.cdClienteFornecedor as cdFornecedor ");
		// When the item has no registered supplier, the left join leaves forn null and the
		// free-text supplier is shown instead. The product name falls back the same way.
		hql.append(", coalesce(forn.nmRazaoSocial, iasm.txFornecedor) as nmFornecedor ");
		hql.append(", prod.cdProduto as cdProduto ");
		hql.append(", coalesce(prod.nmProduto, iasm.txProduto) as nmProduto ");
		hql.append(", unma.cdUnidadeMedida as cdUnidadeA ");
		hql.append(", unmb.cdUnidadeMedida as cdUnidadeB ");
		hql.append(", orma.nrAno as nrAnoOrdemManutencao ");
		hql.append(", orma.nrOrdemManutencao as nrOrdemManutencao ");
		hql.append(", iasm.txObservacoes as observacoes ");

		hql.append(", isma.quantidadeA as quantidadeSolicitadaA ");
		hql.append(", isma.quantidadeB as quantidadeSolicitadaB ");

		hql.append(", iasm.quantidadeEstoqueA as quantidadeEstoqueA ");
		hql.append(", iasm.quantidadeEstoqueB as quantidadeEstoqueB ");

		hql.append(", iasm.quantidadeCompraA as quantidadeCompraA ");
		hql.append(", iasm.quantidadeCompraB as quantidadeCompraB ");

		hql.append(", iasm.quantidadeReposicaoA as quantidadeReposicaoA ");
		hql.append(", iasm.quantidadeReposicaoB as quantidadeReposicaoB ");

		hql.append(", soma.id as idSolicitacaoMaterial ");
		hql.append(", soma.dtSolicitacao as dtSolicitacaoMaterial ");
		hql.append(", isma.sqItem as sqItemSolicitacaoMaterial ");

		hql.append(", irco.requisicaoCompraMaterial.id as idRequisicaoCompra ");
		hql.append(", irco.sqItem as sqItemRequisicaoCompra ");

		hql.append(", irrp.requisicaoCompraMaterial.id as idRequisicaoReposicao ");
		hql.append(", irrp.sqItem as sqItemRequisicaoReposicao ");
		hql.append(" from ItemAnaliseSolicitacaoMaterial iasm ");
		hql.append(" inner join iasm.analise as asma ");
		hql.append(" inner join iasm.itemSolicitacaoMaterial as isma ");
		hql.append(" inner join isma.solicitacaoMaterial as soma ");
		hql.append(" inner join iasm.maquina as maqu ");
		// Inner joins on machine and unit A exclude items without them. The left joins keep items
		// that lack a registered supplier, product, unit B, requisition items or maintenance
		// order.
		hql.append(" left join iasm.fornecedor as forn ");
		hql.append(" left join iasm.produto as prod ");
		hql.append(" inner join iasm.unidadeMedidaA as unma ");
		hql.append(" left join iasm.unidadeMedidaB as unmb ");

		hql.append(" left join iasm.itemRequisicaoCompra as irco ");
		hql.append(" left join iasm.itemRequisicaoReposicao as irrp ");

		hql.append(" left join asma.ordemManutencao as orma ");

		// Both request-date bounds are inclusive, and they are the first two positional
		// parameters.
		hql.append(" where soma.dtSolicitacao >= ? ");
		params.add(filter.getDtSolicitacaoInicial());
		hql.append(" and soma.dtSolicitacao <= ? ");
		params.add(filter.getDtSolicitacaoFinal());
		
		
		if ( StringUtils.isNotBlank(filter.getIdsMaquinas()) ) {
			hql.append(" and ").append(BCHQLUtils.createInCommand("maqu.cdMaquina", filter.getIdsMaquinas(), true));
		}
		
		if ( StringUtils.isNotBlank(filter.getCdsFornecedores()) ) {
			hql.append(" and ").append(BCHQLUtils.createInCommand("forn.cdClienteFornecedor", filter.getCdsFornecedores(), true));
		}
		
		// The name is uppercased and wrapped in %, then matched against both the registered name
		// and the free text. The same value is added twice because there are two placeholders.
		// Example: "aco" becomes "%ACO%".
		if ( StringUtils.isNotBlank(filter.getNmFornecedor()) ) {
			hql.append(" and (  ");
			hql.append(" \tupper(forn.nmRazaoSocial) like ?  ");
			params.add("%"+filter.getNmFornecedor().toUpperCase()+"%");
			hql.append(" \tor upper(iasm.txFornecedor) like ?  ");
			params.add("%"+filter.getNmFornecedor().toUpperCase()+"%");
			hql.append(" )  ");
		}
		
		if ( StringUtils.isNotBlank(filter.getCdsProdutos()) ) {
			hql.append(" and ").append(BCHQLUtils.createInCommand("prod.cdProduto", filter.getCdsProdutos(), false));
		}
		
		// Product-name search works like the supplier search, matching either the registered
		// product name or the free-text product.
		if ( StringUtils.isNotBlank(filter.getNmProduto()) ) {
			hql.append(" and (  ");
			hql.append(" \tupper(prod.nmProduto) like ?  ");
			params.add("%"+filter.getNmProduto().toUpperCase()+"%");
			hql.append(" \tor upper(iasm.txProduto) like ?  ");
			params.add("%"+filter.getNmProduto().toUpperCase()+"%");
			hql.append(" )  ");
		}
		
		
		List<SolicitacaoMaterialReportView> result = dao.query(SolicitacaoMaterialReportView.class, hql.toString(), params.toArray());
		
		return result;
		
	}
	
	
}
