/*
 * Exercises the RH services end to end by invoking beans by name through `call`, then reading
 * results back or asserting the exact rejection messages returned by `recusa`. Each test builds
 * its own employees, trainings, schedules and evaluations from the inherited factories and the
 * helpers at the bottom. Those helpers either return unsaved objects for the service under test to
 * validate, save directly, or go through services when the later step depends on service-side
 * effects. Results are compared by id, through `idsFuncionarios` and `idsTreinamentos`, because
 * reloaded objects are different instances.
 */
package com.renlera.rh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.renlera.apontamento.domain.Operacao;
import com.renlera.enums.AbertoEncerrado;
import com.renlera.enums.AtivoInativo;
import com.renlera.enums.SimNao;
import com.renlera.enums.TeoricoPratico;
import com.renlera.enums.TipoEscolaridade;
import com.renlera.geral.domain.Empresa;
import com.renlera.geral.domain.Setor;
import com.renlera.i18n.DefaultMessages;
import com.renlera.pcp.domain.OperacaoProducao;
import com.renlera.qualidade.QualidadeTestCase;
import com.renlera.qualidade.domain.ArtefatoQualidade;
import com.renlera.qualidade.domain.RevisaoArtefatoQualidade;
import com.renlera.rh.domain.AgendamentoTreinamento;
import com.renlera.rh.domain.ApontamentoAvaliacaoTreinamento;
import com.renlera.rh.domain.ApontamentoTreinamentoTeorico;
import com.renlera.rh.domain.ApontamentoTreinamentoTeoricoColetivo;
import com.renlera.rh.domain.AvaliacaoTreinamento;
import com.renlera.rh.domain.AvaliacaoTreinamentoPergunta;
import com.renlera.rh.domain.Cargo;
import com.renlera.rh.domain.ConfiguracaoAvaliacaoTreinamento;
import com.renlera.rh.domain.ConsultaAgendamentoTreinamentoPendenteFilter;
import com.renlera.rh.domain.ConsultaAvaliacaoTreinamentoPendenteFilter;
import com.renlera.rh.domain.CursoFuncionario;
import com.renlera.rh.domain.EscolaridadeFuncionario;
import com.renlera.rh.domain.Funcionario;
import com.renlera.rh.domain.GeradorAgendamentoTreinamento;
import com.renlera.rh.domain.GeradorAvaliacaoTreinamentoDTO;
import com.renlera.rh.domain.OcupacaoCargoFuncionario;
import com.renlera.rh.domain.Treinamento;
import com.renlera.rh.domain.TreinamentoPergunta;
import com.renlera.rh.domain.TreinamentoResposta;
import com.renlera.sistema.domain.Usuario;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;
import org.junit.Test;

public class RhTest extends QualidadeTestCase {

	// R1
	@Test
	public void funcionarioComCargosFormacaoECursosEEncontradoPeloCodigoEPeloUsuario() throws Throwable {
		Usuario usuario = usuario("func");
		Setor setor = setor(empresa());
		Cargo cargo = cargo(setor);
		// Left unsaved so the service's `save` performs the validation and cascades the cargos,
		// schooling and courses added below.
		Funcionario funcionario = novoFuncionario("F" + codigo, usuario);
		funcionario.setDmPadraoApontamentoColetivo(SimNao.SIM);
		// The setor is new for this test, so the query by example further down must match only
		// this employee.
		funcionario.setSetores(new ArrayList<Setor>(Arrays.asList(setor)));
		funcionario.add(ocupacao(cargo, new LocalDate(2020, 1, 1), new LocalDate(2020, 12, 31)));
		// The periods don't overlap: the first ends 2020-12-31, and the second starts 2021-01-01
		// with a null end, so it stays open.
		funcionario.add(ocupacao(cargo, new LocalDate(2021, 1, 1), null));
		EscolaridadeFuncionario escolaridade = new EscolaridadeFuncionario();
		escolaridade.setDmTipoEscolaridade(TipoEscolaridade.ENSINO_SUPERIOR);
		escolaridade.setNmInstituicao("Universidade");
		escolaridade.setNmCurso("Engenharia");
		funcionario.add(escolaridade);
		CursoFuncionario curso = new CursoFuncionario();
		curso.setNmInstituicao("Escola");
		curso.setNmCurso("Solda");
		curso.setDmPatrocinadoPelaEmpresa(SimNao.SIM);
		funcionario.add(curso);
		// Reassigned because the returned entity carries the generated id used by every lookup
		// below.
		funcionario = call("funcionarioService", "save", types(Serializable.class), funcionario);

		Funcionario lido = call("funcionarioService", "get", types(Serializable.class), funcionario.getIdFuncionario());
		assertEquals(2, lido.getCargos().size());
		assertEquals(1, lido.getEscolaridades().size());
		assertEquals(1, lido.getCursos().size());
		// 2022-05-01 falls inside the open-ended second occupation, so the cargo in force then is
		// `cargo`.
		assertEquals(cargo.getIdCargo(), lido.getCargoEm(new LocalDate(2022, 5, 1)).getIdCargo());
		assertEquals(funcionario.getIdFuncionario(), ((Funcionario) call("funcionarioService", "getByCdFuncionario", types(String.class), "F" + codigo)).getIdFuncionario());
		assertEquals(funcionario.getIdFuncionario(), ((Funcionario) call("funcionarioService", "getFromUsuario", types(Usuario.class), usuario)).getIdFuncionario());
		assertTrue(idsFuncionarios(call("funcionarioService", "getFuncionariosAtivosComUsuario", types())).contains(funcionario.getIdFuncionario()));
		// The employee is passed in the exclusion list, so it must be absent from the result.
		assertFalse(idsFuncionarios(call("funcionarioService", "getFuncionariosAtivosDiferentes", types(List.class), Arrays.asList(funcionario))).contains(funcionario.getIdFuncionario()));
		Funcionario exemplo = new Funcionario();
		exemplo.setSetores(new ArrayList<Setor>(Arrays.asList(setor)));
		// The example sets only the setor, and the result must be exactly this one employee.
		assertEquals(Arrays.asList(funcionario.getIdFuncionario()), idsFuncionarios(call("funcionarioService", "getByExample", types(Serializable.class), exemplo)));
		List<Funcionario> apontaveis = call("funcionarioService", "getFuncionariosApontaveis", types(Empresa.class), setor.getArea().getEmpresa());
		for (Funcionario apontavel : apontaveis) {
			// This employee was saved with `dmPadraoApontamentoColetivo` SIM and must come back
			// marked selected.
			if (apontavel.getIdFuncionario().equals(funcionario.getIdFuncionario())) {
				assertTrue(apontavel.isSelected());
			}
		}
		// The loop above passes vacuously if the employee is missing, so presence is checked
		// separately.
		assertTrue(idsFuncionarios(apontaveis).contains(funcionario.getIdFuncionario()));
		// Only checks that some list comes back for today, not its contents.
		assertNotNull(call("funcionarioService", "getFuncionariosDaUltimaProgramacao", types(LocalDate.class), new LocalDate()));
	}

	// R1
	@Test
	public void funcionarioComCodigoOuUsuarioRepetidoOuCargosSobrepostosEhRecusado() throws Throwable {
		Usuario usuario = usuario("dup");
		Funcionario existente = funcionario("Existente", usuario);
		Cargo cargo = cargo(setor(empresa()));

		assertEquals(Arrays.asList("X_EM_USO_POR_OUTRO_Y:CODIGO,FUNCIONARIO"),
				recusa("funcionarioService", "save", types(Serializable.class), novoFuncionario(existente.getCdFuncionario(), null)));
		assertEquals(Arrays.asList("X_EM_USO_POR_OUTRO_Y:USUARIO,FUNCIONARIO"),
				recusa("funcionarioService", "save", types(Serializable.class), novoFuncionario("N" + codigo, usuario)));
		Funcionario sobreposto = novoFuncionario("S" + codigo, null);
		sobreposto.add(ocupacao(cargo, new LocalDate(2020, 1, 1), new LocalDate(2020, 12, 31)));
		// June 1 to August 1 2020 lies inside January 1 to December 31 2020, so the periods
		// overlap. `contains` is used, so other messages in the list don't fail the check.
		sobreposto.add(ocupacao(cargo, new LocalDate(2020, 6, 1), new LocalDate(2020, 8, 1)));
		assertTrue(recusa("funcionarioService", "save", types(Serializable.class), sobreposto).contains("PERIODOS_DOS_CARGOS_DO_FUNCIONARIO_EM_CONFLITO"));
	}

	// R2
	@Test
	public void cargoEhGravadoEExigeArea() throws Throwable {
		Setor setor = setor(empresa());
		Cargo cargo = new Cargo();
		cargo.setNmCargo("Soldador " + codigo);
		cargo.setArea(setor.getArea());
		cargo.setDmSituacao(AtivoInativo.ATIVO);
		cargo = call("cargoService", "save", types(Serializable.class), cargo);
		assertEquals("Soldador " + codigo, ler(Cargo.class, cargo.getIdCargo()).getNmCargo());

		// Resaving the already saved cargo without an area must be refused. The message parameter
		// is SETOR.
		cargo.setArea(null);
		assertEquals(Arrays.asList("CAMPO_X_OBRIGATORIO:SETOR"), recusa("cargoService", "save", types(Serializable.class), cargo));
	}

	// R3
	@Test
	public void treinamentoTemArtefatoUnicoEEhRelacionadoPorEmpresaEOperacao() throws Throwable {
		ArtefatoQualidade artefato = artefato("Treinar");
		Treinamento daEmpresa = novoTreinamento("empresa");
		daEmpresa.setArtefatoQualidade(artefato);
		// This save makes `artefato` belong to `daEmpresa`, which is what makes `repetido` clash
		// below.
		daEmpresa = call("treinamentoService", "save", types(Serializable.class), daEmpresa);
		Treinamento daOperacao = call("treinamentoService", "save", types(Serializable.class), novoTreinamento("operacao"));

		Treinamento repetido = novoTreinamento("repetido");
		repetido.setArtefatoQualidade(artefato);
		assertEquals(Arrays.asList("X_EM_USO_POR_OUTRO_Y:DOCUMENTO_REGISTRO,TREINAMENTO"), recusa("treinamentoService", "save", types(Serializable.class), repetido));

		// `daEmpresa` is in the list of already included trainings, so only the other active ones,
		// including `daOperacao`, may come back.
		List<Integer> naoInclusos = idsTreinamentos(call("treinamentoService", "getTreinamentosAtivosNaoInclusos", types(List.class), Arrays.asList(daEmpresa)));
		assertFalse(naoInclusos.contains(daEmpresa.getIdTreinamento()));
		assertTrue(naoInclusos.contains(daOperacao.getIdTreinamento()));

		Empresa empresa = empresa();
		empresa.setTreinamentos(new ArrayList<Treinamento>(Arrays.asList(daEmpresa)));
		// Links one training through the company and the other through the operation, so related
		// trainings are reached by both paths.
		gravar(empresa);
		OperacaoProducao operacao = operacao(daOperacao);
		Set<Treinamento> relacionados = call("treinamentoService", "getTreinamentosRelacionados", types(Empresa.class, List.class), empresa, Arrays.asList(operacao));
		// Compared as sets because a Set comes back with no defined order. Equality also proves no
		// other training was included.
		assertEquals(new HashSet<Integer>(Arrays.asList(daEmpresa.getIdTreinamento(), daOperacao.getIdTreinamento())), new HashSet<Integer>(idsTreinamentos(new ArrayList<Treinamento>(relacionados))));
	}

	// R4
	@Test
	public void agendamentoTeoricoTemVersaoDaRevisaoEhUnicoEmAbertoEGeraAvaliacaoAoEncerrar() throws Throwable {
		Usuario superior = usuario("sup");
		Funcionario funcionario = funcionario("Aluno", usuario("aluno"));
		funcionario.setSuperiorImediato(superior);
		// Saved again so the superior is stored before the services look up pendencies under that
		// user's responsibility.
		gravar(funcionario);
		Treinamento treinamento = treinamentoComRevisao(superior);
		// Needed because closing with `dmAvaliarTreinamento` SIM generates an evaluation; without
		// a configuration the save is refused, as the next test shows.
		configurarAvaliacao(treinamento);

		AgendamentoTreinamento agendamento = call("agendamentoTreinamentoService", "save", types(AgendamentoTreinamento.class), agendamentoTeorico(funcionario, treinamento));
		// Version 0 is the revision that `treinamentoComRevisao` saved for the artefact.
		assertEquals(Integer.valueOf(0), agendamento.getVersao());
		// A theoretical schedule gets no start date while open; the dates are filled in when it is
		// closed.
		assertNull(agendamento.getDtInicial());
		List<AgendamentoTreinamento> emAberto = call("agendamentoTreinamentoService", "getTreinamentosTeoricosEmAberto", types(Funcionario.class), funcionario);
		assertEquals(agendamento.getIdAgendamentoTreinamento(), emAberto.get(0).getIdAgendamentoTreinamento());
		assertTrue((Boolean) call("agendamentoTreinamentoService", "existeAgendamentoEmAberto", types(Funcionario.class, Treinamento.class), funcionario, treinamento));
		assertTrue((Boolean) call("agendamentoTreinamentoService", "usuarioPossuiTreinamentoTeoricoPendenteSobSuaResponsabilidade", types(Usuario.class), superior));
		ConsultaAgendamentoTreinamentoPendenteFilter filtro = new ConsultaAgendamentoTreinamentoPendenteFilter();
		filtro.setResponsavel(superior);
		List<AgendamentoTreinamento> pendentes = call("agendamentoTreinamentoService", "getAgendamentosTeoricosPendentes", types(ConsultaAgendamentoTreinamentoPendenteFilter.class), filtro);
		assertEquals(1, pendentes.size());
		assertEquals(treinamento.getNmTreinamento(), pendentes.get(0).getNmTreinamento());
		// A second open schedule for the same employee and training is refused. The parameters are
		// the employee name and the training's string form.
		assertEquals(Arrays.asList("JA_EXISTE_AGENDAMENTO_EM_ABERTO_PARA_FUNCIONARIO_X_TREINAMENTO_Y:" + funcionario.getNmFuncionario() + "," + treinamento),
				recusa("agendamentoTreinamentoService", "save", types(AgendamentoTreinamento.class), agendamentoTeorico(funcionario, treinamento)));

		agendamento.setDmSituacao(AbertoEncerrado.ENCERRADO);
		agendamento.setDmAvaliarTreinamento(SimNao.SIM);
		// Closing with evaluation requested sets both dates to today and generates one evaluation
		// for the employee's user.
		call("agendamentoTreinamentoService", "save", types(AgendamentoTreinamento.class), agendamento);
		AgendamentoTreinamento encerrado = call("agendamentoTreinamentoService", "getUltimoAgendamentoEncerrado", types(Funcionario.class, Treinamento.class), funcionario, treinamento);
		assertEquals(agendamento.getIdAgendamentoTreinamento(), encerrado.getIdAgendamentoTreinamento());
		assertEquals(new LocalDate(), encerrado.getDtInicial());
		assertEquals(new LocalDate(), encerrado.getDtFinal());
		assertTrue((Boolean) call("avaliacaoTreinamentoService", "existeAvaliacao", types(AgendamentoTreinamento.class), agendamento));
		List<AvaliacaoTreinamento> avaliacoes = call("avaliacaoTreinamentoService", "getAvaliacoes", types(Usuario.class), funcionario.getUsuario());
		assertEquals(1, avaliacoes.size());
		// Both configured questions are used, since the generator here has no question limit
		// applied.
		assertEquals(2, avaliacoes.get(0).getPerguntas().size());
	}

	// R4
	@Test
	public void agendamentoComAvaliacaoDeTreinamentoSemAvaliacaoConfiguradaEhRecusado() throws Throwable {
		Funcionario funcionario = funcionario("Sem", usuario("sem"));
		Treinamento treinamento = call("treinamentoService", "save", types(Serializable.class), novoTreinamento("sem avaliacao"));
		AgendamentoTreinamento agendamento = agendamentoTeorico(funcionario, treinamento);
		agendamento.setDmAvaliarTreinamento(SimNao.SIM);
		// Requesting evaluation for a training with no saved configuration is refused, with the
		// training name as parameter.
		assertEquals(Arrays.asList("TREINAMENTO_X_NAO_POSSUI_AVALIACAO_CONFIGURADA:" + treinamento.getNmTreinamento()),
				recusa("agendamentoTreinamentoService", "save", types(AgendamentoTreinamento.class), agendamento));
	}

	// R4
	@Test
	public void agendamentoPraticoComecaHojeSemAvaliacao() throws Throwable {
		Usuario superior = usuario("psup");
		// No user is needed, because practical pendencies are looked up through the superior.
		Funcionario funcionario = funcionario("Pratico", null);
		funcionario.setSuperiorImediato(superior);
		gravar(funcionario);
		OperacaoProducao operacao = operacao();
		AgendamentoTreinamento agendamento = new AgendamentoTreinamento();
		agendamento.setDmTipoAgendamento(TeoricoPratico.PRATICO);
		agendamento.setFuncionario(funcionario);
		agendamento.setOperacao(operacao);
		agendamento.setDmSituacao(AbertoEncerrado.ABERTO);
		// Requested as SIM, but the save below returns NAO, so practical schedules never keep
		// evaluation.
		agendamento.setDmAvaliarTreinamento(SimNao.SIM);
		agendamento = call("agendamentoTreinamentoService", "save", types(AgendamentoTreinamento.class), agendamento);
		// Unlike a theoretical schedule, a practical one starts on the day it is saved.
		assertEquals(new LocalDate(), agendamento.getDtInicial());
		assertEquals(SimNao.NAO, agendamento.getDmAvaliarTreinamento());
		assertTrue((Boolean) call("agendamentoTreinamentoService", "funcionarioPossuiTreinamento", types(Funcionario.class, Operacao.class), funcionario, operacao));
		// Queried at the current time, which falls on or after today's start date, so the schedule
		// just saved is the one in force.
		AgendamentoTreinamento vigente = call("agendamentoTreinamentoService", "getAgendamentoTreinamentoPratico", types(Funcionario.class, Operacao.class, LocalDateTime.class), funcionario, operacao, new LocalDateTime());
		assertEquals(agendamento.getIdAgendamentoTreinamento(), vigente.getIdAgendamentoTreinamento());
		ConsultaAgendamentoTreinamentoPendenteFilter filtro = new ConsultaAgendamentoTreinamentoPendenteFilter();
		filtro.setResponsavel(superior);
		List<AgendamentoTreinamento> pendentes = call("agendamentoTreinamentoService", "getAgendamentosPraticosPendentes", types(ConsultaAgendamentoTreinamentoPendenteFilter.class), filtro);
		assertEquals(1, pendentes.size());
		assertTrue((Boolean) call("agendamentoTreinamentoService", "usuarioPossuiTreinamentoPraticoPendenteSobSuaResponsabilidade", types(Usuario.class), superior));
	}

	// R5
	@Test
	public void geradorSugereOsAgendamentosQueFaltamEGravaOsEscolhidos() throws Throwable {
		Funcionario funcionario = funcionario("Sugerido", null);
		Treinamento daEmpresa = call("treinamentoService", "save", types(Serializable.class), novoTreinamento("empresa"));
		Treinamento daOperacao = call("treinamentoService", "save", types(Serializable.class), novoTreinamento("operacao"));
		Empresa empresa = empresa();
		empresa.setTreinamentos(new ArrayList<Treinamento>(Arrays.asList(daEmpresa)));
		gravar(empresa);
		OperacaoProducao operacao = operacao(daOperacao);

		GeradorAgendamentoTreinamento gerador = new GeradorAgendamentoTreinamento();
		gerador.setEmpresa(empresa);
		gerador.setFuncionario(funcionario);
		AgendamentoTreinamento pratico = new AgendamentoTreinamento();
		pratico.setOperacao(operacao);
		// The practical entry carries only the operation. It makes the operation's training a
		// candidate alongside the company's.
		gerador.setAgendamentos(new ArrayList<AgendamentoTreinamento>(Arrays.asList(pratico)));
		List<AgendamentoTreinamento> sugestoes = call("geradorAgendamentoTreinamentoService", "getSugestoesAgendamentoTeoricoPratico", types(GeradorAgendamentoTreinamento.class), gerador);
		Set<Integer> sugeridos = new HashSet<Integer>();
		for (AgendamentoTreinamento sugestao : sugestoes) {
			assertEquals(TeoricoPratico.TEORICO, sugestao.getDmTipoAgendamento());
			sugeridos.add(sugestao.getTreinamento().getIdTreinamento());
			// Turned off so the save below isn't refused, since neither training has an evaluation
			// configured.
			sugestao.setDmAvaliarTreinamento(SimNao.NAO);
		}
		// Equality proves every suggestion is one of exactly these two trainings.
		assertEquals(new HashSet<Integer>(Arrays.asList(daEmpresa.getIdTreinamento(), daOperacao.getIdTreinamento())), sugeridos);

		List<AgendamentoTreinamento> praticos = call("geradorAgendamentoTreinamentoService", "getSugestoesAgendamentoPratico", types(GeradorAgendamentoTreinamento.class), gerador);
		List<Integer> operacoesSugeridas = new ArrayList<Integer>();
		for (AgendamentoTreinamento sugestao : praticos) {
			operacoesSugeridas.add(sugestao.getOperacao().getIdOperacao());
		}
		assertTrue(operacoesSugeridas.contains(operacao.getIdOperacao()));

		// Saves the theoretical suggestions, which opens one schedule per training for the
		// employee.
		gerador.setAgendamentos(sugestoes);
		call("geradorAgendamentoTreinamentoService", "save", types(GeradorAgendamentoTreinamento.class), gerador);
		assertTrue((Boolean) call("agendamentoTreinamentoService", "existeAgendamentoEmAberto", types(Funcionario.class, Treinamento.class), funcionario, daEmpresa));
		assertTrue((Boolean) call("agendamentoTreinamentoService", "existeAgendamentoEmAberto", types(Funcionario.class, Treinamento.class), funcionario, daOperacao));

		gerador.setAgendamentos(new ArrayList<AgendamentoTreinamento>(Arrays.asList(pratico)));
		// With both schedules now open, the same input yields no theoretical suggestion.
		assertTrue(((List<?>) call("geradorAgendamentoTreinamentoService", "getSugestoesAgendamentoTeoricoPratico", types(GeradorAgendamentoTreinamento.class), gerador)).isEmpty());
		Funcionario outro = funcionario("Outro", null);
		// With a training chosen, suggestions list employees instead. The one who already has an
		// open schedule is left out, and `outro`, created afterwards, is included.
		gerador.setTreinamento(daEmpresa);
		List<Integer> funcionariosSugeridos = new ArrayList<Integer>();
		List<AgendamentoTreinamento> sugestoesTeoricas = call("geradorAgendamentoTreinamentoService", "getSugestoesAgendamentoTeorico", types(GeradorAgendamentoTreinamento.class), gerador);
		for (AgendamentoTreinamento sugestao : sugestoesTeoricas) {
			funcionariosSugeridos.add(sugestao.getFuncionario().getIdFuncionario());
		}
		assertFalse(funcionariosSugeridos.contains(funcionario.getIdFuncionario()));
		assertTrue(funcionariosSugeridos.contains(outro.getIdFuncionario()));
	}

	// R6
	@Test
	public void apontamentoTeoricoUsaAAtividadeDeTreinamentoEEncerraOAgendamento() throws Throwable {
		Funcionario funcionario = funcionario("Teorico", null);
		Treinamento treinamento = call("treinamentoService", "save", types(Serializable.class), novoTreinamento("teorico"));
		// Saved through the service so the schedule has an id and is open when the entry below
		// points to it.
		AgendamentoTreinamento agendamento = call("agendamentoTreinamentoService", "save", types(AgendamentoTreinamento.class), agendamentoTeorico(funcionario, treinamento));

		ApontamentoTreinamentoTeorico aberto = new ApontamentoTreinamentoTeorico();
		aberto.setAgendamentoTreinamento(agendamento);
		aberto.setFuncionario(funcionario);
		// Entry two hours ago and no exit, so the entry stays open.
		aberto.setDtHrEntrada(new LocalDateTime().minusHours(2));
		aberto = call("apontamentoTreinamentoTeoricoService", "save", types(ApontamentoTreinamentoTeorico.class), aberto);
		// The service assigns atividade -2 to theoretical training entries. Evaluation entries get
		// -3.
		assertEquals(Integer.valueOf(-2), aberto.getAtividade().getIdAtividade());
		assertTrue((Boolean) call("apontamentoTreinamentoTeoricoService", "existeApontamentoEmAberto", types(AgendamentoTreinamento.class), agendamento));
		assertTrue(idsTreinamentos(call("apontamentoTreinamentoTeoricoService", "getTreinamentosEmAndamento", types())).contains(treinamento.getIdTreinamento()));
		assertEquals(1, ((List<?>) call("apontamentoTreinamentoTeoricoService", "getApontamentosEmAberto", types(Treinamento.class), treinamento)).size());

		// Reloaded by its Long id so the closing update works on persisted state.
		ApontamentoTreinamentoTeorico lido = call("apontamentoTreinamentoTeoricoService", "get", types(Long.class), aberto.getIdApontamento());
		lido.setDtHrSaida(lido.getDtHrEntrada().plusHours(1));
		// Asks the save to close the schedule as well as the entry.
		lido.setDmEncerrarTreinamento(SimNao.SIM);
		lido = call("apontamentoTreinamentoTeoricoService", "save", types(ApontamentoTreinamentoTeorico.class), lido);
		// Exit is exactly one hour after entry: 60 × 60 = 3600 seconds.
		assertEquals(Integer.valueOf(3600), lido.getTempoSegundos());
		AgendamentoTreinamento encerrado = ler(AgendamentoTreinamento.class, agendamento.getIdAgendamentoTreinamento());
		assertEquals(AbertoEncerrado.ENCERRADO, encerrado.getDmSituacao());
		// The schedule's dates come from the entry and exit. This holds even when the two-hour-old
		// entry fell on the previous day.
		assertEquals(lido.getDtHrEntrada().toLocalDate(), encerrado.getDtInicial());
		assertEquals(lido.getDtHrSaida().toLocalDate(), encerrado.getDtFinal());
		ApontamentoTreinamentoTeorico exemplo = new ApontamentoTreinamentoTeorico();
		exemplo.setAgendamentoTreinamento(agendamento);
		assertEquals(1, ((List<?>) call("apontamentoTreinamentoTeoricoService", "getByExample", types(ApontamentoTreinamentoTeorico.class), exemplo)).size());

		ApontamentoTreinamentoTeorico semAgendamento = new ApontamentoTreinamentoTeorico();
		semAgendamento.setFuncionario(funcionario);
		semAgendamento.setDtHrEntrada(new LocalDateTime());
		// An entry with no schedule is refused, with the message parameter
		// AGENDAMENTO_TREINAMENTO.
		assertEquals(Arrays.asList("CAMPO_X_OBRIGATORIO:AGENDAMENTO_TREINAMENTO"),
				recusa("apontamentoTreinamentoTeoricoService", "save", types(ApontamentoTreinamentoTeorico.class), semAgendamento));
	}

	// R7
	@Test
	public void treinamentoColetivoAbreEEncerraOsApontamentosDosFuncionariosEscolhidos() throws Throwable {
		Funcionario comAgendamento = funcionario("Agendado", null);
		Funcionario semAgendamento = funcionario("Avulso", null);
		Treinamento treinamento = call("treinamentoService", "save", types(Serializable.class), novoTreinamento("coletivo"));
		AgendamentoTreinamento agendamento = call("agendamentoTreinamentoService", "save", types(AgendamentoTreinamento.class), agendamentoTeorico(comAgendamento, treinamento));

		ApontamentoTreinamentoTeoricoColetivo coletivo = new ApontamentoTreinamentoTeoricoColetivo();
		coletivo.setTreinamento(treinamento);
		for (Funcionario funcionario : Arrays.asList(comAgendamento, semAgendamento)) {
			// Marked selected before being added, so both employees take part in the collective
			// session.
			funcionario.setSelected(true);
			coletivo.addFuncionario(funcionario);
		}
		// Opens one entry per selected employee, including the one with the schedule checked just
		// below.
		call("apontamentoTreinamentoTeoricoColetivoService", "iniciar", types(ApontamentoTreinamentoTeoricoColetivo.class), coletivo);
		assertTrue((Boolean) call("apontamentoTreinamentoTeoricoService", "existeApontamentoEmAberto", types(AgendamentoTreinamento.class), agendamento));
		assertTrue(idsTreinamentos(call("apontamentoTreinamentoTeoricoColetivoService", "getTreinamentosEmAndamento", types())).contains(treinamento.getIdTreinamento()));
		// Reloaded from the training in progress, so the close below works on the stored session.
		ApontamentoTreinamentoTeoricoColetivo emAndamento = call("apontamentoTreinamentoTeoricoColetivoService", "getFromTreinamentoEmAndamento", types(Treinamento.class), treinamento);
		assertEquals(new HashSet<Integer>(Arrays.asList(comAgendamento.getIdFuncionario(), semAgendamento.getIdFuncionario())), new HashSet<Integer>(idsFuncionarios(emAndamento.getFuncionarios())));

		// Without this flag the close ends only the entries and leaves the schedules open.
		emAndamento.setEncerrarAgendamentos(true);
		call("apontamentoTreinamentoTeoricoColetivoService", "encerrar", types(ApontamentoTreinamentoTeoricoColetivo.class), emAndamento);
		assertTrue(((List<?>) call("apontamentoTreinamentoTeoricoService", "getApontamentosEmAberto", types(Treinamento.class), treinamento)).isEmpty());
		assertEquals(AbertoEncerrado.ENCERRADO, ler(AgendamentoTreinamento.class, agendamento.getIdAgendamentoTreinamento()).getDmSituacao());
		// The employee without a schedule ends with no open schedule but does have a closed one,
		// so the close creates a closed schedule for him.
		assertFalse((Boolean) call("agendamentoTreinamentoService", "existeAgendamentoEmAberto", types(Funcionario.class, Treinamento.class), semAgendamento, treinamento));
		assertNotNull(call("agendamentoTreinamentoService", "getUltimoAgendamentoEncerrado", types(Funcionario.class, Treinamento.class), semAgendamento, treinamento));
	}

	// R8
	@Test
	public void configuracaoDeAvaliacaoExigeRespostaCorretaEmCadaPergunta() throws Throwable {
		Treinamento treinamento = call("treinamentoService", "save", types(Serializable.class), novoTreinamento("configurado"));
		assertFalse((Boolean) call("configuracaoAvaliacaoTreinamentoService", "treinamentoPossuiAvaliacaoConfigurada", types(Treinamento.class), treinamento));
		configurarAvaliacao(treinamento);
		assertTrue((Boolean) call("configuracaoAvaliacaoTreinamentoService", "treinamentoPossuiAvaliacaoConfigurada", types(Treinamento.class), treinamento));

		Treinamento outro = call("treinamentoService", "save", types(Serializable.class), novoTreinamento("incompleto"));
		ConfiguracaoAvaliacaoTreinamento configuracao = new ConfiguracaoAvaliacaoTreinamento();
		configuracao.setTreinamento(outro);
		// Built with no answer marked correct, so the configuration is refused with the question
		// text as parameter.
		configuracao.addPergunta(pergunta(outro, "Sem resposta certa?", false));
		assertEquals(Arrays.asList("PERGUNTA_X_NAO_POSSUI_RESPOSTA_CORRETA:Sem resposta certa?"),
				recusa("configuracaoAvaliacaoTreinamentoService", "save", types(ConfiguracaoAvaliacaoTreinamento.class), configuracao));
	}

	// R8
	@Test
	public void perguntaJaUsadaEmAvaliacaoEncerradaNaoPodeSerAlterada() throws Throwable {
		Usuario usuario = usuario("usada");
		Treinamento treinamento = call("treinamentoService", "save", types(Serializable.class), novoTreinamento("usada"));
		configurarAvaliacao(treinamento);
		// Two questions with two configured, so the evaluation uses both configured questions.
		AvaliacaoTreinamento avaliacao = gerarAvaliacoes(treinamento, 2, usuario).get(0);
		// Reloaded so the questions and their configured correct answers are read from storage
		// before answering.
		avaliacao = call("avaliacaoTreinamentoService", "get", types(Serializable.class), avaliacao.getIdAvaliacaoTreinamento());
		for (AvaliacaoTreinamentoPergunta pergunta : avaliacao.getPerguntas()) {
			pergunta.setResposta(pergunta.getPergunta().getRespostaCorreta());
		}
		// Closing this evaluation marks its questions as used.
		call("avaliacaoTreinamentoService", "encerrarAvaliacao", types(AvaliacaoTreinamento.class), avaliacao);

		ConfiguracaoAvaliacaoTreinamento configuracao = call("configuracaoAvaliacaoTreinamentoService", "get", types(Serializable.class), treinamento.getIdTreinamento());
		// Resaving the configuration unchanged must succeed even after the questions were used.
		call("configuracaoAvaliacaoTreinamentoService", "save", types(ConfiguracaoAvaliacaoTreinamento.class), configuracao);
		// Loaded again before the edit, so the rejected save starts from stored state.
		configuracao = call("configuracaoAvaliacaoTreinamentoService", "get", types(Serializable.class), treinamento.getIdTreinamento());
		configuracao.getPerguntas().get(0).setTxPergunta("Texto alterado");
		// Changing the text of a used question is refused. The parameter is the new text.
		assertEquals(Arrays.asList("PERGUNTA_X_NAO_PODE_SER_ALTERADA_POIS_JA_FOI_UTILIZADA_EM_UMA_AVALIACAO:Texto alterado"),
				recusa("configuracaoAvaliacaoTreinamentoService", "save", types(ConfiguracaoAvaliacaoTreinamento.class), configuracao));
	}

	// R9
	@Test
	public void geradorCriaUmaAvaliacaoPorUsuarioComPerguntasSorteadas() throws Throwable {
		Usuario usuario1 = usuario("av1");
		Usuario usuario2 = usuario("av2");
		Treinamento treinamento = call("treinamentoService", "save", types(Serializable.class), novoTreinamento("gerado"));
		configurarAvaliacao(treinamento);
		// Limit of one question with two configured, so each user's evaluation gets one of them.
		List<AvaliacaoTreinamento> avaliacoes = gerarAvaliacoes(treinamento, 1, usuario1, usuario2);
		assertEquals(2, avaliacoes.size());
		for (AvaliacaoTreinamento avaliacao : avaliacoes) {
			AvaliacaoTreinamento lida = call("avaliacaoTreinamentoService", "get", types(Serializable.class), avaliacao.getIdAvaliacaoTreinamento());
			assertEquals(1, lida.getPerguntas().size());
			// `gerarAvaliacoes` always sets the planned date seven days ahead.
			assertEquals(new LocalDate().plusDays(7), lida.getDtPrevista());
			assertEquals(treinamento.getIdTreinamento(), lida.getTreinamento().getIdTreinamento());
		}

		GeradorAvaliacaoTreinamentoDTO semTreinamento = new GeradorAvaliacaoTreinamentoDTO();
		semTreinamento.setDtPrevista(new LocalDate());
		semTreinamento.setIdsUsuarios(String.valueOf(usuario1.getIdUsuario()));
		// Everything but the training is filled, so the only message is the missing training.
		semTreinamento.setQuantidadeMaximaPerguntas(1);
		assertEquals(Arrays.asList("CAMPO_X_OBRIGATORIO:TREINAMENTO"),
				recusa("geradorAvaliacaoTreinamento", "gerarAvaliacoesTreinamento", types(GeradorAvaliacaoTreinamentoDTO.class), semTreinamento));
	}

	// R10
	@Test
	public void avaliacaoRespondidaRecebeANotaPelasRespostasCorretas() throws Throwable {
		Usuario superior = usuario("chefe");
		Usuario usuario = usuario("avaliado");
		Funcionario funcionario = funcionario("Avaliado", usuario);
		funcionario.setSuperiorImediato(superior);
		gravar(funcionario);
		Treinamento treinamento = call("treinamentoService", "save", types(Serializable.class), novoTreinamento("nota"));
		configurarAvaliacao(treinamento);
		// The evaluation is generated for the employee's user, whose superior is `superior`.
		gerarAvaliacoes(treinamento, 2, usuario);

		assertTrue((Boolean) call("avaliacaoTreinamentoService", "usuarioPossuiAvaliacoesPendentesSobSuaResponsabilidade", types(Usuario.class), superior));
		ConsultaAvaliacaoTreinamentoPendenteFilter filtro = new ConsultaAvaliacaoTreinamentoPendenteFilter();
		filtro.setResponsavel(superior);
		List<AvaliacaoTreinamento> pendentes = call("avaliacaoTreinamentoService", "getAvaliacoesPendentes", types(ConsultaAvaliacaoTreinamentoPendenteFilter.class), filtro);
		// Exactly one pending evaluation is under this superior, and it carries the employee's
		// name.
		assertEquals(1, pendentes.size());
		assertEquals(funcionario.getNmFuncionario(), pendentes.get(0).getNmFuncionario());

		List<AvaliacaoTreinamento> avaliacoes = call("avaliacaoTreinamentoService", "getAvaliacoes", types(Usuario.class), usuario);
		AvaliacaoTreinamento avaliacao = avaliacoes.get(0);
		AvaliacaoTreinamentoPergunta certa = avaliacao.getPerguntas().get(0);
		// Only the first question is answered, so closing is refused until the second gets an
		// answer.
		AvaliacaoTreinamentoPergunta errada = avaliacao.getPerguntas().get(1);
		certa.setResposta(certa.getPergunta().getRespostaCorreta());
		// The expected text is built with `DefaultMessages.get` from the key and the question
		// text, instead of the KEY:PARAMS form used elsewhere.
		assertEquals(Arrays.asList(DefaultMessages.get("PERGUNTA_X_NAO_POSSUI_NENHUMA_RESPOSTA", true, errada.getPergunta().getTxPergunta())),
				recusa("avaliacaoTreinamentoService", "encerrarAvaliacao", types(AvaliacaoTreinamento.class), avaliacao));
		for (TreinamentoResposta resposta : errada.getPergunta().getRespostas()) {
			// `pergunta` gives each question a single answer not marked correct, "Errada", so this
			// picks it.
			if (!resposta.isCorreta()) {
				errada.setResposta(resposta);
			}
		}
		avaliacao = call("avaliacaoTreinamentoService", "encerrarAvaliacao", types(AvaliacaoTreinamento.class), avaliacao);
		// One correct answer out of two gives 5.0.
		assertEquals(Double.valueOf(5.0), avaliacao.getResultado());
		AvaliacaoTreinamento lida = call("avaliacaoTreinamentoService", "get", types(Serializable.class), avaliacao.getIdAvaliacaoTreinamento());
		assertEquals(new LocalDate(), lida.getDtAvaliacao());
		for (AvaliacaoTreinamentoPergunta pergunta : lida.getPerguntas()) {
			// Only the question answered with its correct answer is marked SIM.
			assertEquals(pergunta.getSqPergunta().equals(certa.getSqPergunta()) ? SimNao.SIM : SimNao.NAO, pergunta.getDmRespostaCorreta());
		}
		// After closing, the user has no evaluation left in this list.
		assertTrue(((List<?>) call("avaliacaoTreinamentoService", "getAvaliacoes", types(Usuario.class), usuario)).isEmpty());
	}

	// R11
	@Test
	public void apontamentoDeAvaliacaoUsaAAtividadeDeAvaliacaoDeTreinamento() throws Throwable {
		Usuario usuario = usuario("apav");
		Funcionario funcionario = funcionario("Apontador", usuario);
		Treinamento treinamento = call("treinamentoService", "save", types(Serializable.class), novoTreinamento("apontada"));
		configurarAvaliacao(treinamento);
		AvaliacaoTreinamento avaliacao = gerarAvaliacoes(treinamento, 1, usuario).get(0);

		ApontamentoAvaliacaoTreinamento apontamento = new ApontamentoAvaliacaoTreinamento();
		apontamento.setAvaliacaoTreinamento(avaliacao);
		apontamento.setFuncionario(funcionario);
		apontamento.setDtHrEntrada(new LocalDateTime().minusMinutes(30));
		// Exit 20 minutes after entry: 20 × 60 = 1200 seconds.
		apontamento.setDtHrSaida(apontamento.getDtHrEntrada().plusMinutes(20));
		apontamento = call("apontamentoAvaliacaoTreinamentoService", "save", types(ApontamentoAvaliacaoTreinamento.class), apontamento);
		assertEquals(Integer.valueOf(1200), apontamento.getTempoSegundos());

		ApontamentoAvaliacaoTreinamento lido = call("apontamentoAvaliacaoTreinamentoService", "get", types(Long.class), apontamento.getIdApontamento());
		// Evaluation entries get atividade -3, as against -2 for theoretical training entries.
		assertEquals(Integer.valueOf(-3), lido.getAtividade().getIdAtividade());
		assertEquals(avaliacao.getIdAvaliacaoTreinamento(), lido.getAvaliacaoTreinamento().getIdAvaliacaoTreinamento());
		ApontamentoAvaliacaoTreinamento exemplo = new ApontamentoAvaliacaoTreinamento();
		exemplo.setAvaliacaoTreinamento(avaliacao);
		assertEquals(1, ((List<?>) call("apontamentoAvaliacaoTreinamentoService", "getByExample", types(ApontamentoAvaliacaoTreinamento.class), exemplo)).size());

		call("apontamentoAvaliacaoTreinamentoService", "delete", types(ApontamentoAvaliacaoTreinamento.class), lido);
		// After delete, reading by id returns null.
		assertNull(ler(ApontamentoAvaliacaoTreinamento.class, apontamento.getIdApontamento()));

		ApontamentoAvaliacaoTreinamento semAvaliacao = new ApontamentoAvaliacaoTreinamento();
		semAvaliacao.setFuncionario(funcionario);
		semAvaliacao.setDtHrEntrada(new LocalDateTime());
		// An entry with no evaluation is refused, with the message parameter
		// AVALIACAO_DE_TRAINAMENTO.
		assertEquals(Arrays.asList("CAMPO_X_OBRIGATORIO:AVALIACAO_DE_TREINAMENTO"),
				recusa("apontamentoAvaliacaoTreinamentoService", "save", types(ApontamentoAvaliacaoTreinamento.class), semAvaliacao));
	}

	/*-------------------------
	 * DADOS DE TESTE
	 *------------------------*/

	private Funcionario novoFuncionario(String cdFuncionario, Usuario usuario) {
		// Left unsaved with the code as given, so callers can pass an existing code or user to
		// provoke duplicate rejections.
		Funcionario funcionario = new Funcionario();
		funcionario.setCdFuncionario(cdFuncionario);
		funcionario.setNmFuncionario("Funcionario " + cdFuncionario);
		funcionario.setDmSituacao(AtivoInativo.ATIVO);
		funcionario.setDmPadraoApontamentoColetivo(SimNao.NAO);
		funcionario.setUsuario(usuario);
		return funcionario;
	}

	/**
	 * Saved directly, in the area of the given setor. Two calls in one test repeat the name.
	 */
	private Cargo cargo(Setor setor) {
		Cargo cargo = new Cargo();
		cargo.setNmCargo("Cargo " + codigo);
		cargo.setArea(setor.getArea());
		cargo.setDmSituacao(AtivoInativo.ATIVO);
		gravar(cargo);
		return cargo;
	}

	/**
	 * Unsaved and added to an employee before the save. A null end leaves the occupation
	 * open-ended.
	 */
	private OcupacaoCargoFuncionario ocupacao(Cargo cargo, LocalDate dtInicial, LocalDate dtFinal) {
		OcupacaoCargoFuncionario ocupacao = new OcupacaoCargoFuncionario();
		ocupacao.setCargo(cargo);
		ocupacao.setDtInicial(dtInicial);
		ocupacao.setDtFinal(dtFinal);
		return ocupacao;
	}

	/**
	 * Unsaved. The label keeps names distinct within a test, for example "Treinamento empresa 42"
	 * and "Treinamento operacao 42".
	 */
	private Treinamento novoTreinamento(String nome) {
		Treinamento treinamento = new Treinamento();
		treinamento.setNmTreinamento("Treinamento " + nome + " " + codigo);
		treinamento.setDmSituacao(AtivoInativo.ATIVO);
		return treinamento;
	}

	/** Treinamento de um artefato que tem a revisão 0 de ontem. */
	private Treinamento treinamentoComRevisao(Usuario responsavel) throws Throwable {
		ArtefatoQualidade artefato = artefato("Treinado");
		RevisaoArtefatoQualidade revisao = new RevisaoArtefatoQualidade();
		revisao.setArtefatoQualidade(artefato);
		revisao.setDtHrRevisao(new LocalDateTime().minusDays(1));
		revisao.setUsuarioResponsavel(responsavel);
		// The revision goes through its service, dated a day back, before the training is linked
		// to the artefact.
		call("revisaoArtefatoQualidadeService", "save", types(RevisaoArtefatoQualidade.class), revisao);
		Treinamento treinamento = novoTreinamento("revisado");
		treinamento.setArtefatoQualidade(artefato);
		return call("treinamentoService", "save", types(Serializable.class), treinamento);
	}

	/**
	 * With no arguments the operation gets an empty training list. Two calls in one test repeat
	 * the code "OP<codigo>".
	 */
	private OperacaoProducao operacao(Treinamento... treinamentos) {
		OperacaoProducao operacao = new OperacaoProducao();
		operacao.setCdOperacao("OP" + codigo);
		operacao.setNmOperacao("Operacao " + codigo);
		// 3600 seconds of practical training, which is one hour.
		operacao.setTempoTreinamentoPraticoSegundos(3600);
		operacao.setDmSituacao(AtivoInativo.ATIVO);
		operacao.setTreinamentos(new ArrayList<Treinamento>(Arrays.asList(treinamentos)));
		gravar(operacao);
		return operacao;
	}

	/**
	 * Unsaved, open, theoretical and without evaluation, so a save needs no evaluation
	 * configuration.
	 */
	private AgendamentoTreinamento agendamentoTeorico(Funcionario funcionario, Treinamento treinamento) {
		AgendamentoTreinamento agendamento = new AgendamentoTreinamento();
		agendamento.setDmTipoAgendamento(TeoricoPratico.TEORICO);
		agendamento.setFuncionario(funcionario);
		agendamento.setTreinamento(treinamento);
		agendamento.setDmSituacao(AbertoEncerrado.ABERTO);
		agendamento.setDmAvaliarTreinamento(SimNao.NAO);
		return agendamento;
	}

	private TreinamentoPergunta pergunta(Treinamento treinamento, String texto, boolean comRespostaCorreta) {
		TreinamentoPergunta pergunta = new TreinamentoPergunta();
		pergunta.setTxPergunta(texto);
		pergunta.setDmSituacao(AtivoInativo.ATIVO);
		pergunta.setTreinamento(treinamento);
		TreinamentoResposta certa = new TreinamentoResposta();
		certa.setTxResposta("Certa");
		pergunta.addResposta(certa);
		TreinamentoResposta errada = new TreinamentoResposta();
		errada.setTxResposta("Errada");
		pergunta.addResposta(errada);
		// When false, neither answer is marked correct, which is the case configuration validation
		// rejects.
		if (comRespostaCorreta) {
			certa.setDmCorreta(SimNao.SIM);
		}
		return pergunta;
	}

	/** Configura duas perguntas ativas para o treinamento. */
	private void configurarAvaliacao(Treinamento treinamento) throws Throwable {
		// Both questions have a correct answer, so this save passes and the training counts as
		// having evaluation configured.
		ConfiguracaoAvaliacaoTreinamento configuracao = new ConfiguracaoAvaliacaoTreinamento();
		configuracao.setTreinamento(treinamento);
		configuracao.addPergunta(pergunta(treinamento, "Primeira " + codigo + "?", true));
		configuracao.addPergunta(pergunta(treinamento, "Segunda " + codigo + "?", true));
		call("configuracaoAvaliacaoTreinamentoService", "save", types(ConfiguracaoAvaliacaoTreinamento.class), configuracao);
	}

	/** Avaliações previstas para daqui a uma semana. */
	private List<AvaliacaoTreinamento> gerarAvaliacoes(Treinamento treinamento, int quantidadePerguntas, Usuario... usuarios) throws Throwable {
		// User ids are joined by commas; users with ids 10 and 11 give "10,11". Returns the
		// evaluations the generator created, in the generator's order.
		List<String> ids = new ArrayList<String>();
		for (Usuario usuario : usuarios) {
			ids.add(String.valueOf(usuario.getIdUsuario()));
		}
		GeradorAvaliacaoTreinamentoDTO dto = new GeradorAvaliacaoTreinamentoDTO();
		dto.setDtPrevista(new LocalDate().plusDays(7));
		dto.setIdsUsuarios(StringUtils.join(ids, ","));
		dto.setTreinamento(treinamento);
		dto.setQuantidadeMaximaPerguntas(quantidadePerguntas);
		dto.setNmUsuarioAlteracao("teste");
		return call("geradorAvaliacaoTreinamento", "gerarAvaliacoesTreinamento", types(GeradorAvaliacaoTreinamentoDTO.class), dto);
	}

	/**
	 * Keeps input order and duplicates, so callers compare with `contains` or via sets.
	 */
	private static List<Integer> idsFuncionarios(List<Funcionario> funcionarios) {
		List<Integer> ids = new ArrayList<Integer>();
		for (Funcionario funcionario : funcionarios) {
			ids.add(funcionario.getIdFuncionario());
		}
		return ids;
	}

	private static List<Integer> idsTreinamentos(List<Treinamento> treinamentos) {
		List<Integer> ids = new ArrayList<Integer>();
		for (Treinamento treinamento : treinamentos) {
			ids.add(treinamento.getIdTreinamento());
		}
		return ids;
	}
}
