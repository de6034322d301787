/*
 * Gathers the material lines of one maintenance order by running five HQL queries, one for each
 * stage a material can reach. The stages are: a SolicitacaoMaterial with no analysis, an analysis
 * without a purchase requisition, a requisition item reached through itemRequisicaoCompra, one
 * reached through itemRequisicaoReposicao, and a requisition item that no analysis references.
 * Every query projects onto MaterialOrdemManutencao with aliases taken from one shared set, each
 * selecting the subset its stage has. queryMateriais concatenates the five lists and sorts the
 * combined list.
 */
package com.renlera.manutencao.dao;

import com.renlera.config.database.DAO;
import com.renlera.manutencao.domain.MaterialOrdemManutencao;
import com.renlera.manutencao.domain.OrdemManutencao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Repository;

@Repository
public class MaterialOrdemManutencaoDAO {

    @Resource
    private DAO dao;

    /**
     * The result is a new list. When none of the five queries finds a row it comes back empty.
     */
    public List<MaterialOrdemManutencao> queryMateriais(OrdemManutencao ordemManutencao) {
        final List<MaterialOrdemManutencao> result = new ArrayList<MaterialOrdemManutencao>();

        // Populate solicitação sem análise
        final List<MaterialOrdemManutencao> materiaisFomSolicitacaoSemAnalise = queryMateriaisFomSolicitacaoSemAnalise(ordemManutencao);
        result.addAll(materiaisFomSolicitacaoSemAnalise);

        // Populate análise sem requisicao
        final List<MaterialOrdemManutencao> materiaisFomAnaliseSemRequisicao = queryMateriaisFomAnaliseSemRequisicao(ordemManutencao);
        result.addAll(materiaisFomAnaliseSemRequisicao);

        // Populate requisição de compra com solicitacao
        final List<MaterialOrdemManutencao> materiaisFomRequisicaoCompraComSolicitacao = queryMateriaisFomRequisicaoCompraComSolicitacao(ordemManutencao);
        result.addAll(materiaisFomRequisicaoCompraComSolicitacao);

        // Populate requisição de reposição com solicitacao
        final List<MaterialOrdemManutencao> materiaisFomRequisicaoReposicaoComSolicitacao = queryMateriaisFomRequisicaoReposicaoComSolicitacao(ordemManutencao);
        result.addAll(materiaisFomRequisicaoReposicaoComSolicitacao);

        // Populate requisicao sem solicitacao
        final List<MaterialOrdemManutencao> materiaisFomRequisicaoSemSolicitacao = queryMateriaisFomRequisicaoSemSolicitacao(ordemManutencao);
        result.addAll(materiaisFomRequisicaoSemSolicitacao);

        // Collections.sort uses the natural ordering of MaterialOrdemManutencao and is stable, so
        // elements that compare equal keep the order in which the queries were appended.
        Collections.sort(result);
        return result;
    }

    /**
     * Rows come from request items, so only the request-side columns are filled: product,
     * supplier, unit, requested quantity, limit date and time, request id and requester.
     */
    private List<MaterialOrdemManutencao> queryMateriaisFomSolicitacaoSemAnalise(OrdemManutencao ordemManutencao) {
        final List<Object> params = new ArrayList<Object>();
        final StringBuilder hql = new StringBuilder();
        hql.append(" select ");
        // coalesce keeps the label starting with a code when a link is missing. An item with text
        // 'X' and no product gives '* - X'; a missing supplier shows 0 in place of the supplier
        // code.
        hql.append(" coalesce(prod.cdProduto , '*') || ' - ' || isma.txProduto as produto ");
        hql.append(",coalesce(forn.cdClienteFornecedor , 0) || ' - ' || isma.txFornecedor as fornecedor ");
        hql.append(",unma.cdUnidadeMedida as cdUnidadeMedida ");
        hql.append(",isma.quantidadeA as qtdeSolicitada ");
        hql.append(",isma.dtLimite as dtLimite ");
        hql.append(",isma.hrLimite as hrLimite ");
        // Appending '' turns the numeric id into text; the other queries do the same for their
        // text ids.
        hql.append(",soma.id || '' as idSolicitacaoMaterial ");
        hql.append(",requ.nmUsuario as nmResponsavelSolicitacao ");
        hql.append(" from SolicitacaoMaterial soma ");
        hql.append(" inner join soma.ordemManutencao orma ");
        hql.append(" inner join soma.itens isma ");
        hql.append(" inner join soma.requisitante requ ");
        // Left joins keep request items that have no unit, product or supplier; the coalesce calls
        // above cover the last two.
        hql.append(" left join isma.unidadeMedidaA unma ");
        hql.append(" left join isma.produto prod ");
        hql.append(" left join isma.fornecedor forn ");
        // Every query binds the order with getIdOrdemManutencao against orma.id. The order is
        // reached through the request here, through the analysis in the next query and through the
        // requisition header in the last three.
        hql.append(" where orma.id = ? ");
        params.add(ordemManutencao.getIdOrdemManutencao());
        // The subquery compares the analysis id with the request id, so a request counts as
        // analysed only when an AnaliseSolicitacaoMaterial has the same id.
        hql.append(" and not exists (select 1 from AnaliseSolicitacaoMaterial asma where asma.id = soma.id ) ");
        return this.dao.query(MaterialOrdemManutencao.class, hql.toString(), params.toArray());
    }

    /**
     * Rows come from analysis items joined back to their request items. qtdeSolicitada is the
     * quantity originally requested, while the stock and purchase quantities come from the
     * analysis item.
     */
    private List<MaterialOrdemManutencao> queryMateriaisFomAnaliseSemRequisicao(OrdemManutencao ordemManutencao) {
        final List<Object> params = new ArrayList<Object>();
        final StringBuilder hql = new StringBuilder();
        hql.append(" select ");
        hql.append(" coalesce(prod.cdProduto , '*') || ' - ' || iasm.txProduto as produto ");
        hql.append(",coalesce(forn.cdClienteFornecedor , 0) || ' - ' || iasm.txFornecedor as fornecedor ");
        hql.append(",unma.cdUnidadeMedida as cdUnidadeMedida ");
        hql.append(",isma.quantidadeA as qtdeSolicitada ");
        hql.append(",iasm.quantidadeEstoqueA as qtdeEstoque ");
        hql.append(",iasm.quantidadeCompraA as qtdeCompra ");
        hql.append(",iasm.dtLimite as dtLimite ");
        hql.append(",iasm.hrLimite as hrLimite ");
        hql.append(",soma.id || '' as idSolicitacaoMaterial ");
        hql.append(",requ.nmUsuario as nmResponsavelSolicitacao ");
        hql.append(",asma.id || '' as idAnaliseSolicitacaoMaterial ");
        hql.append(",usua.nmUsuario as nmResponsavelAnaliseSolicitacao ");
        hql.append(" from AnaliseSolicitacaoMaterial asma ");
        hql.append(" inner join asma.ordemManutencao orma ");
        hql.append(" inner join asma.usuarioResponsavel usua ");
        hql.append(" inner join asma.solicitacaoMaterial soma ");
        hql.append(" inner join soma.requisitante requ ");
        hql.append(" inner join asma.itens iasm ");
        hql.append(" inner join iasm.itemSolicitacaoMaterial isma ");
        hql.append(" left  join iasm.unidadeMedidaA unma ");
        hql.append(" left  join iasm.produto prod ");
        hql.append(" left  join iasm.fornecedor forn ");
        hql.append(" where orma.id = ? ");
        params.add(ordemManutencao.getIdOrdemManutencao());

        // An analysis item is listed when its purchase quantity is 0, or when no item of its
        // analysis is linked to a purchase requisition item. For example, if one of two items is
        // already linked, the other item is dropped unless its quantidadeCompraA is 0.
        hql.append(" and ( iasm.quantidadeCompraA = 0 ");
        hql.append(" \tor not exists ( ");
        hql.append(" \t\tselect 1 from ItemAnaliseSolicitacaoMaterial iasm2 ");
        hql.append(" \t\twhere iasm2.analise.id = asma.id ");
        hql.append(" \t\tand iasm2.itemRequisicaoCompra.id is not null ");
        hql.append(" \t) ");
        hql.append(" ) ");

        final List<MaterialOrdemManutencao> result = this.dao.query(MaterialOrdemManutencao.class, hql.toString(),
                params.toArray());
        return result;
    }

    /**
     * Inner joins run from the analysis through itemRequisicaoCompra to the requisition header, so
     * only analysis items already linked to a requisition item appear. The order is matched on the
     * header's ordemManutencao, not the analysis's.
     */
    private List<MaterialOrdemManutencao> queryMateriaisFomRequisicaoCompraComSolicitacao(OrdemManutencao ordemManutencao) {
        final List<Object> params = new ArrayList<Object>();
        final StringBuilder hql = new StringBuilder();
        hql.append(" select ");
        hql.append(" coalesce(prod.cdProduto , '*') || ' - ' || irco.txProduto as produto ");
        hql.append(",coalesce(forn.cdClienteFornecedor , 0) || ' - ' || irco.txFornecedor as fornecedor ");
        hql.append(",unma.cdUnidadeMedida as cdUnidadeMedida ");
        // The requested quantity comes from the request item and the stock quantity from the
        // analysis item, while the purchase and received quantities, dates and situation come from
        // the requisition item.
        hql.append(",isma.quantidadeA as qtdeSolicitada ");
        hql.append(",iasm.quantidadeEstoqueA as qtdeEstoque ");
        hql.append(",irco.quantidadeA as qtdeCompra ");
        hql.append(",irco.quantidadeRecebidaA as qtdeRecebida ");
        hql.append(",irco.dtLimite as dtLimite ");
        hql.append(",irco.hrLimite as hrLimite ");
        hql.append(",soma.id || '' as idSolicitacaoMaterial ");
        hql.append(",requ.nmUsuario as nmResponsavelSolicitacao ");
        hql.append(",asma.id || '' as idAnaliseSolicitacaoMaterial ");
        hql.append(",usua.nmUsuario as nmResponsavelAnaliseSolicitacao ");
        // The requisition label joins the header number and the item sequence, so header 15 with
        // item 2 gives '15 - 2'.
        hql.append(",rcma.idRequisicaoCompraMaterial || ' - ' || irco.sqItem as nrRequisicaoCompraMaterial ");
        hql.append(",requ2.nmUsuario as nmResponsavelRequisicao ");
        hql.append(",rcma.id as idRequisicaoCompraMaterial ");
        hql.append(",irco.nrOrdemCompra as nrOrdemCompra ");
        hql.append(",irco.dmSituacao as dmSituacaoRequisicao ");
        hql.append(" from AnaliseSolicitacaoMaterial asma ");
        hql.append(" inner join asma.usuarioResponsavel usua ");
        hql.append(" inner join asma.solicitacaoMaterial soma ");
        hql.append(" inner join soma.requisitante requ ");
        hql.append(" inner join asma.itens iasm ");
        hql.append(" inner join iasm.itemSolicitacaoMaterial isma ");
        hql.append(" inner join iasm.itemRequisicaoCompra irco ");
        hql.append(" inner join irco.requisicaoCompraMaterial rcma ");
        hql.append(" inner join rcma.ordemManutencao orma ");
        hql.append(" inner join rcma.requisitante requ2 ");
        hql.append(" left  join irco.unidadeMedidaA unma ");
        hql.append(" left  join irco.produto prod ");
        hql.append(" left  join irco.fornecedor forn ");
        hql.append(" where orma.id = ? ");
        params.add(ordemManutencao.getIdOrdemManutencao());

        final List<MaterialOrdemManutencao> result = this.dao.query(MaterialOrdemManutencao.class, hql.toString(),
                params.toArray());
        return result;
    }

    /**
     * Same projection as the purchase query, but the requisition item is reached through
     * itemRequisicaoReposicao. Its quantity still fills qtdeCompra, and its
     * requisicaoCompraMaterial supplies the header.
     */
    private List<MaterialOrdemManutencao> queryMateriaisFomRequisicaoReposicaoComSolicitacao(
            OrdemManutencao ordemManutencao) {
        final List<Object> params = new ArrayList<Object>();
        final StringBuilder hql = new StringBuilder();
        hql.append(" select ");
        hql.append(" coalesce(prod.cdProduto , '*') || ' - ' || irep.txProduto as produto ");
        hql.append(",coalesce(forn.cdClienteFornecedor , 0) || ' - ' || irep.txFornecedor as fornecedor ");
        hql.append(",unma.cdUnidadeMedida as cdUnidadeMedida ");
        hql.append(",isma.quantidadeA as qtdeSolicitada ");
        hql.append(",iasm.quantidadeEstoqueA as qtdeEstoque ");
        hql.append(",irep.quantidadeA as qtdeCompra ");
        hql.append(",irep.quantidadeRecebidaA as qtdeRecebida ");
        hql.append(",irep.dtLimite as dtLimite ");
        hql.append(",irep.hrLimite as hrLimite ");
        hql.append(",soma.id || '' as idSolicitacaoMaterial ");
        hql.append(",requ.nmUsuario as nmResponsavelSolicitacao ");
        hql.append(",asma.id || '' as idAnaliseSolicitacaoMaterial ");
        hql.append(",usua.nmUsuario as nmResponsavelAnaliseSolicitacao ");
        hql.append(",rcma.idRequisicaoCompraMaterial || ' - ' || irep.sqItem as nrRequisicaoCompraMaterial ");
        hql.append(",requ2.nmUsuario as nmResponsavelRequisicao ");
        hql.append(",rcma.id as idRequisicaoCompraMaterial ");
        hql.append(",irep.nrOrdemCompra as nrOrdemCompra ");
        hql.append(",irep.dmSituacao as dmSituacaoRequisicao ");
        hql.append(" from AnaliseSolicitacaoMaterial asma ");
        hql.append(" inner join asma.usuarioResponsavel usua ");
        hql.append(" inner join asma.solicitacaoMaterial soma ");
        hql.append(" inner join soma.requisitante requ ");
        hql.append(" inner join asma.itens iasm ");
        hql.append(" inner join iasm.itemSolicitacaoMaterial isma ");
        hql.append(" inner join iasm.itemRequisicaoReposicao irep ");
        hql.append(" inner join irep.requisicaoCompraMaterial rcma ");
        hql.append(" inner join rcma.ordemManutencao orma ");
        hql.append(" inner join rcma.requisitante requ2 ");
        hql.append(" left  join irep.unidadeMedidaA unma ");
        hql.append(" left  join irep.produto prod ");
        hql.append(" left  join irep.fornecedor forn ");
        hql.append(" where orma.id = ? ");
        params.add(ordemManutencao.getIdOrdemManutencao());

        final List<MaterialOrdemManutencao> result = this.dao.query(MaterialOrdemManutencao.class, hql.toString(),
                params.toArray());
        return result;
    }

    /**
     * Requisition items of the order with no analysis behind them, so the request and analysis
     * columns are not selected here.
     */
    private List<MaterialOrdemManutencao> queryMateriaisFomRequisicaoSemSolicitacao(OrdemManutencao ordemManutencao) {
        final List<Object> params = new ArrayList<Object>();

        final StringBuilder hql = new StringBuilder();
        hql.append(" select ");
        hql.append(" coalesce(prod.cdProduto , '*') || ' - ' || irco.txProduto as produto ");
        hql.append(",coalesce(forn.cdClienteFornecedor , 0) || ' - ' || irco.txFornecedor as fornecedor ");
        hql.append(",unma.cdUnidadeMedida as cdUnidadeMedida ");
        hql.append(",irco.quantidadeA as qtdeCompra ");
        hql.append(",irco.quantidadeRecebidaA as qtdeRecebida ");
        hql.append(",irco.dtLimite as dtLimite ");
        hql.append(",irco.hrLimite as hrLimite ");
        hql.append(",rcma.idRequisicaoCompraMaterial || ' - ' || irco.sqItem as nrRequisicaoCompraMaterial ");
        hql.append(",requ2.nmUsuario as nmResponsavelRequisicao ");
        hql.append(",rcma.id as idRequisicaoCompraMaterial ");
        hql.append(",irco.nrOrdemCompra as nrOrdemCompra ");
        hql.append(",irco.dmSituacao as dmSituacaoRequisicao ");
        hql.append(" from RequisicaoCompraMaterial rcma ");
        hql.append(" inner join rcma.ordemManutencao orma ");
        hql.append(" inner join rcma.requisitante requ2 ");
        hql.append(" inner join rcma.itens irco ");
        hql.append(" left  join irco.unidadeMedidaA unma ");
        hql.append(" left  join irco.produto prod ");
        hql.append(" left  join irco.fornecedor forn ");
        hql.append(" where orma.id = ? ");
        params.add(ordemManutencao.getIdOrdemManutencao());

        // The two subqueries compare irco.id with both link columns of
        // ItemAnaliseSolicitacaoMaterial. An item referenced through either link is left out here,
        // since the two previous queries reach it.
        hql.append(" and not exists ( ");
        hql.append(" \tselect 1 from ItemAnaliseSolicitacaoMaterial iasm ");
        hql.append(" \twhere iasm.itemRequisicaoCompra.id = irco.id ");
        hql.append(" ) ");

        hql.append(" and not exists ( ");
        hql.append(" \tselect 1 from ItemAnaliseSolicitacaoMaterial iasm ");
        hql.append(" \twhere iasm.itemRequisicaoReposicao.id = irco.id ");
        hql.append(" ) ");

        final List<MaterialOrdemManutencao> result = this.dao.query(MaterialOrdemManutencao.class, hql.toString(),
                params.toArray());
        return result;
    }
}
