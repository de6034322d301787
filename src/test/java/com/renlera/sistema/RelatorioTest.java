/*
 * Checks that report rows produced by each report family's service actually print in the compiled
 * report. Every test saves a small data set, builds the filter the service expects and fetches
 * rows. It then fills the report named by the filter through textos and looks for a known text
 * among the printed elements. The codigo and hoje fields tie the saved records and the filter
 * together, so each test finds only its own data. Checks use contains on whole element texts, so
 * the expected string must equal one printed field exactly.
 */
package com.renlera.sistema;

import static org.junit.Assert.assertTrue;

import com.renlera.RenleraTestCase;
import com.renlera.apontamento.domain.ConsultaApontamentoReportFilter;
import com.renlera.apontamento.domain.IndicadorHorasMonitaradasReport;
import com.renlera.apontamento.domain.IndicadorHorasMonitoradasFilter;
import com.renlera.enums.EntradaSaida;
import com.renlera.enums.LayoutApontamentoReport;
import com.renlera.enums.NormalCancelado;
import com.renlera.enums.PosicaoArtefatoProducaoReportLayout;
import com.renlera.enums.TipoDocumento;
import com.renlera.estoque.domain.GrupoProduto;
import com.renlera.estoque.domain.LocalizacaoEstoque;
import com.renlera.estoque.domain.MovimentoEstoque;
import com.renlera.estoque.domain.OperacaoEstoque;
import com.renlera.estoque.domain.Produto;
import com.renlera.estoque.domain.SubGrupoProduto;
import com.renlera.estoque.domain.UnidadeMedida;
import com.renlera.estoque.report.domain.MovimentoEstoqueReportFilter;
import com.renlera.estoque.report.domain.TipoMovimentoEstoqueReport;
import com.renlera.geral.domain.ApontamentoGeral;
import com.renlera.geral.domain.Empresa;
import com.renlera.pcp.domain.Programacao;
import com.renlera.pcp.domain.ProgramacaoArtefatoQualidade;
import com.renlera.pcp.report.domain.PosicaoArtefatoProducaoReportFilter;
import com.renlera.qualidade.domain.ArtefatoQualidade;
import com.renlera.rh.domain.Funcionario;
import com.renlera.sistema.domain.Documento;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import net.sf.jasperreports.engine.JRPrintElement;
import net.sf.jasperreports.engine.JRPrintPage;
import net.sf.jasperreports.engine.JRPrintText;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

import org.joda.time.LocalDate;
import org.joda.time.LocalTime;
import org.junit.Test;

/**
 * As linhas vêm do serviço de cada família de relatórios, o relatório de reportService, e o relatório preenchido
 * com essas linhas mostra os dados.
 */
public class RelatorioTest extends RenleraTestCase {

	/**
	 * JUnit creates a new instance for each test method, so each test gets its own nanoTime code
	 * for its records and filters.
	 */
	private final String codigo = String.valueOf(System.nanoTime());
	/**
	 * Fixed at construction so the saved movements and apontamentos and the filter's date range
	 * share one day.
	 */
	private final LocalDate hoje = new LocalDate();

	// A5
	@Test
	public void apontamentosPorExecutor() throws Throwable {
		Funcionario funcionario = funcionarioComUmaHoraApontada();
		ConsultaApontamentoReportFilter filter = new ConsultaApontamentoReportFilter();
		filter.setDtInicial(hoje);
		filter.setDtFinal(hoje);
		// Narrows the report to the employee created above, whose toString must appear as one
		// printed text in the executor layout.
		filter.setIdsFuncionarios(funcionario.getCdFuncionario());
		filter.setDmLayout(LayoutApontamentoReport.EXECUTOR);
		List<?> linhas = call("apontamentoReportService", "getReportViews", types(ConsultaApontamentoReportFilter.class), filter);
		assertTrue(textos(filter.getReportFileName(), linhas).contains(funcionario.toString()));
	}

	// A6
	@Test
	public void indicadorHorasMonitoradasPorAgrupamento() throws Throwable {
		Funcionario funcionario = funcionarioComUmaHoraApontada();
		IndicadorHorasMonitoradasFilter filter = new IndicadorHorasMonitoradasFilter();
		filter.setDtInicial(hoje);
		filter.setDtFinal(hoje);
		filter.setCdsFuncionarios(funcionario.getCdFuncionario());
		filter.setTipoRelatorio(IndicadorHorasMonitaradasReport.AGRUPAMENTO);
		List<?> linhas = call("indicadorHorasMonitoradasReportService", "createReportList", types(IndicadorHorasMonitoradasFilter.class), filter);
		// The single apontamento of 3600 seconds, from 8:00 to 9:00, is expected to print as the
		// text 1.0 in the grouping layout.
		assertTrue(textos(filter.getReportFileName(), linhas).contains("1.0"));
	}

	// P32
	@Test
	public void artefatosAguardandoEntradaNaProducao() throws Throwable {
		Empresa empresa = novo(Empresa.class);
		ArtefatoQualidade artefato = novo(ArtefatoQualidade.class, "cdArtefato", codigo, "nmArtefato", "RELATORIO");
		// The list is wrapped in an ArrayList so the saved programacao holds a mutable collection
		// rather than the fixed-size Arrays.asList view.
		Programacao programacao = novo(Programacao.class, "empresa", empresa, "cdProgramacao", codigo, "artefatosQualidade",
				new ArrayList<>(Arrays.asList(novo(ProgramacaoArtefatoQualidade.class, "artefatoQualidade", artefato))));
		PosicaoArtefatoProducaoReportFilter filter = new PosicaoArtefatoProducaoReportFilter();
		filter.setEmpresa(empresa);
		filter.setIdsProgramacoes(String.valueOf(programacao.getIdProgramacao()));
		filter.setDmLayout(PosicaoArtefatoProducaoReportLayout.REGISTROS_AGUARDANDO_ENTRADA);
		List<?> linhas = call("posicaoArtefatoProducaoReportService", "getReportData", types(PosicaoArtefatoProducaoReportFilter.class), filter);
		// The awaiting-entry layout prints the artefact as code and name joined by " - ", for
		// example "123 - RELATORIO".
		assertTrue(textos(filter.getDmLayout().getReportFileName(), linhas).contains(codigo + " - RELATORIO"));
	}

	// E18
	@Test
	public void movimentoEstoqueAnalitico() throws Throwable {
		Empresa empresa = novo(Empresa.class);
		UnidadeMedida unidade = novo(UnidadeMedida.class, "cdUnidadeMedida", codigo);
		// The product gets a subgroup, a group and both units of measure before a stock movement
		// references it.
		SubGrupoProduto subGrupo = novo(SubGrupoProduto.class, "cdSubGrupoProduto", 1, "grupoProduto", novo(GrupoProduto.class, "cdGrupoProduto", codigo));
		Produto produto = novo(Produto.class, "cdProduto", codigo, "nmProduto", "RELATORIO", "subGrupoProduto", subGrupo, "unidadeMedidaA", unidade, "unidadeMedidaB", unidade);
		// A normal entry of 5 units dated today, on a receiving document, is the only movement for
		// this product code in the filter's range.
		novo(MovimentoEstoque.class, "empresa", empresa, "produto", produto, "operacaoEstoque", novo(OperacaoEstoque.class),
				"localizacaoEstoque", novo(LocalizacaoEstoque.class), "documento", novo(Documento.class, "dmTipoDocumento", TipoDocumento.RECEBIMENTO_MATERIAL),
				"dmSentido", EntradaSaida.ENTRADA, "quantidadeA", 5.0, "quantidadeB", 5.0, "dtMovimento", hoje, "dmSituacao", NormalCancelado.NORMAL);
		MovimentoEstoqueReportFilter filter = new MovimentoEstoqueReportFilter();
		filter.setEmpresa(empresa);
		filter.setDtInicial(hoje);
		filter.setDtFinal(hoje);
		filter.setCdsProdutos(codigo);
		filter.setDmTipoRelatorio(TipoMovimentoEstoqueReport.ANALITICO);
		List<?> linhas = call("movimentoEstoqueReportService", "getReportList", types(MovimentoEstoqueReportFilter.class), filter);
		// The analytic layout must print the product as code and name, showing that the movement
		// row reaches the report.
		assertTrue(textos(filter.getDmTipoRelatorio().getReportFileName(), linhas).contains(codigo + " - RELATORIO"));
	}

	private Funcionario funcionarioComUmaHoraApontada() {
		// Employee with a unique code and one hour of work recorded today, shared by both
		// apontamento report tests.
		Funcionario funcionario = novo(Funcionario.class, "cdFuncionario", codigo, "nmFuncionario", "RELATORIO");
		novo(ApontamentoGeral.class, "funcionario", funcionario, "dtHrEntrada", hoje.toLocalDateTime(new LocalTime(8, 0)),
				"dtHrSaida", hoje.toLocalDateTime(new LocalTime(9, 0)), "tempoSegundos", 3600);
		return funcionario;
	}

	/**
	 * Preenche o relatório de reportService com as linhas e devolve os textos impressos.
	 */
	private List<String> textos(String relatorio, List<?> linhas) throws Throwable {
		RenleraReport report = call("reportService", "getReport", types(String.class), relatorio);
		// Fills with no parameters and with the service rows as the bean data source, so every
		// field comes from the row properties.
		JasperPrint print = JasperFillManager.fillReport(report.getJasperReport(), new HashMap<String, Object>(), new JRBeanCollectionDataSource(linhas));
		List<String> textos = new ArrayList<>();
		for (JRPrintPage pagina : print.getPages()) {
			for (JRPrintElement elemento : pagina.getElements()) {
				// Only text elements are kept, while other elements such as lines and images are
				// skipped; texts from all pages end up in one list in print order.
				if (elemento instanceof JRPrintText) {
					textos.add(((JRPrintText) elemento).getFullText());
				}
			}
		}
		return textos;
	}
}
