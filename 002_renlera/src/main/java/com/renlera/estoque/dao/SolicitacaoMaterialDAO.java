/*
 * Loads and searches material requests. initialize loads a request's related records, its items
 * with their products and units, its attached files with their senders, and its analysis. The two
 * list queries build the same HQL projection of id, formatted maintenance-order number, requester
 * name, date and time. queryByExample adds filters taken from an example object, plus one
 * existence subquery per example item. querySolicitacoesAguardandoAnalise limits results to one
 * company and drops requests that already have an analysis. The item lookups and the analysis
 * check each run a single-value query.
 */
package com.renlera.estoque.dao;

import com.renlera.common.RenleraCRUDDAOTemplate;
import com.renlera.estoque.domain.AnaliseSolicitacaoMaterial;
import com.renlera.estoque.domain.ItemSolicitacaoMaterial;
import com.renlera.estoque.domain.Produto;
import com.renlera.estoque.domain.SolicitacaoMaterial;
import com.renlera.geral.domain.Arquivo;
import com.renlera.geral.domain.Empresa;
import com.renlera.geral.service.ArquivoService;
import com.renlera.manutencao.domain.OrdemManutencaoFormatter;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Repository;

@Repository
public class SolicitacaoMaterialDAO extends RenleraCRUDDAOTemplate<SolicitacaoMaterial> {
	
	/**
	 * Used only to refresh the thumbnails of the attached files after they are loaded.
	 */
	@Resource
	private ArquivoService arquivoService;
	
	@Override
	protected Class<SolicitacaoMaterial> getBeanClazz() {
		return SolicitacaoMaterial.class;
	}
	
	@Override
	protected void initialize(SolicitacaoMaterial solicitacao) {
		dao.initialize(solicitacao);
		dao.initialize(solicitacao.getEmpresa());
		dao.initialize(solicitacao.getOrdemManutencao());
		dao.initialize(solicitacao.getRequisitante());
		dao.initialize(solicitacao.getGrupoProduto());
		dao.initialize(solicitacao.getSubGrupoProduto());
		dao.initialize(solicitacao.getFornecedor());
		dao.initialize(solicitacao.getItens());
		
		// The analysis is looked up using the request's own id as its key, the same pairing tested
		// by asma.id = soma.id in querySolicitacoesAguardandoAnalise.
		solicitacao.setAnalise(dao.get(AnaliseSolicitacaoMaterial.class, solicitacao.getIdSolicitacaoMaterial()));
		
		dao.initialize(solicitacao.getArquivos());
		// Each file and its sender is loaded before the list is handed to updateThumbnails.
		for (Arquivo arquivo : solicitacao.getArquivos()) {
			dao.initialize(arquivo);
			dao.initialize(arquivo.getResponsavelEnvio());
		}
		arquivoService.updateThumbnails(solicitacao.getArquivos());
		
		for (ItemSolicitacaoMaterial item : solicitacao.getItens()) {
			dao.initialize(item);
			dao.initialize(item.getMaquina());
			
			Produto produto = item.getProduto();
			dao.initialize(produto);
			// An item may have no product, so only the product's unit relations are guarded.
			if (produto != null) {
				dao.initialize(produto.getUnidadeMedidaA());
				dao.initialize(produto.getUnidadeMedidaB());
				dao.initialize(produto.getUnidadeMedidaDimensoes());
				dao.initialize(produto.getUnidadeMedidaPesoDensidade());
			}
			
			dao.initialize(item.getUnidadeMedidaA());
			dao.initialize(item.getUnidadeMedidaB());
			dao.initialize(item.getFornecedor());
			dao.initialize(item.getSolicitacaoMaterial());
		}
	}
	
	@Override
	public List<SolicitacaoMaterial> queryByExample(SolicitacaoMaterial example) {
		List<Object> params = new ArrayList<Object>();
		StringBuilder hql = new StringBuilder();
		hql.append("select ");
		hql.append(" soma.id as idSolicitacaoMaterial, ");
		hql.append(OrdemManutencaoFormatter.formatGetNumeroFormatadoHQL("orma")).append(" as nrOrdemManutencao, ");
		hql.append(" soma.requisitante.nmUsuario as nmRequisitante, ");
		hql.append(" soma.dtSolicitacao as dtSolicitacao, ");
		hql.append(" soma.hrSolicitacao as hrSolicitacao ");
		hql.append(" from SolicitacaoMaterial soma ");
		hql.append(" left join soma.ordemManutencao orma ");
		// 1=1 lets every later filter start with "and", whichever filters are present.
		hql.append(" where 1=1 ");
		// Appends one condition per filled field of the example and pushes the values into params
		// in placeholder order. itens is excluded here because the items are handled below, and
		// the audit fields are excluded as well.
		hql.append(dao.createWhere(SolicitacaoMaterial.class, example, "soma", params, "nmUsuarioAlteracao", "itens", "dtAlteracao"));
		
		// Both date bounds are inclusive and each is optional, so giving only dtInicial leaves the
		// range open-ended.
		if (example.getDtInicial() != null) {
			hql.append(" and soma.dtSolicitacao >= ? ");
			params.add(example.getDtInicial());
		}
		if (example.getDtFinal() != null) {
			hql.append(" and soma.dtSolicitacao <= ? ");
			params.add(example.getDtFinal());
		}
		
		// Each example item adds its own exists clause, so with two example items a request must
		// have a match for both. A single stored item may satisfy both clauses.
		if (example.hasItens()) {
			for (ItemSolicitacaoMaterial item : example.getItens()) {
				hql.append(" and exists ( select 1 from ItemSolicitacaoMaterial isma ");
				hql.append(" where isma.solicitacaoMaterial.id = soma.id ");
				hql.append(dao.createWhere(ItemSolicitacaoMaterial.class, item, "isma", 
						params, "nmUsuarioAlteracao", "dtAlteracao", "solicitacaoMaterial"));
				hql.append(" ) ");
			}
		}
		
		// Newest requests come first, by descending id.
		hql.append("order by soma.id desc ");
		
		return dao.query(SolicitacaoMaterial.class, hql.toString(), params.toArray());
	}
	
	public ItemSolicitacaoMaterial getItem(Integer id) {
		return dao.get(ItemSolicitacaoMaterial.class, id);
	}
	
	/**
	 * Finds the item by its request and sequence number; uniqueResult expects at most one row.
	 */
	public ItemSolicitacaoMaterial getItem(Integer idSolicitacao, Integer sqItem) {
		List<Object> params = new ArrayList<Object>();
		StringBuilder hql = new StringBuilder();
		
		hql.append("select isma from ItemSolicitacaoMaterial isma ");
		hql.append(" where isma.solicitacaoMaterial.id = ? ");
		params.add(idSolicitacao);
		hql.append(" and isma.sqItem = ? ");
		params.add(sqItem);
		
		return (ItemSolicitacaoMaterial) dao.uniqueResult(hql.toString(), params.toArray());
	}

	public List<SolicitacaoMaterial> querySolicitacoesAguardandoAnalise(Empresa empresaLogada) {
		List<Object> params = new ArrayList<Object>();
		StringBuilder hql = new StringBuilder();
		
		hql.append("select ");
		hql.append(" soma.id as idSolicitacaoMaterial, ");
		hql.append(OrdemManutencaoFormatter.formatGetNumeroFormatadoHQL("orma")).append(" as nrOrdemManutencao, ");
		hql.append(" soma.requisitante.nmUsuario as nmRequisitante, ");
		hql.append(" soma.dtSolicitacao as dtSolicitacao, ");
		hql.append(" soma.hrSolicitacao as hrSolicitacao ");
		hql.append(" from SolicitacaoMaterial soma ");
		hql.append(" left join soma.ordemManutencao orma ");
		hql.append(" where 1=1 ");
		// The company entity itself is bound as the parameter.
		hql.append(" and soma.empresa = ? ");
		params.add(empresaLogada);
		// A request counts as awaiting analysis when no analysis row shares its id. No order by is
		// added, so the result order is left to the database.
		hql.append(" and not exists ( ");
			hql.append(" select 1 from AnaliseSolicitacaoMaterial asma ");
			hql.append(" where asma.id = soma.id ");
		hql.append(" ) ");
		
		return dao.query(SolicitacaoMaterial.class, hql.toString(), params.toArray());
	}

	public boolean solicitacaoHasAnalise(SolicitacaoMaterial solicitacaoMaterial) {
		StringBuilder hql = new StringBuilder();
		// Matches on the analysis's solicitacaoMaterial reference, and returns true as soon as any
		// id comes back.
		hql.append("select asma.id from AnaliseSolicitacaoMaterial asma where asma.solicitacaoMaterial.id = ? ");
		return dao.uniqueResult(hql.toString(), solicitacaoMaterial.getIdSolicitacaoMaterial()) != null;
	}

}
