/*
 * Loads AnaliseSolicitacaoMaterial with its lazy graph initialized. Its list search is a
 * projection query whose aliases are filled into AnaliseSolicitacaoMaterial beans. It also checks
 * whether requisitions generated by an analysis have items past approval. The list query puts
 * asma.id into idSolicitacaoMaterial, the property the approval checks read.
 */
package com.renlera.estoque.dao;

import com.renlera.common.RenleraCRUDDAOTemplate;
import com.renlera.enums.SituacaoItemRequisicaoCompraMaterial;
import com.renlera.estoque.domain.AnaliseSolicitacaoMaterial;
import com.renlera.estoque.domain.ItemAnaliseSolicitacaoMaterial;
import com.renlera.estoque.domain.Produto;
import com.renlera.estoque.domain.SolicitacaoMaterial;
import com.renlera.geral.domain.Arquivo;
import com.renlera.geral.service.ArquivoService;
import com.renlera.manutencao.domain.OrdemManutencaoFormatter;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Repository;

@Repository
public class AnaliseSolicitacaoMaterialDAO extends RenleraCRUDDAOTemplate<AnaliseSolicitacaoMaterial> {

	/**
	 * Used after the attached files are loaded, to fill their thumbnails.
	 */
	@Resource
	private ArquivoService arquivoService;

	@Override
	protected Class<AnaliseSolicitacaoMaterial> getBeanClazz() {
		return AnaliseSolicitacaoMaterial.class;
	}

	@Override
	protected void initialize(AnaliseSolicitacaoMaterial analise) {
		// Called by get only when the entity exists and initialization was requested.
		dao.initialize(analise);
		dao.initialize(analise.getEmpresa());
		dao.initialize(analise.getOrdemManutencao());
		dao.initialize(analise.getGrupoProduto());
		dao.initialize(analise.getSubGrupoProduto());
		dao.initialize(analise.getFornecedor());
		dao.initialize(analise.getUsuarioResponsavel());
		dao.initialize(analise.getRequisicaoCompra());
		dao.initialize(analise.getRequisicaoReposicao());

		// Dados da solicitação exibidos na análise
		SolicitacaoMaterial solicitacao = analise.getSolicitacaoMaterial();
		// Assumes every analysis has a solicitacao: a null one would throw on the next line.
		dao.initialize(solicitacao);
		dao.initialize(solicitacao.getRequisitante());
		analise.setRequisitante(solicitacao.getRequisitante());
		analise.setDtSolicitacao(solicitacao.getDtSolicitacao());
		analise.setHrSolicitacao(solicitacao.getHrSolicitacao());

		dao.initialize(analise.getArquivos());
		for (Arquivo arquivo : analise.getArquivos()) {
			dao.initialize(arquivo);
			dao.initialize(arquivo.getResponsavelEnvio());
		}
		// Runs after each file and its sender are initialized.
		arquivoService.updateThumbnails(analise.getArquivos());

		dao.initialize(analise.getItens());
		for (ItemAnaliseSolicitacaoMaterial item : analise.getItens()) {
			dao.initialize(item);
			dao.initialize(item.getItemSolicitacaoMaterial());
			dao.initialize(item.getMaquina());

			Produto produto = item.getProduto();
			dao.initialize(produto);
			// initialize accepts null, but the product's getters would not, hence the guard.
			if (produto != null) {
				dao.initialize(produto.getUnidadeMedidaA());
				dao.initialize(produto.getUnidadeMedidaB());
				dao.initialize(produto.getUnidadeMedidaDimensoes());
				dao.initialize(produto.getUnidadeMedidaPesoDensidade());
			}

			dao.initialize(item.getUnidadeMedidaA());
			dao.initialize(item.getUnidadeMedidaB());
			dao.initialize(item.getFornecedor());
			dao.initialize(item.getItemRequisicaoCompra());
			dao.initialize(item.getItemRequisicaoReposicao());
		}
	}

	@Override
	public List<AnaliseSolicitacaoMaterial> queryByExample(AnaliseSolicitacaoMaterial example) {
		List<Object> params = new ArrayList<Object>();
		StringBuilder hql = new StringBuilder();
		hql.append("select ");
		hql.append(" asma.id as idSolicitacaoMaterial, ");
		// Every alias must match a property of AnaliseSolicitacaoMaterial so aliasToBean can fill
		// it. asma.id is stored in idSolicitacaoMaterial.
		hql.append(OrdemManutencaoFormatter.formatGetNumeroFormatadoHQL("orma")).append(" as nrOrdemManutencao, ");
		hql.append(" requ.nmUsuario as nmRequisitante, ");
		hql.append(" soma.dtSolicitacao as dtSolicitacao, ");
		hql.append(" soma.hrSolicitacao as hrSolicitacao, ");
		hql.append(" asma.dtAnalise as dtAnalise, ");
		hql.append(" asma.hrAnalise as hrAnalise, ");
		hql.append(" resp.nmUsuario as nmUsuarioResponsavel ");
		hql.append(" from AnaliseSolicitacaoMaterial asma ");
		// The inner join drops analyses without a solicitacao. The left joins keep analyses that
		// have no requisitante, maintenance order or responsible user.
		hql.append(" inner join asma.solicitacaoMaterial soma ");
		hql.append(" left join soma.requisitante requ ");
		hql.append(" left join asma.ordemManutencao orma ");
		hql.append(" left join asma.usuarioResponsavel resp ");
		// Always-true start, so every fragment can begin with " and".
		hql.append(" where 1=1 ");
		// Properties not to be compared with "=" are excluded. This adds values to params before
		// the date values, matching the order of the "?" marks.
		hql.append(dao.createWhere(AnaliseSolicitacaoMaterial.class, example, "asma", params, "nmUsuarioAlteracao", "itens", "dtAlteracao"));

		// example must not be null, although createWhere alone would accept it. Both date bounds
		// are inclusive.
		if (example.getDtInicial() != null) {
			hql.append(" and asma.dtAnalise >= ? ");
			params.add(example.getDtInicial());
		}
		if (example.getDtFinal() != null) {
			hql.append(" and asma.dtAnalise <= ? ");
			params.add(example.getDtFinal());
		}

		// Newest analyses first.
		hql.append("order by asma.id desc ");

		return dao.query(AnaliseSolicitacaoMaterial.class, hql.toString(), params.toArray());
	}

	/**
	 * Verifica se algum item da requisição de compra gerada pela análise já saiu da aprovação
	 */
	public boolean analiseHasRequisicaoCompraAprovada(AnaliseSolicitacaoMaterial analise) {
		return analiseHasItemRequisicaoAprovado(analise, "itemRequisicaoCompra");
	}

	/**
	 * Verifica se algum item da requisição de reposição gerada pela análise já saiu da aprovação
	 */
	public boolean analiseHasRequisicaoReposicaoAprovada(AnaliseSolicitacaoMaterial analise) {
		return analiseHasItemRequisicaoAprovado(analise, "itemRequisicaoReposicao");
	}

	public boolean analiseHasRequisicaoAprovada(AnaliseSolicitacaoMaterial analise) {
		// Short-circuits: the replacement-requisition query runs only when no purchase item is
		// found.
		return analiseHasRequisicaoCompraAprovada(analise) || analiseHasRequisicaoReposicaoAprovada(analise);
	}

	private boolean analiseHasItemRequisicaoAprovado(AnaliseSolicitacaoMaterial analise, String itemRequisicaoProperty) {
		// Analyses without an id return false without querying.
		if (analise == null || analise.getIdSolicitacaoMaterial() == null) {
			return false;
		}

		StringBuilder hql = new StringBuilder();
		hql.append("select count(ircm) from ItemAnaliseSolicitacaoMaterial iasm ");
		// The property name goes straight into the HQL; the two public callers pass fixed names.
		hql.append(" inner join iasm.").append(itemRequisicaoProperty).append(" ircm ");
		hql.append(" where iasm.analise.id = ? ");
		// Counts linked requisition items whose situation is no longer EM_APROVACAO.
		hql.append(" and ircm.dmSituacao <> ? ");

		Number result = dao.uniqueResult(hql.toString(), analise.getIdSolicitacaoMaterial(), SituacaoItemRequisicaoCompraMaterial.EM_APROVACAO);
		// Number accepts whatever numeric type count returns. Any count above 0 means some item
		// has left approval.
		return result != null && result.intValue() > 0;
	}

}
