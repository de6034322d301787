package com.renlera.pcp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.renlera.apontamento.domain.Operacao;
import com.renlera.compras.domain.AgendamentoRecebimentoCompra;
import com.renlera.compras.domain.AgendamentoRecebimentoCompraItem;
import com.renlera.compras.domain.ItemRequisicaoCompraMaterial;
import com.renlera.enums.AbertoEncerrado;
import com.renlera.enums.AnaliticoSintetico;
import com.renlera.enums.AtivoInativo;
import com.renlera.enums.EntradaSaida;
import com.renlera.enums.LayoutDespachoProgramacaoReport;
import com.renlera.enums.MaiorMenorIgual;
import com.renlera.enums.NormalCancelado;
import com.renlera.enums.PosicaoArtefatoProducaoReportLayout;
import com.renlera.enums.PosicaoArtefatoProducaoReportTipoData;
import com.renlera.enums.PrevistoAgendadoEfetivado;
import com.renlera.enums.SimNao;
import com.renlera.enums.SituacaoArtefatoQualidade;
import com.renlera.enums.SituacaoDocumentosRegistrosProducao;
import com.renlera.enums.SituacaoFormula;
import com.renlera.enums.SituacaoProducao;
import com.renlera.enums.SituacaoProgramacaoDespachos;
import com.renlera.enums.TipoEmail;
import com.renlera.enums.TipoMeta;
import com.renlera.enums.TipoOrigemMeta;
import com.renlera.enums.TipoProgramacao;
import com.renlera.estoque.domain.GrupoProduto;
import com.renlera.estoque.domain.MovimentoEstoque;
import com.renlera.estoque.domain.OperacaoEstoque;
import com.renlera.estoque.domain.Produto;
import com.renlera.exceptions.RenleraException;
import com.renlera.geral.domain.Area;
import com.renlera.geral.domain.Arquivo;
import com.renlera.geral.domain.Email;
import com.renlera.geral.domain.Empresa;
import com.renlera.i18n.DefaultMessages;
import com.renlera.pcp.domain.AgendamentoFuncionario;
import com.renlera.pcp.domain.ApontamentoLogistica;
import com.renlera.pcp.domain.ApontamentoProducao;
import com.renlera.pcp.domain.ComunicacaoDespachoProgramacaoFilter;
import com.renlera.pcp.domain.ComunicacaoDespachoProgramacaoView;
import com.renlera.pcp.domain.ConsultaEstatisticaMetaOperacaoProgramacaoFilter;
import com.renlera.pcp.domain.ConsultaEstatisticaMetaOperacaoProgramacaoResult;
import com.renlera.pcp.domain.ConsultaEstatisticaMetaOperacaoProgramacaoView;
import com.renlera.pcp.domain.ConsumoPrevistoProgramacao;
import com.renlera.pcp.domain.ContatoPlanejamentoLogistico;
import com.renlera.pcp.domain.DespachoProgramacao;
import com.renlera.pcp.domain.Formula;
import com.renlera.pcp.domain.FormulaComponente;
import com.renlera.pcp.domain.GerenciamentoOperacaoProgramacaoFilter;
import com.renlera.pcp.domain.GerenciamentoOperacaoProgramacaoItem;
import com.renlera.pcp.domain.GerenciamentoOperacaoProgramacaoView;
import com.renlera.pcp.domain.ItemNecessidadeProgramacao;
import com.renlera.pcp.domain.MetaOperacaoProducao;
import com.renlera.pcp.domain.NecessidadeProducao;
import com.renlera.pcp.domain.NecessidadeProgramacaoDespacho;
import com.renlera.pcp.domain.NecessidadeProgramacaoSetor;
import com.renlera.pcp.domain.OperacaoProducao;
import com.renlera.pcp.domain.OperacaoProgramacao;
import com.renlera.pcp.domain.OperacaoSetorProducao;
import com.renlera.pcp.domain.PendenciaOperacaoProgramacao;
import com.renlera.pcp.domain.Programacao;
import com.renlera.pcp.domain.ProgramacaoAgendaFuncionario;
import com.renlera.pcp.domain.ProgramacaoArtefatoQualidade;
import com.renlera.pcp.domain.ProgramacaoPrioridade;
import com.renlera.pcp.domain.ProgramacaoSimplificadaPedidoInfo;
import com.renlera.pcp.domain.QuantidadeProduzidaOperacaoProgramacao;
import com.renlera.pcp.domain.Retrabalho;
import com.renlera.pcp.domain.RetrabalhoFuncionario;
import com.renlera.pcp.domain.RetrabalhoProduto;
import com.renlera.pcp.domain.SetorProducao;
import com.renlera.pcp.domain.UnidadeTrabalhoOperacao;
import com.renlera.pcp.domain.UnidadeTrabalhoOperacaoQuantidade;
import com.renlera.pcp.report.domain.ComparacaoConsumoPrevistoRealizadoReportFilter;
import com.renlera.pcp.report.domain.ComparacaoConsumoPrevistoRealizadoReportView;
import com.renlera.pcp.report.domain.DespachoProgramacaoReportFilter;
import com.renlera.pcp.report.domain.PlanejamentoLogisticoReportView;
import com.renlera.pcp.report.domain.PosicaoArtefatoProducaoReportFilter;
import com.renlera.pcp.report.domain.PosicaoArtefatoProducaoReportView;
import com.renlera.pcp.report.domain.PrevisaoConsumoReportFilter;
import com.renlera.pcp.report.domain.PrevisaoConsumoReportView;
import com.renlera.pcp.service.DesempenhoApontamentoProducao;
import com.renlera.pcp.service.PriorizadorProgramacaoComparator;
import com.renlera.pcp.service.PriorizadorProgramacaoComponent;
import com.renlera.qualidade.domain.ArtefatoQualidade;
import com.renlera.rh.domain.Funcionario;
import com.renlera.sistema.domain.Usuario;
import com.renlera.util.BCDateUtils;

import java.io.Serializable;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;
import org.joda.time.LocalTime;
import org.junit.Test;

/**
 * Numeric results asserted here come from one planning chain: a planned quantity of 10 against a
 * target in units per hour gives planned seconds, and realized units per hour over the target
 * gives performance as a percentage, so 10 in 1 h against 5 gives 200.
 */
public class PcpTest extends PcpTestCase {

	/** Espera a falha de validação com a mensagem de campo obrigatório do rótulo. */
	private void assertCampoObrigatorio(String rotulo, RenleraException e) {
		// The match uses contains because the service message can carry more text around the
		// required-field phrase; the rótulo is the label key, such as CLIENTE or AREA, that
		// DefaultMessages puts into the phrase.
		assertTrue(e.getMessage(), e.getMessage().contains(DefaultMessages.get("CAMPO_X_OBRIGATORIO", rotulo)));
	}

	// P1
	@Test
	public void programacaoGravadaComNomeMetaMovimentosESituacoes() throws Throwable {
		// Automatic technical approval must be switched on in the setor and stored before the
		// programming is created, since that is what the save reads to set dmAprovacaoTecnica SIM
		// with a timestamp while financial approval stays NAO.
		setor.setDmAprovacaoTecnicaAutomatica(SimNao.SIM);
		gravar(setor);
		Programacao programacao = programacaoGravada();
		// The expected code joins a fixed prefix, today's date printed as yyMMdd and the
		// description in parentheses, and is reused below to look the programming up by code.
		String cdEsperado = "T12 " + BCDateUtils.printFormatted(new LocalDate(), "yyMMdd") + " (" + programacao.getTxDescricao() + ")";
		assertEquals(cdEsperado, programacao.getCdProgramacao());
		assertEquals(SimNao.SIM, programacao.getDmAprovacaoTecnica());
		assertNotNull(programacao.getDtHrAprovacaoTecnica());
		assertEquals(SimNao.NAO, programacao.getDmAprovacaoFinanceira());

		// The programming is read back by id so the checks see the persisted operations and
		// situations, not the object returned by the save.
		Programacao lida = call("programacaoService", "get", types(Serializable.class), programacao.getIdProgramacao());
		OperacaoProgramacao operacaoProgramacao = lida.getOperacoes().get(0);
		assertEquals(Integer.valueOf(1), operacaoProgramacao.getSeqOperacaoProgramacao());
		// 7200 s fits a planned quantity of 10 at the default target of 5 per hour: 10 / 5 = 2 h =
		// 2 × 3600 s; the reopen test doubles the quantity to 20 and expects 14400.
		assertEquals(Integer.valueOf(7200), operacaoProgramacao.getTempoPrevistoSegundos());
		// With no quality artefact attached the document situation is ARQUIVADOS; in the artefact
		// test, adding one artefact is what moves it to AGUARDA_ENTRADA.
		assertEquals(SituacaoDocumentosRegistrosProducao.ARQUIVADOS, lida.getDmSituacaoDocumentosRegistros());
		assertEquals(SituacaoProgramacaoDespachos.AGUARDA_SAIDA, lida.getDmSituacaoDespachos());
		assertEquals(SituacaoProducao.AGUARDA_INICIO_PRODUCAO, lida.getDmSituacaoProducao());
		assertEquals(cdEsperado, ((Programacao) call("programacaoService", "getByCdProgramacao", types(String.class), cdEsperado)).getCdProgramacao());
		// Each of these two queries is expected to return only the programming saved in this test.
		List<Programacao> ativas = call("programacaoService", "getProgramacoesAtivas", types(Empresa.class, SetorProducao.class), empresa, setor);
		assertEquals(1, ativas.size());
		List<Programacao> aguardandoDespacho = call("despachoProgramacaoService", "getProgramacoesAguardandoDespacho", types(Empresa.class), empresa);
		assertEquals(1, aguardandoDespacho.size());

		// Deleting the programming must also remove its MovimentoNecessidadeProducao rows; the HQL
		// count with one positional parameter checks that none remain for that id.
		call("programacaoService", "delete", types(Programacao.class), lida);
		assertNull(call("programacaoService", "get", types(Serializable.class), programacao.getIdProgramacao()));
		assertEquals(0L, ((Number) dao.uniqueResult("select count(*) from MovimentoNecessidadeProducao m where m.necessidadeProducao.programacao.id = ?", programacao.getIdProgramacao())).longValue());
	}

	// P1
	@Test
	public void programacaoSemClienteRecusada() throws Throwable {
		Programacao programacao = novaProgramacao();
		// Clearing the client must make save fail with the required-field phrase for the CLIENTE
		// label before anything is stored.
		programacao.setCliente(null);
		try {
			call("programacaoService", "save", types(Programacao.class), programacao);
			fail();
		} catch (RenleraException e) {
			assertCampoObrigatorio("CLIENTE", e);
		}
	}

	// P2
	@Test
	public void artefatosDaProgramacaoEntramESaem() throws Throwable {
		ArtefatoQualidade artefato = new ArtefatoQualidade();
		artefato.setCdArtefato("A" + unico());
		artefato.setNmArtefato("Ficha de produção");
		artefato.setDmSituacao(SituacaoArtefatoQualidade.EFETIVO);
		// Both an EFETIVO and an INATIVO artefact are linked to the product group so
		// getArtefatosProducaoSelecionaveis can be seen to offer only the effective one.
		ArtefatoQualidade inativo = new ArtefatoQualidade();
		inativo.setCdArtefato("I" + unico());
		inativo.setDmSituacao(SituacaoArtefatoQualidade.INATIVO);
		GrupoProduto grupo = new GrupoProduto();
		grupo.setCdGrupoProduto("G" + unico());
		grupo.setNmGrupoProduto("Grupo");
		grupo.setArtefatosQualidade(new ArrayList<ArtefatoQualidade>(Arrays.asList(artefato, inativo)));
		// The artefacts are passed ahead of the group that holds them in its list.
		gravar(artefato, inativo, grupo);
		Programacao nova = novaProgramacao();
		nova.getGruposProdutos().add(grupo);
		nova.setDmAprovacaoTecnica(SimNao.SIM);
		nova.setDmAprovacaoFinanceira(SimNao.SIM);
		// All approvals are set before the first save; the artefact list is still empty here and
		// is filled from the selectable candidates afterwards.
		Programacao programacao = call("programacaoService", "save", types(Programacao.class), nova);

		// Candidates are built from the product groups added to the programming; the chosen item
		// must be bound to the programming and added to its list before the second save stores it.
		List<ProgramacaoArtefatoQualidade> selecionaveis = call("programacaoService", "getArtefatosProducaoSelecionaveis", types(Programacao.class), programacao);
		assertEquals(1, selecionaveis.size());
		ProgramacaoArtefatoQualidade artefatoProgramacao = selecionaveis.get(0);
		artefatoProgramacao.setProgramacao(programacao);
		programacao.getArtefatosQualidade().add(artefatoProgramacao);
		programacao = call("programacaoService", "save", types(Programacao.class), programacao);
		// An artefact with no entry mark puts the programming in AGUARDA_ENTRADA and into the
		// awaiting-entry list of its own empresa.
		assertEquals(SituacaoDocumentosRegistrosProducao.AGUARDA_ENTRADA, programacao.getDmSituacaoDocumentosRegistros());
		assertTrue(idsProgramacoes(call("programacaoService", "getProgramacoesAguardandoEntrada", types(Empresa.class), empresa)).contains(programacao.getIdProgramacao()));
		// A second company is saved only to show that getProgramacoesAguardandoEntrada filters by
		// empresa: the same programming must not appear for it.
		Empresa outra = new Empresa();
		outra.setNmRazaoSocial("Empresa " + unico());
		outra.setDmSituacao(AtivoInativo.ATIVO);
		gravar(outra);
		assertFalse(idsProgramacoes(call("programacaoService", "getProgramacoesAguardandoEntrada", types(Empresa.class), outra)).contains(programacao.getIdProgramacao()));

		List<ProgramacaoArtefatoQualidade> artefatos = programacao.getArtefatosQualidade();
		// saveEntradas stamps the given user as entry responsible on each artefact and advances
		// the programming to EM_PRODUCAO; an empty list is refused with NENHUM_ITEM_SELECIONADO,
		// as the next test shows.
		programacao = call("programacaoService", "saveEntradas", types(List.class, Usuario.class), artefatos, usuario);
		assertEquals(usuario, programacao.getArtefatosQualidade().get(0).getResponsavelEntrada());
		assertEquals(SituacaoDocumentosRegistrosProducao.EM_PRODUCAO, programacao.getDmSituacaoDocumentosRegistros());
		assertTrue(idsProgramacoes(call("programacaoService", "getProgramacoesAguardandoSaida", types(Empresa.class), empresa)).contains(programacao.getIdProgramacao()));
		Programacao exemplo = new Programacao();
		exemplo.setEmpresa(empresa);
		// The example object carries only the empresa, so the query matches on that field and
		// finds this one programming with entries.
		assertEquals(1, ((List<?>) call("programacaoService", "getProgramacoesComEntrada", types(Programacao.class), exemplo)).size());

		// Exits move the situation to ARQUIVADOS, and deleteSaidas clears the exit time and
		// returns it to EM_PRODUCAO, so the situation follows the entry and exit marks of the
		// artefacts in both directions.
		programacao = call("programacaoService", "saveSaidas", types(List.class, Usuario.class), programacao.getArtefatosQualidade(), usuario);
		assertEquals(SituacaoDocumentosRegistrosProducao.ARQUIVADOS, programacao.getDmSituacaoDocumentosRegistros());
		programacao = call("programacaoService", "deleteSaidas", types(List.class, Usuario.class), programacao.getArtefatosQualidade(), usuario);
		assertNull(programacao.getArtefatosQualidade().get(0).getDtHrSaida());
		assertEquals(SituacaoDocumentosRegistrosProducao.EM_PRODUCAO, programacao.getDmSituacaoDocumentosRegistros());
	}

	// P2
	@Test
	public void entradaSemArtefatosRecusada() throws Throwable {
		try {
			// An empty selection is refused with the exact NENHUM_ITEM_SELECIONADO message, not a
			// required-field message.
			call("programacaoService", "saveEntradas", types(List.class, Usuario.class), new ArrayList<ProgramacaoArtefatoQualidade>(), usuario);
			fail();
		} catch (RenleraException e) {
			assertEquals(DefaultMessages.get("NENHUM_ITEM_SELECIONADO"), e.getMessage());
		}
	}

	// P3
	@Test
	public void operacaoDaProgramacaoEncerradaEReaberta() throws Throwable {
		Programacao programacao = programacaoGravada();
		// The same OperacaoProgramacao must be reachable three ways: by programming and operation,
		// through operacaoProgramacaoService, and as the first active programming of the
		// operation; all three ids are compared.
		OperacaoProgramacao operacaoProgramacao = call("programacaoService", "getOperacaoProgramacao", types(Programacao.class, Operacao.class), programacao, operacao);
		Integer id = operacaoProgramacao.getIdOperacaoProgramacao();
		assertEquals(id, ((OperacaoProgramacao) call("operacaoProgramacaoService", "getOperacao", types(Programacao.class, OperacaoProducao.class), programacao, operacao)).getIdOperacaoProgramacao());
		assertEquals(id, ((OperacaoProgramacao) call("operacaoProgramacaoService", "getOperacaoDaPrimeiraProgramacaoAtiva", types(OperacaoProducao.class), operacao)).getIdOperacaoProgramacao());
		// The programming holds one operation at sequence 1, so the next free sequence is 2.
		assertEquals(Integer.valueOf(2), call("operacaoProgramacaoService", "getProximaSequencia", types(Programacao.class), programacao));

		// Closing stamps today on both closing dates and the user as responsible, and an operation
		// closed this way takes the programming out of the active list for the setor.
		call("programacaoService", "encerrarOperacaoProgramacao", types(Integer.class, Usuario.class), id, usuario);
		OperacaoProgramacao encerrada = call("programacaoService", "getOperacaoProgramacao", types(Integer.class), id);
		assertEquals(new LocalDate(), encerrada.getDtEncerramento());
		assertEquals(new LocalDate(), encerrada.getDtEncerramentoApontamento());
		assertEquals(usuario, encerrada.getResponsavelEncerramento());
		assertTrue(((List<?>) call("programacaoService", "getProgramacoesAtivas", types(Empresa.class, SetorProducao.class), empresa, setor)).isEmpty());

		// Reopening clears the closing date and responsible, which is required before the quantity
		// can be edited and the planned time recomputed.
		call("programacaoService", "reabrirOperacaoProgramacao", types(Integer.class), id);
		OperacaoProgramacao reaberta = call("programacaoService", "getOperacaoProgramacao", types(Integer.class), id);
		assertNull(reaberta.getDtEncerramento());
		assertNull(reaberta.getResponsavelEncerramento());
		// With quantity 20 the save recomputes planned time: 20 / 5 per hour = 4 h = 14400 s,
		// twice the 7200 s of quantity 10.
		reaberta.setQuantidadePrincipal(20d);
		call("programacaoService", "save", types(OperacaoProgramacao.class), reaberta);
		assertEquals(Integer.valueOf(14400), ((OperacaoProgramacao) call("programacaoService", "getOperacaoProgramacao", types(Integer.class), id)).getTempoPrevistoSegundos());
	}

	// P4
	@Test
	public void programacaoSimplificadaComSeuDespacho() throws Throwable {
		Programacao programacao = novaProgramacaoSimplificada();
		// Saving a simplified order programming builds its code as "P ", the order number, " - "
		// and the client name, and creates exactly one despacho from the order info.
		Programacao gravada = call("programacaoSimplificadaPedidoService", "save", types(Programacao.class), programacao);
		assertEquals("P " + programacao.getNrPedido() + " - " + cliente.getNmRazaoSocial(), gravada.getCdProgramacao());
		assertEquals(1, gravada.getDespachos().size());

		Programacao lida = call("programacaoSimplificadaPedidoService", "get", types(Integer.class), gravada.getIdProgramacao());
		assertEquals(new LocalDate().plusDays(2), lida.getInfoProgramacaoSimplificadaPedido().getDtEntregaPrevista());
		assertEquals("Transportadora", lida.getInfoProgramacaoSimplificadaPedido().getTransportadora());
		// The generated despacho takes the client, the quantity of 10 and one contact, and so
		// starts AGENDADO, while a despacho saved by hand starts PREVISTO until a contact exists.
		DespachoProgramacao despacho = call("despachoProgramacaoService", "get", types(Serializable.class), lida.getDespachos().get(0).getIdDespachoProgramacao());
		assertEquals(cliente, despacho.getCliente());
		assertEquals(Double.valueOf(10d), despacho.getMovimentos().get(0).getQuantidadeA());
		assertEquals(1, despacho.getContatos().size());
		assertEquals(PrevistoAgendadoEfetivado.AGENDADO, despacho.getDmSituacao());

		// Changing the carrier on the order info and saving again must update the existing
		// despacho rather than add a second one: the count of despachos with the new carrier is 1.
		lida.getInfoProgramacaoSimplificadaPedido().setTransportadora("Outra");
		call("programacaoSimplificadaPedidoService", "save", types(Programacao.class), lida);
		assertEquals(1L, ((Number) dao.uniqueResult("select count(*) from DespachoProgramacao d where d.programacao.id = ? and d.transportadora = 'Outra'", lida.getIdProgramacao())).longValue());

		// The programming is reloaded before deletion so the delete works on the stored state, and
		// deleting it must remove the generated despacho too.
		lida = call("programacaoSimplificadaPedidoService", "get", types(Integer.class), lida.getIdProgramacao());
		call("programacaoSimplificadaPedidoService", "delete", types(Programacao.class), lida);
		assertNull(call("programacaoService", "get", types(Serializable.class), lida.getIdProgramacao()));
		assertNull(call("despachoProgramacaoService", "get", types(Serializable.class), despacho.getIdDespachoProgramacao()));
	}

	// P4
	@Test
	public void programacaoSimplificadaSemPedidoRecusada() throws Throwable {
		Programacao programacao = novaProgramacaoSimplificada();
		// Without an order number the simplified save fails with the required-field phrase for
		// PEDIDO.
		programacao.setNrPedido(null);
		try {
			call("programacaoSimplificadaPedidoService", "save", types(Programacao.class), programacao);
			fail();
		} catch (RenleraException e) {
			assertCampoObrigatorio("PEDIDO", e);
		}
	}

	private Programacao novaProgramacaoSimplificada() {
		Programacao programacao = novaProgramacao();
		programacao.setDmTipoProgramacao(TipoProgramacao.SIMPLIFICADA_PEDIDO);
		// nanoTime modulo 10^9 stays below 2^31 in magnitude, so the cast to int cannot overflow,
		// and separate runs get different order numbers.
		programacao.setNrPedido((int) (System.nanoTime() % 1000000000));
		programacao.setClienteFaturamento(cliente);
		programacao.setValorTotal(100d);
		ProgramacaoSimplificadaPedidoInfo info = new ProgramacaoSimplificadaPedidoInfo();
		info.setDtEntregaPrevista(new LocalDate().plusDays(2));
		info.setHrEntregaPrevista(new LocalTime(9, 0));
		info.setTransportadora("Transportadora");
		info.setResponsavel(usuario);
		programacao.setInfoProgramacaoSimplificadaPedido(info);
		return programacao;
	}

	// P5
	@Test
	public void aprovacaoTecnicaGravadaEDesfeita() throws Throwable {
		// Technical approval needs a responsible, a timestamp and a budget number; the two
		// delivery dates are set as well so the undo step can be seen to clear them.
		Programacao programacao = programacaoGravada();
		programacao.setResponsavelAprovacaoTecnica(usuario);
		programacao.setDtHrAprovacaoTecnica(new LocalDateTime());
		programacao.setNrOrcamento("ORC-1");
		programacao.setDtEntregaSolicitadaCliente(new LocalDate().plusDays(10));
		programacao.setDtPrevistaTerminoProducao(new LocalDate().plusDays(5));
		Programacao aprovada = call("aprovacaoTecnicaProgramacaoService", "saveAprovacao", types(Programacao.class), programacao);
		assertEquals(SimNao.SIM, aprovada.getDmAprovacaoTecnica());
		Programacao exemplo = new Programacao();
		exemplo.setEmpresa(empresa);
		assertEquals(1, ((List<?>) call("aprovacaoTecnicaProgramacaoService", "getProgramacoesAprovadas", types(Programacao.class), exemplo)).size());
		assertFalse(idsProgramacoes(call("aprovacaoTecnicaProgramacaoService", "getProgramacoesNaoAprovadas", types(Empresa.class), empresa)).contains(aprovada.getIdProgramacao()));

		// Undoing the approval resets the flag to NAO, clears the dates given with it and puts the
		// programming back in the not-approved list.
		Programacao desfeita = call("aprovacaoTecnicaProgramacaoService", "deleteAprovacao", types(Programacao.class), aprovada);
		assertEquals(SimNao.NAO, desfeita.getDmAprovacaoTecnica());
		assertNull(desfeita.getDtEntregaSolicitadaCliente());
		assertNull(desfeita.getDtPrevistaTerminoProducao());
		assertTrue(idsProgramacoes(call("aprovacaoTecnicaProgramacaoService", "getProgramacoesNaoAprovadas", types(Empresa.class), empresa)).contains(aprovada.getIdProgramacao()));
	}

	// P5
	@Test
	public void aprovacaoSemResponsavelRecusada() throws Throwable {
		Programacao programacao = programacaoGravada();
		// Timestamp and budget number are present but the responsible is not, so the refusal names
		// RESPONSAVEL.
		programacao.setDtHrAprovacaoTecnica(new LocalDateTime());
		programacao.setNrOrcamento("ORC-1");
		try {
			call("aprovacaoTecnicaProgramacaoService", "saveAprovacao", types(Programacao.class), programacao);
			fail();
		} catch (RenleraException e) {
			assertCampoObrigatorio("RESPONSAVEL", e);
		}
	}

	// P6
	@Test
	public void aprovacaoFinanceiraGravadaEDesfeita() throws Throwable {
		Programacao programacao = programacaoGravada();
		programacao.setResponsavelAprovacaoFinanceira(usuario);
		programacao.setDtHrAprovacaoFinanceira(new LocalDateTime());
		// The financial approval carries a responsible, a timestamp and a total value of 250.
		programacao.setValorTotal(250d);
		Programacao aprovada = call("aprovacaoFinanceiraProgramacaoService", "saveAprovacao", types(Programacao.class), programacao);
		assertEquals(SimNao.SIM, aprovada.getDmAprovacaoFinanceira());
		Programacao exemplo = new Programacao();
		exemplo.setEmpresa(empresa);
		assertEquals(1, ((List<?>) call("aprovacaoFinanceiraProgramacaoService", "getProgramacoesAprovadas", types(Programacao.class), exemplo)).size());
		// getProgramacao by id returns the programming with the responsible stored by the
		// approval.
		assertEquals(usuario, ((Programacao) call("aprovacaoFinanceiraProgramacaoService", "getProgramacao", types(Integer.class), aprovada.getIdProgramacao())).getResponsavelAprovacaoFinanceira());

		// Undoing resets the flag, clears the responsible and returns the programming to the
		// not-approved list.
		Programacao desfeita = call("aprovacaoFinanceiraProgramacaoService", "deleteAprovacao", types(Programacao.class), aprovada);
		assertEquals(SimNao.NAO, desfeita.getDmAprovacaoFinanceira());
		assertNull(desfeita.getResponsavelAprovacaoFinanceira());
		assertTrue(idsProgramacoes(call("aprovacaoFinanceiraProgramacaoService", "getProgramacoesNaoAprovadas", types(Empresa.class), empresa)).contains(aprovada.getIdProgramacao()));
	}

	// P7
	@Test
	public void aprovacaoFiscalGravadaEDesfeita() throws Throwable {
		Programacao programacao = programacaoGravada();
		programacao.setResponsavelAprovacaoFiscal(usuario);
		programacao.setDtHrAprovacaoFiscal(new LocalDateTime());
		// Fiscal approval needs only a responsible and a timestamp here; undoing it clears the
		// timestamp as well as the flag.
		Programacao aprovada = call("aprovacaoFiscalProgramacaoService", "saveAprovacao", types(Programacao.class), programacao);
		assertEquals(SimNao.SIM, aprovada.getDmAprovacaoFiscal());
		Programacao exemplo = new Programacao();
		exemplo.setEmpresa(empresa);
		assertEquals(1, ((List<?>) call("aprovacaoFiscalProgramacaoService", "getProgramacoesAprovadas", types(Programacao.class), exemplo)).size());

		Programacao desfeita = call("aprovacaoFiscalProgramacaoService", "deleteAprovacao", types(Programacao.class), aprovada);
		assertEquals(SimNao.NAO, desfeita.getDmAprovacaoFiscal());
		assertNull(desfeita.getDtHrAprovacaoFiscal());
		assertTrue(idsProgramacoes(call("aprovacaoFiscalProgramacaoService", "getProgramacoesNaoAprovadas", types(Empresa.class), empresa)).contains(aprovada.getIdProgramacao()));
	}

	// P8, P10
	@Test
	public void despachoPlanejadoEfetivadoEEstornado() throws Throwable {
		// All three approvals are set before the save because efetivar refuses a programming
		// without fiscal approval, as efetivacaoSemAprovacaoFiscalRecusada shows.
		Programacao nova = novaProgramacao();
		nova.setDmAprovacaoTecnica(SimNao.SIM);
		nova.setDmAprovacaoFinanceira(SimNao.SIM);
		nova.setDmAprovacaoFiscal(SimNao.SIM);
		Programacao programacao = call("programacaoService", "save", types(Programacao.class), nova);
		DespachoProgramacao despacho = despachoGravado(programacao);
		// A despacho saved without any contact starts PREVISTO and counts as an open despacho of
		// the empresa.
		assertEquals(PrevistoAgendadoEfetivado.PREVISTO, despacho.getDmSituacao());
		assertTrue((Boolean) call("despachoProgramacaoService", "possuiDespachos", types(Programacao.class), programacao));
		assertEquals(1, ((List<?>) call("despachoProgramacaoService", "getDespachosEmAberto", types(Empresa.class), empresa)).size());
		// The fixture despacho is expected to be planned for tomorrow, so it must be among the
		// despachos planned for that date; idsDespachos compares by id.
		assertTrue(idsDespachos(call("despachoProgramacaoService", "getDespachosPrevistosPara", types(LocalDate.class), new LocalDate().plusDays(1))).contains(despacho.getIdDespachoProgramacao()));
		// Saving the despacho also sets the programming's billing client, expected to be the
		// fixture client.
		assertEquals(cliente, ((Programacao) call("programacaoService", "get", types(Serializable.class), programacao.getIdProgramacao())).getClienteFaturamento());

		DespachoProgramacao lido = call("despachoProgramacaoService", "get", types(Serializable.class), despacho.getIdDespachoProgramacao());
		// Initial balance 10 and final balance 0 mean this despacho ships the whole quantity of
		// 10.
		assertEquals(Double.valueOf(10d), lido.getMovimentos().get(0).getSaldoInicialA());
		assertEquals(Double.valueOf(0d), lido.getMovimentos().get(0).getSaldoFinalA());
		lido.setDtReal(new LocalDate());
		lido.setHrReal(new LocalTime(11, 0));
		lido.setNrDocumento("NF-1");
		lido.setValorTotal(300d);
		// The first attempt has all real data filled but no contact yet, so efetivar must refuse
		// it with the message about a missing contact for the delivery forecast.
		try {
			call("despachoProgramacaoService", "efetivar", types(DespachoProgramacao.class), lido);
			fail();
		} catch (RenleraException e) {
			assertEquals(DefaultMessages.get("DESPACHO_SEM_CONTATO_PREVISAO_ENTREGA_NAO_PODE_SER_EFETIVADO"), e.getMessage());
		}

		// Saving a contact marks the contact as made and moves the despacho to AGENDADO, which is
		// what puts it in the list of despachos that can be effected.
		ContatoPlanejamentoLogistico contato = call("contatoPlanejamentoLogisticoService", "save", types(ContatoPlanejamentoLogistico.class), novoContato(despacho));
		assertTrue((Boolean) call("contatoPlanejamentoLogisticoService", "contatoFoiRealizado", types(DespachoProgramacao.class), despacho));
		assertEquals(PrevistoAgendadoEfetivado.AGENDADO, situacaoDoDespacho(despacho));
		assertEquals(1, ((List<?>) call("despachoProgramacaoService", "getDespachosEfetivaveis", types(Empresa.class), empresa)).size());

		// Effecting the despacho sets it EFETIVADO and, as it is the only despacho and covers all
		// quantity, sets the programming's despacho situation to FINALIZADO with no new despachos
		// needed.
		DespachoProgramacao efetivado = call("despachoProgramacaoService", "efetivar", types(DespachoProgramacao.class), lido);
		assertEquals(PrevistoAgendadoEfetivado.EFETIVADO, efetivado.getDmSituacao());
		assertEquals(SituacaoProgramacaoDespachos.FINALIZADO, efetivado.getProgramacao().getDmSituacaoDespachos());
		assertEquals(1, ((List<?>) call("despachoProgramacaoService", "getDespachosEfetivados", types(Empresa.class, LocalDate.class, LocalDate.class), empresa, new LocalDate(), new LocalDate())).size());
		assertFalse((Boolean) call("despachoProgramacaoService", "necessitaNovosDespachos", types(Programacao.class), programacao));

		// Removing the effectuation falls back to AGENDADO because the contact still exists, and
		// the programming returns to AGUARDA_SAIDA; deleting the contact then falls back to
		// PREVISTO, so the situation follows contact and effectuation.
		call("despachoProgramacaoService", "excluirEfetivacao", types(DespachoProgramacao.class), efetivado);
		assertEquals(PrevistoAgendadoEfetivado.AGENDADO, situacaoDoDespacho(despacho));
		assertEquals(SituacaoProgramacaoDespachos.AGUARDA_SAIDA, ((Programacao) call("programacaoService", "get", types(Serializable.class), programacao.getIdProgramacao())).getDmSituacaoDespachos());

		call("contatoPlanejamentoLogisticoService", "delete", types(ContatoPlanejamentoLogistico.class), contato);
		assertEquals(PrevistoAgendadoEfetivado.PREVISTO, situacaoDoDespacho(despacho));
	}

	// P8
	@Test
	public void efetivacaoSemAprovacaoFiscalRecusada() throws Throwable {
		// programacaoGravada leaves fiscal approval off, so efetivar must fail with
		// PROGRAMACAO_NAO_POSSUI_LIBERACAO_X for FISCAL.
		DespachoProgramacao despacho = despachoGravado(programacaoGravada());
		try {
			call("despachoProgramacaoService", "efetivar", types(DespachoProgramacao.class), despacho);
			fail();
		} catch (RenleraException e) {
			assertEquals(DefaultMessages.get("PROGRAMACAO_NAO_POSSUI_LIBERACAO_X", "FISCAL"), e.getMessage());
		}
	}

	// P8
	@Test
	public void despachoSemTransportadoraRecusado() throws Throwable {
		DespachoProgramacao despacho = novoDespacho(programacaoGravada());
		// A despacho with no carrier is refused with the required-field phrase for TRANSPORTADORA.
		despacho.setTransportadora(null);
		try {
			call("despachoProgramacaoService", "save", types(DespachoProgramacao.class), despacho);
			fail();
		} catch (RenleraException e) {
			assertCampoObrigatorio("TRANSPORTADORA", e);
		}
	}

	// P9
	@Test
	public void emailDoDespachoRedigidoDoUltimoEmailEComOsArquivos() throws Throwable {
		DespachoProgramacao despacho = novoDespacho(programacaoGravada());
		// One text file with known bytes is attached to the despacho so its copy in the generated
		// e-mail can be compared byte by byte.
		Arquivo arquivo = new Arquivo();
		arquivo.setTitulo("romaneio");
		arquivo.setExtensao("txt");
		arquivo.setDados("romaneio do despacho".getBytes("UTF-8"));
		arquivo.setResponsavelEnvio(usuario);
		despacho.getArquivos().add(arquivo);
		despacho = call("despachoProgramacaoService", "save", types(DespachoProgramacao.class), despacho);
		// A previously sent e-mail of type DESPACHO_PROGRAMACAO is stored so gerarEmail has a
		// prior subject and message to reuse.
		Email anterior = new Email();
		anterior.setDmTipoEmail(TipoEmail.DESPACHO_PROGRAMACAO);
		anterior.setAssunto("Despacho " + unico());
		anterior.setMensagem("Segue o romaneio.");
		anterior.setDtEnvio(new LocalDate());
		gravar(anterior);

		// gerarEmail builds an unsaved e-mail: null id, the despacho type, recipients joined with
		// "; " from the client and the responsible, the responsible as sender, the despacho id as
		// origin, and subject and message copied from the prior e-mail.
		Email email = call("despachoProgramacaoService", "gerarEmail", types(DespachoProgramacao.class, Usuario.class), despacho, usuario);
		assertNull(email.getIdEmail());
		assertEquals(TipoEmail.DESPACHO_PROGRAMACAO, email.getDmTipoEmail());
		assertEquals("cliente@renlera.test; responsavel@renlera.test", email.getDestinatarios());
		assertEquals("responsavel@renlera.test", email.getRemetente());
		assertEquals(despacho.getIdDespachoProgramacao(), email.getIdOrigem());
		assertEquals(anterior.getAssunto(), email.getAssunto());
		assertEquals(anterior.getMensagem(), email.getMensagem());
		assertEquals(1, email.getAnexos().size());
		// The attachment is a new Arquivo with no id yet but the same bytes as the despacho file.
		assertNull(email.getAnexos().get(0).getIdArquivo());
		assertArrayEquals("romaneio do despacho".getBytes("UTF-8"), email.getAnexos().get(0).getDados());

		// Saving the e-mail stores the attachment as its own Arquivo, with an id different from
		// the despacho's file and its bytes written under diretorioArquivos plus the attachment
		// URL.
		Email gravado = call("emailService", "save", types(Email.class), email);
		Arquivo anexo = gravado.getAnexos().get(0);
		assertFalse(despacho.getArquivos().get(0).getIdArquivo().equals(anexo.getIdArquivo()));
		assertArrayEquals("romaneio do despacho".getBytes("UTF-8"), Files.readAllBytes(Paths.get(diretorioArquivos() + anexo.getURL())));
	}

	// P10
	@Test
	public void contatoSemResponsavelRecusado() throws Throwable {
		ContatoPlanejamentoLogistico contato = novoContato(despachoGravado(programacaoGravada()));
		// A contact without a responsible is refused with the required-field phrase for
		// RESPONSAVEL.
		contato.setResponsavel(null);
		try {
			call("contatoPlanejamentoLogisticoService", "save", types(ContatoPlanejamentoLogistico.class), contato);
			fail();
		} catch (RenleraException e) {
			assertCampoObrigatorio("RESPONSAVEL", e);
		}
	}

	// P11
	@Test
	public void despachoSemContatoPendenteDeComunicacao() throws Throwable {
		DespachoProgramacao despacho = despachoGravado(programacaoGravada());
		ComunicacaoDespachoProgramacaoFilter filtro = new ComunicacaoDespachoProgramacaoFilter();
		filtro.setEmpresa(empresa);
		// The filter looks at outgoing despachos of the empresa; a despacho without a contact
		// counts as pending.
		filtro.setDmSentido(EntradaSaida.SAIDA);
		List<ComunicacaoDespachoProgramacaoView> pendentes = call("comunicacaoDespachoProgramacaoService", "getDespachosPendentes", types(ComunicacaoDespachoProgramacaoFilter.class), filtro);
		assertEquals(1, pendentes.size());
		assertEquals(despacho, pendentes.get(0).getDespachoProgramacao());
		assertEquals(SituacaoProducao.AGUARDA_INICIO_PRODUCAO, pendentes.get(0).getProgramacao().getDmSituacaoProducao());

		// Once a contact is saved for the despacho it leaves the pending list, which is then
		// empty.
		call("contatoPlanejamentoLogisticoService", "save", types(ContatoPlanejamentoLogistico.class), novoContato(despacho));
		assertTrue(((List<?>) call("comunicacaoDespachoProgramacaoService", "getDespachosPendentes", types(ComunicacaoDespachoProgramacaoFilter.class), filtro)).isEmpty());
	}

	// P12
	@Test
	public void apontamentoDeLogisticaNoDespacho() throws Throwable {
		Programacao programacao = programacaoGravada();
		DespachoProgramacao despacho = despachoGravado(programacao);
		ApontamentoLogistica apontamento = new ApontamentoLogistica();
		apontamento.setFuncionario(funcionario);
		apontamento.setDtHrEntrada(new LocalDateTime().minusHours(2));
		// The entry spans 90 minutes, which drives every time value asserted below.
		apontamento.setDtHrSaida(apontamento.getDtHrEntrada().plusMinutes(90));
		apontamento.setDespachos(new ArrayList<DespachoProgramacao>(Arrays.asList(despacho)));
		apontamento = call("apontamentoLogisticaService", "save", types(ApontamentoLogistica.class), apontamento);
		// 90 minutes = 90 × 60 = 5400 s, stored on save.
		assertEquals(Integer.valueOf(5400), apontamento.getTempoSegundos());

		ApontamentoLogistica lido = call("apontamentoLogisticaService", "get", types(Long.class), apontamento.getIdApontamento());
		assertEquals(Integer.valueOf(-4), lido.getAtividade().getIdAtividade());
		// When read back, each linked despacho comes with its selected flag set.
		assertTrue(lido.getDespachos().get(0).isSelected());
		// Per despacho the same entry gives 5400 s, or 5400 / 3600 = 1.5 h.
		assertEquals(Double.valueOf(1.5d), call("apontamentoLogisticaService", "getTempoDecorridoEmHorasDespacho", types(Integer.class), despacho.getIdDespachoProgramacao()));
		assertEquals(Long.valueOf(5400L), call("apontamentoLogisticaService", "getTempoDecorridoEmSegundosDespacho", types(Integer.class), despacho.getIdDespachoProgramacao()));
		assertEquals(1, ((List<?>) call("apontamentoLogisticaService", "getApontamentos", types(DespachoProgramacao.class), despacho)).size());
		// The last logistics entry of the programming is dated at the entry time of this record.
		assertEquals(apontamento.getDtHrEntrada(), call("apontamentoLogisticaService", "getDtUltimoApontamento", types(Programacao.class), programacao));

		// Deleting the entry removes its link to the despacho, so the despacho has no entries
		// left.
		call("apontamentoLogisticaService", "delete", types(ApontamentoLogistica.class), lido);
		assertTrue(((List<?>) call("apontamentoLogisticaService", "getApontamentos", types(DespachoProgramacao.class), despacho)).isEmpty());
	}

	// P12
	@Test
	public void apontamentoDeLogisticaSemDespachoRecusado() throws Throwable {
		ApontamentoLogistica apontamento = new ApontamentoLogistica();
		apontamento.setFuncionario(funcionario);
		apontamento.setDtHrEntrada(new LocalDateTime());
		try {
			// An entry linked to neither a despacho nor a receiving schedule is refused with the
			// message that names both options.
			call("apontamentoLogisticaService", "save", types(ApontamentoLogistica.class), apontamento);
			fail();
		} catch (RenleraException e) {
			assertEquals(DefaultMessages.get("APONTAMENTO_DEVE_ESTAR_VINCULADO_A_AO_MENOS_UM_DESPACHO_OU_AGENDAMENTO"), e.getMessage());
		}
	}

	// P13, P3
	@Test
	public void apontamentoDeProducaoAbertoEEncerrado() throws Throwable {
		Programacao programacao = programacaoGravada();
		// novoApontamento gives an open entry with no exit; saving it fills the activity and the
		// setor of the programming and resolves the OperacaoProgramacao.
		ApontamentoProducao apontamento = call("apontamentoProducaoService", "save", types(ApontamentoProducao.class), novoApontamento(programacao));
		OperacaoProgramacao operacaoProgramacao = apontamento.getOperacaoProgramacao();
		Integer id = operacaoProgramacao.getIdOperacaoProgramacao();
		assertEquals(Integer.valueOf(-1), apontamento.getAtividade().getIdAtividade());
		assertEquals(setor.getIdSetor(), apontamento.getSetor().getIdSetor());
		// While an entry is open the programming is EM_PRODUCAO and closing its operation is
		// refused with the message about open entries.
		assertTrue((Boolean) call("apontamentoProducaoService", "existeApontamentoAberto", types(Integer.class), id));
		assertEquals(1, ((List<?>) call("apontamentoProducaoService", "getApontamentosAbertos", types(OperacaoProgramacao.class), operacaoProgramacao)).size());
		assertEquals(SituacaoProducao.EM_PRODUCAO, ((Programacao) call("programacaoService", "get", types(Serializable.class), programacao.getIdProgramacao())).getDmSituacaoProducao());
		try {
			call("programacaoService", "encerrarOperacaoProgramacao", types(Integer.class, Usuario.class), id, usuario);
			fail();
		} catch (RenleraException e) {
			assertEquals(DefaultMessages.get("OPERACAO_NAO_PODE_SER_ENCERRADA_POIS_POSSUI_APONTAMENTOS_EM_ABERTO"), e.getMessage());
		}

		// Giving an exit one hour after entry with dmEncerrarOperacao SIM closes the operation
		// through the entry, recording the funcionario, and the apontamento closing date is
		// expected to be yesterday.
		apontamento.setDtHrSaida(apontamento.getDtHrEntrada().plusHours(1));
		apontamento.setDmEncerrarOperacao(SimNao.SIM);
		apontamento = call("apontamentoProducaoService", "save", types(ApontamentoProducao.class), apontamento);
		// One hour gives 3600 s on the entry and as the operation's total.
		assertEquals(Integer.valueOf(3600), apontamento.getTempoSegundos());
		OperacaoProgramacao encerrada = call("programacaoService", "getOperacaoProgramacao", types(Integer.class), id);
		assertEquals(new LocalDate().minusDays(1), encerrada.getDtEncerramentoApontamento());
		assertEquals(funcionario, encerrada.getFuncionarioEncerramentoApontamento());
		assertEquals(Long.valueOf(3600L), call("apontamentoProducaoService", "getTempoTotalDecorrido", types(Integer.class), id));
		assertEquals(Double.valueOf(1d), call("apontamentoProducaoService", "getTempoTotalDecorridoEmHoras", types(Programacao.class), programacao));
		// Performance 200 is 10 units realized in 1 h against the target of 5 per hour: 10 / 5 ×
		// 100.
		assertEquals(Double.valueOf(200d), call("apontamentoProducaoService", "getDesempenho", types(Integer.class), id));
		// With a null date the executors list holds only the fixture funcionario.
		assertEquals(Arrays.asList(funcionario), call("apontamentoProducaoService", "getExecutoresOperacaoProgramacao", types(OperacaoProgramacao.class, LocalDate.class), operacaoProgramacao, null));
		// Thirty minutes after entry falls inside the entry, so the executors at that instant are
		// the funcionario's name alone.
		assertEquals(funcionario.getNmFuncionario(), call("apontamentoProducaoService", "getFuncionariosExecutoresAsString", types(Programacao.class, OperacaoProducao.class, LocalDateTime.class),
				programacao, operacao, apontamento.getDtHrEntrada().plusMinutes(30)));
		ApontamentoProducao exemplo = new ApontamentoProducao();
		exemplo.setProgramacao(programacao);
		assertEquals(1, ((List<?>) call("apontamentoProducaoService", "getByExample", types(ApontamentoProducao.class), exemplo)).size());
		// Saving the production entry also writes one ApontamentoMaquina row for the programming;
		// deleting the entry must remove it.
		assertEquals(1L, ((Number) dao.uniqueResult("select count(*) from ApontamentoMaquina a where a.programacao.id = ?", programacao.getIdProgramacao())).longValue());

		call("apontamentoProducaoService", "delete", types(ApontamentoProducao.class), apontamento);
		assertFalse((Boolean) call("apontamentoProducaoService", "existeApontamento", types(OperacaoProgramacao.class), operacaoProgramacao));
		assertEquals(0L, ((Number) dao.uniqueResult("select count(*) from ApontamentoMaquina a where a.programacao.id = ?", programacao.getIdProgramacao())).longValue());
	}

	// P13
	@Test
	public void apontamentoEmOperacaoForaDaProgramacaoRecusado() throws Throwable {
		Programacao programacao = programacaoGravada();
		OperacaoProducao outra = novaOperacao();
		// The other operation is stored with its default target but is not in the programming, so
		// the entry must be refused with PROGRAMACAO_X_NAO_POSSUI_OPERACAO_Y naming the
		// programming code and the operation.
		gravar(outra, outra.getMetaPadrao());
		ApontamentoProducao apontamento = novoApontamento(programacao);
		apontamento.setOperacao(outra);
		try {
			call("apontamentoProducaoService", "save", types(ApontamentoProducao.class), apontamento);
			fail();
		} catch (RenleraException e) {
			assertEquals(DefaultMessages.get("PROGRAMACAO_X_NAO_POSSUI_OPERACAO_Y", true, programacao.getCdProgramacao(), outra.getNmOperacao()), e.getMessage());
		}
	}

	// P14
	@Test
	public void quantidadeProduzidaRecalculaODesempenho() throws Throwable {
		Programacao programacao = programacaoGravada();
		Integer id = apontamentoEncerrado(programacao).getOperacaoProgramacao().getIdOperacaoProgramacao();
		OperacaoProgramacao operacaoProgramacao = call("programacaoService", "getOperacaoProgramacao", types(Integer.class), id);
		QuantidadeProduzidaOperacaoProgramacao quantidade = new QuantidadeProduzidaOperacaoProgramacao();
		quantidade.setProgramacao(programacao);
		quantidade.setOperacao(operacao);
		quantidade.setFuncionario(funcionario);
		// The declared production is dated yesterday at 09:00 and tagged with a unique observation
		// so it can be found again by text.
		quantidade.setDtHrProducao(new LocalDate().minusDays(1).toLocalDateTime(new LocalTime(9, 0)));
		quantidade.setQuantidadePrincipal(8d);
		quantidade.setObservacoes("lote " + unico());
		quantidade = call("quantidadeProduzidaOperacaoProgramacaoService", "save", types(QuantidadeProduzidaOperacaoProgramacao.class), quantidade);
		// A declared quantity replaces the planned 10 in the performance: 8 units in 1 h / 5 per
		// hour × 100 = 160.
		assertEquals(Double.valueOf(160d), call("apontamentoProducaoService", "getDesempenho", types(Integer.class), id));
		assertEquals(Double.valueOf(8d), call("quantidadeProduzidaOperacaoProgramacaoService", "getQuantidadeProduzida", types(OperacaoProgramacao.class), operacaoProgramacao));
		assertEquals(Double.valueOf(8d), call("quantidadeProduzidaOperacaoProgramacaoService", "getQuantidadeProduzida", types(OperacaoProgramacao.class, Funcionario.class), operacaoProgramacao, funcionario));
		// Queried by yesterday's date, the produced quantity is expected to be 0, while the totals
		// without a date and by funcionario are 8.
		assertEquals(Double.valueOf(0d), call("quantidadeProduzidaOperacaoProgramacaoService", "getQuantidadeProduzida", types(OperacaoProgramacao.class, LocalDate.class), operacaoProgramacao, new LocalDate().minusDays(1)));
		assertEquals(Arrays.asList(funcionario), call("quantidadeProduzidaOperacaoProgramacaoService", "getFuncionariosApontados", types(OperacaoProgramacao.class), operacaoProgramacao));
		assertEquals(1, ((List<?>) call("quantidadeProduzidaOperacaoProgramacaoService", "getQuantidadesProduzidas", types(OperacaoProgramacao.class, String.class), operacaoProgramacao, quantidade.getObservacoes())).size());

		// Removing the declared quantity leaves no per-worker quantity and brings performance back
		// to 200 from the planned 10.
		call("quantidadeProduzidaOperacaoProgramacaoService", "delete", types(QuantidadeProduzidaOperacaoProgramacao.class), quantidade);
		assertFalse((Boolean) call("quantidadeProduzidaOperacaoProgramacaoService", "existeQuantidadePorFuncionario", types(OperacaoProgramacao.class), operacaoProgramacao));
		assertEquals(Double.valueOf(200d), call("apontamentoProducaoService", "getDesempenho", types(Integer.class), id));
	}

	// P15
	@Test
	public void desempenhosRecalculadosComANovaMeta() throws Throwable {
		Programacao programacao = programacaoGravada();
		Integer id = apontamentoEncerrado(programacao).getOperacaoProgramacao().getIdOperacaoProgramacao();
		OperacaoProgramacao operacaoProgramacao = call("programacaoService", "getOperacaoProgramacao", types(Integer.class), id);
		// The calculator reports target 5, realized 10 units per hour and performance 10 / 5 × 100
		// = 200 for this operation and funcionario.
		DesempenhoApontamentoProducao desempenho = call("calculadoraDesempenhoApontamentoProducao", "calcular", types(OperacaoProgramacao.class, Funcionario.class), operacaoProgramacao, funcionario);
		assertEquals(Double.valueOf(5d), desempenho.getMeta());
		assertEquals(Double.valueOf(10d), desempenho.getRealizado());
		assertEquals(Double.valueOf(200d), desempenho.getDesempenho());

		// The default target is raised to 10 and stored directly, so stored performance stays
		// stale until recalcularDesempenhos runs.
		operacao.getMetaPadrao().setMeta(10d);
		gravar(operacao.getMetaPadrao());
		LocalDate ontem = new LocalDate().minusDays(1);
		// Exactly one operation of a programming falls in the window of yesterday only, the one
		// closed by the entry.
		assertEquals(Integer.valueOf(1), call("operacaoProducaoService", "getQuantidadeOperacoesProgramacoesRecalcular", types(OperacaoProducao.class, LocalDate.class, LocalDate.class), operacao, ontem, ontem));
		call("operacaoProducaoService", "recalcularDesempenhos", types(OperacaoProducao.class, LocalDate.class, LocalDate.class), operacao, ontem, ontem);
		// After recalculation performance is 10 / 10 × 100 = 100 and planned time is 10 / 10 h =
		// 3600 s.
		assertEquals(Double.valueOf(100d), call("apontamentoProducaoService", "getDesempenho", types(Integer.class), id));
		assertEquals(Integer.valueOf(3600), ((OperacaoProgramacao) call("programacaoService", "getOperacaoProgramacao", types(Integer.class), id)).getTempoPrevistoSegundos());
	}

	// P16, P17
	@Test
	public void painelDasOperacoesPorSituacaoComPendencias() throws Throwable {
		Programacao naoIniciada = programacaoGravada();
		Programacao produzida = programacaoGravada();
		// One programming is left untouched and the other gets a closed entry, so each lands in a
		// different group of the panel.
		Integer idProduzida = apontamentoEncerrado(produzida).getOperacaoProgramacao().getIdOperacaoProgramacao();
		PendenciaOperacaoProgramacao pendencia = call("pendenciaOperacaoProgramacaoService", "save", types(PendenciaOperacaoProgramacao.class), novaPendencia(naoIniciada));
		GerenciamentoOperacaoProgramacaoFilter filtro = new GerenciamentoOperacaoProgramacaoFilter();
		filtro.setSetorProducao(setor);
		// Both flags must be on for the panel to fill pendencies and per-worker performance on its
		// items.
		filtro.setShowPendencias(true);
		filtro.setShowInformacoesInformacoesFuncionarios(true);

		GerenciamentoOperacaoProgramacaoView painel = call("gerenciamentoOperacaoProgramacaoService", "getView", types(GerenciamentoOperacaoProgramacaoFilter.class), filtro);
		assertEquals(1, painel.getItensNaoIniciados().size());
		assertEquals(naoIniciada.getCdProgramacao(), painel.getItensNaoIniciados().get(0).getCdProgramacao());
		assertEquals(pendencia.getIdPendenciaOperacaoProgramacao(), painel.getItensNaoIniciados().get(0).getPendencias().get(0).getIdPendenciaOperacaoProgramacao());
		assertTrue(painel.getItensEmAndamento().isEmpty());
		// The closed entry puts the produced programming among items closed in production, with
		// its 200 performance and the funcionario's own performance, while the supervision group
		// stays empty.
		GerenciamentoOperacaoProgramacaoItem encerrado = painel.getItensEncerradosProducao().get(0);
		assertEquals(produzida.getCdProgramacao(), encerrado.getCdProgramacao());
		assertEquals(Double.valueOf(200d), encerrado.getDesempenhoOperacao().getDesempenho());
		assertEquals(funcionario, encerrado.getDesempenhosFuncionarios().get(0).getFuncionario());
		assertTrue(painel.getItensEncerradosSupervisao().isEmpty());

		// Closing the operation by user moves it into the group of items closed by supervision.
		call("programacaoService", "encerrarOperacaoProgramacao", types(Integer.class, Usuario.class), idProduzida, usuario);
		assertEquals(1, ((GerenciamentoOperacaoProgramacaoView) call("gerenciamentoOperacaoProgramacaoService", "getViewEncerradosSupervisao", types(GerenciamentoOperacaoProgramacaoFilter.class), filtro)).getItensEncerradosSupervisao().size());
		assertEquals(1, ((GerenciamentoOperacaoProgramacaoView) call("gerenciamentoOperacaoProgramacaoService", "getView", types(Programacao.class), naoIniciada)).getItensNaoIniciados().size());

		// The pendency is reloaded before it is changed; closing it with a solution leaves no open
		// pendencies for that operation.
		pendencia = call("pendenciaOperacaoProgramacaoService", "get", types(Serializable.class), pendencia.getIdPendenciaOperacaoProgramacao());
		pendencia.setDmSituacao(AbertoEncerrado.ENCERRADO);
		pendencia.setSolucao("Resolvida");
		call("pendenciaOperacaoProgramacaoService", "save", types(PendenciaOperacaoProgramacao.class), pendencia);
		assertTrue(((List<?>) call("pendenciaOperacaoProgramacaoService", "getPendenciasEmAberto", types(OperacaoProgramacao.class), painel.getItensNaoIniciados().get(0).getOperacaoProgramacao())).isEmpty());
	}

	// P17
	@Test
	public void pendenciaEncerradaSemSolucaoRecusada() throws Throwable {
		PendenciaOperacaoProgramacao pendencia = novaPendencia(programacaoGravada());
		// A closed pendency must carry a solution, so the save names SOLUCAO as required.
		pendencia.setDmSituacao(AbertoEncerrado.ENCERRADO);
		try {
			call("pendenciaOperacaoProgramacaoService", "save", types(PendenciaOperacaoProgramacao.class), pendencia);
			fail();
		} catch (RenleraException e) {
			assertCampoObrigatorio("SOLUCAO", e);
		}
	}

	private PendenciaOperacaoProgramacao novaPendencia(Programacao programacao) {
		PendenciaOperacaoProgramacao pendencia = new PendenciaOperacaoProgramacao();
		pendencia.setProgramacao(programacao);
		pendencia.setOperacaoProducao(operacao);
		pendencia.setDescricao("Falta ferramenta");
		pendencia.setResponsavelDescricao(usuario);
		pendencia.setResponsavelSolucao(usuario);
		pendencia.setDmSituacao(AbertoEncerrado.ABERTO);
		return pendencia;
	}

	// P18
	@Test
	public void estatisticasDaMetaNasOperacoesEncerradas() throws Throwable {
		Programacao programacao = programacaoGravada();
		Integer id = apontamentoEncerrado(programacao).getOperacaoProgramacao().getIdOperacaoProgramacao();
		// The operation is closed first so the statistics query has a closed operation to read.
		call("programacaoService", "encerrarOperacaoProgramacao", types(Integer.class, Usuario.class), id, usuario);
		ConsultaEstatisticaMetaOperacaoProgramacaoFilter filtro = new ConsultaEstatisticaMetaOperacaoProgramacaoFilter();
		filtro.setOperacaoProducao(operacao);
		ConsultaEstatisticaMetaOperacaoProgramacaoResult resultado = call("consultaEstatisticaMetaOperacaoProgramacaoService", "getEstatisticas",
				types(ConsultaEstatisticaMetaOperacaoProgramacaoFilter.class), filtro);
		ConsultaEstatisticaMetaOperacaoProgramacaoView estatistica = resultado.getViews().get(0);
		assertEquals(1, resultado.getViews().size());
		assertEquals(operacao.getMetaPadrao(), estatistica.getMeta());
		// With one closed operation every aggregate equals its single value: performance 200, 1 h,
		// realized 10, so average and weighted average are both 200.
		assertEquals(Double.valueOf(200d), estatistica.getDesempenho());
		assertEquals(Double.valueOf(1d), estatistica.getTempoHoras());
		assertEquals(Double.valueOf(10d), estatistica.getRealizado());
		assertEquals(Double.valueOf(200d), resultado.getMedia());
		assertEquals(Double.valueOf(200d), resultado.getMediaPonderada());
		assertEquals(Double.valueOf(10d), resultado.getRealizadoMedio());
		assertEquals(Double.valueOf(1d), resultado.getTempoTotal());
	}

	// P19
	@Test
	public void operacaoDeProducaoMantidaComSuasMetas() throws Throwable {
		OperacaoProducao nova = novaOperacao();
		// The conditional target from metaCondicional is added to the new operation before the
		// save.
		nova.add(metaCondicional(20d));
		OperacaoProducao gravada = call("operacaoProducaoService", "save", types(OperacaoProducao.class), nova);
		OperacaoProducao lida = call("operacaoProducaoService", "get", types(Integer.class), gravada.getIdOperacao());
		assertEquals(1, lida.getMetas().size());
		assertEquals(SimNao.SIM, lida.getMetaPadrao().getDmMetaPadrao());
		assertEquals(lida.getIdOperacao(), ((OperacaoProducao) call("operacaoProducaoService", "getByCdOperacao", types(String.class), nova.getCdOperacao())).getIdOperacao());
		OperacaoProducao exemplo = new OperacaoProducao();
		exemplo.setCdOperacao(nova.getCdOperacao());
		assertEquals(1, ((List<?>) call("operacaoProducaoService", "getByExample", types(OperacaoProducao.class), exemplo)).size());
		assertTrue(((List<?>) call("operacaoProducaoService", "getOperacoesAtivas", types())).contains(lida));
		// A new operation has no programming yet, while the fixture operation gains a link as soon
		// as a programming using it is saved.
		assertFalse((Boolean) call("operacaoProducaoService", "possuiVinculoComProgramacao", types(OperacaoProducao.class), lida));

		Programacao programacao = programacaoGravada();
		assertTrue((Boolean) call("operacaoProducaoService", "possuiVinculoComProgramacao", types(OperacaoProducao.class), operacao));
		assertEquals(Arrays.asList(operacao), call("operacaoProducaoService", "getOperacoesAtivasComProducaoPendente", types(Empresa.class, Programacao.class), empresa, programacao));

		// After deletion the operation can no longer be found by its code.
		call("operacaoProducaoService", "delete", types(OperacaoProducao.class), lida);
		assertNull(call("operacaoProducaoService", "getByCdOperacao", types(String.class), nova.getCdOperacao()));
	}

	// P19
	@Test
	public void operacaoDeProducaoSemMaquinaRecusada() throws Throwable {
		OperacaoProducao nova = novaOperacao();
		// An operation without a machine is refused with the required-field phrase for MAQUINA.
		nova.setMaquina(null);
		try {
			call("operacaoProducaoService", "save", types(OperacaoProducao.class), nova);
			fail();
		} catch (RenleraException e) {
			assertCampoObrigatorio("MAQUINA", e);
		}
	}

	// P20
	@Test
	public void metaDaOperacaoEscolhidaPelaQuantidadeEPeloCliente() throws Throwable {
		// The conditional target (more than 5 units, 20 per hour) gets a sub-target for the
		// fixture client at 40 per hour; both apply to the planned quantity of 10.
		MetaOperacaoProducao meta = metaCondicional(20d);
		meta.setSequencia(1);
		meta.setOperacaoProducao(operacao);
		MetaOperacaoProducao doCliente = new MetaOperacaoProducao();
		doCliente.setDmSituacao(AtivoInativo.ATIVO);
		doCliente.setDmMetaPadrao(SimNao.NAO);
		doCliente.setCdsClientes(cliente.getCdClienteFornecedor().toString());
		doCliente.setDmTipoMeta(TipoMeta.QUANTIDADE_PRINCIPAL_POR_HORA_HOMEM);
		doCliente.setMeta(40d);
		meta.add(doCliente);
		meta = call("metaOperacaoProducaoService", "save", types(MetaOperacaoProducao.class), meta);

		Programacao programacao = programacaoGravada();
		OperacaoProgramacao operacaoProgramacao = programacao.getOperacoes().get(0);
		// Planned time 900 s means the client sub-target won: 10 / 40 per hour = 0.25 h = 900 s,
		// against 1800 s for the parent target of 20 and 7200 s for the default target of 5.
		assertEquals(Integer.valueOf(900), operacaoProgramacao.getTempoPrevistoSegundos());
		assertEquals(meta.getSubMetas().get(0), call("metaOperacaoProducaoService", "getMeta", types(OperacaoProgramacao.class), operacaoProgramacao));
		// getMetaPadrao ignores the conditions and still returns the operation default target of
		// 5.
		MetaOperacaoProducao metaPadrao = call("metaOperacaoProducaoService", "getMetaPadrao", types(OperacaoProgramacao.class), operacaoProgramacao);
		assertEquals(operacao.getMetaPadrao(), metaPadrao);
		assertEquals(Double.valueOf(5d), metaPadrao.getMeta());
		MetaOperacaoProducao lida = call("metaOperacaoProducaoService", "get", types(Serializable.class), meta.getIdMetaOperacaoProducao());
		assertEquals(cliente.getCdClienteFornecedor().toString(), lida.getSubMetas().get(0).getCdsClientes());
		// The sub-target is stored with the client code list and its full sequence joins the
		// parent and child sequences as "1.1".
		assertEquals("1.1", lida.getSubMetas().get(0).getSequenciaCompleta());
	}

	// P20
	@Test
	public void metaSemCalculoRecusada() throws Throwable {
		// Passing null leaves both type and value empty, so the save must report that target "1"
		// has no valid calculation.
		MetaOperacaoProducao meta = metaCondicional(null);
		meta.setSequencia(1);
		meta.setOperacaoProducao(operacao);
		try {
			call("metaOperacaoProducaoService", "save", types(MetaOperacaoProducao.class), meta);
			fail();
		} catch (RenleraException e) {
			assertEquals(DefaultMessages.get("META_X_NAO_POSSUI_UM_CALCULO_VALIDO", true, "1"), e.getMessage());
		}
	}

	/** Meta para mais de 5 unidades principais, do valor informado por hora-homem. */
	private MetaOperacaoProducao metaCondicional(Double valor) {
		MetaOperacaoProducao meta = new MetaOperacaoProducao(TipoOrigemMeta.QUANTIDADE_PRINCIPAL, MaiorMenorIgual.MAIOR, 5d);
		meta.setDmMetaPadrao(SimNao.NAO);
		// A null value also clears the type; metaSemCalculoRecusada relies on this.
		meta.setDmTipoMeta(valor == null ? null : TipoMeta.QUANTIDADE_PRINCIPAL_POR_HORA_HOMEM);
		meta.setMeta(valor);
		return meta;
	}

	// P21
	@Test
	public void setorDeProducaoComOperacoesRenumeradas() throws Throwable {
		Area area = new Area();
		area.setCdArea(unico());
		area.setNmArea("Produção");
		area.setEmpresa(empresa);
		area.setDmSituacao(AtivoInativo.ATIVO);
		OperacaoProducao outra = novaOperacao();
		gravar(area, outra, outra.getMetaPadrao());
		SetorProducao novo = novoSetor(area);
		// The operations are given sequences 7 and 3; when read back they are ordered by sequence
		// and renumbered from 1, so the other operation comes first and the second entry has
		// sequence 2.
		novo.getOperacoes().add(operacaoDoSetor(operacao, 7));
		novo.getOperacoes().add(operacaoDoSetor(outra, 3));
		SetorProducao gravado = call("setorProducaoService", "save", types(SetorProducao.class), novo);
		// When not set, automatic technical approval is stored as NAO.
		assertEquals(SimNao.NAO, gravado.getDmAprovacaoTecnicaAutomatica());
		SetorProducao lido = call("setorProducaoService", "get", types(Serializable.class), gravado.getIdSetor());
		assertEquals(outra, lido.getOperacoes().get(0).getOperacao());
		assertEquals(Integer.valueOf(2), lido.getOperacoes().get(1).getSeqOperacao());
		// The set holds setor ids to leave out: empty keeps the new setor in the list, and its own
		// id removes it.
		assertTrue(((List<?>) call("setorProducaoService", "getSetoresAtivosNaoInclusos", types(Empresa.class, Set.class), empresa, new HashSet<Integer>())).contains(lido));
		assertFalse(((List<?>) call("setorProducaoService", "getSetoresAtivosNaoInclusos", types(Empresa.class, Set.class), empresa,
				new HashSet<Integer>(Arrays.asList(lido.getIdSetor())))).contains(lido));
		Programacao programacao = novaProgramacao();
		programacao.setSetorProducao(lido);
		// Saving a programming on the new setor is what makes it a setor with pending production.
		call("programacaoService", "save", types(Programacao.class), programacao);
		assertEquals(Arrays.asList(lido), call("setorProducaoService", "getSetoresAtivosComProducaoPendente", types(Empresa.class), empresa));
	}

	// P21
	@Test
	public void setorDeProducaoSemAreaRecusado() throws Throwable {
		try {
			// A setor with no area is refused with the required-field phrase for AREA.
			call("setorProducaoService", "save", types(SetorProducao.class), novoSetor(null));
			fail();
		} catch (RenleraException e) {
			assertCampoObrigatorio("AREA", e);
		}
	}

	private SetorProducao novoSetor(Area area) {
		SetorProducao novo = new SetorProducao();
		novo.setCdSetor(unico());
		novo.setNmSetor("Setor " + unico());
		novo.setArea(area);
		novo.setDmSituacao(AtivoInativo.ATIVO);
		novo.setOperacoes(new ArrayList<OperacaoSetorProducao>());
		return novo;
	}

	private static OperacaoSetorProducao operacaoDoSetor(OperacaoProducao operacao, int sequencia) {
		OperacaoSetorProducao operacaoSetor = new OperacaoSetorProducao();
		operacaoSetor.setOperacao(operacao);
		operacaoSetor.setSeqOperacao(sequencia);
		return operacaoSetor;
	}

	// P22
	@Test
	public void formulaMantidaEConsultadaPeloProdutoEPelaMateriaPrima() throws Throwable {
		Produto materiaPrima = novoProduto();
		gravar(materiaPrima);
		Formula formula = novaFormula();
		FormulaComponente componente = new FormulaComponente();
		componente.setProduto(materiaPrima);
		componente.setQuantidadeA(2d);
		componente.setQuantidadeB(1d);
		// The component needs quantities, a base quantity, tolerance percentages and the fixture
		// machine as its scale before the formula save accepts it.
		componente.setQuantidadeBase(50d);
		componente.setPercentMais(1d);
		componente.setPercentMenos(1d);
		componente.setBalanca(maquina);
		formula.add(componente);
		formula = call("formulaService", "save", types(Formula.class), formula);
		// Saving assigns the first component sequence 1.
		assertEquals(Integer.valueOf(1), formula.getComponentes().get(0).getSequencia());
		Formula copia = new Formula();
		// aplicarCopia copies the components, so the copy carries the one component of the source.
		copia.aplicarCopia(formula);
		assertEquals(1, copia.getComponentes().size());
		// The formula is found by the produced product, as the latest formula of that product and
		// by its raw material.
		assertEquals(Arrays.asList(formula), call("formulaService", "getFormulasEmProducao", types(Produto.class), produto));
		assertEquals(formula, call("formulaService", "getUltimaFormula", types(Produto.class), produto));
		assertEquals(Arrays.asList(formula), call("formulaService", "getFormulasEmProducaoComMateriaPrima", types(Produto.class), materiaPrima));
		Formula lida = call("formulaService", "get", types(Serializable.class), formula.getIdFormula());
		// After deletion the product has no latest formula.
		call("formulaService", "delete", types(Serializable.class), lida);
		assertNull(call("formulaService", "getUltimaFormula", types(Produto.class), produto));
	}

	// P22
	@Test
	public void formulaSemComponentesRecusada() throws Throwable {
		try {
			// A formula complete except for components is refused with FORMULA_DEVE_POSSUIR_X for
			// COMPONENTES.
			call("formulaService", "save", types(Formula.class), novaFormula());
			fail();
		} catch (RenleraException e) {
			assertEquals(DefaultMessages.get("FORMULA_DEVE_POSSUIR_X", "COMPONENTES"), e.getMessage());
		}
		Formula semTempoCura = novaFormula();
		// This formula lacks both components and cure time yet reports the cure time, so the
		// required-field check runs before the component rule.
		semTempoCura.setTempoCuraEstoqueMinutos(null);
		try {
			call("formulaService", "save", types(Formula.class), semTempoCura);
			fail();
		} catch (RenleraException e) {
			assertCampoObrigatorio("TEMPO_DE_CURA_EM_MINUTOS", e);
		}
	}

	/**
	 * Every field the formula save requires is filled except the components, which start as an
	 * empty list.
	 */
	private Formula novaFormula() {
		Formula formula = new Formula();
		formula.setNmFormula("Fórmula " + unico());
		formula.setDmSituacao(SituacaoFormula.EM_PRODUCAO);
		formula.setProduto(produto);
		formula.setTempoMistura(10);
		formula.setUnidadeMedidaDimensoes(unidadeMedida);
		formula.setQuantidadeA(100d);
		formula.setQuantidadeB(50d);
		formula.setTemperaturaComponentesMinima(20d);
		formula.setTemperaturaComponentesMaxima(30d);
		formula.setTempoCuraProcessoMinutos(60);
		formula.setTempoCuraEstoqueMinutos(120);
		formula.setDensidadeRealMinima(1d);
		formula.setDensidadeRealMaxima(2d);
		formula.setDensidadeProdutoFinalMinima(1d);
		formula.setDensidadeProdutoFinalMaxima(2d);
		formula.setComponentes(new ArrayList<FormulaComponente>());
		return formula;
	}

	// P23
	@Test
	public void unidadeDeTrabalhoMantida() throws Throwable {
		UnidadeTrabalhoOperacao unidade = new UnidadeTrabalhoOperacao();
		unidade.setNmUnidadeTrabalhoOperacao("Metros " + unico());
		unidade.setDmSituacao(AtivoInativo.ATIVO);
		// The unit is saved, found by its name, made inactive, saved again and deleted, each step
		// read back to check it.
		unidade = call("unidadeTrabalhoOperacaoService", "save", types(Serializable.class), unidade);
		UnidadeTrabalhoOperacao exemplo = new UnidadeTrabalhoOperacao();
		exemplo.setNmUnidadeTrabalhoOperacao(unidade.getNmUnidadeTrabalhoOperacao());
		assertEquals(Arrays.asList(unidade), call("unidadeTrabalhoOperacaoService", "getByExample", types(Serializable.class), exemplo));
		unidade.setDmSituacao(AtivoInativo.INATIVO);
		unidade = call("unidadeTrabalhoOperacaoService", "save", types(Serializable.class), unidade);
		assertEquals(AtivoInativo.INATIVO, ((UnidadeTrabalhoOperacao) call("unidadeTrabalhoOperacaoService", "get", types(Serializable.class), unidade.getIdUnidadeTrabalhoOperacao())).getDmSituacao());
		call("unidadeTrabalhoOperacaoService", "delete", types(Serializable.class), unidade);
		assertNull(call("unidadeTrabalhoOperacaoService", "get", types(Serializable.class), unidade.getIdUnidadeTrabalhoOperacao()));
	}

	// P24
	@Test
	public void retrabalhoMantidoComFuncionariosEProdutos() throws Throwable {
		Programacao programacao = programacaoGravada();
		Retrabalho retrabalho = new Retrabalho();
		retrabalho.setDtRetrabalho(new LocalDate());
		retrabalho.setProgramacao(programacao);
		retrabalho.setOperacaoOrigem(operacao);
		retrabalho.setOperacaoDeteccao(operacao);
		retrabalho.setClienteFornecedor(cliente);
		retrabalho.setDescricaoRetrabalho("Peça riscada " + unico());
		// The rework carries one funcionario marked as responsible and one product with quantities
		// 2 and 1, both read back after the save.
		RetrabalhoFuncionario responsavel = new RetrabalhoFuncionario();
		responsavel.setFuncionario(funcionario);
		responsavel.setDmResponsavel(SimNao.SIM);
		RetrabalhoProduto peca = new RetrabalhoProduto();
		peca.setProduto(produto);
		peca.setQuantidadeA(2d);
		peca.setQuantidadeB(1d);
		retrabalho.setFuncionarios(new ArrayList<RetrabalhoFuncionario>(Arrays.asList(responsavel)));
		retrabalho.setProdutos(new ArrayList<RetrabalhoProduto>(Arrays.asList(peca)));
		retrabalho = call("retrabalhoService", "save", types(Serializable.class), retrabalho);
		Retrabalho lido = call("retrabalhoService", "get", types(Serializable.class), retrabalho.getIdRetrabalho());
		assertEquals(funcionario, lido.getFuncionarios().get(0).getFuncionario());
		assertEquals(Double.valueOf(2d), lido.getProdutos().get(0).getQuantidadeA());
		Retrabalho exemplo = new Retrabalho();
		exemplo.setDescricaoRetrabalho(retrabalho.getDescricaoRetrabalho());
		assertEquals(1, ((List<?>) call("retrabalhoService", "getByExample", types(Serializable.class), exemplo)).size());
		call("retrabalhoService", "delete", types(Serializable.class), lido);
		assertNull(call("retrabalhoService", "get", types(Serializable.class), retrabalho.getIdRetrabalho()));
	}

	// P25
	@Test
	public void prioridadesDasProgramacoesGravadasEReordenadas() throws Throwable {
		Programacao primeira = programacaoGravada();
		Programacao segunda = programacaoGravada();
		// Only the second programming gets a stored priority, 1, before the prioritizer runs.
		call("programacaoPrioridadeService", "save", types(Serializable.class), new ProgramacaoPrioridade(segunda, 1));
		PriorizadorProgramacaoComponent priorizador = new PriorizadorProgramacaoComponent();
		// initialize must run before programmings are added, and repriorizar after, which
		// renumbers and stores priorities 2 for the second and 4 for the first.
		priorizador.initialize();
		priorizador.addProgramacao(primeira);
		priorizador.addProgramacao(segunda);
		priorizador.repriorizar();
		List<Programacao> programacoes = new ArrayList<Programacao>(Arrays.asList(primeira, segunda));
		// The comparator orders by the prioritizer's priorities, so the second programming sorts
		// ahead of the first.
		Collections.sort(programacoes, new PriorizadorProgramacaoComparator(priorizador));
		assertEquals(Arrays.asList(segunda, primeira), programacoes);
		assertEquals(Integer.valueOf(2), ((ProgramacaoPrioridade) call("programacaoPrioridadeService", "get", types(Serializable.class), segunda.getIdProgramacao())).getPrioridade());
		assertEquals(Integer.valueOf(4), ((ProgramacaoPrioridade) call("programacaoPrioridadeService", "get", types(Serializable.class), primeira.getIdProgramacao())).getPrioridade());

		Programacao lida = call("programacaoService", "get", types(Serializable.class), primeira.getIdProgramacao());
		// Deleting the programming must also delete its stored priority.
		call("programacaoService", "delete", types(Programacao.class), lida);
		assertNull(call("programacaoPrioridadeService", "get", types(Serializable.class), primeira.getIdProgramacao()));
	}

	// P26
	@Test
	public void agendaDoDiaComOperacoesEDespachos() throws Throwable {
		SetorProducao outroSetor = new SetorProducao();
		outroSetor.setCdSetor(unico());
		// A second setor gets a programming with a closed entry so the per-setor queries at the
		// end run with another setor's work present.
		gravar(outroSetor);
		Programacao deOutroSetor = novaProgramacao();
		deOutroSetor.setSetorProducao(outroSetor);
		apontamentoEncerrado((Programacao) call("programacaoService", "save", types(Programacao.class), deOutroSetor));
		// The day is set far ahead and shifted by nanoTime so the agenda for it, and the despachos
		// planned on it, are those created in this run.
		LocalDate dia = new LocalDate(2200, 1, 1).plusDays((int) (System.nanoTime() % 300000));
		Programacao programacao = programacaoGravada();
		DespachoProgramacao novo = novoDespacho(programacao);
		novo.setDtPrevista(dia);
		DespachoProgramacao despacho = call("despachoProgramacaoService", "save", types(DespachoProgramacao.class), novo);
		// A contact is saved so the despacho is AGENDADO when the agenda for its day is built.
		call("contatoPlanejamentoLogisticoService", "save", types(ContatoPlanejamentoLogistico.class), novoContato(despacho));

		ProgramacaoAgendaFuncionario agenda = new ProgramacaoAgendaFuncionario();
		agenda.setDtProgramacao(dia);
		// createAgenda fills the despacho needs for the day with this despacho and prepares two
		// shifts.
		agenda = call("agendaFuncionarioBuilder", "createAgenda", types(ProgramacaoAgendaFuncionario.class), agenda);
		assertEquals(despacho, ((NecessidadeProgramacaoDespacho) agenda.getNecessidadesDespacho().get(0)).getDespachoProgramacao());
		assertEquals(2, agenda.getAgenda().getTurnos().size());
		AgendamentoFuncionario agendamento = new AgendamentoFuncionario();
		agendamento.setFuncionario(funcionario);
		agendamento.setOperacaoProgramacao(programacao.getOperacoes().get(0));
		agendamento.setDtHrEntrada(dia.toLocalDateTime(new LocalTime(8, 0)));
		agendamento.setDtHrSaida(dia.toLocalDateTime(new LocalTime(9, 0)));
		// One hour is scheduled for the funcionario on the programming's operation.
		agendamento.setTempoSegundos(3600);
		agenda.add(agendamento);
		call("programacaoAgendaFuncionarioService", "save", types(ProgramacaoAgendaFuncionario.class), agenda);

		ProgramacaoAgendaFuncionario lida = call("programacaoAgendaFuncionarioService", "getAgenda", types(LocalDate.class), dia);
		assertEquals(2, lida.getTurnos().size());
		assertEquals(1, lida.getAgendamentos().size());
		Integer idOperacaoProgramacao = agendamento.getOperacaoProgramacao().getIdOperacaoProgramacao();
		// Scheduled seconds are summed per OperacaoProgramacao id over a window of one day on each
		// side, giving the 3600 s entered.
		assertEquals(Long.valueOf(3600), ((Map<?, ?>) call("programacaoAgendaFuncionarioService", "getTempoProgramadoPorIdOperacaoProgramacao", types(LocalDate.class, LocalDate.class),
				dia.minusDays(1), dia.plusDays(1))).get(idOperacaoProgramacao));
		assertEquals(1, ((List<?>) call("programacaoAgendaFuncionarioService", "getNecessidadesDespachoParaProgramacao", types(LocalDate.class), dia)).size());
		// Asked for the next 3 programmings, the service is expected to return exactly 3.
		assertEquals(3, ((List<?>) call("programacaoAgendaFuncionarioService", "getProximasProgramacoes", types(int.class), 3)).size());
		List<NecessidadeProgramacaoSetor> necessidades = call("operacaoProgramacaoService", "getOperacoesParaProgramacao", types(Empresa.class, LocalDate.class, SetorProducao.class),
				empresa, dia.plusDays(1), setor);
		ItemNecessidadeProgramacao necessidade = necessidades.get(0).getProgramacoes().get(programacao.getCdProgramacao()).getNecessidades().get(0);
		// The remaining time is planned minus scheduled: 7200 s - 3600 s = 3600 s.
		assertEquals(Integer.valueOf(3600), necessidade.getTempoFaltanteSegundos());
	}

	// P26
	@Test
	public void segundaAgendaDoMesmoDiaRecusada() throws Throwable {
		LocalDate dia = new LocalDate(2200, 1, 1).plusDays((int) (System.nanoTime() % 300000));
		ProgramacaoAgendaFuncionario agenda = new ProgramacaoAgendaFuncionario();
		agenda.setDtProgramacao(dia);
		agenda = call("agendaFuncionarioBuilder", "createAgenda", types(ProgramacaoAgendaFuncionario.class), agenda);
		call("programacaoAgendaFuncionarioService", "save", types(ProgramacaoAgendaFuncionario.class), agenda);
		// Clearing the id makes the second save a new agenda for the same date, which is refused
		// with a message naming the DATA label.
		agenda.setIdProgramacaoAgendaFuncionario(null);
		try {
			call("programacaoAgendaFuncionarioService", "save", types(ProgramacaoAgendaFuncionario.class), agenda);
			fail();
		} catch (RenleraException e) {
			assertTrue(e.getMessage(), e.getMessage().contains(DefaultMessages.get("DATA")));
		}
	}

	// P27
	@Test
	public void listasGeradasDoTextoColado() throws Throwable {
		List<NecessidadeProducao> necessidades = call("necessidadeProducaoGenerator", "generate", types(String.class),
				produto.getCdProduto() + " 10 5\nINEXISTENTE 1 1\n" + produto.getCdProduto() + " x y");
		assertEquals(1, necessidades.size());
		assertEquals(produto, necessidades.get(0).getProduto());
		assertEquals(Double.valueOf(5d), necessidades.get(0).getQuantidadeB());

		// A line with quantity 12 is kept and a line with both quantities 0 is dropped.
		List<OperacaoProgramacao> operacoes = call("operacaoProgramacaoGenerator", "generate", types(String.class), operacao.getCdOperacao() + " 12 0\n" + operacao.getCdOperacao() + " 0 0");
		assertEquals(1, operacoes.size());
		assertEquals(operacao, operacoes.get(0).getOperacaoProducao());
		assertEquals(Double.valueOf(12d), operacoes.get(0).getQuantidadePrincipal());

		List<ConsumoPrevistoProgramacao> consumos = call("consumoPrevistoGenerator", "generate", types(String.class, NumberFormat.class),
				produto.getCdProduto() + " 2,5 1 10 20 30 " + unidadeMedida.getCdUnidadeMedida() + "\n" + produto.getCdProduto() + " muito", NumberFormat.getInstance(new Locale("pt", "BR")));
		assertEquals(1, consumos.size());
		assertEquals(Double.valueOf(2.5d), consumos.get(0).getQuantidadeA());
		assertEquals(Double.valueOf(30d), consumos.get(0).getAltura());
		assertEquals(unidadeMedida, consumos.get(0).getUnidadeMedidaDimensoes());
	}

	// P28
	@Test
	public void operacoesDaProgramacaoGeradasDoModeloDoSetor() throws Throwable {
		// The setor template holds one operation, so one quantity per work unit is offered and one
		// operation generated.
		setor.setOperacoes(new ArrayList<OperacaoSetorProducao>(Arrays.asList(operacaoDoSetor(operacao, 1))));
		gravar(setor);
		List<UnidadeTrabalhoOperacaoQuantidade> quantidades = call("geradorOperacoesProgramacao", "getQuantidadesPorUnidadeTrabalhoOperacao", types(SetorProducao.class), setor);
		assertEquals(1, quantidades.size());
		assertEquals(unidadeTrabalho, quantidades.get(0).getUnidadeTrabalhoOperacao());
		// The quantity given for the work unit becomes the operation's main quantity; the
		// secondary quantity stays null.
		quantidades.get(0).setQuantidade(12d);
		List<OperacaoProgramacao> operacoes = call("geradorOperacoesProgramacao", "gerarOperacoes", types(SetorProducao.class, List.class), setor, quantidades);
		assertEquals(1, operacoes.size());
		assertEquals(operacao, operacoes.get(0).getOperacaoProducao());
		assertEquals(Double.valueOf(12d), operacoes.get(0).getQuantidadePrincipal());
		assertNull(operacoes.get(0).getQuantidadeSecundaria());
	}

	// P29
	@Test
	public void previsaoDeConsumoComSaldoEstimado() throws Throwable {
		Programacao programacao = programacaoComConsumo(novoProduto());
		PrevisaoConsumoReportFilter filtro = new PrevisaoConsumoReportFilter();
		filtro.setIdsProgramacoes(programacao.getIdProgramacao().toString());
		filtro.setDmLayoutReport(AnaliticoSintetico.ANALITICO);
		List<PrevisaoConsumoReportView> previsoes = call("previsaoConsumoReportService", "getReportData", types(PrevisaoConsumoReportFilter.class), filtro);
		assertEquals(1, previsoes.size());
		PrevisaoConsumoReportView previsao = previsoes.get(0);
		assertEquals(produto.getCdProduto(), previsao.getCdProduto());
		// Stock math for quantity A: balance 20 in - 5 out = 15, realized -5, remaining forecast 8
		// - 5 = 3, estimated final 15 - 3 = 12.
		assertEquals(Double.valueOf(8d), previsao.getConsumoTotalPrevistoA());
		assertEquals(Double.valueOf(15d), previsao.getSaldoAtualA());
		assertEquals(Double.valueOf(-5d), previsao.getConsumoRealizadoA());
		assertEquals(Double.valueOf(3d), previsao.getConsumoFaltantePrevistoA());
		assertEquals(Double.valueOf(12d), previsao.getSaldoFinalEstimadoA());
		// For quantity B: balance 10 - 2 = 8, remaining forecast 4 - 2 = 2, estimated final 8 - 2
		// = 6.
		assertEquals(Double.valueOf(6d), previsao.getSaldoFinalEstimadoB());
		assertEquals(programacao.getCdProgramacao(), previsao.getSubViews().get(0).getCdProgramacao());
	}

	// P30
	@Test
	public void consumoPrevistoComparadoAoRealizado() throws Throwable {
		Produto naoPrevisto = novoProduto();
		Programacao programacao = programacaoComConsumo(naoPrevisto);
		ComparacaoConsumoPrevistoRealizadoReportFilter filtro = new ComparacaoConsumoPrevistoRealizadoReportFilter();
		filtro.setIdsProgramacoes(programacao.getIdProgramacao().toString());
		List<ComparacaoConsumoPrevistoRealizadoReportView> comparacoes = call("comparacaoConsumoPrevistoRealizadoReportService", "getReportList",
				types(ComparacaoConsumoPrevistoRealizadoReportFilter.class), filtro);
		// One row is for the forecast product and one for the product consumed without a forecast.
		assertEquals(2, comparacoes.size());
		for (ComparacaoConsumoPrevistoRealizadoReportView comparacao : comparacoes) {
			assertEquals(programacao.getCdProgramacao(), comparacao.getProgramacaoAsString());
			if (produto.getIdProduto().equals(comparacao.getIdProduto())) {
				assertEquals(Double.valueOf(8d), comparacao.getConsumoPrevistoA());
				assertEquals(Double.valueOf(5d), comparacao.getConsumoRealA());
				// The difference is real minus forecast: 5 - 8 = -3.
				assertEquals(Double.valueOf(-3d), comparacao.getDiferencaA());
			} else {
				assertEquals(naoPrevisto.getIdProduto(), comparacao.getIdProduto());
				// The product without a forecast shows 0 forecast against the 2 x 1 consumed.
				assertEquals(Double.valueOf(0d), comparacao.getConsumoPrevistoA());
				assertEquals(Double.valueOf(2d), comparacao.getConsumoRealA());
				assertEquals(Double.valueOf(1d), comparacao.getConsumoRealB());
			}
		}
	}

	/**
	 * Programação com consumo previsto de 8 x 4 do produto; no estoque, a compra de 20 x 10 e, na programação, o consumo
	 * de 5 x 2 do produto e de 2 x 1 de outro produto, não previsto.
	 */
	private Programacao programacaoComConsumo(Produto naoPrevisto) throws Throwable {
		gravar(naoPrevisto);
		Programacao nova = novaProgramacao();
		ConsumoPrevistoProgramacao consumoPrevisto = new ConsumoPrevistoProgramacao();
		consumoPrevisto.setProduto(produto);
		consumoPrevisto.setQuantidadeA(8d);
		consumoPrevisto.setQuantidadeB(4d);
		nova.add(consumoPrevisto);
		Programacao programacao = call("programacaoService", "save", types(Programacao.class), nova);
		OperacaoEstoque compra = novaOperacaoEstoque(SimNao.NAO);
		OperacaoEstoque consumo = novaOperacaoEstoque(SimNao.SIM);
		// The stock operations are listed before the movements that reference them; the purchase
		// is not linked to the programming, so it counts in the balance but not in its
		// consumption.
		gravar(compra, consumo, movimento(compra, produto, EntradaSaida.ENTRADA, 20d, 10d, null), movimento(consumo, produto, EntradaSaida.SAIDA, 5d, 2d, programacao),
				movimento(consumo, naoPrevisto, EntradaSaida.SAIDA, 2d, 1d, programacao));
		return programacao;
	}

	/**
	 * dmOperacaoConsumo marks whether movements of the operation count as consumption: SIM for the
	 * consumption operation, NAO for the purchase.
	 */
	private OperacaoEstoque novaOperacaoEstoque(SimNao consumo) {
		OperacaoEstoque operacaoEstoque = new OperacaoEstoque();
		operacaoEstoque.setCdOperacaoEstoque(unico());
		operacaoEstoque.setEmpresa(empresa);
		operacaoEstoque.setDmOperacaoConsumo(consumo);
		return operacaoEstoque;
	}

	private MovimentoEstoque movimento(OperacaoEstoque operacaoEstoque, Produto produtoMovimentado, EntradaSaida sentido, Double quantidadeA, Double quantidadeB, Programacao programacao) {
		MovimentoEstoque movimento = new MovimentoEstoque();
		movimento.setEmpresa(empresa);
		movimento.setOperacaoEstoque(operacaoEstoque);
		movimento.setProduto(produtoMovimentado);
		movimento.setDmSentido(sentido);
		movimento.setQuantidadeA(quantidadeA);
		movimento.setQuantidadeB(quantidadeB);
		// Every movement is dated yesterday and NORMAL.
		movimento.setDtMovimento(new LocalDate().minusDays(1));
		movimento.setDmSituacao(NormalCancelado.NORMAL);
		movimento.setProgramacao(programacao);
		return movimento;
	}

	// P31
	@Test
	public void planejamentoLogisticoComDespachosERecebimentos() throws Throwable {
		// As in the agenda test, the far-future day keeps the report range to the records created
		// here.
		LocalDate dia = new LocalDate(2200, 1, 1).plusDays((int) (System.nanoTime() % 300000));
		Programacao programacao = programacaoGravada();
		DespachoProgramacao novo = novoDespacho(programacao);
		novo.setDtPrevista(dia);
		DespachoProgramacao despacho = call("despachoProgramacaoService", "save", types(DespachoProgramacao.class), novo);
		ItemRequisicaoCompraMaterial item = new ItemRequisicaoCompraMaterial();
		item.setProduto(produto);
		item.setUnidadeMedidaA(unidadeMedida);
		item.setUnidadeMedidaB(unidadeMedida);
		item.setQuantidadeA(7d);
		item.setQuantidadeB(3d);
		AgendamentoRecebimentoCompra recebimento = new AgendamentoRecebimentoCompra();
		recebimento.setEmpresa(empresa);
		recebimento.setFornecedor(cliente);
		recebimento.setDtPrevista(dia);
		recebimento.setHrPrevista(new LocalTime(14, 0));
		recebimento.setDmSituacao(PrevistoAgendadoEfetivado.PREVISTO);
		AgendamentoRecebimentoCompraItem itemRecebimento = new AgendamentoRecebimentoCompraItem();
		itemRecebimento.setAgendamento(recebimento);
		itemRecebimento.setItemRequisicaoCompraMaterial(item);
		// The requisition item and the schedule are listed before the link between them.
		gravar(item, recebimento, itemRecebimento);
		ApontamentoLogistica apontamento = new ApontamentoLogistica();
		apontamento.setFuncionario(funcionario);
		apontamento.setDtHrEntrada(new LocalDateTime().minusHours(3));
		// The 2 h entry is linked to one despacho and one receiving schedule.
		apontamento.setDtHrSaida(apontamento.getDtHrEntrada().plusHours(2));
		apontamento.setDespachos(new ArrayList<DespachoProgramacao>(Arrays.asList(despacho)));
		apontamento.setAgendamentos(new ArrayList<AgendamentoRecebimentoCompra>(Arrays.asList(recebimento)));
		call("apontamentoLogisticaService", "save", types(ApontamentoLogistica.class), apontamento);

		DespachoProgramacaoReportFilter filtro = new DespachoProgramacaoReportFilter();
		filtro.setDtPrevisaoInicial(dia);
		filtro.setDtPrevisaoFinal(dia);
		List<PlanejamentoLogisticoReportView> planejamento = call("planejamentoLogisticoReportService", "getReportData", types(DespachoProgramacaoReportFilter.class), filtro);
		// Outgoing rows come before incoming ones, and each gets half the 2 h entry: 2 h / 2 = 1
		// h.
		assertEquals(2, planejamento.size());
		PlanejamentoLogisticoReportView saida = planejamento.get(0);
		assertEquals(EntradaSaida.SAIDA, saida.getDmSentido());
		assertEquals(despacho.getIdDespachoProgramacao(), saida.getId());
		assertEquals(programacao.getCdProgramacao(), saida.getCdProgramacao());
		assertEquals(Double.valueOf(10d), saida.getQuantidadeA());
		assertEquals(cliente.getNmRazaoSocial(), saida.getNmClienteFornecedor());
		assertEquals(Double.valueOf(1d), saida.getTempoEmHoras());
		PlanejamentoLogisticoReportView entrada = planejamento.get(1);
		assertEquals(EntradaSaida.ENTRADA, entrada.getDmSentido());
		assertEquals(recebimento.getId(), entrada.getId());
		assertEquals(produto.getCdProduto(), entrada.getCdProduto());
		assertEquals(Double.valueOf(7d), entrada.getQuantidadeA());
		assertEquals(Double.valueOf(1d), entrada.getTempoEmHoras());

		// Filtering on incoming and planned leaves only the receiving schedule.
		filtro.setDmSentido(EntradaSaida.ENTRADA);
		filtro.setDmSituacao(LayoutDespachoProgramacaoReport.PREVISTO);
		assertEquals(1, ((List<?>) call("planejamentoLogisticoReportService", "getReportData", types(DespachoProgramacaoReportFilter.class), filtro)).size());
	}

	// P32, P2
	@Test
	public void posicaoDosArtefatosDaProgramacao() throws Throwable {
		ArtefatoQualidade artefato = new ArtefatoQualidade();
		artefato.setCdArtefato("A" + unico());
		artefato.setNmArtefato("Ficha");
		gravar(artefato);
		Programacao nova = novaProgramacao();
		ProgramacaoArtefatoQualidade artefatoProgramacao = new ProgramacaoArtefatoQualidade();
		artefatoProgramacao.setArtefatoQualidade(artefato);
		artefatoProgramacao.setProgramacao(nova);
		nova.getArtefatosQualidade().add(artefatoProgramacao);
		// The programming is saved with one artefact that has no entry, and the filter covers
		// programmings opened today.
		Programacao programacao = call("programacaoService", "save", types(Programacao.class), nova);
		PosicaoArtefatoProducaoReportFilter filtro = new PosicaoArtefatoProducaoReportFilter();
		filtro.setEmpresa(empresa);
		filtro.setDmTipoData(PosicaoArtefatoProducaoReportTipoData.ABERTURA_PROGRAMACAO);
		filtro.setDtInicial(new LocalDate());
		filtro.setDtFinal(new LocalDate());
		filtro.setDmLayout(PosicaoArtefatoProducaoReportLayout.REGISTROS_AGUARDANDO_ENTRADA);
		List<PosicaoArtefatoProducaoReportView> posicoes = call("posicaoArtefatoProducaoReportService", "getReportData", types(PosicaoArtefatoProducaoReportFilter.class), filtro);
		assertEquals(1, posicoes.size());
		// The artefact name in the report is its code, " - " and its name.
		assertEquals(artefato.getCdArtefato() + " - Ficha", posicoes.get(0).getNmArtefato());

		// After the entry the artefact leaves the awaiting-entry layout and shows in the
		// awaiting-exit layout with the name of the user responsible for the entry.
		call("programacaoService", "saveEntradas", types(List.class, Usuario.class), programacao.getArtefatosQualidade(), usuario);
		assertTrue(((List<?>) call("posicaoArtefatoProducaoReportService", "getReportData", types(PosicaoArtefatoProducaoReportFilter.class), filtro)).isEmpty());
		filtro.setDmLayout(PosicaoArtefatoProducaoReportLayout.REGISTROS_AGUARDANDO_SAIDA);
		posicoes = call("posicaoArtefatoProducaoReportService", "getReportData", types(PosicaoArtefatoProducaoReportFilter.class), filtro);
		assertEquals(usuario.getNmUsuario(), posicoes.get(0).getNmResponsavelEntrada());
		filtro.setDmLayout(PosicaoArtefatoProducaoReportLayout.RESUMO_POR_PROGRAMACAO);
		posicoes = call("posicaoArtefatoProducaoReportService", "getReportData", types(PosicaoArtefatoProducaoReportFilter.class), filtro);
		assertEquals(programacao.getCdProgramacao(), posicoes.get(0).getCdProgramacao());
		// In the summary layout the programming has no exit date yet.
		assertNull(posicoes.get(0).getDtHrSaidaProducao());
	}

	// P32
	@Test
	public void posicaoDosArtefatosSemEmpresaRecusada() throws Throwable {
		PosicaoArtefatoProducaoReportFilter filtro = new PosicaoArtefatoProducaoReportFilter();
		// Without an empresa the report refuses to run, and the message contains the EMPRESA
		// label.
		filtro.setDmLayout(PosicaoArtefatoProducaoReportLayout.RESUMO_POR_PROGRAMACAO);
		try {
			call("posicaoArtefatoProducaoReportService", "getReportData", types(PosicaoArtefatoProducaoReportFilter.class), filtro);
			fail();
		} catch (RenleraException e) {
			assertTrue(e.getMessage(), e.getMessage().contains(DefaultMessages.get("EMPRESA")));
		}
	}

	/**
	 * Reloads the despacho by id so its situation reflects what the last service call stored.
	 */
	private PrevistoAgendadoEfetivado situacaoDoDespacho(DespachoProgramacao despacho) throws Throwable {
		return ((DespachoProgramacao) call("despachoProgramacaoService", "get", types(Serializable.class), despacho.getIdDespachoProgramacao())).getDmSituacao();
	}

	/**
	 * Maps programmings to ids so list membership is checked by id alone.
	 */
	private static List<Integer> idsProgramacoes(List<Programacao> programacoes) {
		List<Integer> ids = new ArrayList<Integer>();
		for (Programacao programacao : programacoes) {
			ids.add(programacao.getIdProgramacao());
		}
		return ids;
	}

	/**
	 * Maps despachos to ids so list membership is checked by id alone.
	 */
	private static List<Integer> idsDespachos(List<DespachoProgramacao> despachos) {
		List<Integer> ids = new ArrayList<Integer>();
		for (DespachoProgramacao despacho : despachos) {
			ids.add(despacho.getIdDespachoProgramacao());
		}
		return ids;
	}
}
