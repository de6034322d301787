/*
 * Drives the stock services: products, units and unit conversion, stock operations, locations,
 * operation suggestions, lots, balances, receipts, stock requisitions, lot splitting, material
 * transformation, reservations and dispatch for production schedules, material requests and their
 * analysis, document handlers and stock reports. Most tests seed a lot with receber from the base
 * case and move part of it through a service. They then read balances back at the shared
 * localizacao through saldo, and finally cancel or delete the movement to check that the earlier
 * figures return. Quantities come in pairs A and B and are compared within DELTA; failures are
 * checked by message key.
 */
package com.renlera.estoque;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.renlera.components.lookup.BCLookup;
import com.renlera.components.lookup.BCLookupResult;
import com.renlera.compras.domain.AprovacaoCompraMaterial;
import com.renlera.compras.domain.ItemRequisicaoCompraMaterialDTO;
import com.renlera.compras.domain.RequisicaoCompraMaterial;
import com.renlera.enums.AtivoInativo;
import com.renlera.enums.EntradaSaida;
import com.renlera.enums.NormalCancelado;
import com.renlera.enums.PrevistoAgendadoEfetivado;
import com.renlera.enums.SimNao;
import com.renlera.enums.SituacaoItemRequisicaoCompraMaterial;
import com.renlera.enums.TipoDocumento;
import com.renlera.enums.TipoDocumentoHandler;
import com.renlera.enums.TipoOperacaoEstoque;
import com.renlera.enums.TipoUnidadeMedida;
import com.renlera.estoque.conversaoUnidades.ConversorUnidadeMedidaDTO;
import com.renlera.estoque.domain.AnaliseSolicitacaoMaterial;
import com.renlera.estoque.domain.ConsultaLote;
import com.renlera.estoque.domain.DesmembradorLotes;
import com.renlera.estoque.domain.FatorConversaoUnidadeMedida;
import com.renlera.estoque.domain.GrupoUnidadeMedida;
import com.renlera.estoque.domain.ItemAnaliseSolicitacaoMaterial;
import com.renlera.estoque.domain.ItemSolicitacaoMaterial;
import com.renlera.estoque.domain.LocalizacaoEstoque;
import com.renlera.estoque.domain.Lote;
import com.renlera.estoque.domain.LoteFilter;
import com.renlera.estoque.domain.LoteView;
import com.renlera.estoque.domain.MovimentacaoEstoqueDespachoProgramacao;
import com.renlera.estoque.domain.MovimentacaoEstoqueDespachoProgramacaoItem;
import com.renlera.estoque.domain.MovimentoEstoque;
import com.renlera.estoque.domain.NecessidadeMovimentacaoEstoqueDespachoProgramacao;
import com.renlera.estoque.domain.NecessidadeMovimentacaoEstoqueDespachoProgramacaoProduto;
import com.renlera.estoque.domain.OperacaoEstoque;
import com.renlera.estoque.domain.Produto;
import com.renlera.estoque.domain.RecebimentoMaterial;
import com.renlera.estoque.domain.RecebimentoMaterialItem;
import com.renlera.estoque.domain.RequisicaoEstoque;
import com.renlera.estoque.domain.ReservaEstoqueProgramacao;
import com.renlera.estoque.domain.SolicitacaoMaterial;
import com.renlera.estoque.domain.SubGrupoProduto;
import com.renlera.estoque.domain.SubGrupoProdutoAcessorio;
import com.renlera.estoque.domain.SugestaoOperacaoEstoque;
import com.renlera.estoque.domain.TransformacaoMaterial;
import com.renlera.estoque.domain.TransformacaoMaterialDestino;
import com.renlera.estoque.domain.TransformacaoMaterialOrigem;
import com.renlera.estoque.domain.UnidadeMedida;
import com.renlera.estoque.lookup.LocalizacaoEstoqueLookup;
import com.renlera.estoque.report.domain.MovimentoEstoqueAnaliticoReportView;
import com.renlera.estoque.report.domain.MovimentoEstoqueReportFilter;
import com.renlera.estoque.report.domain.MovimentoEstoqueSinteticoReportView;
import com.renlera.estoque.report.domain.SaldoEstoqueReportFilter;
import com.renlera.estoque.report.domain.SaldoEstoqueReportView;
import com.renlera.estoque.report.domain.SolicitacaoMaterialReportFilter;
import com.renlera.estoque.report.domain.SolicitacaoMaterialReportView;
import com.renlera.estoque.report.domain.TipoMovimentoEstoqueReport;
import com.renlera.estoque.report.domain.TipoSaldoEstoqueReport;
import com.renlera.estoque.service.LoteParameters;
import com.renlera.exceptions.RenleraException;
import com.renlera.geral.domain.Empresa;
import com.renlera.pcp.domain.DespachoProgramacao;
import com.renlera.pcp.domain.MovimentoNecessidadeProducao;
import com.renlera.pcp.domain.NecessidadeProducao;
import com.renlera.pcp.domain.Programacao;
import com.renlera.sistema.domain.Documento;
import com.renlera.sistema.domain.DocumentoHandlerDTO;
import com.renlera.sistema.domain.DocumentoHandlerRule;
import com.renlera.sistema.domain.Programa;
import com.renlera.sistema.service.documento.AbstractDocumentoHandler;
import com.renlera.sistema.service.documento.DocumentoHandler;
import com.renlera.sistema.service.documento.DocumentoHandlerRepository;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.annotation.Resource;

import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;
import org.joda.time.LocalTime;
import org.junit.Test;

public class EstoqueTest extends EstoqueTestCase {

	/**
	 * Tolerance for comparing double quantities; the figures in these tests are whole or half
	 * numbers, so 0.0001 is far below any real difference.
	 */
	private static final double	DELTA	= 0.0001;

	/**
	 * Injected so the handler test can fetch the handler instance by name and change it; the same
	 * repository is also reached by bean name through call.
	 */
	@Resource
	private DocumentoHandlerRepository	documentoHandlerRepository;

	// E1
	@Test
	public void produtoGravadoConsultadoETravadoAposMovimentar() throws Throwable {
		// An accessory is linked to the fixture subgroup before the product is saved, and the test
		// expects getAcessoriosFromProduto to return exactly that one accessory for the new
		// product.
		Produto acessorio = produto("AC", false);
		SubGrupoProdutoAcessorio vinculo = new SubGrupoProdutoAcessorio();
		vinculo.setSubGrupoProduto(subGrupo);
		vinculo.setAcessorio(acessorio);
		gravar(vinculo);

		Produto produto = call("produtoService", "save", types(Serializable.class), novoProduto("P", true));
		assertNotNull(produto.getIdProduto());
		// The product is looked up again by its full code "P" + codigo and must resolve to the row
		// just saved.
		Produto lido = call("produtoService", "getByCdProduto", types(String.class, boolean.class), "P" + codigo, true);
		assertEquals(produto.getIdProduto(), lido.getIdProduto());
		List<Produto> acessorios = call("produtoService", "getAcessoriosFromProduto", types(Produto.class), produto);
		assertEquals(Arrays.asList(acessorio), acessorios);
		assertFalse(this.<Boolean> call("produtoService", "produtoPossuiMovimentacao", types(Produto.class), produto));

		// Receiving 10 A and 20 B gives the product movements; after that, switching off lot
		// control counts as a change to stock attributes and the save is refused.
		receber(produto, 10, 20);
		assertTrue(this.<Boolean> call("produtoService", "produtoPossuiMovimentacao", types(Produto.class), produto));
		lido.setDmControlaLote(SimNao.NAO);
		assertTrue(this.<Boolean> call("produtoService", "atributosEstoqueForamAlterados", types(Produto.class), lido));
		chamarComErro("NAO_EH_POSSIVEL_MODIFICAR_DADOS_DO_PRODUTO_X_POIS_ELE_POSSUI_MOVIMENTACAO", "produtoService", "save", types(Serializable.class), lido);
	}

	// E1
	@Test
	public void produtoSemNomeOuComCodigoRepetidoNaoEGravado() throws Throwable {
		Produto semNome = novoProduto("N", false);
		// A name of a single space is treated as missing.
		semNome.setNmProduto(" ");
		chamarComErro("CAMPO_X_OBRIGATORIO", "produtoService", "save", types(Serializable.class), semNome);
		// A product with the "R" prefix is saved first, so a second one built with the same prefix
		// clashes on the code.
		produto("R", false);
		chamarComErro("X_EM_USO_POR_OUTRO_Y", "produtoService", "save", types(Serializable.class), novoProduto("R", false));
	}

	// E2
	@Test
	public void unidadeDeMedidaGravadaEConsultada() throws Throwable {
		UnidadeMedida unidade = new UnidadeMedida();
		unidade.setCdUnidadeMedida("M" + codigo);
		unidade.setNmUnidadeMedida("Metro " + codigo);
		unidade.setDmTipoUnidadeMedida(TipoUnidadeMedida.COMPRIMENTO);
		// Two decimal places are accepted here, while seven on the same unit are refused further
		// down with the maximum-decimals key.
		unidade.setQuantidadeCasasDecimais(2);
		unidade = call("unidadeMedidaService", "save", types(Serializable.class), unidade);
		UnidadeMedida lida = call("unidadeMedidaService", "get", types(String.class), "M" + codigo);
		assertEquals(unidade.getIdUnidadeMedida(), lida.getIdUnidadeMedida());
		assertEquals(Integer.valueOf(2), call("unidadeMedidaService", "getQuantidadeCasasDecimais", types(String.class), "M" + codigo));
		// getByTipos takes a list, so the single type is wrapped in a mutable list.
		List<UnidadeMedida> comprimentos = call("unidadeMedidaService", "getByTipos", types(List.class),
				new ArrayList<TipoUnidadeMedida>(Arrays.asList(TipoUnidadeMedida.COMPRIMENTO)));
		assertTrue(comprimentos.contains(lida));
		assertFalse(this.<Boolean> call("unidadeMedidaService", "unidadePossuiMovimentacao", types(UnidadeMedida.class), lida));

		lida.setQuantidadeCasasDecimais(7);
		chamarComErro("QUANTIDADE_MAXIMA_DE_CASAS_DECIMAIS_EH_X", "unidadeMedidaService", "save", types(Serializable.class), lida);
	}

	/**
	 * A group is keyed by its dimension unit; a VOLUME unit placed in the group is then found by
	 * the pair of type and group.
	 */
	@Test
	public void grupoDeUnidadesGravadoEUsadoPorUnidadeNova() throws Throwable {
		UnidadeMedida metro = unidade("M", TipoUnidadeMedida.DIMENSAO);
		GrupoUnidadeMedida grupo = new GrupoUnidadeMedida();
		grupo.setUnidadeMedidaDimensao(metro);
		grupo = call("grupoUnidadeMedidaService", "save", types(Serializable.class), grupo);
		UnidadeMedida metroCubico = new UnidadeMedida();
		metroCubico.setCdUnidadeMedida("M3" + codigo);
		metroCubico.setNmUnidadeMedida("Metro cubico " + codigo);
		metroCubico.setDmTipoUnidadeMedida(TipoUnidadeMedida.VOLUME);
		metroCubico.setQuantidadeCasasDecimais(3);
		metroCubico.setGrupoUnidadeMedida(grupo);
		metroCubico = call("unidadeMedidaService", "save", types(Serializable.class), metroCubico);
		UnidadeMedida doGrupo = call("unidadeMedidaService", "get", types(TipoUnidadeMedida.class, GrupoUnidadeMedida.class), TipoUnidadeMedida.VOLUME,
				grupo);
		assertEquals(metroCubico.getIdUnidadeMedida(), doGrupo.getIdUnidadeMedida());

		// An empty group yields exactly one validation message, naming the missing basic dimension
		// unit.
		RenleraException vazio = chamarComErro("CAMPO_X_OBRIGATORIO", "grupoUnidadeMedidaService", "save", types(Serializable.class),
				new GrupoUnidadeMedida());
		assertEquals(Arrays.asList("CAMPO_X_OBRIGATORIO:UNIDADE_BASICA_DE_DIMENSAO"), mensagensDeValidacao(vazio));
		// A second group on the same dimension unit is refused as already in use.
		GrupoUnidadeMedida repetido = new GrupoUnidadeMedida();
		repetido.setUnidadeMedidaDimensao(metro);
		chamarComErro("X_EM_USO_POR_OUTRO_Y", "grupoUnidadeMedidaService", "save", types(Serializable.class), repetido);
	}

	// E3
	@Test
	public void operacaoDeEstoqueGravadaEComMovimentacao() throws Throwable {
		// A freshly saved operation has no movements.
		OperacaoEstoque operacao = call("operacaoEstoqueService", "save", types(Serializable.class), novaOperacao("O", TipoOperacaoEstoque.ENTRADA));
		assertFalse(this.<Boolean> call("operacaoEstoqueService", "operacaoHasMovimentacao", types(OperacaoEstoque.class), operacao));
		// The movement check is made on the fixture operacaoEntrada, which the receipt posted by
		// receber is expected to use; the operation saved just above stays without movements.
		receber(produto("P", true), 1, 1);
		assertTrue(this.<Boolean> call("operacaoEstoqueService", "operacaoHasMovimentacao", types(OperacaoEstoque.class), operacaoEntrada));

		OperacaoEstoque semEmpresa = novaOperacao("X", TipoOperacaoEstoque.SAIDA);
		// Only the company is cleared, so the required-field error comes from it.
		semEmpresa.setEmpresa(null);
		chamarComErro("CAMPO_X_OBRIGATORIO", "operacaoEstoqueService", "save", types(Serializable.class), semEmpresa);
	}

	@Test
	public void localizacaoGravadaRecebeMaterialEApareceNoLookup() throws Throwable {
		// a localizacao padrao e gravada por localizacaoEstoqueService (EstoqueTestCase.localizacao)
		assertEquals(5, saldo(receber(produto("P", true), 5, 10), localizacao).getQuantidadeA(), DELTA);
		// Looking up locations by the fixture location's name returns its code as the id of the
		// first result.
		List<BCLookupResult> listadas = call("bcLookupDAO", "query", types(BCLookup.class, String.class), new LocalizacaoEstoqueLookup(),
				localizacao.getNmLocalizacaoEstoque());
		assertEquals(localizacao.getCdLocalizacaoEstoque(), listadas.get(0).getId());

		// An empty location yields four messages in this order: code, name, company and status.
		RenleraException vazia = chamarComErro("CAMPO_X_OBRIGATORIO", "localizacaoEstoqueService", "save", types(Serializable.class),
				new LocalizacaoEstoque());
		assertEquals(Arrays.asList("CAMPO_X_OBRIGATORIO:CODIGO", "CAMPO_X_OBRIGATORIO:NOME", "CAMPO_X_OBRIGATORIO:EMPRESA",
				"CAMPO_X_OBRIGATORIO:SITUACAO"), mensagensDeValidacao(vazia));
		// A new location built with the "L" prefix is expected to clash with one already saved
		// under the same code.
		chamarComErro("X_EM_USO_POR_OUTRO_Y", "localizacaoEstoqueService", "save", types(Serializable.class), novaLocalizacao("L"));
	}

	// E4
	@Test
	public void sugestaoDoSubgrupoDoGrupoOuGeral() throws Throwable {
		// The program is saved directly so suggestions can refer to it by its code "PG" + codigo.
		Programa programa = new Programa();
		programa.setCdPrograma("PG" + codigo);
		programa.setNmProgramaKey("PG" + codigo);
		gravar(programa);
		// With only the general suggestion saved, it comes first for the subgroup's products.
		SugestaoOperacaoEstoque geral = sugestao(programa, null, null);
		call("sugestaoOperacaoEstoqueService", "save", types(Serializable.class), geral);
		Class<?>[] tipos = types(Empresa.class, String.class, SubGrupoProduto.class, TipoOperacaoEstoque.class);
		List<SugestaoOperacaoEstoque> sugestoes = call("sugestaoOperacaoEstoqueService", "getSugestoes", tipos, empresa, "PG" + codigo, subGrupo,
				TipoOperacaoEstoque.ENTRADA);
		assertEquals("geral", sugestoes.get(0).getTxDescricao());

		// Adding a suggestion for the subgroup's group puts that one first.
		call("sugestaoOperacaoEstoqueService", "save", types(Serializable.class), sugestao(programa, subGrupo, "grupo"));
		sugestoes = call("sugestaoOperacaoEstoqueService", "getSugestoes", tipos, empresa, "PG" + codigo, subGrupo, TipoOperacaoEstoque.ENTRADA);
		assertEquals("grupo", sugestoes.get(0).getTxDescricao());

		// Once a suggestion for the subgroup itself exists, it is the only one returned, so the
		// more specific level replaces the broader ones.
		call("sugestaoOperacaoEstoqueService", "save", types(Serializable.class), sugestao(programa, subGrupo, "subgrupo"));
		sugestoes = call("sugestaoOperacaoEstoqueService", "getSugestoes", tipos, empresa, "PG" + codigo, subGrupo, TipoOperacaoEstoque.ENTRADA);
		assertEquals(1, sugestoes.size());
		assertEquals("subgrupo", sugestoes.get(0).getTxDescricao());

		// Only the entry location is cleared, so the required-field error comes from it.
		SugestaoOperacaoEstoque semLocalizacao = sugestao(programa, null, null);
		semLocalizacao.setLocalizacaoEstoqueEntrada(null);
		chamarComErro("CAMPO_X_OBRIGATORIO", "sugestaoOperacaoEstoqueService", "save", types(Serializable.class), semLocalizacao);
	}

	/**
	 * Builds an ENTRY suggestion whose description doubles as the marker the test reads: a null
	 * level gives "geral" with no group or subgroup, "grupo" sets the subgroup's group, "subgrupo"
	 * sets the subgroup itself, and any other text sets neither but is still used as the
	 * description.
	 */
	private SugestaoOperacaoEstoque sugestao(Programa programa, SubGrupoProduto subGrupoProduto, String nivel) {
		SugestaoOperacaoEstoque sugestao = new SugestaoOperacaoEstoque();
		sugestao.setTxDescricao(nivel == null ? "geral" : nivel);
		sugestao.setEmpresa(empresa);
		sugestao.setPrograma(programa);
		if ("grupo".equals(nivel)) {
			sugestao.setGrupoProduto(subGrupoProduto.getGrupoProduto());
		} else if ("subgrupo".equals(nivel)) {
			sugestao.setSubGrupoProduto(subGrupoProduto);
		}
		sugestao.setDmTipoOperacaoEstoque(TipoOperacaoEstoque.ENTRADA);
		sugestao.setOperacaoEstoqueEntrada(operacaoEntrada);
		sugestao.setLocalizacaoEstoqueEntrada(localizacao);
		return sugestao;
	}

	// E5
	@Test
	public void loteNumeradoNaLetraDoAnoConsultadoEDescrito() throws Throwable {
		Produto produto = produto("P", true);
		// Two lots for the same product in a row: the first carries the current year's letter, and
		// the second number is the first plus one.
		Lote primeiro = call("loteService", "createNewLote", types(LoteParameters.class), new LoteParameters(produto, null, null));
		Lote segundo = call("loteService", "createNewLote", types(LoteParameters.class, Double.class, Double.class, String.class),
				new LoteParameters(produto, null, null), 2.5, 1.2, "chapa " + codigo);
		assertEquals(letraDoAno(new LocalDate().getYear()).getLetra(), primeiro.getLetraAno().getLetra());
		assertEquals(primeiro.getNrLote() + 1, segundo.getNrLote().intValue());

		// The lot's string form is used as its code, and the lookup finds only the second lot
		// together with its 2.5 length.
		List<LoteView> porCodigo = call("loteService", "get", types(String.class), segundo.toString());
		assertEquals(1, porCodigo.size());
		assertEquals(segundo.getIdLote(), porCodigo.get(0).getIdLote());
		assertEquals(Double.valueOf(2.5), porCodigo.get(0).getComprimento());
		// Filtering by product and querying by example both return the two lots created above.
		LoteFilter filtro = new LoteFilter();
		filtro.setProduto(produto);
		List<LoteView> doProduto = call("loteService", "get", types(LoteFilter.class), filtro);
		assertEquals(2, doProduto.size());
		Lote exemplo = new Lote();
		exemplo.setProduto(produto);
		List<Lote> porExemplo = call("loteService", "getByExample", types(Lote.class), exemplo);
		assertEquals(2, porExemplo.size());

		// The update is given a filter holding only new observations; the reread lot has the new
		// text and no length, although it was created with 2.5.
		filtro.setObservacoes("nova descricao");
		call("loteService", "updateDescricao", types(Lote.class, LoteFilter.class), segundo, filtro);
		Lote lido = call("loteService", "get", types(Long.class), segundo.getIdLote());
		assertEquals("nova descricao", lido.getObservacoes());
		assertNull(lido.getComprimento());

		// Asking twice for a lot of the same product, schedule and dimensions 3.0 by 1.0 returns
		// the same lot, and getLote with those values finds it too.
		Programacao programacao = programacao();
		Class<?>[] tipos = types(Produto.class, Programacao.class, Documento.class, Double.class, Double.class, String.class);
		Lote daProgramacao = call("loteService", "getOrCreateLote", tipos, produto, programacao, null, 3.0, 1.0, null);
		assertEquals(daProgramacao.getIdLote(), this.<Lote> call("loteService", "getOrCreateLote", tipos, produto, programacao, null, 3.0, 1.0, null).getIdLote());
		assertEquals(daProgramacao.getIdLote(), this.<Lote> call("loteService", "getLote", types(Produto.class, Programacao.class, Double.class,
				Double.class, String.class), produto, programacao, 3.0, 1.0, null).getIdLote());
	}

	// E5
	@Test
	public void loteNaoECriadoSemLetraDoAno() throws Throwable {
		// A date in 1901 is used because the test expects no year letter to exist for that year,
		// so lot creation is refused.
		LoteParameters parametros = new LoteParameters(produto("P", true), null, null, new LocalDateTime(1901, 1, 1, 0, 0), null, null);
		chamarComErro("NAO_EXISTE_LETRA_ANO_PARA_ANO_X", "loteService", "createNewLote", types(LoteParameters.class), parametros);
	}

	// E7
	@Test
	public void saldoDoLoteEDoProdutoPorDataDiaELocalizacao() throws Throwable {
		Produto produto = produto("P", true);
		// Receiving 10/20 and issuing 4/8 leaves 6/12 in the lot at the fixture location.
		Lote lote = receber(produto, 10, 20);
		call("requisicaoEstoqueService", "save", types(RequisicaoEstoque.class), novaRequisicaoSaida(produto, lote, 4, 8));

		MovimentoEstoque saldo = call("saldoEstoqueService", "getSaldoEstoque", types(Lote.class, LocalizacaoEstoque.class), lote, localizacao);
		assertEquals(6, saldo.getQuantidadeA(), DELTA);
		assertEquals(12, saldo.getQuantidadeB(), DELTA);
		// Both movements are dated today, so the balance as of yesterday is 0.
		MovimentoEstoque ontem = call("saldoEstoqueService", "getSaldoEstoque", types(Lote.class, LocalizacaoEstoque.class, LocalDate.class), lote,
				localizacao, new LocalDate().minusDays(1));
		assertEquals(0, ontem.getQuantidadeA(), DELTA);
		MovimentoEstoque doProduto = call("saldoEstoqueService", "getSaldoEstoque", types(Produto.class, LocalizacaoEstoque.class), produto, localizacao);
		assertEquals(6, doProduto.getQuantidadeA(), DELTA);
		// Starting three days back gives one daily row, for today, holding the 6 left; per
		// location there is also a single row, with 12 in B.
		List<MovimentoEstoque> porDia = call("saldoEstoqueService", "getSaldoEstoquePorDia", types(Lote.class, LocalizacaoEstoque.class,
				LocalDate.class), lote, localizacao, new LocalDate().minusDays(3));
		assertEquals(1, porDia.size());
		assertEquals(6, porDia.get(0).getQuantidadeA(), DELTA);
		List<MovimentoEstoque> porLocalizacao = call("saldoEstoqueService", "getSaldosEstoquePorLocalizacao", types(Lote.class), lote);
		assertEquals(1, porLocalizacao.size());
		assertEquals(12, porLocalizacao.get(0).getQuantidadeB(), DELTA);

		// The two movements are the receipt and the issue; the largest entry is the 10 received,
		// and the total moved today is 10 − 4 = 6.
		List<MovimentoEstoque> movimentos = call("movimentoEstoqueService", "getMovimentos", types(Lote.class), lote);
		assertEquals(2, movimentos.size());
		MovimentoEstoque maiorEntrada = call("movimentoEstoqueService", "getMaiorMovimentoEntrada", types(Lote.class), lote);
		assertEquals(10, maiorEntrada.getQuantidadeA(), DELTA);
		List<MovimentoEstoque> movimentadoPorDia = call("movimentoEstoqueService", "getQuantidadeTotalMovimentadaPorDia", types(Lote.class,
				LocalizacaoEstoque.class, LocalDate.class), lote, localizacao, new LocalDate());
		assertEquals(6, movimentadoPorDia.get(0).getQuantidadeA(), DELTA);
	}

	// E8: a saida acima do saldo e recusada e nada e lancado
	@Test
	public void movimentoQueDeixaSaldoNegativoERecusado() throws Throwable {
		Produto produto = produto("P", true);
		Lote lote = receber(produto, 5, 10);
		// Issuing 6 from a lot holding 5 is refused, and the balance stays 5, so the refused save
		// posts nothing.
		chamarComErro("LOTE_X_SEM_SALDO_PARA_ESTA_MOVIMENTACAO_EM_Y_NA_LOCALIZACAO_Z", "requisicaoEstoqueService", "save", types(RequisicaoEstoque.class),
				novaRequisicaoSaida(produto, lote, 6, 12));
		assertEquals(5, this.<MovimentoEstoque> call("saldoEstoqueService", "getSaldoEstoque", types(Lote.class, LocalizacaoEstoque.class), lote,
				localizacao).getQuantidadeA(), DELTA);
	}

	// E8: a unidade A zerada com a B ainda com saldo e recusada
	@Test
	public void movimentoQueZeraSoUmaUnidadeERecusado() throws Throwable {
		Produto produto = produto("P", true);
		Lote lote = receber(produto, 5, 10);
		// Issuing 5 A and 4 B from 5/10 would leave 0 in A with 6 still in B, a final balance the
		// service refuses.
		chamarComErro("SALDO_FINAL_DO_LOTE_X_NA_LOCALIZACAO_Y_INVALIDO_QTDE_A_QTDE_B", "requisicaoEstoqueService", "save",
				types(RequisicaoEstoque.class), novaRequisicaoSaida(produto, lote, 5, 4));
	}

	// E9
	@Test
	public void recebimentoCriaLoteLancaSaldoECancelamentoEstorna() throws Throwable {
		Produto produto = produto("P", true);
		// Saving the receipt creates the lot, stores the supplier's lot number "LF" + codigo on it
		// and posts 10 A at the fixture location.
		RecebimentoMaterial recebimento = call("recebimentoMaterialService", "save", types(RecebimentoMaterial.class), novoRecebimento(produto, 10, 20));
		RecebimentoMaterialItem item = recebimento.getItens().get(0);
		Lote lote = item.getLote();
		assertNotNull(lote);
		assertEquals("LF" + codigo, this.<Lote> call("loteService", "get", types(Long.class), lote.getIdLote()).getTxLoteFornecedor());
		assertEquals(10, this.<MovimentoEstoque> call("saldoEstoqueService", "getSaldoEstoque", types(Lote.class, LocalizacaoEstoque.class), lote,
				localizacao).getQuantidadeA(), DELTA);
		// The lot leads back to the receipt item, and its origin document of type
		// RECEBIMENTO_MATERIAL leads back to the receipt.
		assertEquals(item.getIdRecebimentoMaterialItem(), this.<RecebimentoMaterialItem> call("recebimentoMaterialService", "getItem",
				types(Lote.class), lote).getIdRecebimentoMaterialItem());
		Documento documento = this.<Lote> call("loteService", "get", types(Long.class), lote.getIdLote()).getDocumentoOrigem();
		assertEquals(TipoDocumento.RECEBIMENTO_MATERIAL, documento.getDmTipoDocumento());
		assertEquals(recebimento.getIdRecebimentoMaterial(), this.<RecebimentoMaterial> call("recebimentoMaterialService", "getFromDocumento",
				types(Documento.class), documento).getIdRecebimentoMaterial());
		RecebimentoMaterial exemplo = new RecebimentoMaterial();
		// Querying by the invoice number "NF" + codigo finds exactly this receipt.
		exemplo.setNrNotaFiscal("NF" + codigo);
		assertEquals(1, this.<List<?>> call("recebimentoMaterialService", "getByExample", types(RecebimentoMaterial.class), exemplo).size());

		// gravar de novo nao duplica os movimentos nem o lote
		recebimento = call("recebimentoMaterialService", "save", types(RecebimentoMaterial.class), recebimento);
		// After the second save the lot id is unchanged and the lot still has a single movement.
		assertEquals(lote.getIdLote(), recebimento.getItens().get(0).getLote().getIdLote());
		assertEquals(1, this.<List<?>> call("movimentoEstoqueService", "getMovimentos", types(Lote.class), lote).size());

		// Cancelling brings the balance back to 0; cancelling again is refused as already
		// cancelled.
		call("recebimentoMaterialService", "cancelar", types(RecebimentoMaterial.class), recebimento);
		assertEquals(0, this.<MovimentoEstoque> call("saldoEstoqueService", "getSaldoEstoque", types(Lote.class, LocalizacaoEstoque.class), lote,
				localizacao).getQuantidadeA(), DELTA);
		chamarComErro("X_JA_ESTA_CANCELADO", "recebimentoMaterialService", "cancelar", types(RecebimentoMaterial.class), recebimento);
	}

	// E9
	@Test
	public void recebimentoSemFornecedorNaoEGravado() throws Throwable {
		RecebimentoMaterial recebimento = novoRecebimento(produto("P", true), 1, 1);
		// Only the supplier is cleared, so the required-field error comes from it.
		recebimento.setFornecedor(null);
		chamarComErro("CAMPO_X_OBRIGATORIO", "recebimentoMaterialService", "save", types(RecebimentoMaterial.class), recebimento);
	}

	// E10
	@Test
	public void requisicaoMoveOSaldoECancelamentoEstorna() throws Throwable {
		Produto produto = produto("P", true);
		Lote lote = receber(produto, 10, 20);
		// The issue of 4/8 leaves 6, and the request records 10, the balance the location had
		// before the issue.
		RequisicaoEstoque saida = call("requisicaoEstoqueService", "save", types(RequisicaoEstoque.class), novaRequisicaoSaida(produto, lote, 4, 8));
		assertEquals(6, saldo(lote, localizacao).getQuantidadeA(), DELTA);
		assertEquals(10, saida.getQuantidadeSaldoLocalizacaoSaidaA(), DELTA);

		// Transferring the remaining 6/12 to a second location empties the source and puts 12 B at
		// the destination.
		LocalizacaoEstoque destino = localizacao("D");
		RequisicaoEstoque transferencia = novaRequisicaoSaida(produto, lote, 6, 12);
		transferencia.setDmTipoOperacaoEstoque(TipoOperacaoEstoque.TRANSFERENCIA);
		transferencia.setOperacaoEstoqueEntrada(operacaoEntrada);
		transferencia.setLocalizacaoEstoqueEntrada(destino);
		transferencia = call("requisicaoEstoqueService", "save", types(RequisicaoEstoque.class), transferencia);
		assertEquals(0, saldo(lote, localizacao).getQuantidadeA(), DELTA);
		assertEquals(12, saldo(lote, destino).getQuantidadeB(), DELTA);

		// The transfer is deleted before the issue, in reverse order of posting; afterwards the
		// source is back to 10, the destination is at 0, and the deleted issue stays stored as
		// CANCELADO, still found by example with the transfer.
		call("requisicaoEstoqueService", "delete", types(RequisicaoEstoque.class), transferencia);
		call("requisicaoEstoqueService", "delete", types(RequisicaoEstoque.class), saida);
		assertEquals(10, saldo(lote, localizacao).getQuantidadeA(), DELTA);
		assertEquals(0, saldo(lote, destino).getQuantidadeA(), DELTA);
		assertEquals(NormalCancelado.CANCELADO, this.<RequisicaoEstoque> call("requisicaoEstoqueService", "get", types(Integer.class),
				saida.getIdRequisicaoEstoque()).getDmSituacao());
		RequisicaoEstoque exemplo = new RequisicaoEstoque();
		exemplo.setProduto(produto);
		assertEquals(2, this.<List<?>> call("requisicaoEstoqueService", "getByExample", types(RequisicaoEstoque.class), exemplo).size());
	}

	// E10
	@Test
	public void requisicaoDeProdutoComLoteSemLoteNaoEGravada() throws Throwable {
		Produto produto = produto("P", true);
		// The product controls lots, so a request without a lot is refused as missing a required
		// field.
		chamarComErro("CAMPO_X_OBRIGATORIO", "requisicaoEstoqueService", "save", types(RequisicaoEstoque.class), novaRequisicaoSaida(produto, null, 1, 1));
	}

	@Test
	public void handlersDeMovimentoRegistradosPorTipoEAplicamRegraGravada() throws Throwable {
		// For each of the six movement document types, handlers for both GERACAO and EXCLUSAO must
		// be registered, named MOVIMENTO_ESTOQUE_ followed by the handler kind and the document
		// type, such as MOVIMENTO_ESTOQUE_GERACAO_RECEBIMENTO_MATERIAL.
		List<DocumentoHandlerDTO> handlers = call("documentoHandlerRepository", "getHandlersAsDTO", types());
		List<String> nomes = new ArrayList<String>();
		for (DocumentoHandlerDTO handler : handlers) {
			nomes.add(handler.getDocumentoHandlerName());
		}
		for (TipoDocumento tipo : Arrays.asList(TipoDocumento.RECEBIMENTO_MATERIAL, TipoDocumento.REQUISICAO_ESTOQUE, TipoDocumento.DESMEMBRAMENTO_LOTES,
				TipoDocumento.TRANSFORMACAO_DE_MATERIAIS, TipoDocumento.MOVIMENTACAO_ESTOQUE_DESPACHO_PROGRAMACAO, TipoDocumento.RESERVA_ESTOQUE_PARA_PROGRAMACAO)) {
			for (TipoDocumentoHandler tipoHandler : Arrays.asList(TipoDocumentoHandler.GERACAO, TipoDocumentoHandler.EXCLUSAO)) {
				assertTrue(nomes.contains("MOVIMENTO_ESTOQUE_" + tipoHandler.name() + "_" + tipo.name()));
			}
		}

		// A saved rule with order 3 is applied to the handler instance held by the repository,
		// which must then report order 3 and be active.
		String nome = "MOVIMENTO_ESTOQUE_GERACAO_DESMEMBRAMENTO_LOTES";
		DocumentoHandler handler = documentoHandlerRepository.getHandlerByName(nome);
		final DocumentoHandlerRule regra = new DocumentoHandlerRule();
		regra.setDocumentoHandlerName(nome);
		regra.setOrder(3);
		gravar(regra);
		try {
			((AbstractDocumentoHandler) handler).aplyRule();
			assertEquals(Integer.valueOf(3), handler.getOrder());
			assertTrue(handler.isActive());
		} finally {
			// The finally block sets the instance's order to 1 and deletes the rule whether or not
			// the asserts pass.
			handler.setOrder(1);
			excluir(regra);
		}
	}

	// E6
	@Test
	public void consultaDoLoteTrazMovimentosSaldosERecebimentoDoLoteDeEntrada() throws Throwable {
		Produto produto = produto("P", true);
		Lote loteRecebido = receber(produto, 10, 20);
		// Splitting 4/8 off the received lot gives a derived lot with its own entry.
		DesmembradorLotes desmembramento = call("desmembradorLotesService", "save", types(DesmembradorLotes.class),
				novoDesmembramento(produto, loteRecebido, 4, 8));
		Lote loteDerivado = desmembramento.getLoteDestino();

		// The derived lot's query shows its one movement and a balance of 4. The receipt items
		// include the one for the source lot, so the receipt is traced through the split, and
		// there are no PNCs.
		ConsultaLote consulta = call("consultaLoteService", "getDadosLote", types(Lote.class), loteDerivado);
		assertEquals(1, consulta.getMovimentos().size());
		assertEquals(4, consulta.getSaldos().get(0).getQuantidadeA(), DELTA);
		assertEquals(1, consulta.getRecebimentosItens().size());
		assertEquals(loteRecebido.getIdLote(), consulta.getRecebimentosItens().get(0).getLote().getIdLote());
		assertTrue(consulta.getPncs().isEmpty());

		// Observations edited on the query's lot filter are written to the lot when the query is
		// saved.
		consulta.getLoteFilter().setObservacoes("consultado " + codigo);
		call("consultaLoteService", "save", types(ConsultaLote.class), consulta);
		assertEquals("consultado " + codigo, this.<Lote> call("loteService", "get", types(Long.class), loteDerivado.getIdLote()).getObservacoes());
	}

	// E11
	@Test
	public void transformacaoCriaLoteDestinoComDimensoesEMoveOsSaldos() throws Throwable {
		Produto chapa = produto("C", true);
		Produto retalho = produto("R", true);
		// The whole 10/20 of the sheet lot is taken out, and 3/6 of the offcut product comes in;
		// the offcut's dimensions and observations travel on the destination's lot filter.
		Lote loteChapa = receber(chapa, 10, 20);
		TransformacaoMaterial transformacao = new TransformacaoMaterial();
		transformacao.setEmpresa(empresa);
		transformacao.setDtTransformacaoMaterial(new LocalDate());
		transformacao.setHrTransformacaoMaterial(new LocalTime(10, 0));
		transformacao.setDmSituacao(NormalCancelado.NORMAL);
		TransformacaoMaterialOrigem origem = new TransformacaoMaterialOrigem();
		origem.setProduto(chapa);
		origem.setLote(loteChapa);
		origem.setOperacaoEstoqueSaida(operacaoSaida);
		origem.setLocalizacaoEstoqueSaida(localizacao);
		origem.setQuantidadeA(10d);
		origem.setQuantidadeB(20d);
		transformacao.add(origem);
		TransformacaoMaterialDestino destino = new TransformacaoMaterialDestino();
		destino.setProduto(retalho);
		destino.setOperacaoEstoqueEntrada(operacaoEntrada);
		destino.setLocalizacaoEstoqueEntrada(localizacao);
		destino.setQuantidadeA(3d);
		destino.setQuantidadeB(6d);
		destino.getLoteFilter().setComprimento(2.5);
		destino.getLoteFilter().setLargura(1.25);
		destino.getLoteFilter().setObservacoes("retalho " + codigo);
		transformacao.add(destino);

		// Saving creates the offcut lot with 2.5 by 1.25 and the given observations. The sheet lot
		// drops to 0, the offcut lot holds 3, and the origin records 10, the balance before the
		// move.
		transformacao = call("transformacaoMaterialService", "save", types(TransformacaoMaterial.class), transformacao);
		Lote loteRetalho = call("loteService", "get", types(Long.class), transformacao.getDestinos().get(0).getLote().getIdLote());
		assertEquals(Double.valueOf(2.5), loteRetalho.getComprimento());
		assertEquals(Double.valueOf(1.25), loteRetalho.getLargura());
		assertEquals("retalho " + codigo, loteRetalho.getObservacoes());
		assertEquals(0, saldo(loteChapa, localizacao).getQuantidadeA(), DELTA);
		assertEquals(3, saldo(loteRetalho, localizacao).getQuantidadeA(), DELTA);
		assertEquals(10, transformacao.getOrigens().get(0).getQuantidadeSaldoA(), DELTA);
		TransformacaoMaterial lida = call("transformacaoMaterialService", "get", types(Integer.class), transformacao.getIdTransformacaoMaterial());
		assertEquals(Double.valueOf(2.5), lida.getDestinos().get(0).getComprimento());

		// Deleting the reread transformation restores 10 and 0, and a second delete on the
		// cancelled record is refused.
		call("transformacaoMaterialService", "delete", types(TransformacaoMaterial.class), lida);
		assertEquals(10, saldo(loteChapa, localizacao).getQuantidadeA(), DELTA);
		assertEquals(0, saldo(loteRetalho, localizacao).getQuantidadeA(), DELTA);
		TransformacaoMaterial cancelada = call("transformacaoMaterialService", "get", types(Integer.class), transformacao.getIdTransformacaoMaterial());
		chamarComErro("X_JA_ESTA_CANCELADO", "transformacaoMaterialService", "delete", types(TransformacaoMaterial.class), cancelada);
	}

	// E11
	@Test
	public void transformacaoSemDataNaoEGravada() throws Throwable {
		TransformacaoMaterial transformacao = new TransformacaoMaterial();
		// Only the date is left unset, so the required-field error comes from it.
		transformacao.setEmpresa(empresa);
		transformacao.setHrTransformacaoMaterial(new LocalTime(10, 0));
		transformacao.setDmSituacao(NormalCancelado.NORMAL);
		chamarComErro("CAMPO_X_OBRIGATORIO", "transformacaoMaterialService", "save", types(TransformacaoMaterial.class), transformacao);
	}

	// E12
	@Test
	public void desmembramentoPassaParteDoSaldoParaUmLoteNovoECancelamentoEstorna() throws Throwable {
		Produto produto = produto("P", true);
		Lote lote = receber(produto, 10, 20);
		// Splitting 4/8 creates a lot distinct from the source, leaving the source at 6 and the
		// new lot at 8 in B; the split records 10, the source balance before it.
		DesmembradorLotes desmembramento = call("desmembradorLotesService", "save", types(DesmembradorLotes.class), novoDesmembramento(produto, lote, 4, 8));
		Lote novo = desmembramento.getLoteDestino();
		assertFalse(lote.getIdLote().equals(novo.getIdLote()));
		assertEquals(6, saldo(lote, localizacao).getQuantidadeA(), DELTA);
		assertEquals(8, saldo(novo, localizacao).getQuantidadeB(), DELTA);
		assertEquals(10, desmembramento.getQuantidadeSaldoA(), DELTA);
		DesmembradorLotes exemplo = new DesmembradorLotes();
		exemplo.setProduto(produto);
		assertEquals(1, this.<List<?>> call("desmembradorLotesService", "getByExample", types(DesmembradorLotes.class), exemplo).size());

		// Deleting the reread split restores 10 and 0; saving the cancelled split is refused
		// because of its status.
		DesmembradorLotes lido = call("desmembradorLotesService", "get", types(Integer.class), desmembramento.getIdDesmembradorLotes());
		call("desmembradorLotesService", "delete", types(DesmembradorLotes.class), lido);
		assertEquals(10, saldo(lote, localizacao).getQuantidadeA(), DELTA);
		assertEquals(0, saldo(novo, localizacao).getQuantidadeA(), DELTA);
		DesmembradorLotes cancelado = call("desmembradorLotesService", "get", types(Integer.class), desmembramento.getIdDesmembradorLotes());
		chamarComErro("REGISTRO_COM_SITUACAO_X_NAO_PODE_SER_ALTERADO", "desmembradorLotesService", "save", types(DesmembradorLotes.class), cancelado);
	}

	// E13
	@Test
	public void reservaPassaOSaldoParaOLoteDaProgramacaoECancelamentoEstorna() throws Throwable {
		Produto produto = produto("P", true);
		Lote lote = receber(produto, 10, 20);
		// The schedule needs 4/8 of the product; reserving that from the lot moves it into the
		// schedule's own lot, found by product and schedule, leaving 6 and 4.
		Programacao programacao = programacaoComNecessidade(produto, 4, 8);
		ReservaEstoqueProgramacao reserva = call("reservaEstoqueProgramacaoService", "save", types(ReservaEstoqueProgramacao.class),
				novaReserva(programacao, lote, 4, 8));
		Lote loteProgramacao = call("loteService", "getLote", types(Produto.class, Programacao.class), produto, programacao);
		assertEquals(reserva.getLoteDestino().getIdLote(), loteProgramacao.getIdLote());
		assertEquals(6, saldo(lote, localizacao).getQuantidadeA(), DELTA);
		assertEquals(4, saldo(loteProgramacao, localizacao).getQuantidadeA(), DELTA);

		// Deleting the reservation puts the 4 back in the source lot and empties the schedule lot.
		call("reservaEstoqueProgramacaoService", "delete", types(ReservaEstoqueProgramacao.class), reserva);
		assertEquals(10, saldo(lote, localizacao).getQuantidadeA(), DELTA);
		assertEquals(0, saldo(loteProgramacao, localizacao).getQuantidadeA(), DELTA);
	}

	// E13
	@Test
	public void reservaSemNecessidadeNaProgramacaoERecusada() throws Throwable {
		Produto produto = produto("P", true);
		Lote lote = receber(produto, 10, 20);
		// A schedule with no need for the product refuses the reservation.
		chamarComErro("NAO_EXISTE_NECESSIDADE_DE_RESERVA_PARA_PRODUTO_X_NA_PROGRAMACAO_Y", "reservaEstoqueProgramacaoService", "save",
				types(ReservaEstoqueProgramacao.class), novaReserva(programacao(), lote, 1, 1));
	}

	// E14
	@Test
	public void movimentacaoParaDespachoBaixaANecessidadeDaProgramacao() throws Throwable {
		Produto produto = produto("P", true);
		Lote lote = receber(produto, 10, 20);
		Programacao programacao = programacaoComNecessidade(produto, 4, 8);
		// The 4/8 are reserved first so the schedule lot holds stock, and the exit operation is
		// flagged as an invoicing operation before being saved.
		call("reservaEstoqueProgramacaoService", "save", types(ReservaEstoqueProgramacao.class), novaReserva(programacao, lote, 4, 8));
		OperacaoEstoque faturamento = novaOperacao("FT", TipoOperacaoEstoque.SAIDA);
		faturamento.setDmOperacaoFaturamento(SimNao.SIM);
		gravar(faturamento);

		// The company's open dispatch needs are expected to hold one entry, with 4 still pending
		// for the product.
		List<NecessidadeMovimentacaoEstoqueDespachoProgramacao> necessidades = call("movimentacaoEstoqueDespachoProgramacaoService",
				"getNecessidadesMovimentacao", types(Empresa.class), empresa);
		assertEquals(1, necessidades.size());
		NecessidadeMovimentacaoEstoqueDespachoProgramacao necessidade = necessidades.get(0);
		assertEquals(4, necessidade.getProdutos().get(0).getQuantidadeSaldoA(), DELTA);
		// gerarMovimentacao proposes an item already pointing at the schedule lot with an exit of
		// 4.
		MovimentacaoEstoqueDespachoProgramacao movimentacao = call("movimentacaoEstoqueDespachoProgramacaoService", "gerarMovimentacao",
				types(NecessidadeMovimentacaoEstoqueDespachoProgramacao.class), necessidade);
		MovimentacaoEstoqueDespachoProgramacaoItem item = movimentacao.getMovimentacoesProdutos().get(0).getItens().get(0);
		Lote loteProgramacao = item.getLote();
		assertNotNull(loteProgramacao);
		assertEquals(4, item.getQuantidadeSaidaA(), DELTA);
		// como o cliente ao escolher o lote: o saldo do lote, e a regularizacao recalculada com ele
		MovimentoEstoque saldoLote = saldo(loteProgramacao, localizacao);
		// The header fields company, status, date, time, exit operation and location are filled in
		// before saving, along with the item's balance and exit quantities.
		item.setQuantidadeSaldoA(saldoLote.getQuantidadeA());
		item.setQuantidadeSaldoB(saldoLote.getQuantidadeB());
		item.setQuantidadeSaidaA(4d);
		item.setQuantidadeSaidaB(8d);
		movimentacao.setEmpresa(empresa);
		movimentacao.setDmSituacao(NormalCancelado.NORMAL);
		movimentacao.setDtMovimentacao(new LocalDate());
		movimentacao.setHrMovimentacao(new LocalTime(11, 0));
		movimentacao.setOperacaoEstoqueSaida(faturamento);
		movimentacao.setLocalizacaoEstoque(localizacao);

		// Saving empties the schedule lot and leaves no pending need; deleting puts the 4 back,
		// and a second delete is refused as already cancelled.
		movimentacao = call("movimentacaoEstoqueDespachoProgramacaoService", "save", types(MovimentacaoEstoqueDespachoProgramacao.class), movimentacao);
		assertEquals(0, saldo(loteProgramacao, localizacao).getQuantidadeA(), DELTA);
		NecessidadeMovimentacaoEstoqueDespachoProgramacaoProduto restante = call("movimentacaoEstoqueDespachoProgramacaoService",
				"getNecessidadeMovimentacao", types(Programacao.class, Produto.class), programacao, produto);
		assertEquals(0, restante.getQuantidadeSaldoA(), DELTA);

		call("movimentacaoEstoqueDespachoProgramacaoService", "delete", types(MovimentacaoEstoqueDespachoProgramacao.class), movimentacao);
		assertEquals(4, saldo(loteProgramacao, localizacao).getQuantidadeA(), DELTA);
		chamarComErro("X_JA_ESTA_CANCELADO", "movimentacaoEstoqueDespachoProgramacaoService", "delete",
				types(MovimentacaoEstoqueDespachoProgramacao.class), movimentacao);
	}

	// E15
	@Test
	public void solicitacaoDeMaterialAguardaAnaliseEDepoisNaoMudaMais() throws Throwable {
		Produto produto = produto("P", false);
		// A saved request numbers its single item as 1 and appears among those awaiting analysis.
		SolicitacaoMaterial solicitacao = call("solicitacaoMaterialService", "save", types(SolicitacaoMaterial.class), novaSolicitacao(produto));
		assertEquals(Integer.valueOf(1), solicitacao.getItens().get(0).getSqItem());
		assertTrue(idsSolicitacoes(this.<List<SolicitacaoMaterial>> call("solicitacaoMaterialService", "getSolicitacoesAguardandoAnalise",
				types(Empresa.class), empresa)).contains(solicitacao.getIdSolicitacaoMaterial()));

		// After an analysis with 2 to buy and 0 to replenish, the request leaves that list and can
		// no longer be saved.
		call("analiseSolicitacaoMaterialService", "save", types(AnaliseSolicitacaoMaterial.class), novaAnalise(solicitacao, 2, 0));
		assertFalse(idsSolicitacoes(this.<List<SolicitacaoMaterial>> call("solicitacaoMaterialService", "getSolicitacoesAguardandoAnalise",
				types(Empresa.class), empresa)).contains(solicitacao.getIdSolicitacaoMaterial()));
		chamarComErro("SOLICITACAO_ANALISADA_NAO_PODE_SER_ALTERADA", "solicitacaoMaterialService", "save", types(SolicitacaoMaterial.class), solicitacao);
	}

	// E15
	@Test
	public void solicitacaoSemItensNaoEGravada() throws Throwable {
		SolicitacaoMaterial solicitacao = novaSolicitacao(produto("P", false));
		// A request emptied of items is refused with the same key used for empty purchase
		// requisitions.
		solicitacao.getItens().clear();
		chamarComErro("REQUISICAO_DEVE_POSSUIR_AO_MENOS_UM_ITEM", "solicitacaoMaterialService", "save", types(SolicitacaoMaterial.class), solicitacao);
	}

	// E16
	@Test
	public void analiseGeraRequisicoesDeCompraEReposicaoQueAExclusaoApaga() throws Throwable {
		diretorioArquivos();
		SolicitacaoMaterial solicitacao = call("solicitacaoMaterialService", "save", types(SolicitacaoMaterial.class), novaSolicitacao(produto("P", false)));
		// An analysis with 2 to buy and 3 to replenish creates two purchase requisitions: one
		// holding 2 in EM_APROVACAO and one holding 3, neither approved yet.
		AnaliseSolicitacaoMaterial analise = call("analiseSolicitacaoMaterialService", "save", types(AnaliseSolicitacaoMaterial.class),
				novaAnalise(solicitacao, 2, 3));
		RequisicaoCompraMaterial compra = call("requisicaoCompraMaterialService", "get", types(Serializable.class),
				analise.getRequisicaoCompra().getIdRequisicaoCompraMaterial());
		assertEquals(2, compra.getItens().get(0).getQuantidadeA(), DELTA);
		assertEquals(SituacaoItemRequisicaoCompraMaterial.EM_APROVACAO, compra.getItens().get(0).getDmSituacao());
		RequisicaoCompraMaterial reposicao = call("requisicaoCompraMaterialService", "get", types(Serializable.class),
				analise.getRequisicaoReposicao().getIdRequisicaoCompraMaterial());
		assertEquals(3, reposicao.getItens().get(0).getQuantidadeA(), DELTA);
		assertFalse(this.<Boolean> call("analiseSolicitacaoMaterialService", "analiseHasRequisicaoAprovada", types(AnaliseSolicitacaoMaterial.class), analise));

		// The analysis is reread under the request's id; deleting it also removes both generated
		// requisitions, so each get returns null.
		AnaliseSolicitacaoMaterial lida = call("analiseSolicitacaoMaterialService", "get", types(Serializable.class), analise.getIdSolicitacaoMaterial());
		call("analiseSolicitacaoMaterialService", "delete", types(AnaliseSolicitacaoMaterial.class), lida);
		assertNull(call("requisicaoCompraMaterialService", "get", types(Serializable.class), compra.getIdRequisicaoCompraMaterial()));
		assertNull(call("requisicaoCompraMaterialService", "get", types(Serializable.class), reposicao.getIdRequisicaoCompraMaterial()));
	}

	// E16
	@Test
	public void analiseComCompraAprovada() throws Throwable {
		SolicitacaoMaterial solicitacao = call("solicitacaoMaterialService", "save", types(SolicitacaoMaterial.class), novaSolicitacao(produto("P", false)));
		AnaliseSolicitacaoMaterial analise = call("analiseSolicitacaoMaterialService", "save", types(AnaliseSolicitacaoMaterial.class),
				novaAnalise(solicitacao, 2, 3));
		// Only the purchase item is approved, so the analysis reports its purchase side approved,
		// its replenishment side not, and the combined check true.
		ItemRequisicaoCompraMaterialDTO dto = new ItemRequisicaoCompraMaterialDTO();
		dto.setIdItemRequisicaoCompraMaterial(analise.getItens().get(0).getItemRequisicaoCompra().getIdItemRequisicaoCompraMaterial());
		AprovacaoCompraMaterial aprovacao = new AprovacaoCompraMaterial();
		aprovacao.setUsuarioAprovacao(usuario());
		aprovacao.setDtAprovacao(new LocalDate());
		aprovacao.setHrAprovacao(new LocalTime(12, 0));
		call("aprovacaoCompraMaterialService", "aprovar", types(AprovacaoCompraMaterial.class, List.class), aprovacao,
				new ArrayList<ItemRequisicaoCompraMaterialDTO>(Arrays.asList(dto)));
		Class<?>[] tipo = types(AnaliseSolicitacaoMaterial.class);
		assertTrue(this.<Boolean> call("analiseSolicitacaoMaterialService", "analiseHasRequisicaoCompraAprovada", tipo, analise));
		assertFalse(this.<Boolean> call("analiseSolicitacaoMaterialService", "analiseHasRequisicaoReposicaoAprovada", tipo, analise));
		assertTrue(this.<Boolean> call("analiseSolicitacaoMaterialService", "analiseHasRequisicaoAprovada", tipo, analise));
	}

	// E17
	@Test
	public void conversaoPorFatorEPorDimensoesDoProduto() throws Throwable {
		UnidadeMedida quilo = unidade("KG", TipoUnidadeMedida.PESO);
		UnidadeMedida grama = unidade("GR", TipoUnidadeMedida.PESO);
		// With a kilogram-to-gram factor of 1000, 2.5 kg converts to 2500 g and 500 g back to 0.5
		// kg, so the one factor is divided for the reverse direction.
		FatorConversaoUnidadeMedida fator = new FatorConversaoUnidadeMedida();
		fator.setUnidadeMedidaEntrada(quilo);
		fator.setUnidadeMedidaSaida(grama);
		fator.setFator(1000d);
		call("fatorConversaoUnidadeMedidaService", "save", types(Serializable.class), fator);
		Class<?>[] tipos = types(UnidadeMedida.class, UnidadeMedida.class, Double.class, int.class);
		assertEquals(2500, this.<Double> call("conversorUnidadeMedida", "executeConversao", tipos, quilo, grama, 2.5, 3), DELTA);
		assertEquals(0.5, this.<Double> call("conversorUnidadeMedida", "executeConversao", tipos, grama, quilo, 500d, 3), DELTA);
		// No factor links kilograms to the fixture unit, so that conversion is refused.
		chamarComErro("NAO_HA_FATOR_DE_CONVERSAO_DE_X_PARA_Y", "conversorUnidadeMedida", "executeConversao", tipos, quilo, unidadeA, 1d, 3);

		// 5 pecas de 2 m x 3 m = 30 m2 = 3000 dm2
		UnidadeMedida metro = unidade("M", TipoUnidadeMedida.DIMENSAO);
		// The group ties the metre to the square metre, and the metre is saved again to point at
		// the group; square metres convert to square decimetres by 100.
		UnidadeMedida metroQuadrado = unidade("M2", TipoUnidadeMedida.AREA);
		UnidadeMedida decimetroQuadrado = unidade("DM2", TipoUnidadeMedida.AREA);
		GrupoUnidadeMedida grupo = new GrupoUnidadeMedida();
		grupo.setUnidadeMedidaDimensao(metro);
		grupo.setUnidadeMedidaArea(metroQuadrado);
		gravar(grupo);
		metro.setGrupoUnidadeMedida(grupo);
		gravar(metro);
		FatorConversaoUnidadeMedida fatorArea = new FatorConversaoUnidadeMedida();
		fatorArea.setUnidadeMedidaEntrada(metroQuadrado);
		fatorArea.setUnidadeMedidaSaida(decimetroQuadrado);
		fatorArea.setFator(100d);
		gravar(fatorArea);
		// The sheet is 2 by 3 in metres: 5 pieces are 5 × 2 × 3 = 30 square metres, which the
		// factor of 100 turns into 3000 square decimetres.
		Produto chapa = novoProduto("C", false);
		chapa.setComprimento(2d);
		chapa.setLargura(3d);
		chapa.setUnidadeMedidaDimensoes(metro);
		ConversorUnidadeMedidaDTO dto = new ConversorUnidadeMedidaDTO(chapa);
		dto.setQuantidade(5d);
		dto.setUnidadeEntrada(unidadeA);
		dto.setUnidadeSaida(decimetroQuadrado);
		assertEquals(3000, this.<Double> call("conversorUnidadeMedidaService", "converterQuantidade", types(ConversorUnidadeMedidaDTO.class,
				boolean.class), dto, true), DELTA);
		// Grams have no path from the fixture unit; with the flag false the service returns null
		// rather than throwing.
		dto.setUnidadeSaida(grama);
		assertNull(call("conversorUnidadeMedidaService", "converterQuantidade", types(ConversorUnidadeMedidaDTO.class, boolean.class), dto, false));
	}

	// E18
	@Test
	public void relatorioDeMovimentosAnaliticoESinteticoComConversao() throws Throwable {
		Produto produto = produto("P", true);
		Lote lote = receber(produto, 10, 20);
		// Receiving 10 and issuing 4, with a box-to-unit factor of 2, prepares the report data.
		call("requisicaoEstoqueService", "save", types(RequisicaoEstoque.class), novaRequisicaoSaida(produto, lote, 4, 8));
		UnidadeMedida caixa = unidade("CX", TipoUnidadeMedida.QUANTIDADE);
		FatorConversaoUnidadeMedida fator = new FatorConversaoUnidadeMedida();
		fator.setUnidadeMedidaEntrada(caixa);
		fator.setUnidadeMedidaSaida(unidadeA);
		fator.setFator(2d);
		gravar(fator);

		MovimentoEstoqueReportFilter filtro = new MovimentoEstoqueReportFilter();
		filtro.setEmpresa(empresa);
		filtro.setDtInicial(new LocalDate().minusDays(1));
		filtro.setDtFinal(new LocalDate());
		filtro.setCdsProdutos("P" + codigo);
		filtro.setDmTipoRelatorio(TipoMovimentoEstoqueReport.ANALITICO);
		// The analytic report lists the two movements separately.
		List<MovimentoEstoqueAnaliticoReportView> analitico = call("movimentoEstoqueReportService", "getReportList",
				types(MovimentoEstoqueReportFilter.class), filtro);
		assertEquals(2, analitico.size());

		// The synthetic report gives one line: 10 in, 4 out and 6 at the end; with a factor of 2
		// units per box, the 10 received come out as 5 boxes.
		filtro.setDmTipoRelatorio(TipoMovimentoEstoqueReport.SINTETICO);
		filtro.setUnidadeMedidaConversao(caixa);
		List<MovimentoEstoqueSinteticoReportView> sintetico = call("movimentoEstoqueReportService", "getReportList",
				types(MovimentoEstoqueReportFilter.class), filtro);
		assertEquals(1, sintetico.size());
		assertEquals(10, sintetico.get(0).getQuantidadeEntradaA(), DELTA);
		assertEquals(4, sintetico.get(0).getQuantidadeSaidaA(), DELTA);
		assertEquals(6, sintetico.get(0).getQuantidadeSaldoFinalA(), DELTA);
		assertEquals(5, sintetico.get(0).getQuantidadeEntradaConversao(), DELTA);

		// Clearing the start date makes the report call fail as missing a required field.
		filtro.setDtInicial(null);
		chamarComErro("CAMPO_X_OBRIGATORIO", "movimentoEstoqueReportService", "getReportList", types(MovimentoEstoqueReportFilter.class), filtro);
	}

	// E19
	@Test
	public void relatorioDeSaldosPorLoteSinteticoComFornecedorEReservas() throws Throwable {
		Produto produto = produto("P", true);
		// Receiving 10/20 and issuing 4/8 leaves 6/12 for the saldo report.
		Lote lote = receber(produto, 10, 20);
		call("requisicaoEstoqueService", "save", types(RequisicaoEstoque.class), novaRequisicaoSaida(produto, lote, 4, 8));
		SaldoEstoqueReportFilter filtro = new SaldoEstoqueReportFilter();
		filtro.setEmpresa(empresa);
		filtro.setDtSaldo(new LocalDate());
		filtro.setCdsProdutos("P" + codigo);
		filtro.setDmTipoRelatorio(TipoSaldoEstoqueReport.ANALITICO);
		Class<?>[] tipo = types(SaldoEstoqueReportFilter.class);
		// analitico: a linha do lote e a do total do produto na localizacao
		List<SaldoEstoqueReportView> analitico = call("saldoEstoqueReportService", "getSaldos", tipo, filtro);
		// The line that is not the lot's is picked by index: if the lot line is first the other is
		// at 1, otherwise at 0, and both show 6.
		assertEquals(2, analitico.size());
		SaldoEstoqueReportView doLote = linhaDoLote(analitico, lote);
		assertEquals(6, doLote.getQuantidadeA(), DELTA);
		assertEquals(6, analitico.get(analitico.indexOf(doLote) == 0 ? 1 : 0).getQuantidadeA(), DELTA);

		// The synthetic report merges the lot into one line carrying the 12 left in B.
		filtro.setDmTipoRelatorio(TipoSaldoEstoqueReport.SINTETICO);
		List<SaldoEstoqueReportView> sintetico = call("saldoEstoqueReportService", "getSaldos", tipo, filtro);
		assertEquals(1, sintetico.size());
		assertEquals(12, sintetico.get(0).getQuantidadeB(), DELTA);

		// Filtering by the supplier lot, the lot's line carries the receipt's invoice number as
		// its first traceability entry.
		filtro.setDmTipoRelatorio(TipoSaldoEstoqueReport.ANALITICO_COM_RASTREABILIDADE_FORNECEDOR);
		filtro.setLoteFornecedor("LF" + codigo);
		List<SaldoEstoqueReportView> rastreados = call("saldoEstoqueReportService", "getSaldos", tipo, filtro);
		assertEquals("NF" + codigo, linhaDoLote(rastreados, lote).getRastreabilidadeFornecedor().get(0).getNrNotaFiscal());

		// The supplier filter is cleared before the reservation report, whose first line shows the
		// 6 on hand.
		filtro.setDmTipoRelatorio(TipoSaldoEstoqueReport.SALDO_ESTOQUE_COM_POSICAO_DE_RESERVAS);
		filtro.setLoteFornecedor(null);
		List<SaldoEstoqueReportView> reservas = call("saldoEstoqueReportService", "getSaldoComPosicaoReserva", tipo, filtro);
		assertEquals(6, reservas.get(0).getQuantidadeA(), DELTA);

		// Without a balance date the report call fails as missing a required field.
		filtro.setDtSaldo(null);
		chamarComErro("CAMPO_X_OBRIGATORIO", "saldoEstoqueReportService", "getSaldos", tipo, filtro);
	}

	// E20
	@Test
	public void relatorioDeSolicitacoesAnalisadas() throws Throwable {
		SolicitacaoMaterial solicitacao = call("solicitacaoMaterialService", "save", types(SolicitacaoMaterial.class), novaSolicitacao(produto("P", false)));
		// The request analysed today falls inside the range from yesterday to today, giving one
		// line; clearing the end date makes the call fail.
		call("analiseSolicitacaoMaterialService", "save", types(AnaliseSolicitacaoMaterial.class), novaAnalise(solicitacao, 2, 0));
		SolicitacaoMaterialReportFilter filtro = new SolicitacaoMaterialReportFilter();
		filtro.setDtSolicitacaoInicial(new LocalDate().minusDays(1));
		filtro.setDtSolicitacaoFinal(new LocalDate());
		filtro.setCdsProdutos("P" + codigo);
		Class<?>[] tipo = types(SolicitacaoMaterialReportFilter.class);
		List<SolicitacaoMaterialReportView> linhas = call("solicitacaoMaterialReportService", "getReportList", tipo, filtro);
		assertEquals(1, linhas.size());

		filtro.setDtSolicitacaoFinal(null);
		chamarComErro("CAMPO_X_OBRIGATORIO", "solicitacaoMaterialReportService", "getReportList", tipo, filtro);
	}

	/**
	 * Balance of a lot at a location, the figure most tests assert after each movement.
	 */
	private MovimentoEstoque saldo(Lote lote, LocalizacaoEstoque localizacaoEstoque) throws Throwable {
		return call("saldoEstoqueService", "getSaldoEstoque", types(Lote.class, LocalizacaoEstoque.class), lote, localizacaoEstoque);
	}

	/**
	 * Builds an unsaved request dated today at 07:00 with one item of 5 in the fixture unit.
	 */
	private SolicitacaoMaterial novaSolicitacao(Produto produto) {
		SolicitacaoMaterial solicitacao = new SolicitacaoMaterial();
		solicitacao.setEmpresa(empresa);
		solicitacao.setRequisitante(usuario());
		solicitacao.setDtSolicitacao(new LocalDate());
		solicitacao.setHrSolicitacao(new LocalTime(7, 0));
		ItemSolicitacaoMaterial item = new ItemSolicitacaoMaterial();
		item.setMaquina(maquina());
		item.setProduto(produto);
		item.setQuantidadeA(5d);
		item.setUnidadeMedidaA(unidadeA);
		solicitacao.addItem(item);
		return solicitacao;
	}

	/**
	 * Builds an unsaved analysis of the request's first item, with the given purchase and
	 * replenishment quantities in A and the requester as the person responsible.
	 */
	private AnaliseSolicitacaoMaterial novaAnalise(SolicitacaoMaterial solicitacao, double quantidadeCompra, double quantidadeReposicao) {
		AnaliseSolicitacaoMaterial analise = new AnaliseSolicitacaoMaterial(solicitacao);
		analise.setDtAnalise(new LocalDate());
		analise.setHrAnalise(new LocalTime(8, 0));
		analise.setUsuarioResponsavel(solicitacao.getRequisitante());
		ItemAnaliseSolicitacaoMaterial item = new ItemAnaliseSolicitacaoMaterial(solicitacao.getItens().get(0));
		item.setQuantidadeCompraA(quantidadeCompra);
		item.setQuantidadeReposicaoA(quantidadeReposicao);
		analise.add(item);
		return analise;
	}

	/**
	 * Throws AssertionError when the lot has no line, so the test fails with a message naming the
	 * lot.
	 */
	private static SaldoEstoqueReportView linhaDoLote(List<SaldoEstoqueReportView> saldos, Lote lote) {
		for (SaldoEstoqueReportView saldo : saldos) {
			if (lote.getIdLote().equals(saldo.getIdLote())) {
				return saldo;
			}
		}
		throw new AssertionError("Sem a linha do lote " + lote);
	}

	/**
	 * Reduces requests to their ids so the list checks compare ids.
	 */
	private static List<Integer> idsSolicitacoes(List<SolicitacaoMaterial> solicitacoes) {
		List<Integer> ids = new ArrayList<Integer>();
		for (SolicitacaoMaterial solicitacao : solicitacoes) {
			ids.add(solicitacao.getIdSolicitacaoMaterial());
		}
		return ids;
	}

	/**
	 * Builds an unsaved split whose exit and entry both use the fixture location, with the fixture
	 * exit and entry operations.
	 */
	private DesmembradorLotes novoDesmembramento(Produto produto, Lote lote, double quantidadeA, double quantidadeB) {
		DesmembradorLotes desmembramento = new DesmembradorLotes();
		desmembramento.setEmpresa(empresa);
		desmembramento.setDtDesmembramento(new LocalDate());
		desmembramento.setHrDesmembramento(new LocalTime(10, 0));
		desmembramento.setDmSituacao(NormalCancelado.NORMAL);
		desmembramento.setProduto(produto);
		desmembramento.setLoteOrigem(lote);
		desmembramento.setOperacaoEstoqueSaida(operacaoSaida);
		desmembramento.setLocalizacaoEstoqueSaida(localizacao);
		desmembramento.setOperacaoEstoqueEntrada(operacaoEntrada);
		desmembramento.setLocalizacaoEstoqueEntrada(localizacao);
		desmembramento.setQuantidadeA(quantidadeA);
		desmembramento.setQuantidadeB(quantidadeB);
		return desmembramento;
	}

	/**
	 * Builds an unsaved reservation taking its product from the source lot, with both exit and
	 * entry at the fixture location.
	 */
	private ReservaEstoqueProgramacao novaReserva(Programacao programacao, Lote lote, double quantidadeA, double quantidadeB) {
		ReservaEstoqueProgramacao reserva = new ReservaEstoqueProgramacao();
		reserva.setDmSituacao(NormalCancelado.NORMAL);
		reserva.setDtReserva(new LocalDate());
		reserva.setProgramacao(programacao);
		reserva.setLoteOrigem(lote);
		reserva.setProduto(lote.getProduto());
		reserva.setOperacaoEstoqueSaida(operacaoSaida);
		reserva.setLocalizacaoEstoqueSaida(localizacao);
		reserva.setOperacaoEstoqueEntrada(operacaoEntrada);
		reserva.setLocalizacaoEstoqueEntrada(localizacao);
		reserva.setQuantidadeReservaA(quantidadeA);
		reserva.setQuantidadeReservaB(quantidadeB);
		return reserva;
	}

	/** Programacao ativa com a necessidade do produto ja despachada (despacho efetivado). */
	private Programacao programacaoComNecessidade(Produto produto, double quantidadeA, double quantidadeB) {
		// The need and the dispatch are saved before the exit movement that refers to both, and
		// the movement uses the same quantities as the need.
		Programacao programacao = programacao();
		NecessidadeProducao necessidade = new NecessidadeProducao();
		necessidade.setProgramacao(programacao);
		necessidade.setProduto(produto);
		necessidade.setQuantidadeA(quantidadeA);
		necessidade.setQuantidadeB(quantidadeB);
		gravar(necessidade);
		DespachoProgramacao despacho = new DespachoProgramacao();
		despacho.setProgramacao(programacao);
		despacho.setDmSituacao(PrevistoAgendadoEfetivado.EFETIVADO);
		despacho.setDtReal(new LocalDate());
		gravar(despacho);
		MovimentoNecessidadeProducao movimento = new MovimentoNecessidadeProducao();
		movimento.setDespacho(despacho);
		movimento.setNecessidadeProducao(necessidade);
		movimento.setDmSentido(EntradaSaida.SAIDA);
		movimento.setDtMovimento(new LocalDate());
		movimento.setQuantidadeA(quantidadeA);
		movimento.setQuantidadeB(quantidadeB);
		gravar(movimento);
		return programacao;
	}

	/**
	 * Saves an active schedule for the fixture company under the code "PR" + codigo.
	 */
	private Programacao programacao() {
		Programacao programacao = new Programacao();
		programacao.setCdProgramacao("PR" + codigo);
		programacao.setEmpresa(empresa);
		programacao.setDmSituacao(AtivoInativo.ATIVO);
		gravar(programacao);
		return programacao;
	}
}
