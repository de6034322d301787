/*
 * Drives the purchasing services end to end on top of the shared stock fixture: purchase
 * requisitions, their approval, receipt scheduling and the requisition item report. Each test
 * builds unsaved entities with the private factories at the bottom and saves them through a
 * service named by bean, method and parameter types. It then reloads what it needs and asserts the
 * state the service left behind. The product created before every test is shared by all
 * requisition items. aprovar moves a saved item through approval so later steps start from an
 * approved state, and expected failures are checked by message key through chamarComErro.
 */
package com.renlera.compras;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.renlera.compras.domain.AgendamentoRecebimentoCompra;
import com.renlera.compras.domain.AgendamentoRecebimentoCompraItem;
import com.renlera.compras.domain.AprovacaoCompraMaterial;
import com.renlera.compras.domain.AprovacaoCompraMaterialFilter;
import com.renlera.compras.domain.ItemRequisicaoCompraMaterial;
import com.renlera.compras.domain.ItemRequisicaoCompraMaterialDTO;
import com.renlera.compras.domain.RequisicaoCompraMaterial;
import com.renlera.compras.domain.RequisicaoCompraMaterialReportFilter;
import com.renlera.compras.domain.RequisicaoCompraMaterialReportView;
import com.renlera.enums.PrevistoAgendadoEfetivado;
import com.renlera.enums.SimNao;
import com.renlera.enums.SituacaoItemRequisicaoCompraMaterial;
import com.renlera.estoque.EstoqueTestCase;
import com.renlera.estoque.domain.Produto;
import com.renlera.geral.domain.Empresa;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.joda.time.LocalDate;
import org.joda.time.LocalTime;
import org.junit.Before;
import org.junit.Test;

public class CompraTest extends EstoqueTestCase {

	/**
	 * Recreated before each test with the "P" code prefix; every item built by novaRequisicao
	 * points at it, which is what lets the report test filter by "P" + codigo.
	 */
	private Produto	produto;

	@Before
	public void prepararCompras() {
		diretorioArquivos();
		produto = produto("P", false);
	}

	// Co1
	@Test
	public void requisicaoDeCompraNumeraOsItensEEExcluida() throws Throwable {
		// The requisition is saved with two items; the service numbers them by position, so the
		// second item comes back with both sqItem and nrItem equal to 2.
		RequisicaoCompraMaterial requisicao = call("requisicaoCompraMaterialService", "save", types(RequisicaoCompraMaterial.class),
				novaRequisicao(2));
		ItemRequisicaoCompraMaterial segundo = requisicao.getItens().get(1);
		assertEquals(Integer.valueOf(2), segundo.getSqItem());
		assertEquals(Integer.valueOf(2), segundo.getNrItem());
		// Reading the item on its own must still carry the link back to the requisition it was
		// saved under.
		ItemRequisicaoCompraMaterial lido = call("requisicaoCompraMaterialService", "getItem", types(Integer.class), segundo.getIdItemRequisicaoCompraMaterial());
		assertEquals(requisicao.getIdRequisicaoCompraMaterial(), lido.getRequisicaoCompraMaterial().getIdRequisicaoCompraMaterial());

		// Once deleted, a get by the old id is expected to return null.
		call("requisicaoCompraMaterialService", "delete", types(Serializable.class), requisicao);
		assertNull(call("requisicaoCompraMaterialService", "get", types(Serializable.class), requisicao.getIdRequisicaoCompraMaterial()));
	}

	// Co1
	@Test
	public void requisicaoSemItensOuSemItemAprovadoNaoEGravada() throws Throwable {
		RequisicaoCompraMaterial vazia = novaRequisicao(0);
		// A fresh empty list is set explicitly, so the save sees an empty but non-null item list
		// whatever novaRequisicao(0) left in place.
		vazia.setItens(new ArrayList<ItemRequisicaoCompraMaterial>());
		chamarComErro("REQUISICAO_DEVE_POSSUIR_AO_MENOS_UM_ITEM", "requisicaoCompraMaterialService", "save", types(RequisicaoCompraMaterial.class), vazia);

		RequisicaoCompraMaterial requisicao = call("requisicaoCompraMaterialService", "save", types(RequisicaoCompraMaterial.class),
				novaRequisicao(2));
		// aprovar works on a DTO holding only the item id and does not touch the local object, so
		// the requisition is reloaded before the approved item is removed and the save is expected
		// to be refused.
		aprovar(requisicao.getItens().get(0));
		requisicao = call("requisicaoCompraMaterialService", "get", types(Serializable.class), requisicao.getIdRequisicaoCompraMaterial());
		requisicao.getItens().remove(0);
		chamarComErro("ITEM_X_NAO_PODE_SER_EXCLUIDO_POIS_JA_FOI_APROVADO", "requisicaoCompraMaterialService", "save",
				types(RequisicaoCompraMaterial.class), requisicao);
	}

	// Co2
	@Test
	public void aprovacaoDosItensPendentesEDesfeita() throws Throwable {
		RequisicaoCompraMaterial requisicao = call("requisicaoCompraMaterialService", "save", types(RequisicaoCompraMaterial.class),
				novaRequisicao(1));
		// The filter is limited to this requisition's id, so the counts of one pending and zero
		// effective approvals are not affected by rows from other tests.
		AprovacaoCompraMaterialFilter filtro = new AprovacaoCompraMaterialFilter();
		filtro.setIdRequisicaoCompraMaterial(requisicao.getIdRequisicaoCompraMaterial());
		Class<?>[] tipo = types(AprovacaoCompraMaterialFilter.class);
		List<ItemRequisicaoCompraMaterialDTO> pendentes = call("aprovacaoCompraMaterialService", "getAprovacoesPendentes", tipo, filtro);
		assertEquals(1, pendentes.size());
		assertEquals(0, this.<List<?>> call("aprovacaoCompraMaterialService", "getAprovacoesEfetivadas", tipo, filtro).size());
		// One mutable copy of the pending DTOs is reused for the failed undo, the approval, the
		// repeated approval and the final undo.
		List<ItemRequisicaoCompraMaterialDTO> itens = new ArrayList<ItemRequisicaoCompraMaterialDTO>(pendentes);
		// Undoing an approval is refused while the item is still EM_APROVACAO and has never been
		// approved.
		chamarComErro("SITUACAO_DO_ITEM_X_NAO_PERMITE_EXCLUSAO_DA_APROVACAO", "aprovacaoCompraMaterialService", "deleteAprovacao", types(List.class), itens);

		// A successful approval gets an id, moves the item to AGUARDANDO_EMISSAO and makes it
		// count among the effective approvals; approving the same DTOs a second time is refused.
		AprovacaoCompraMaterial aprovacao = call("aprovacaoCompraMaterialService", "aprovar", types(AprovacaoCompraMaterial.class, List.class), novaAprovacao(),
				itens);
		assertNotNull(aprovacao.getIdAprovacaoCompraMaterial());
		ItemRequisicaoCompraMaterial item = call("requisicaoCompraMaterialService", "getItem", types(Integer.class), pendentes.get(0)
				.getIdItemRequisicaoCompraMaterial());
		assertEquals(SituacaoItemRequisicaoCompraMaterial.AGUARDANDO_EMISSAO, item.getDmSituacao());
		assertEquals(1, this.<List<?>> call("aprovacaoCompraMaterialService", "getAprovacoesEfetivadas", tipo, filtro).size());
		chamarComErro("ITEM_REQUISICAO_COMPRA_X_JA_ESTA_APROVADA", "aprovacaoCompraMaterialService", "aprovar", types(AprovacaoCompraMaterial.class,
				List.class), novaAprovacao(), itens);

		// Undoing the approval puts the item back to EM_APROVACAO and clears its approval link.
		call("aprovacaoCompraMaterialService", "deleteAprovacao", types(List.class), itens);
		item = call("requisicaoCompraMaterialService", "getItem", types(Integer.class), pendentes.get(0).getIdItemRequisicaoCompraMaterial());
		assertEquals(SituacaoItemRequisicaoCompraMaterial.EM_APROVACAO, item.getDmSituacao());
		assertNull(item.getAprovacao());
	}

	// Co3, Co1 (a requisicao recalcula a situacao do agendamento)
	@Test
	public void agendamentoDoRecebimentoEfetivadoQuandoOItemERecebido() throws Throwable {
		// item aprovado e com a ordem de compra emitida: aguarda o recebimento
		RequisicaoCompraMaterial requisicao = call("requisicaoCompraMaterialService", "save", types(RequisicaoCompraMaterial.class),
				novaRequisicao(1));
		// Only after approval, a purchase order number, a supplier and the AGUARDANDO_RECEBIMENTO
		// state have been saved is the item expected among those pending scheduling.
		aprovar(requisicao.getItens().get(0));
		requisicao = call("requisicaoCompraMaterialService", "get", types(Serializable.class), requisicao.getIdRequisicaoCompraMaterial());
		requisicao.getItens().get(0).setNrOrdemCompra("OC" + codigo);
		requisicao.getItens().get(0).setFornecedor(fornecedor());
		requisicao.getItens().get(0).setDmSituacao(SituacaoItemRequisicaoCompraMaterial.AGUARDANDO_RECEBIMENTO);
		requisicao = call("requisicaoCompraMaterialService", "save", types(RequisicaoCompraMaterial.class), requisicao);
		Integer idItem = requisicao.getItens().get(0).getIdItemRequisicaoCompraMaterial();
		// The empty id list is passed as the argument, and the result may hold items from other
		// data, so the list is searched for this test's item id.
		List<ItemRequisicaoCompraMaterialDTO> pendentes = call("agendamentoRecebimentoCompraService", "getItensPendentesDeAgendamento", types(List.class),
				new ArrayList<Integer>());
		ItemRequisicaoCompraMaterialDTO dto = null;
		for (ItemRequisicaoCompraMaterialDTO pendente : pendentes) {
			if (idItem.equals(pendente.getIdItemRequisicaoCompraMaterial())) {
				dto = pendente;
			}
		}
		assertNotNull(dto);

		// createItem turns the pending DTO into a schedule item; a schedule saved with it starts
		// in state PREVISTO.
		AgendamentoRecebimentoCompra agendamento = novoAgendamento();
		agendamento.add(this.<AgendamentoRecebimentoCompraItem> call("agendamentoRecebimentoCompraService", "createItem",
				types(ItemRequisicaoCompraMaterialDTO.class), dto));
		agendamento = call("agendamentoRecebimentoCompraService", "save", types(AgendamentoRecebimentoCompra.class), agendamento);
		assertEquals(PrevistoAgendadoEfetivado.PREVISTO, agendamento.getDmSituacao());
		// The schedule can be found again from the requisition item, among the open schedules of
		// the company, and among those planned for tomorrow, the date novoAgendamento sets.
		assertEquals(agendamento.getId(), this.<AgendamentoRecebimentoCompra> call("agendamentoRecebimentoCompraService", "getAgendamento",
				types(ItemRequisicaoCompraMaterial.class), requisicao.getItens().get(0)).getId());
		assertTrue(ids(this.<List<AgendamentoRecebimentoCompra>> call("agendamentoRecebimentoCompraService", "getAgendamentosEmAberto",
				types(Empresa.class), empresa)).contains(agendamento.getId()));
		assertTrue(ids(this.<List<AgendamentoRecebimentoCompra>> call("agendamentoRecebimentoCompraService", "getAgendamentosPrevistosPara",
				types(LocalDate.class), new LocalDate().plusDays(1))).contains(agendamento.getId()));
		// Once scheduled, the item leaves the pending list, so the list is expected to be shorter
		// than the one read before scheduling.
		assertTrue(this.<List<ItemRequisicaoCompraMaterialDTO>> call("agendamentoRecebimentoCompraService", "getItensPendentesDeAgendamento",
				types(List.class), new ArrayList<Integer>()).size() < pendentes.size());

		// Receiving the full 5 units and marking the item RECEBIDO through the requisition service
		// is expected to turn the schedule to EFETIVADO with today as its real date.
		requisicao = call("requisicaoCompraMaterialService", "get", types(Serializable.class), requisicao.getIdRequisicaoCompraMaterial());
		requisicao.getItens().get(0).setQuantidadeRecebidaA(5d);
		requisicao.getItens().get(0).setDmSituacao(SituacaoItemRequisicaoCompraMaterial.RECEBIDO);
		call("requisicaoCompraMaterialService", "save", types(RequisicaoCompraMaterial.class), requisicao);
		AgendamentoRecebimentoCompra efetivado = call("agendamentoRecebimentoCompraService", "get", types(Serializable.class), agendamento.getId());
		assertEquals(PrevistoAgendadoEfetivado.EFETIVADO, efetivado.getDmSituacao());
		assertEquals(new LocalDate(), efetivado.getDtReal());
	}

	// Co3
	@Test
	public void agendamentoSemTransportadoraNaoEGravado() throws Throwable {
		AgendamentoRecebimentoCompra agendamento = novoAgendamento();
		// The carrier is the only field cleared, so the required-field error can only come from
		// it.
		agendamento.setTransportadora(null);
		chamarComErro("CAMPO_X_OBRIGATORIO", "agendamentoRecebimentoCompraService", "save", types(AgendamentoRecebimentoCompra.class), agendamento);
	}

	// Co4
	@Test
	public void relatorioDosItensDeRequisicaoDeCompra() throws Throwable {
		RequisicaoCompraMaterial requisicao = call("requisicaoCompraMaterialService", "save", types(RequisicaoCompraMaterial.class),
				novaRequisicao(2));
		// Two items, one approved: filtering by the product code gives both lines, and adding the
		// AGUARDANDO_EMISSAO state keeps only the approved first item, whose sqItem is 1.
		aprovar(requisicao.getItens().get(0));
		RequisicaoCompraMaterialReportFilter filtro = new RequisicaoCompraMaterialReportFilter();
		filtro.setEmpresa(empresa);
		filtro.setCdsProdutos("P" + codigo);
		Class<?>[] tipo = types(RequisicaoCompraMaterialReportFilter.class);
		List<RequisicaoCompraMaterialReportView> linhas = call("requisicaoCompraMaterialReportService", "getReportList", tipo, filtro);
		assertEquals(2, linhas.size());
		filtro.setDmSituacao(SituacaoItemRequisicaoCompraMaterial.AGUARDANDO_EMISSAO);
		linhas = call("requisicaoCompraMaterialReportService", "getReportList", tipo, filtro);
		assertEquals(1, linhas.size());
		assertEquals(Integer.valueOf(1), linhas.get(0).getSqItem());
	}

	/**
	 * Builds an unsaved requisition for the fixture company dated today at 07:00 with the given
	 * number of identical items: 5 units in unidadeA, state EM_APROVACAO, scheduling flag SIM;
	 * zero adds no items.
	 */
	private RequisicaoCompraMaterial novaRequisicao(int quantidadeItens) {
		RequisicaoCompraMaterial requisicao = new RequisicaoCompraMaterial();
		requisicao.setEmpresa(empresa);
		requisicao.setRequisitante(usuario());
		requisicao.setDtRequisicao(new LocalDate());
		requisicao.setHrRequisicao(new LocalTime(7, 0));
		for (int i = 0; i < quantidadeItens; i++) {
			ItemRequisicaoCompraMaterial item = new ItemRequisicaoCompraMaterial();
			item.setMaquina(maquina());
			item.setProduto(produto);
			item.setQuantidadeA(5d);
			item.setUnidadeMedidaA(unidadeA);
			item.setDmSituacao(SituacaoItemRequisicaoCompraMaterial.EM_APROVACAO);
			item.setDmPossuiAgendamento(SimNao.SIM);
			requisicao.add(item);
		}
		return requisicao;
	}

	/**
	 * Returns a new unsaved approval each call, so repeated approvals in one test never share an
	 * instance.
	 */
	private AprovacaoCompraMaterial novaAprovacao() {
		AprovacaoCompraMaterial aprovacao = new AprovacaoCompraMaterial();
		aprovacao.setUsuarioAprovacao(usuario());
		aprovacao.setDtAprovacao(new LocalDate());
		aprovacao.setHrAprovacao(new LocalTime(12, 0));
		return aprovacao;
	}

	/**
	 * Approves one saved item by id only; the approval header comes from novaAprovacao and the DTO
	 * is passed inside a mutable list.
	 */
	private void aprovar(ItemRequisicaoCompraMaterial item) throws Throwable {
		ItemRequisicaoCompraMaterialDTO dto = new ItemRequisicaoCompraMaterialDTO();
		dto.setIdItemRequisicaoCompraMaterial(item.getIdItemRequisicaoCompraMaterial());
		call("aprovacaoCompraMaterialService", "aprovar", types(AprovacaoCompraMaterial.class, List.class), novaAprovacao(),
				new ArrayList<ItemRequisicaoCompraMaterialDTO>(Arrays.asList(dto)));
	}

	/**
	 * Builds an unsaved schedule for tomorrow at 14:00 with the fixture supplier and a carrier
	 * name unique to this run's codigo.
	 */
	private AgendamentoRecebimentoCompra novoAgendamento() {
		AgendamentoRecebimentoCompra agendamento = new AgendamentoRecebimentoCompra();
		agendamento.setEmpresa(empresa);
		agendamento.setFornecedor(fornecedor());
		agendamento.setDtPrevista(new LocalDate().plusDays(1));
		agendamento.setHrPrevista(new LocalTime(14, 0));
		agendamento.setResponsavel(usuario());
		agendamento.setTransportadora("Transportadora " + codigo);
		return agendamento;
	}

	/**
	 * Reduces schedules to their ids, so the contains checks compare ids and do not depend on how
	 * the entity defines equality.
	 */
	private static List<Integer> ids(List<AgendamentoRecebimentoCompra> agendamentos) {
		List<Integer> ids = new ArrayList<Integer>();
		for (AgendamentoRecebimentoCompra agendamento : agendamentos) {
			ids.add(agendamento.getId());
		}
		return ids;
	}
}
