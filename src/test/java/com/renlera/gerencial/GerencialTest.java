/*
 * Integration tests for the managerial accounting services. Each test builds a company whose
 * parameters mark one area as productive and link a production sector to a productive accounting
 * sector. It then records timed appointments for two employees and checks the generated
 * accounting, the monthly labour value, accounting sectors and two reports, plus the validation
 * keys each service returns on bad input. prepararEmpresa and gerar fill the instance fields that
 * itens and the assertions read afterwards, so gerar must run before itens.
 */
package com.renlera.gerencial;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.renlera.apontamento.ApontamentoTestCase;
import com.renlera.enums.AnaliticoSintetico;
import com.renlera.enums.AtivoInativo;
import com.renlera.enums.LayoutIndicadorGerencialClienteReport;
import com.renlera.enums.TipoPeriodoIndicadorGerencialClienteReport;
import com.renlera.exceptions.RenleraException;
import com.renlera.geral.domain.Area;
import com.renlera.geral.domain.ClienteFornecedor;
import com.renlera.geral.domain.Empresa;
import com.renlera.gerencial.domain.ConfiguracaoGerencialContabilSetorProducao;
import com.renlera.gerencial.domain.ContabilidadeGerencial;
import com.renlera.gerencial.domain.ContabilidadeGerencialItem;
import com.renlera.gerencial.domain.ContabilidadeGerencialItemImprodutivo;
import com.renlera.gerencial.domain.ContabilidadeGerencialItemProdutivo;
import com.renlera.gerencial.domain.SetorContabil;
import com.renlera.gerencial.domain.ValorMaoDeObraMensal;
import com.renlera.gerencial.report.domain.IndicadorGerencialClienteRepFilter;
import com.renlera.gerencial.report.domain.IndicadorGerencialClienteRepView;
import com.renlera.gerencial.report.domain.IndicadorHorasTrabalhadasPorSetorContabilRepFilter;
import com.renlera.gerencial.report.domain.IndicadorHorasTrabalhadasPorSetorContabilRepView;
import com.renlera.parametros.domain.ParametroGerencialContabil;
import com.renlera.pcp.domain.OperacaoProgramacao;
import com.renlera.pcp.domain.Programacao;
import com.renlera.pcp.domain.SetorProducao;
import com.renlera.rh.domain.Cargo;
import com.renlera.rh.domain.Funcionario;
import com.renlera.rh.domain.OcupacaoCargoFuncionario;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;
import org.joda.time.LocalTime;
import org.junit.Test;

public class GerencialTest extends ApontamentoTestCase {

	/**
	 * These fields are set by prepararEmpresa and gerar and hold only within one test, since JUnit
	 * runs each test method on its own instance.
	 */
	private Empresa empresa;
	private Area areaProdutiva;
	private SetorContabil setorProdutivo;
	private SetorContabil setorNaoProdutivo;
	private Programacao programacao;
	private Funcionario operador;
	private Funcionario apoio;

	/**
	 * The area belongs to the current empresa field, so that field must be set first. The prefix
	 * keeps the "P" and "Q" areas of one test apart, as both share codigo.
	 */
	private Area area(String prefixo) {
		Area area = new Area();
		area.setCdArea(prefixo + codigo);
		area.setNmArea("Area " + prefixo + codigo);
		area.setEmpresa(empresa);
		area.setDmSituacao(AtivoInativo.ATIVO);
		gravar(area);
		return area;
	}

	/**
	 * The sector is returned unsaved, and its name is the given word, a space and codigo. itens
	 * and the report test keep only the text before the first space, so "Produtivo 137" is
	 * compared as "Produtivo".
	 */
	private SetorContabil novoSetorContabil(String nome) {
		SetorContabil setor = new SetorContabil();
		setor.setNmSetorContabil(nome + " " + codigo);
		setor.setDmSituacao(AtivoInativo.ATIVO);
		return setor;
	}

	/** Funcionário com cargo da área desde o mês anterior ao período. */
	private Funcionario funcionarioComCargo(String nome, Area area, LocalDate periodo) {
		Cargo cargo = new Cargo();
		cargo.setNmCargo("Cargo " + nome);
		cargo.setArea(area);
		cargo.setDmSituacao(AtivoInativo.ATIVO);
		gravar(cargo);
		OcupacaoCargoFuncionario ocupacao = new OcupacaoCargoFuncionario();
		ocupacao.setCargo(cargo);
		// The occupation starts one month before the period, so the employee already holds the
		// cargo throughout the month being accounted.
		ocupacao.setDtInicial(periodo.minusMonths(1));
		Funcionario funcionario = funcionario(nome);
		funcionario.setCargos(new ArrayList<OcupacaoCargoFuncionario>(asList(ocupacao)));
		gravar(funcionario);
		return funcionario;
	}

	/** Empresa com os parâmetros gerenciais: área de cargos produtivos, setor de produção ligado a um setor contábil. */
	private void prepararEmpresa() {
		empresa = empresa();
		// Area "P" is the one added to the parameter. gerar gives the operator a cargo here and
		// the support employee one in area "Q".
		areaProdutiva = area("P");
		SetorProducao setorProducao = new SetorProducao();
		setorProducao.setCdSetor("S" + codigo);
		setorProducao.setNmSetor("Usinagem " + codigo);
		setorProducao.setArea(areaProdutiva);
		setorProducao.setDmSituacao(AtivoInativo.ATIVO);
		setorProdutivo = novoSetorContabil("Produtivo");
		setorNaoProdutivo = novoSetorContabil("Indireto");
		// The production sector and both accounting sectors are saved before the parameter and
		// configuration that refer to them.
		gravar(setorProducao, setorProdutivo, setorNaoProdutivo);
		ParametroGerencialContabil parametro = new ParametroGerencialContabil();
		parametro.setEmpresa(empresa);
		parametro.setSetorContabilNaoProdutivo(setorNaoProdutivo);
		parametro.add(areaProdutiva);
		ConfiguracaoGerencialContabilSetorProducao configuracao = new ConfiguracaoGerencialContabilSetorProducao();
		configuracao.setSetorProducao(setorProducao);
		configuracao.setSetorContabil(setorProdutivo);
		// This maps the production sector to setorProdutivo, while setorNaoProdutivo receives
		// unproductive time, which the expected items show as "Indireto".
		parametro.add(configuracao);
		gravar(parametro);
		programacao = programacao(empresa);
		// The programacao takes the production sector, and its productive time appears under the
		// "Produtivo" accounting sector in the expected items.
		programacao.setSetorProducao(setorProducao);
		gravar(programacao);
	}

	private ContabilidadeGerencial novaContabilidade(LocalDate periodo) {
		ContabilidadeGerencial contabilidade = new ContabilidadeGerencial();
		contabilidade.setEmpresa(empresa);
		// Day 15 is given rather than day 1, yet the first test expects the saved period to equal
		// periodo itself, the first of the month.
		contabilidade.setPeriodo(periodo.plusDays(14));
		contabilidade.setResponsavel(usuario("gerente"));
		return contabilidade;
	}

	/** Gera a contabilidade do período com produção, atividades gerais e manutenção do operador e uma atividade do apoio. */
	private ContabilidadeGerencial gerar(LocalDate periodo) throws Throwable {
		// The company and parameters are rebuilt on every call, so each call replaces all the
		// instance fields.
		prepararEmpresa();
		operador = funcionarioComCargo("Operador", areaProdutiva, periodo);
		apoio = funcionarioComCargo("Apoio", area("Q"), periodo);
		// All appointments fall on day 3 of the month, counting from 08:00.
		LocalDateTime inicio = periodo.plusDays(2).toLocalDateTime(new LocalTime(8, 0));
		OperacaoProgramacao operacao = operacaoProgramacao(programacao, null);
		// Durations are in minutes, so 120 becomes 7200 seconds of direct production in the
		// expected items. The operator's intervals run 08:00–10:00, 11:00–11:30, 12:00–13:00 and
		// 13:00–13:45, and none of them overlap.
		encerrado(apontamentoProducao(operacao, null), operador, inicio, 120);
		// A general activity tied to the programacao is expected as productive
		// ATIVIDADE_GERAL_PRODUCAO (1800 s). The next activity, with no programacao, becomes the
		// operator's unproductive ATIVIDADES_GERAIS (3600 s).
		encerrado(apontamentoGeral(atividadeGeral("Setup"), programacao), operador, inicio.plusHours(3), 30);
		encerrado(apontamentoGeral(atividadeGeral("Limpeza"), null), operador, inicio.plusHours(4), 60);
		encerrado(apontamentoAtividadeRapida(atividadeManutencao()), operador, inicio.plusHours(5), 45);
		// The expected results have no Apoio entry, so this 15-minute appointment by the employee
		// from area "Q" yields no item.
		encerrado(apontamentoGeral(atividadeGeral("Cafe"), null), apoio, inicio, 15);
		// The save returns the stored accounting with the items generated from the period's
		// appointments.
		return call("contabilidadeGerencialService", "save", types(ContabilidadeGerencial.class), novaContabilidade(periodo));
	}

	/** Período do mês de um ano entre 1900 e 1949, só com apontamentos destes testes. */
	private LocalDate periodo() {
		// For example, codigo 137 gives 1937-06-01: the year is 1900 + 37 and the month is 1 + 137
		// % 12 = 6.
		return new LocalDate(1900 + codigo % 50, 1 + codigo % 12, 1);
	}

	/** Itens da programação e dos funcionários deste teste, como "TIPO:segundos:setor contábil". */
	private List<String> itens(ContabilidadeGerencial contabilidade) {
		List<String> result = new ArrayList<String>();
		for (ContabilidadeGerencialItem item : contabilidade.getItens()) {
			String tipo;
			if (item instanceof ContabilidadeGerencialItemProdutivo) {
				ContabilidadeGerencialItemProdutivo produtivo = (ContabilidadeGerencialItemProdutivo) item;
				// Every productive item must belong to this test's programacao, and any other item
				// fails the test.
				assertEquals(programacao.getIdProgramacao(), produtivo.getProgramacao().getIdProgramacao());
				tipo = produtivo.getDmTipoItemProdutivo().name();
			} else {
				ContabilidadeGerencialItemImprodutivo improdutivo = (ContabilidadeGerencialItemImprodutivo) item;
				Integer idFuncionario = improdutivo.getFuncionario().getIdFuncionario();
				// Unproductive items of employees from other tests in the same month are skipped,
				// leaving only operador and apoio.
				if (!idFuncionario.equals(operador.getIdFuncionario()) && !idFuncionario.equals(apoio.getIdFuncionario())) {
					continue;
				}
				// The label puts the first word of the employee name before the type, for example
				// "Operador MANUTENCAO".
				tipo = improdutivo.getFuncionario().getNmFuncionario().split(" ")[0] + " " + improdutivo.getDmTipoItemImprodutivo().name();
			}
			// Only the first word of the accounting sector is kept, so "Indireto 137" becomes
			// "Indireto" whatever codigo is.
			result.add(tipo + ":" + item.getTempoSegundos() + ":" + item.getSetorContabil().getNmSetorContabil().split(" ")[0]);
		}
		// Sorting makes the comparison independent of the order in which the service returns
		// items. The expected lists are written in this sorted order.
		Collections.sort(result);
		return result;
	}

	// Gr1
	@Test
	public void contabilidadeSeparaHorasProdutivasEImprodutivasPorSetorContabil() throws Throwable {
		LocalDate periodo = periodo();
		ContabilidadeGerencial contabilidade = gerar(periodo);
		// The day 15 given in novaContabilidade comes back as day 1.
		assertEquals(periodo, contabilidade.getPeriodo());
		// These are gerar's 30, 60, 45 and 120 minutes in seconds, with none for apoio.
		List<String> esperados = asList("ATIVIDADE_GERAL_PRODUCAO:1800:Produtivo", "Operador ATIVIDADES_GERAIS:3600:Indireto", "Operador MANUTENCAO:2700:Indireto",
				"PRODUCAO_DIRETA:7200:Produtivo");
		assertEquals(esperados, itens(contabilidade));
		// Reading the accounting back by id must give the same items as the save result.
		ContabilidadeGerencial lida = call("contabilidadeGerencialService", "get", types(Serializable.class), contabilidade.getIdContabilidadeGerencial());
		assertEquals(esperados, itens(lida));
		// The suggested period is the next month, for example 1937-06-01 gives 1937-07-01.
		assertEquals(periodo.plusMonths(1), call("contabilidadeGerencialService", "getSugestaoProximoPeriodo", types(Empresa.class), empresa));
		try {
			// A second accounting for the same company and month must be refused.
			call("contabilidadeGerencialService", "save", types(ContabilidadeGerencial.class), novaContabilidade(periodo));
			fail();
		} catch (RenleraException e) {
			// Each entry is a message key, a colon, then comma-separated arguments.
			assertEquals(asList("X_EM_USO_POR_OUTRO_Y:PERIODO,CONTABILIDADE_GERENCIAL"), mensagensDeValidacao(e));
		}
	}

	// Gr1
	@Test
	public void contabilidadeSemResponsavelOuComFuncionarioSemCargoERecusada() throws Throwable {
		// Years 1950–1999 keep this period apart from those of periodo(), which stays within
		// 1900–1949.
		LocalDate periodo = new LocalDate(1950 + codigo % 50, 1 + codigo % 12, 1);
		prepararEmpresa();
		ContabilidadeGerencial contabilidade = novaContabilidade(periodo);
		// The missing responsible is tried before this test records any appointment, so
		// RESPONSAVEL is the only message.
		contabilidade.setResponsavel(null);
		try {
			call("contabilidadeGerencialService", "save", types(ContabilidadeGerencial.class), contabilidade);
			fail();
		} catch (RenleraException e) {
			assertEquals(asList("CAMPO_X_OBRIGATORIO:RESPONSAVEL"), mensagensDeValidacao(e));
		}
		Funcionario semCargo = funcionario("Novato");
		// This appointment by an employee with no cargo occupation falls inside the period, on day
		// 4 at 09:00.
		encerrado(apontamentoAtividadeRapida(atividadeManutencao()), semCargo, periodo.plusDays(3).toLocalDateTime(new LocalTime(9, 0)), 30);
		try {
			call("contabilidadeGerencialService", "save", types(ContabilidadeGerencial.class), novaContabilidade(periodo));
			fail();
		} catch (RenleraException e) {
			// The refusal only has to name the employee; the rest of the message is not checked.
			assertTrue(e.getMessage(), e.getMessage().contains(semCargo.getNmFuncionario()));
		}
	}

	// Gr2
	@Test
	public void valorDaMaoDeObraMensalGuardadoNoPrimeiroDiaDoMes() throws Throwable {
		empresa = empresa();
		ValorMaoDeObraMensal valor = new ValorMaoDeObraMensal();
		valor.setEmpresa(empresa);
		// Day 17 is given, and the saved value comes back on May 1.
		valor.setPeriodo(new LocalDate(2001, 5, 17));
		valor.setValor(35.5);
		valor = call("valorMaoDeObraMensalService", "save", types(ValorMaoDeObraMensal.class), valor);
		assertEquals(new LocalDate(2001, 5, 1), valor.getPeriodo());
		// The suggestion is the month after the stored one.
		assertEquals(new LocalDate(2001, 6, 1), call("valorMaoDeObraMensalService", "getSugestaoProximoPeriodo", types(Empresa.class), empresa));
		ValorMaoDeObraMensal exemplo = new ValorMaoDeObraMensal();
		exemplo.setPeriodo(valor.getPeriodo());
		exemplo.setValor(valor.getValor());
		List<ValorMaoDeObraMensal> achados = call("valorMaoDeObraMensalService", "getByExample", types(Serializable.class), exemplo);
		// Only membership is checked, because the example sets period and value but no company.
		assertTrue(achados.contains(valor));
		call("valorMaoDeObraMensalService", "delete", types(Serializable.class), valor);
		// After the delete, a get by the same id returns null.
		assertNull(call("valorMaoDeObraMensalService", "get", types(Serializable.class), valor.getIdValorMaoDeObraMensal()));
	}

	// Gr2
	@Test
	public void valorDaMaoDeObraSemValorOuRepetidoNoMesERecusado() throws Throwable {
		empresa = empresa();
		ValorMaoDeObraMensal valor = new ValorMaoDeObraMensal();
		valor.setEmpresa(empresa);
		valor.setPeriodo(new LocalDate(2001, 5, 17));
		try {
			// Valor is unset, so VALOR is the only field reported.
			call("valorMaoDeObraMensalService", "save", types(ValorMaoDeObraMensal.class), valor);
			fail();
		} catch (RenleraException e) {
			assertEquals(asList("CAMPO_X_OBRIGATORIO:VALOR"), mensagensDeValidacao(e));
		}
		valor.setValor(10d);
		call("valorMaoDeObraMensalService", "save", types(ValorMaoDeObraMensal.class), valor);
		// May 2 counts as the same month as the stored May 17, so saving again is refused as a
		// period already in use.
		valor.setPeriodo(new LocalDate(2001, 5, 2));
		try {
			call("valorMaoDeObraMensalService", "save", types(ValorMaoDeObraMensal.class), valor);
			fail();
		} catch (RenleraException e) {
			assertEquals(asList("X_EM_USO_POR_OUTRO_Y:PERIODO,VALOR_MAO_DE_OBRA_MENSAL"), mensagensDeValidacao(e));
		}
	}

	// Gr3
	@Test
	public void setorContabilMantido() throws Throwable {
		// The name ends with codigo, and the search by that name below expects exactly one match.
		SetorContabil setor = call("setorContabilService", "save", types(Serializable.class), novoSetorContabil("Administrativo"));
		SetorContabil exemplo = new SetorContabil();
		exemplo.setNmSetorContabil(setor.getNmSetorContabil());
		List<SetorContabil> achados = call("setorContabilService", "getByExample", types(Serializable.class), exemplo);
		assertEquals(1, achados.size());
		SetorContabil lido = call("setorContabilService", "get", types(Serializable.class), setor.getIdSetorContabil());
		call("setorContabilService", "delete", types(Serializable.class), lido);
		// Deletion is confirmed by reading the entity by id and expecting null.
		assertNull(ler(SetorContabil.class, setor.getIdSetorContabil()));
	}

	// Gr3
	@Test
	public void setorContabilSemNomeERecusado() throws Throwable {
		SetorContabil setor = novoSetorContabil("");
		// A name of a single space is refused as missing, just like an empty one.
		setor.setNmSetorContabil(" ");
		try {
			call("setorContabilService", "save", types(Serializable.class), setor);
			fail();
		} catch (RenleraException e) {
			assertEquals(asList("CAMPO_X_OBRIGATORIO:NOME"), mensagensDeValidacao(e));
		}
	}

	// Gr4
	@Test
	public void indicadorPorClienteSomaAMaoDeObraDasProgramacoes() throws Throwable {
		LocalDate periodo = periodo();
		ContabilidadeGerencial contabilidade = gerar(periodo);
		ClienteFornecedor cliente = new ClienteFornecedor();
		// The client code is codigo, which the report must show as cdCliente.
		cliente.setCdClienteFornecedor(codigo);
		cliente.setNmRazaoSocial("Cliente " + codigo);
		cliente.setDmSituacao(AtivoInativo.ATIVO);
		// The client becomes the programacao's billing client, which links the accounting's
		// productive items to it.
		programacao.setClienteFaturamento(cliente);
		ValorMaoDeObraMensal valor = new ValorMaoDeObraMensal();
		valor.setEmpresa(empresa);
		// The labour value is 50 for the same month as the accounting.
		valor.setPeriodo(contabilidade.getPeriodo());
		valor.setValor(50d);
		// gravar receives the client before the programacao that refers to it.
		gravar(cliente, programacao, valor);
		IndicadorGerencialClienteRepFilter filtro = new IndicadorGerencialClienteRepFilter();
		filtro.setEmpresa(empresa);
		filtro.setDtInicial(periodo);
		filtro.setDtFinal(periodo);
		filtro.setDmTipoPeriodo(TipoPeriodoIndicadorGerencialClienteReport.CONTABILIDADE_GERENCIAL);
		filtro.setDmLayout(LayoutIndicadorGerencialClienteReport.ANALITICO);
		List<IndicadorGerencialClienteRepView> views = call("indicadorGerencialClienteRepService", "getReportList", types(IndicadorGerencialClienteRepFilter.class), filtro);
		assertEquals(1, views.size());
		assertEquals(Integer.valueOf(codigo), views.get(0).getCdCliente());
		// Only productive time counts: 7200 s of production plus 1800 s of general production. The
		// operator's 3600 s and 2700 s of unproductive time are left out.
		assertEquals(Long.valueOf(7200 + 1800), views.get(0).getTempoSegundosTotal());
		// 9000 seconds are 2.5 hours, and 2.5 times 50 gives 125.0.
		assertEquals(Double.valueOf(2.5 * 50), views.get(0).getValorTotalMaoDeObra());
		assertEquals(1, views.get(0).getViewsPorProgramacao().size());
	}

	// Gr4
	@Test
	public void indicadorPorClienteSemLayoutERecusado() throws Throwable {
		// The layout is left unset while the other filter fields are filled, so LAYOUT is the only
		// missing field.
		IndicadorGerencialClienteRepFilter filtro = new IndicadorGerencialClienteRepFilter();
		filtro.setEmpresa(empresa());
		filtro.setDtInicial(periodo());
		filtro.setDtFinal(periodo());
		filtro.setDmTipoPeriodo(TipoPeriodoIndicadorGerencialClienteReport.CONTABILIDADE_GERENCIAL);
		try {
			call("indicadorGerencialClienteRepService", "getReportList", types(IndicadorGerencialClienteRepFilter.class), filtro);
			fail();
		} catch (RenleraException e) {
			assertEquals(asList("CAMPO_X_OBRIGATORIO:LAYOUT"), mensagensDeValidacao(e));
		}
	}

	// Gr5
	@Test
	public void horasTrabalhadasPorSetorContabil() throws Throwable {
		LocalDate periodo = periodo();
		gerar(periodo);
		IndicadorHorasTrabalhadasPorSetorContabilRepFilter filtro = new IndicadorHorasTrabalhadasPorSetorContabilRepFilter();
		filtro.setEmpresa(empresa);
		filtro.setDtInicial(periodo);
		filtro.setDtFinal(periodo);
		filtro.setDmLayout(AnaliticoSintetico.ANALITICO);
		List<IndicadorHorasTrabalhadasPorSetorContabilRepView> views = call("indicadorHorasTrabalhadasPorSetorContabilRepService", "getReportList",
				types(IndicadorHorasTrabalhadasPorSetorContabilRepFilter.class), filtro);
		List<String> horas = new ArrayList<String>();
		for (IndicadorHorasTrabalhadasPorSetorContabilRepView view : views) {
			// Each row carries either a productive or an unproductive type, and the productive one
			// is taken when present.
			Enum<?> tipo = view.getDmTipoItemProdutivo() != null ? view.getDmTipoItemProdutivo() : view.getDmTipoItemImprodutivo();
			horas.add(tipo.name() + ":" + view.getTempoSegundos() + ":" + view.getSetorContabil().split(" ")[0]);
		}
		Collections.sort(horas);
		// These are the same four rows as the accounting items, without the employee name. The
		// sort puts "ATIVIDADES_GERAIS" before "ATIVIDADE_GERAL_PRODUCAO" because 'S' sorts before
		// '_'.
		assertEquals(asList("ATIVIDADES_GERAIS:3600:Indireto", "ATIVIDADE_GERAL_PRODUCAO:1800:Produtivo", "MANUTENCAO:2700:Indireto", "PRODUCAO_DIRETA:7200:Produtivo"), horas);
	}

	// Gr5
	@Test
	public void horasPorSetorSemLayoutERecusado() throws Throwable {
		IndicadorHorasTrabalhadasPorSetorContabilRepFilter filtro = new IndicadorHorasTrabalhadasPorSetorContabilRepFilter();
		filtro.setEmpresa(empresa());
		filtro.setDtInicial(periodo());
		filtro.setDtFinal(periodo());
		// The filter has company and dates but no layout, and LAYOUT must be the only message.
		try {
			call("indicadorHorasTrabalhadasPorSetorContabilRepService", "getReportList", types(IndicadorHorasTrabalhadasPorSetorContabilRepFilter.class), filtro);
			fail();
		} catch (RenleraException e) {
			assertEquals(asList("CAMPO_X_OBRIGATORIO:LAYOUT"), mensagensDeValidacao(e));
		}
	}
}
