/*
 * Drives the appointment, machine-appointment, agenda, report, activity and operation services end
 * to end through call, so each request reaches a named server bean and returns just as it would
 * for a client. Each test builds its own fixtures with the ApontamentoTestCase helpers, which save
 * them directly in separate transactions, and places past records on dia so that no current
 * appointment mixes with them. The tests then check either returned values or the "KEY:PARAMS"
 * validation strings that mensagensDeValidacao extracts from a RenleraException. Open appointments
 * a test creates are deleted at its end, some in finally blocks, so none stays open afterwards.
 */
package com.renlera.apontamento;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.renlera.apontamento.domain.AgrupamentoDistribuicaoHoraMonitorada;
import com.renlera.apontamento.domain.Apontamento;
import com.renlera.apontamento.domain.ApontamentoFuncionarioDTO;
import com.renlera.apontamento.domain.ApontamentoMaquina;
import com.renlera.apontamento.domain.ApontamentoReportView;
import com.renlera.apontamento.domain.Atividade;
import com.renlera.apontamento.domain.ConsultaApontamentoFuncionarioFilter;
import com.renlera.apontamento.domain.ConsultaApontamentoMaquinaFilter;
import com.renlera.apontamento.domain.ConsultaApontamentoReportFilter;
import com.renlera.apontamento.domain.IndicadorHorasMonitaradasReport;
import com.renlera.apontamento.domain.IndicadorHorasMonitoradasFilter;
import com.renlera.apontamento.domain.IndicadorHorasMonitoradasView;
import com.renlera.components.agenda.Agenda;
import com.renlera.enums.AtivoInativo;
import com.renlera.enums.LayoutApontamentoReport;
import com.renlera.enums.SimNao;
import com.renlera.exceptions.RenleraException;
import com.renlera.geral.domain.ApontamentoGeral;
import com.renlera.geral.domain.AtividadeGeral;
import com.renlera.manutencao.domain.ApontamentoManutencao;
import com.renlera.manutencao.domain.Maquina;
import com.renlera.pcp.domain.ApontamentoProducao;
import com.renlera.pcp.domain.OperacaoProducao;
import com.renlera.pcp.domain.OperacaoProgramacao;
import com.renlera.rh.domain.Funcionario;
import com.renlera.sistema.domain.AtividadeSistema;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;
import org.joda.time.LocalTime;
import org.junit.Test;

public class ApontamentoTest extends ApontamentoTestCase {

	/** Dia passado só desta execução, longe dos apontamentos de agora. */
	private final LocalDate dia = new LocalDate(2000, 1, 1).plusDays(codigo % 9000);

	/**
	 * Builds the exchange DTO the facade save expects: close encerramento and open abertura for
	 * the employee; a null encerramento, as in the first save, means there is nothing to close.
	 */
	private ApontamentoFuncionarioDTO troca(Funcionario funcionario, Apontamento encerramento, Apontamento abertura) {
		ApontamentoFuncionarioDTO dto = new ApontamentoFuncionarioDTO();
		dto.setFuncionario(funcionario);
		dto.setApontamentoEncerramento(encerramento);
		dto.setApontamentoAbertura(abertura);
		dto.setNmUsuarioAlteracao("teste");
		return dto;
	}

	/**
	 * Returns the employee's current open appointment; the tests expect null when there is none
	 * and a RenleraException naming the employee when there are two.
	 */
	private Apontamento aberto(Funcionario funcionario) throws Throwable {
		return call("apontamentoFacade", "getApontamentoAberto", types(Funcionario.class), funcionario);
	}

	// A1
	@Test
	public void trocaDeApontamentoEncerraOAbertoEAbreONovo() throws Throwable {
		Funcionario funcionario = funcionario("Operador");
		call("apontamentoFacade", "save", types(ApontamentoFuncionarioDTO.class), troca(funcionario, null, apontamentoGeral(atividadeGeral("Limpeza"), null)));
		Apontamento geral = aberto(funcionario);
		assertTrue(geral instanceof ApontamentoGeral);
		assertNull(geral.getDtHrSaida());

		// Passing the open general appointment as encerramento makes the same save close it and
		// open the maintenance one.
		call("apontamentoFacade", "save", types(ApontamentoFuncionarioDTO.class), troca(funcionario, geral, apontamentoAtividadeRapida(atividadeManutencao())));
		// Read again from the server so the exit time and duration it filled in are visible.
		Apontamento encerrado = call("apontamentoFacade", "getApontamento", types(Long.class), geral.getIdApontamento());
		assertNotNull(encerrado.getDtHrSaida());
		assertNotNull(encerrado.getTempoSegundos());
		Apontamento manutencao = aberto(funcionario);
		assertTrue(manutencao instanceof ApontamentoManutencao);
		// types() is an empty array, matching the no-argument signature.
		List<Apontamento> abertos = call("apontamentoFacade", "getApontamentosAbertos", types());
		assertTrue(abertos.contains(manutencao));
		List<Apontamento> comDesempenho = call("apontamentoFacade", "getApontamentosAbertosComDesempenho", types());
		assertTrue(comDesempenho.contains(manutencao));

		call("apontamentoFacade", "delete", types(Apontamento.class), manutencao);
		// The general appointment is already closed, so once the maintenance one is deleted
		// nothing is open.
		assertNull(aberto(funcionario));
	}

	// A1
	@Test
	public void apontamentoColetivoAbreUmApontamentoParaCadaFuncionario() throws Throwable {
		Funcionario primeiro = funcionario("Primeiro");
		Funcionario segundo = funcionario("Segundo");
		// The DTO carries no single employee; the list set next makes the server open one
		// appointment per listed employee.
		ApontamentoFuncionarioDTO dto = troca(null, null, apontamentoGeral(atividadeGeral("Reuniao"), null));
		dto.setFuncionarios(asList(primeiro, segundo));
		call("apontamentoFacade", "save", types(ApontamentoFuncionarioDTO.class), dto);
		for (Funcionario funcionario : asList(primeiro, segundo)) {
			Apontamento apontamento = aberto(funcionario);
			assertEquals(funcionario.getIdFuncionario(), apontamento.getFuncionario().getIdFuncionario());
			call("apontamentoFacade", "delete", types(Apontamento.class), apontamento);
		}
	}

	// A1
	@Test
	public void apontamentoComSaidaAntesDaEntradaOuDoisAbertosERecusado() throws Throwable {
		Funcionario funcionario = funcionario("Distraido");
		ApontamentoGeral apontamento = apontamentoGeral(atividadeGeral("Arrumacao"), null);
		apontamento.setFuncionario(funcionario);
		apontamento.setDtHrEntrada(new LocalDateTime());
		// Exit one hour before entry must give exactly this one validation key.
		apontamento.setDtHrSaida(apontamento.getDtHrEntrada().minusHours(1));
		try {
			call("apontamentoService", "save", types(Apontamento.class), apontamento);
			fail();
		} catch (RenleraException e) {
			assertEquals(asList("SAIDA_NAO_PODE_SER_ANTERIOR_A_ENTRADA"), mensagensDeValidacao(e));
		}
		// Clearing the exit makes this appointment open; gravar then stores it without going
		// through service validation.
		apontamento.setDtHrSaida(null);
		ApontamentoGeral outro = apontamentoGeral(apontamento.getAtividadeGeral(), null);
		outro.setFuncionario(funcionario);
		outro.setDtHrEntrada(new LocalDateTime());
		gravar(apontamento);
		// The second open appointment is accepted by save, so the conflict only shows when the
		// open appointment is looked up.
		outro = call("apontamentoService", "save", types(Apontamento.class), outro);
		try {
			aberto(funcionario);
			fail();
		} catch (RenleraException e) {
			assertTrue(e.getMessage().contains(funcionario.getNmFuncionario()));
		} finally {
			// Both are deleted even if the assertion fails, so neither stays open.
			call("apontamentoService", "delete", types(Serializable.class), apontamento);
			call("apontamentoService", "delete", types(Serializable.class), outro);
		}
	}

	/** Máquina automática com dois apontamentos de produção de funcionários diferentes no dia. */
	private ApontamentoProducao[] producaoNaMaquinaAutomatica(Maquina maquina) {
		// novaMaquina returns an unsaved machine, so this save persists it with the automatic flag
		// set.
		maquina.setDmApontamentoMaquinaAutomatico(SimNao.SIM);
		gravar(maquina);
		OperacaoProgramacao operacao = operacaoProgramacao(programacao(maquina.getLocalizacao().getEmpresa()), maquina);
		LocalDateTime entrada = dia.toLocalDateTime(new LocalTime(8, 0));
		// The two overlap: 8:00 to 10:00 at 80 and 9:00 to 11:00 at 100, by different employees.
		return new ApontamentoProducao[] {
				encerrado(apontamentoProducao(operacao, 80d), funcionario("Cortador"), entrada, 120),
				encerrado(apontamentoProducao(operacao, 100d), funcionario("Auxiliar"), entrada.plusHours(1), 120) };
	}

	private ApontamentoMaquina apontamentoDaMaquina(Maquina maquina) throws Throwable {
		ApontamentoMaquina exemplo = new ApontamentoMaquina();
		exemplo.setMaquina(maquina);
		// Only the machine is set in the example; the first match or null is returned.
		List<ApontamentoMaquina> apontamentos = call("apontamentoMaquinaService", "getByExample", types(ApontamentoMaquina.class), exemplo);
		return apontamentos.isEmpty() ? null : apontamentos.get(0);
	}

	// A2
	@Test
	public void apontamentoDeMaquinaAutomaticaJuntaOsApontamentosDeProducao() throws Throwable {
		Maquina maquina = novaMaquina(codigo);
		ApontamentoProducao[] producao = producaoNaMaquinaAutomatica(maquina);
		// Merging both production appointments yields one machine appointment from 8:00 to 11:00.
		call("apontamentoMaquinaService", "createOrUpdate", types(ApontamentoProducao.class), producao[0]);
		call("apontamentoMaquinaService", "createOrUpdate", types(ApontamentoProducao.class), producao[1]);
		ApontamentoMaquina apontamento = apontamentoDaMaquina(maquina);
		assertEquals(producao[0].getDtHrEntrada(), apontamento.getDtHrEntrada());
		assertEquals(producao[1].getDtHrSaida(), apontamento.getDtHrSaida());
		// 90 is the mean of 80 and 100; both last 120 minutes, so a time-weighted mean also gives
		// 90.
		assertEquals(Double.valueOf(90), apontamento.getDesempenho());

		// After updateOrDelete with the first production appointment, the machine appointment
		// starts at the second one's 9:00 entry.
		call("apontamentoMaquinaService", "updateOrDelete", types(ApontamentoProducao.class), producao[0]);
		assertEquals(producao[1].getDtHrEntrada(), apontamentoDaMaquina(maquina).getDtHrEntrada());
		// Regenerating the day rebuilds from the stored production appointments; the first is
		// still stored, so entry goes back to 8:00 and performance to 90.
		call("apontamentoMaquinaService", "regerarApontamentos", types(LocalDate.class, LocalDate.class), dia, dia);
		apontamento = apontamentoDaMaquina(maquina);
		assertEquals(producao[0].getDtHrEntrada(), apontamento.getDtHrEntrada());
		assertEquals(Double.valueOf(90), apontamento.getDesempenho());

		ApontamentoMaquina lido = call("apontamentoMaquinaService", "get", types(Integer.class), apontamento.getId());
		assertEquals(maquina.getNmMaquina(), lido.getMaquina().getNmMaquina());
		call("apontamentoMaquinaService", "delete", types(ApontamentoMaquina.class), lido);
		assertNull(apontamentoDaMaquina(maquina));
	}

	// A2
	@Test
	public void apontamentoDeMaquinaSemMaquinaERecusado() throws Throwable {
		ApontamentoMaquina apontamento = new ApontamentoMaquina();
		// The programming operation has no machine, so the only missing field is the machine.
		OperacaoProgramacao operacao = operacaoProgramacao(programacao(empresa()), null);
		apontamento.setProgramacao(operacao.getProgramacao());
		apontamento.setOperacao(operacao.getOperacaoProducao());
		apontamento.setDtHrEntrada(new LocalDateTime());
		try {
			call("apontamentoMaquinaService", "save", types(ApontamentoMaquina.class), apontamento);
			fail();
		} catch (RenleraException e) {
			// mensagensDeValidacao joins key and parameters with a colon.
			assertEquals(asList("CAMPO_X_OBRIGATORIO:MAQUINA"), mensagensDeValidacao(e));
		}
	}

	// A3
	@Test
	public void agendaDosFuncionariosPorDia() throws Throwable {
		Funcionario funcionario = funcionario("Agendado");
		AtividadeGeral atividade = atividadeGeral("Varricao");
		// Two closed appointments on dia: 9:30 for 60 minutes and 13:00 for 30 minutes.
		encerrado(apontamentoGeral(atividade, null), funcionario, dia.toLocalDateTime(new LocalTime(9, 30)), 60);
		encerrado(apontamentoGeral(atividade, null), funcionario, dia.toLocalDateTime(new LocalTime(13, 0)), 30);
		ConsultaApontamentoFuncionarioFilter filtro = new ConsultaApontamentoFuncionarioFilter();
		filtro.setDtInicial(dia);
		filtro.setDtFinal(dia);
		filtro.setCdsFuncionarios(funcionario.getCdFuncionario());
		Map<LocalDate, Agenda<Apontamento, Funcionario>> agendas = call("consultaApontamentoService", "getConsulta", types(ConsultaApontamentoFuncionarioFilter.class), filtro);
		Agenda<Apontamento, Funcionario> agenda = agendas.get(dia);
		// The test expects the agenda to start at 9:00, the whole hour at or before the first
		// entry at 9:30; one employee row holds both records.
		assertEquals(dia.toLocalDateTime(new LocalTime(9, 0)), agenda.getDtHrInicial());
		assertEquals(1, agenda.getItens().size());
		assertEquals(2, agenda.getRegistros().size());

		ApontamentoGeral agora = apontamentoGeral(atividade, null);
		agora.setFuncionario(funcionario);
		agora.setDtHrEntrada(new LocalDateTime());
		// An appointment open now, so today's agenda has this employee to show.
		gravar(agora);
		try {
			Agenda<Apontamento, Funcionario> hoje = call("consultaApontamentoService", "getAgendaHoje", types());
			// Today's agenda is looked up by the employee's toString.
			assertNotNull(hoje.getItem(funcionario.toString()));
		} finally {
			call("apontamentoService", "delete", types(Serializable.class), agora);
		}
	}

	// A4
	@Test
	public void agendaDasMaquinasPorDia() throws Throwable {
		Maquina maquina = novaMaquina(codigo);
		ApontamentoProducao[] producao = producaoNaMaquinaAutomatica(maquina);
		// Only the first production appointment is merged, so the day holds a single record ending
		// at its 10:00 exit.
		call("apontamentoMaquinaService", "createOrUpdate", types(ApontamentoProducao.class), producao[0]);
		ConsultaApontamentoMaquinaFilter filtro = new ConsultaApontamentoMaquinaFilter();
		filtro.setDtInicial(dia);
		filtro.setDtFinal(dia);
		// The filter takes machine codes as a string.
		filtro.setCdsMaquinas(String.valueOf(maquina.getCdMaquina()));
		Map<LocalDate, Agenda<ApontamentoMaquina, Maquina>> agendas = call("consultaApontamentoMaquinaService", "getConsulta", types(ConsultaApontamentoMaquinaFilter.class), filtro);
		Agenda<ApontamentoMaquina, Maquina> agenda = agendas.get(dia);
		assertEquals(1, agenda.getItens().size());
		assertEquals(1, agenda.getRegistros().size());
		assertEquals(producao[0].getDtHrSaida(), agenda.getRegistros().get(0).getDtHrFinal());
	}

	// A5
	@Test
	public void relatorioDeApontamentosPorExecutor() throws Throwable {
		Funcionario funcionario = funcionario("Relatado");
		encerrado(apontamentoGeral(atividadeGeral("Pintura"), null), funcionario, dia.toLocalDateTime(new LocalTime(14, 0)), 90);
		// Entered at 10:00, before the 14:00 painting appointment; the expected order puts it
		// first.
		encerrado(apontamentoAtividadeRapida(atividadeManutencao()), funcionario, dia.toLocalDateTime(new LocalTime(10, 0)), 30);
		ConsultaApontamentoReportFilter filtro = new ConsultaApontamentoReportFilter();
		filtro.setDtInicial(dia);
		filtro.setDtFinal(dia);
		filtro.setIdsFuncionarios(funcionario.getCdFuncionario());
		filtro.setDmLayout(LayoutApontamentoReport.EXECUTOR);
		List<ApontamentoReportView> views = call("apontamentoReportService", "getReportViews", types(ConsultaApontamentoReportFilter.class), filtro);
		assertEquals(2, views.size());
		// Hours are minutes over 60: 30 gives 0.5 and 90 gives 1.5.
		assertEquals(Double.valueOf(0.5), views.get(0).getTempoHoras());
		assertEquals(Double.valueOf(1.5), views.get(1).getTempoHoras());
		// atividadeGeral appends codigo, so only the prefix is checked.
		assertTrue(views.get(1).getAtividade().startsWith("Pintura"));
	}

	// A6
	@Test
	public void indicadorDivideAsHorasMonitoradasPorTipo() throws Throwable {
		Funcionario funcionario = funcionario("Monitorado");
		encerrado(apontamentoAtividadeRapida(atividadeManutencao()), funcionario, dia.toLocalDateTime(new LocalTime(8, 0)), 120);
		encerrado(apontamentoGeral(atividadeGeral("Espera"), null), funcionario, dia.toLocalDateTime(new LocalTime(10, 0)), 60);
		IndicadorHorasMonitoradasFilter filtro = new IndicadorHorasMonitoradasFilter();
		filtro.setDtInicial(dia);
		filtro.setDtFinal(dia);
		filtro.setCdsFuncionarios(funcionario.getCdFuncionario());
		filtro.setTipoRelatorio(IndicadorHorasMonitaradasReport.AGRUPAMENTO);
		List<IndicadorHorasMonitoradasView> views = call("indicadorHorasMonitoradasReportService", "createReportList", types(IndicadorHorasMonitoradasFilter.class), filtro);
		// One view per grouping value, including groupings with no hours.
		assertEquals(AgrupamentoDistribuicaoHoraMonitorada.values().length, views.size());
		assertEquals(AgrupamentoDistribuicaoHoraMonitorada.MANUTENCAO, views.get(0).getTipoHoraMonitorada());
		assertEquals(Double.valueOf(2), views.get(0).getHoras());
		// 2 of 3 hours is 0.66666667 and 1 of 3 is 0.33333333; the zero delta requires the
		// percentages rounded to exactly eight decimals.
		assertEquals(0.66666667, views.get(0).getPercentual(), 0);
		assertEquals(AgrupamentoDistribuicaoHoraMonitorada.ATIVIDADE_GERAL_IMPRODUTIVA, views.get(1).getTipoHoraMonitorada());
		assertEquals(0.33333333, views.get(1).getPercentual(), 0);
	}

	// A6
	@Test
	public void indicadorSemTipoDeRelatorioERecusado() throws Throwable {
		// The filter has dates but no report type, which must be reported as the only error.
		IndicadorHorasMonitoradasFilter filtro = new IndicadorHorasMonitoradasFilter();
		filtro.setDtInicial(dia);
		filtro.setDtFinal(dia);
		try {
			call("indicadorHorasMonitoradasReportService", "createReportList", types(IndicadorHorasMonitoradasFilter.class), filtro);
			fail();
		} catch (RenleraException e) {
			assertEquals(asList("CAMPO_X_OBRIGATORIO:TIPO_RELATORIO"), mensagensDeValidacao(e));
		}
	}

	// A7
	@Test
	public void atividadesMantidasEAtividadesFixasDoSistema() throws Throwable {
		AtividadeGeral atividade = new AtividadeGeral();
		atividade.setNmAtividade("Faxina " + codigo);
		atividade.setDmSituacao(AtivoInativo.ATIVO);
		atividade = call("atividadeService", "save", types(Serializable.class), atividade);
		AtividadeGeral exemplo = new AtividadeGeral();
		exemplo.setNmAtividade(atividade.getNmAtividade());
		// The name carries codigo, so the search finds exactly the activity just saved.
		List<Atividade> achadas = call("atividadeService", "getByExample", types(Serializable.class), exemplo);
		assertEquals(asList(atividade), achadas);
		call("atividadeService", "delete", types(Serializable.class), atividade);
		// After delete, get by the same id returns null.
		assertNull(call("atividadeService", "get", types(Serializable.class), atividade.getIdAtividade()));

		String[] metodos = { "getAtividadeProducao", "getAtividadeTreinamento", "getAtividadeAvaliacaoTreinamento", "getAtividadeDespacho", "getAtividadePED" };
		for (int i = 0; i < metodos.length; i++) {
			Atividade fixa = call("atividadeService", metodos[i], types());
			// The fixed system activities have ids -1 to -5 in the order of the array: method i
			// gives -1 - i.
			assertEquals(Integer.valueOf(-1 - i), fixa.getIdAtividade());
			assertTrue(fixa instanceof AtividadeSistema);
		}
	}

	// A7
	@Test
	public void atividadeSemNomeERecusada() throws Throwable {
		AtividadeGeral atividade = new AtividadeGeral();
		atividade.setDmSituacao(AtivoInativo.ATIVO);
		try {
			call("atividadeService", "save", types(Serializable.class), atividade);
			fail();
		} catch (RenleraException e) {
			assertEquals(asList("CAMPO_X_OBRIGATORIO:NOME"), mensagensDeValidacao(e));
		}
	}

	/**
	 * Unsaved production operation with two hours of practical training.
	 */
	private OperacaoProducao novaOperacaoProducao(String cdOperacao) {
		OperacaoProducao operacao = new OperacaoProducao();
		operacao.setCdOperacao(cdOperacao);
		operacao.setNmOperacao("Dobra " + codigo);
		operacao.setTempoTreinamentoPraticoHoras(2d);
		operacao.setDmSituacao(AtivoInativo.ATIVO);
		return operacao;
	}

	// A8
	@Test
	public void operacaoBaseMantida() throws Throwable {
		OperacaoProducao operacao = call("operacaoService", "save", types(Serializable.class), novaOperacaoProducao("DB" + codigo));
		// Hours are stored as seconds: 2 × 3600 = 7200.
		assertEquals(Integer.valueOf(7200), operacao.getTempoTreinamentoPraticoSegundos());
		OperacaoProducao lida = call("operacaoService", "get", types(Serializable.class), operacao.getIdOperacao());
		assertEquals(Double.valueOf(2), lida.getTempoTreinamentoPraticoHoras());
		call("operacaoService", "delete", types(Serializable.class), lida);
		// ler clears the session first, so null proves the row is gone from the database, not only
		// from the cache.
		assertNull(ler(OperacaoProducao.class, operacao.getIdOperacao()));
	}

	// A8
	@Test
	public void operacaoSemCodigoERecusada() throws Throwable {
		try {
			// A code of a single space counts as missing.
			call("operacaoService", "save", types(Serializable.class), novaOperacaoProducao(" "));
			fail();
		} catch (RenleraException e) {
			assertEquals(asList("CAMPO_X_OBRIGATORIO:CODIGO"), mensagensDeValidacao(e));
		}
	}
}
