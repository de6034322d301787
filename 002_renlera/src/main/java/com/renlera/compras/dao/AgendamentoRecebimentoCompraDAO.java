/*
 * Handles persistence and queries for scheduled purchase receipts (AgendamentoRecebimentoCompra)
 * and their items. It lists schedules, loads a schedule's associations and logistics time totals,
 * and finds requisition items that can still be scheduled. It also answers yes/no questions about
 * a schedule's communications and receipts. The boolean and pending-communication checks share one
 * rule: a communication counts as successful only if the latest contact of the schedule has
 * success SIM and the planned date and hour. queryAgendamentosPrevistosPara runs initialize on
 * each result, so it issues several lazy loads and a getApontamentos lookup per schedule.
 */
package com.renlera.compras.dao;

import com.renlera.common.RenleraCRUDDAOTemplate;
import com.renlera.compras.domain.AgendamentoRecebimentoCompra;
import com.renlera.compras.domain.AgendamentoRecebimentoCompraItem;
import com.renlera.compras.domain.ItemRequisicaoCompraMaterial;
import com.renlera.compras.domain.ItemRequisicaoCompraMaterialDTO;
import com.renlera.enums.PrevistoAgendadoEfetivado;
import com.renlera.enums.SimNao;
import com.renlera.enums.SituacaoItemRequisicaoCompraMaterial;
import com.renlera.geral.domain.Arquivo;
import com.renlera.geral.service.ArquivoService;
import com.renlera.pcp.domain.ApontamentoLogistica;
import com.renlera.pcp.domain.ComunicacaoDespachoProgramacaoFilter;
import com.renlera.pcp.domain.ContatoPlanejamentoLogistico;
import com.renlera.pcp.service.ApontamentoLogisticaService;
import com.renlera.util.BCHQLUtils;
import com.renlera.util.Calculadora;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.joda.time.LocalDate;
import org.springframework.stereotype.Repository;

@Repository
public class AgendamentoRecebimentoCompraDAO extends RenleraCRUDDAOTemplate<AgendamentoRecebimentoCompra> {
	@Resource
	private ArquivoService arquivoService;

	@Resource
	private ApontamentoLogisticaService apontamentoLogisticaService;

	@Override
	protected Class<AgendamentoRecebimentoCompra> getBeanClazz() {
		return AgendamentoRecebimentoCompra.class;
	}

	@Override
	public List<AgendamentoRecebimentoCompra> queryByExample(AgendamentoRecebimentoCompra example) {
		List<Object> params = new ArrayList<>();
		StringBuilder hql = new StringBuilder();
		hql.append("select ");
		hql.append("  arco.id as id "); // [0]
		hql.append(" ,arco.transportadora as transportadora  ");
		hql.append(" ,forn.cdClienteFornecedor || ' - ' || forn.nmRazaoSocial as txFornecedor  ");
		hql.append(" ,arco.dtPrevista as dtPrevista  ");
		hql.append(" ,arco.hrPrevista as hrPrevista  ");
		hql.append(" ,arco.dtReal as dtReal  ");
		hql.append(" ,arco.hrReal as hrReal  ");
		hql.append(" ,arco.restricao as restricao  ");
		hql.append(" ,arco.dmSituacao as dmSituacao  ");
		hql.append(" from AgendamentoRecebimentoCompra arco ");
		hql.append(" inner join arco.fornecedor forn ");
		hql.append(" where 1=1 ");
		// The names after params are property names excluded from the generated example filter, so
		// the audit fields and the item collection of the example never become conditions.
		hql.append(dao.createWhere(AgendamentoRecebimentoCompra.class, example, "arco", params, "nmUsuarioAlteracao",
				"itens", "dtAlteracao"));

		// Both bounds are inclusive and apply to the planned date only, so dtInicial = dtFinal =
		// one day returns the schedules planned for that day.
		if (example.getDtInicial() != null) {
			hql.append(" and arco.dtPrevista >= ? ");
			params.add(example.getDtInicial());
		}

		if (example.getDtFinal() != null) {
			hql.append(" and arco.dtPrevista <= ? ");
			params.add(example.getDtFinal());
		}

		// Rows come highest id first.
		hql.append(" order by arco.id desc ");
		return dao.query(AgendamentoRecebimentoCompra.class, hql.toString(), params.toArray());
	}

	@Override
	protected void initialize(AgendamentoRecebimentoCompra agendamento) {
		dao.initialize(agendamento.getEmpresa());
		dao.initialize(agendamento.getFornecedor());
		dao.initialize(agendamento.getResponsavel());

		// Each item is expected to carry an ItemRequisicaoCompraMaterial, because its fornecedor,
		// produto and requisition are loaded without a null check.
		for (AgendamentoRecebimentoCompraItem item : agendamento.getItens()) {
			dao.initialize(item);

			ItemRequisicaoCompraMaterial itemRequisicaoCompraMaterial = item.getItemRequisicaoCompraMaterial();
			dao.initialize(itemRequisicaoCompraMaterial);
			dao.initialize(itemRequisicaoCompraMaterial.getFornecedor());
			dao.initialize(itemRequisicaoCompraMaterial.getProduto());
			dao.initialize(itemRequisicaoCompraMaterial.getRequisicaoCompraMaterial());
		}

		for (ContatoPlanejamentoLogistico contato : agendamento.getContatos()) {
			dao.initialize(contato);
			dao.initialize(contato.getResponsavel());
		}

		// The collection is loaded before its elements so that the loop and updateThumbnails work
		// on a populated list.
		dao.initialize(agendamento.getArquivos());
		for (Arquivo arquivo : agendamento.getArquivos()) {
			dao.initialize(arquivo);
			dao.initialize(arquivo.getResponsavelEnvio());
		}

		arquivoService.updateThumbnails(agendamento.getArquivos());

		List<ApontamentoLogistica> apontamentos = apontamentoLogisticaService.getApontamentos(agendamento);
		agendamento.setApontamentos(apontamentos);

		// somando o tempo total dos apontamentos
		Double tempoTotal = 0.0;
		Double tempoTotalConsiderado = 0.0;
		// Each apontamento gets its factor before refreshTempoHoras, and only then are its hours
		// read into the sums. Each partial sum is rounded to 2 decimals.
		for (ApontamentoLogistica apontamento : apontamentos) {
			// tempo para consideração
			Double qtdeTrabalhos = Calculadora.somar(apontamento.getAgendamentos().size(), apontamento.getDespachos()
					.size(), 0);
			// The factor spreads one apontamento across every schedule and dispatch it served.
			// Example: 2 agendamentos plus 1 despacho gives qtdeTrabalhos 3, so the factor is 1/3
			// = 0.33.
			apontamento.setFator(Calculadora.dividir(1.0, qtdeTrabalhos, 2));
			apontamento.refreshTempoHoras();
			tempoTotal = Calculadora.somar(tempoTotal, apontamento.getTempoHoras(), 2);
			tempoTotalConsiderado = Calculadora.somar(tempoTotalConsiderado, apontamento.getTempoHorasConsiderado(), 2);
		}

		agendamento.setTempoTotal(tempoTotal);
		agendamento.setTempoTotalConsiderado(tempoTotalConsiderado);
	}

	/**
	 * Lists requisition items that are waiting for receipt, are flagged to need scheduling ('S'),
	 * and are not yet linked to any schedule item. The ids in the argument are also excluded, and
	 * a null or empty list skips that exclusion.
	 */
	public List<ItemRequisicaoCompraMaterialDTO> queryItensPendentesDeAgendamento(
			List<Integer> idsItensRequisicoesNotIncluded) {
		StringBuilder hql = new StringBuilder();
		List<Object> params = new ArrayList<>();

		hql.append(" select ircm.id as idItemRequisicaoCompraMaterial "); // [0]
		// Builds labels such as "15 / 2", meaning requisition 15, item 2.
		hql.append(" , recm.id || ' / ' || ircm.nrItem as nrItem ");
		hql.append(" , ircm.nrOrdemCompra as nrOrdemCompra ");
		hql.append(" , forn.cdClienteFornecedor || ' - ' || forn.nmRazaoSocial as txFornecedor ");
		hql.append(" , prod.cdProduto || ' - ' || prod.nmProduto  as txProduto ");
		hql.append(" from ItemRequisicaoCompraMaterial ircm ");
		hql.append(" inner join ircm.requisicaoCompraMaterial recm ");
		hql.append(" inner join ircm.fornecedor forn ");
		hql.append(" inner join ircm.produto prod ");
		hql.append(" where ircm.dmSituacao = ? ");
		params.add(SituacaoItemRequisicaoCompraMaterial.AGUARDANDO_RECEBIMENTO);

		if (CollectionUtils.isNotEmpty(idsItensRequisicoesNotIncluded)) {
			hql.append(" and ").append(BCHQLUtils.createNotInCommand("ircm.id", idsItensRequisicoesNotIncluded));
		}
		// não pode possuir agendamento
		hql.append(" and not exists ( ");
		hql.append(" \tselect 1 from AgendamentoRecebimentoCompraItem arci ");
		hql.append(" \twhere arci.itemRequisicaoCompraMaterial = ircm ");
		hql.append(" ) ");

		hql.append(" and ircm.dmPossuiAgendamento = 'S'  ");

		List<ItemRequisicaoCompraMaterialDTO> result = dao.query(ItemRequisicaoCompraMaterialDTO.class,
				hql.toString(), params.toArray());
		return result;
	}

	/**
	 * Verifica se foi registrado uma comunicação realizada com sucesso para o agendamento
	 * 
	 * @param agendamento
	 * @return
	 */
	public boolean possuiComunicacaoRealizadaComSucesso(AgendamentoRecebimentoCompra agendamento) {
		// A null or unsaved schedule has no stored contacts, so no query is run.
		if (agendamento == null || agendamento.getId() == null) {
			return false;
		}

		StringBuilder hql = new StringBuilder();
		List<Object> params = new ArrayList<>();

		hql.append(" select count(a) ");
		hql.append(" from AgendamentoRecebimentoCompra a ");

		hql.append(" where a.id = ? ");
		params.add(agendamento.getId());
		hql.append(" and exists ( ");
		hql.append("    select 1 from ContatoPlanejamentoLogistico cdpr ");
		hql.append("    where cdpr.agendamento = a ");
		hql.append("    and cdpr.dtEntrega = a.dtPrevista ");
		hql.append("    and cdpr.hrEntrega = a.hrPrevista ");
		hql.append("    and cdpr.dmSucesso = ? ");
		params.add(SimNao.SIM);
		// The success contact must also be the highest-id contact of the schedule. Example:
		// contact 7 succeeded and later contact 9 failed, so max is 9, the exists fails and the
		// result is false. A success recorded for an older date or hour also stops counting after
		// the schedule is moved.
		hql.append("    and cdpr.id in ( ");
		// Se existe a comunicação com máximo ID
		// Obs: Certamente, se a comunicação mais recente possuir dmSucesso='N'
		// significa que o agendamento possui comunicação realizada com insucesso.
		hql.append("    \tselect max(cdpr1.id) from ContatoPlanejamentoLogistico cdpr1 ");
		hql.append("    \twhere cdpr1.agendamento = a ");
		hql.append("    ) ");
		hql.append(" ) ");

		Number result = (Number) dao.uniqueResult(hql.toString(), params.toArray());
		return result != null && result.intValue() > 0;
	}

	/**
	 * Verifica se nenhum item do agendamento está aguardando recebimento
	 * 
	 * @param id
	 * @return
	 */
	public boolean possuiEfetivacao(Integer id) {
		if (id == null) {
			return false;
		}

		StringBuilder hql = new StringBuilder();
		List<Object> params = new ArrayList<>();

		hql.append(" select count(a) ");
		hql.append(" from AgendamentoRecebimentoCompra a ");
		// Itens do Agendamento
		hql.append(" inner join a.itens irco ");

		hql.append(" inner join irco.itemRequisicaoCompraMaterial ircm ");

		hql.append(" where a.id = ? ");
		params.add(id);

		hql.append(" and ircm.dmSituacao = ? ");
		params.add(SituacaoItemRequisicaoCompraMaterial.AGUARDANDO_RECEBIMENTO);

		Number result = (Number) dao.uniqueResult(hql.toString(), params.toArray());
		return result != null && result.intValue() == 0;
	}

	/**
	 * Pesquisa os AgendamentoRecebimentoCompra que possuem comunicações pendentes dependendo dos filtros
	 * 
	 * @param filter
	 * @return
	 */
	public List<AgendamentoRecebimentoCompra> queryAgendamentosComComunicacaoPendente(
			ComunicacaoDespachoProgramacaoFilter filter) {
		StringBuilder hql = new StringBuilder();
		List<Object> params = new ArrayList<>();

		// distinct keeps each schedule once, and fetch loads the fornecedor in the same query.
		hql.append(" select distinct arco ");
		hql.append(" from AgendamentoRecebimentoCompra arco ");
		hql.append(" inner join fetch arco.fornecedor forn ");
		hql.append(" left join arco.responsavel resp ");

		hql.append(" where arco.empresa.id = ? ");
		params.add(filter.getEmpresa().getIdEmpresa());

		hql.append(" and arco.dmSituacao = ? ");
		params.add(PrevistoAgendadoEfetivado.PREVISTO);

		// descartando se possuir comunicação com sucesso
		hql.append(" and not exists ( ");
		hql.append("    select 1 from ContatoPlanejamentoLogistico cdpr ");
		hql.append("    where cdpr.agendamento.id = arco.id ");
		hql.append("    and cdpr.dtEntrega = arco.dtPrevista ");
		hql.append("    and cdpr.hrEntrega = arco.hrPrevista ");
		hql.append("    and cdpr.dmSucesso = ? ");
		params.add(SimNao.SIM);
		hql.append("    and cdpr.id in ( ");
		hql.append("    \tselect max(cdpr1.id) from ContatoPlanejamentoLogistico cdpr1 ");
		hql.append("    \twhere cdpr1.agendamento.id = arco.id ");
		hql.append("    ) ");
		hql.append(" ) ");

		if (filter.getDtEntregaInicial() != null) {
			hql.append(" and arco.dtPrevista >= ? ");
			params.add(filter.getDtEntregaInicial());
		}
		if (filter.getDtEntregaFinal() != null) {
			hql.append(" and arco.dtPrevista <= ? ");
			params.add(filter.getDtEntregaFinal());
		}
		if (filter.getUsuario() != null) {
			hql.append(" and arco.responsavel.id = ? ");
			params.add(filter.getUsuario().getIdUsuario());
		}
		// Results come soonest planned delivery first.
		hql.append(" order by arco.dtPrevista ");

		return dao.query(hql.toString(), params.toArray());
	}

	/**
	 * Retorna o agendamento que possui o itemRequisicaoCompraMaterial informado
	 * 
	 * @param itemRequisicaoCompraMaterial
	 * @return
	 */
	public AgendamentoRecebimentoCompra getAgendamento(ItemRequisicaoCompraMaterial itemRequisicaoCompraMaterial) {
		StringBuilder hql = new StringBuilder();
		List<Object> params = new ArrayList<Object>();

		hql.append(" select arco ");
		hql.append(" from AgendamentoRecebimentoCompra arco ");

		hql.append(" inner join arco.itens arci ");

		hql.append(" where arci.itemRequisicaoCompraMaterial.id = ? ");
		params.add(itemRequisicaoCompraMaterial.getIdItemRequisicaoCompraMaterial());

		// When several schedule items point to the same requisition item, the schedule holding the
		// lowest-id link is returned. If no schedule holds the item, the result is null.
		hql.append(" order by arci.id ");

		List<AgendamentoRecebimentoCompra> result = dao.query(null, hql.toString(), 1, params.toArray());
		return result.isEmpty() ? null : result.get(0);
	}

	/**
	 * Counts schedule items linked to the requisition item. A count query always returns one row,
	 * so result is read without a null check.
	 */
	public boolean possuiAgendamento(ItemRequisicaoCompraMaterial item) {
		StringBuilder hql = new StringBuilder();
		List<Object> params = new ArrayList<>();

		hql.append(" select count(arci) from AgendamentoRecebimentoCompraItem arci ");
		hql.append(" where arci.itemRequisicaoCompraMaterial.id = ? ");
		params.add(item.getIdItemRequisicaoCompraMaterial());

		Number result = (Number) dao.uniqueResult(hql.toString(), params.toArray());

		return result.intValue() > 0;
	}

	/**
	 * Pesquisa os AgendamentoRecebimentoCompra com data de entrega prevista para a data informada
	 * 
	 * @param dt
	 * @return
	 */
	public List<AgendamentoRecebimentoCompra> queryAgendamentosPrevistosPara(LocalDate dt) {
		StringBuilder hql = new StringBuilder();
		List<Object> params = new ArrayList<>();

		hql.append(" select a from AgendamentoRecebimentoCompra a ");
		hql.append(" where a.dtPrevista = ? ");
		params.add(dt);

		List<AgendamentoRecebimentoCompra> agendamentos = dao.query(hql.toString(), params.toArray());
		for (AgendamentoRecebimentoCompra agendamento : agendamentos) {
			initialize(agendamento);
		}

		return agendamentos;
	}

}
