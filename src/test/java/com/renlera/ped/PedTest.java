/*
 * Exercises the PED services end to end. Each test builds entities with the private factories at
 * the bottom and saves them through call, which takes the service bean name, the method name and
 * the parameter types. It then reads them back with ler or checks what the service returned.
 * Refusals go through recusa, and the test compares the result with the exact list of expected
 * messages. Order matters throughout: a position is stored with gravar before any PED points at
 * it, a PED is saved before activities point at it, and activities are saved before time entries
 * are recorded against them.
 */
package com.renlera.ped;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.renlera.enums.AtivoInativo;
import com.renlera.enums.SimNao;
import com.renlera.enums.TipoPED;
import com.renlera.geral.domain.Arquivo;
import com.renlera.i18n.DefaultMessages;
import com.renlera.ped.domain.ApontamentoAtividadePED;
import com.renlera.ped.domain.AtividadePED;
import com.renlera.ped.domain.PED;
import com.renlera.ped.domain.PosicaoPED;
import com.renlera.qualidade.QualidadeTestCase;
import com.renlera.rh.domain.Funcionario;
import com.renlera.sistema.domain.Usuario;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;
import org.junit.Test;

public class PedTest extends QualidadeTestCase {

	// Pd1
	@Test
	public void pedRecebeNumeroDoTipoNoAnoESoEncerraNumaPosicaoQuePermiteESemAtividadesAbertas() throws Throwable {
		Usuario responsavel = usuario("ped");
		// One position that allows closing is shared by both PEDs, so in the first PED only the
		// open activity added below can block closing.
		PosicaoPED concluido = posicao(SimNao.SIM);
		PED ped = novoPED(responsavel, concluido);
		ped.setArquivos(new ArrayList<Arquivo>(Arrays.asList(arquivo(responsavel))));
		ped = call("pedService", "save", types(PED.class), ped);
		// Saved right after the first PED of the same type and year, so it is expected to get the
		// next number. With number 7 its code reads P, a space, the year, a slash and 007.
		PED seguinte = call("pedService", "save", types(PED.class), novoPED(responsavel, concluido));
		int ano = new LocalDate().getYear();
		assertEquals(Integer.valueOf(ano), ped.getNrAno());
		assertEquals(Integer.valueOf(ped.getNrPED() + 1), seguinte.getNrPED());
		assertEquals(String.format("P %d/%03d", ano, seguinte.getNrPED()), seguinte.getCdPED());
		// Re-read from storage to prove the attached file list was stored with the PED, not just
		// kept on the returned object.
		assertEquals(1, ler(PED.class, ped.getIdPED()).getArquivos().size());

		// This activity has neither an execution nor an evaluation date. It is expected to make
		// the PED appear among those that accept time entries, and then to block closing.
		call("atividadePEDService", "save", types(AtividadePED.class), novaAtividade(ped, responsavel));
		assertTrue(idsPEDs(call("pedService", "getPEDsApontaveis", types())).contains(ped.getIdPED()));
		// encerrar only fills the closing fields in memory; the refusal comes from the save that
		// follows.
		encerrar(ped);
		assertEquals(Arrays.asList(DefaultMessages.get("PED_NAO_PODE_SER_ENCERRADO_POIS_POSSUI_ATIVIDADES_EM_ANDAMENTO")), recusa("pedService", "save", types(PED.class), ped));

		// Position with closing not allowed. This PED has no activities, so the refusal can only
		// come from the position, whose name is passed into the message.
		PED emEstudo = call("pedService", "save", types(PED.class), novoPED(responsavel, posicao(SimNao.NAO)));
		encerrar(emEstudo);
		assertEquals(Arrays.asList(DefaultMessages.get("PED_NAO_PODE_SER_ENCERRADO_COM_A_POSICAO_X", true, emEstudo.getPosicao().getNmPosicaoPED())),
				recusa("pedService", "save", types(PED.class), emEstudo));

		// seguinte has no activities and uses the position that allows closing, so this save is
		// expected to succeed and store today as the closing date.
		encerrar(seguinte);
		call("pedService", "save", types(PED.class), seguinte);
		assertEquals(new LocalDate(), ler(PED.class, seguinte.getIdPED()).getDtEncerramento());
	}

	// Pd1
	@Test
	public void pedSemTituloEhRecusado() throws Throwable {
		PED ped = novoPED(usuario("semt"), posicao(SimNao.SIM));
		// The title is cleared after the factory filled every field, so the title is the only
		// missing field and the refusal list has exactly that one entry.
		ped.setTitulo(null);
		assertEquals(Arrays.asList("CAMPO_X_OBRIGATORIO:TITULO"), recusa("pedService", "save", types(PED.class), ped));
	}

	// Pd2
	@Test
	public void atividadesRecebemCodigoDentroDoPedEGuardamArquivos() throws Throwable {
		Usuario responsavel = usuario("ativ");
		PED ped = call("pedService", "save", types(PED.class), novoPED(responsavel, posicao(SimNao.SIM)));
		AtividadePED atividade1 = novaAtividade(ped, responsavel);
		atividade1.setArquivos(new ArrayList<Arquivo>(Arrays.asList(arquivo(responsavel))));
		atividade1 = call("atividadePEDService", "save", types(AtividadePED.class), atividade1);
		AtividadePED atividade2 = call("atividadePEDService", "save", types(AtividadePED.class), novaAtividade(ped, responsavel));
		// Codes start at 1 inside each PED and follow save order, so the second activity of the
		// same PED gets 2.
		assertEquals(Integer.valueOf(1), atividade1.getCdAtividadePED());
		assertEquals(Integer.valueOf(2), atividade2.getCdAtividadePED());
		assertTrue((Boolean) call("atividadePEDService", "existemAtividadesAbertas", types(PED.class), ped));

		List<AtividadePED> atividades = call("atividadePEDService", "getAtividades", types(PED.class), ped);
		assertEquals(2, atividades.size());
		assertEquals(1, atividades.get(0).getArquivos().size());
		for (AtividadePED atividade : atividades) {
			atividade.setDtExecucao(new LocalDate());
			// Setting both dates closes every activity. The evaluation date is pushed forward by
			// the activity code, so activity 2 is evaluated two days out and becomes the latest
			// evaluation.
			atividade.setDtAvaliacao(new LocalDate().plusDays(atividade.getCdAtividadePED()));
			call("atividadePEDService", "save", types(AtividadePED.class), atividade);
		}
		assertFalse((Boolean) call("atividadePEDService", "existemAtividadesAbertas", types(PED.class), ped));
		assertEquals(new LocalDate().plusDays(2), call("atividadePEDService", "getDtAvaliacaoUltimaAtividade", types(PED.class), ped));

		AtividadePED semDescricao = novaAtividade(ped, responsavel);
		// A description made only of a space is still refused as missing.
		semDescricao.setDescricao(" ");
		assertEquals(Arrays.asList("CAMPO_X_OBRIGATORIO:DESCRICAO"), recusa("atividadePEDService", "save", types(AtividadePED.class), semDescricao));
	}

	// Pd3
	@Test
	public void apontamentoDaAtividadeUsaAAtividadeDePedESomaAsHoras() throws Throwable {
		Usuario responsavel = usuario("aped");
		Funcionario funcionario = funcionario("Pesquisador", responsavel);
		PED ped = call("pedService", "save", types(PED.class), novoPED(responsavel, posicao(SimNao.SIM)));
		AtividadePED atividade1 = call("atividadePEDService", "save", types(AtividadePED.class), novaAtividade(ped, responsavel));
		AtividadePED atividade2 = call("atividadePEDService", "save", types(AtividadePED.class), novaAtividade(ped, responsavel));
		// Starting five hours back keeps both intervals in the past. The first runs 90 minutes on
		// activity 1, which is 5400 seconds or 1.5 hours. The second runs one hour on activity 2.
		LocalDateTime entrada = new LocalDateTime().minusHours(5);
		ApontamentoAtividadePED apontamento = call("apontamentoAtividadePEDService", "save", types(ApontamentoAtividadePED.class),
				novoApontamento(funcionario, atividade1, entrada, entrada.plusMinutes(90)));
		ApontamentoAtividadePED outro = call("apontamentoAtividadePEDService", "save", types(ApontamentoAtividadePED.class),
				novoApontamento(funcionario, atividade2, entrada.plusHours(2), entrada.plusHours(3)));
		assertEquals(Integer.valueOf(5400), apontamento.getTempoSegundos());

		ApontamentoAtividadePED lido = call("apontamentoAtividadePEDService", "get", types(Long.class), apontamento.getIdApontamento());
		// The read-back record is expected to report the activity with id -5, while its PED is the
		// one that owns atividade1.
		assertEquals(Integer.valueOf(-5), lido.getAtividade().getIdAtividade());
		assertEquals(ped.getIdPED(), lido.getPed().getIdPED());
		List<ApontamentoAtividadePED> apontamentos = call("apontamentoAtividadePEDService", "getApontamentos", types(AtividadePED.class), atividade1);
		assertEquals(1, apontamentos.size());
		assertEquals(Double.valueOf(1.5), apontamentos.get(0).getTempoHoras());
		assertEquals(Double.valueOf(1.5), call("apontamentoAtividadePEDService", "getTempoTotalHoras", types(AtividadePED.class), atividade1));
		// The per-PED total adds both entries: 1.5 + 1.0 = 2.5 hours.
		assertEquals(Double.valueOf(2.5), call("apontamentoAtividadePEDService", "getTempoTotalHoras", types(PED.class), ped));

		call("apontamentoAtividadePEDService", "delete", types(ApontamentoAtividadePED.class), outro);
		assertNull(ler(ApontamentoAtividadePED.class, outro.getIdApontamento()));
		// After the one-hour entry is deleted only the 90-minute entry remains, so the PED total
		// drops back to 1.5.
		assertEquals(Double.valueOf(1.5), call("apontamentoAtividadePEDService", "getTempoTotalHoras", types(PED.class), ped));

		// With no activity and no exit time, the only missing field reported is the PED activity.
		assertEquals(Arrays.asList("CAMPO_X_OBRIGATORIO:ATIVIDADE_PED"), recusa("apontamentoAtividadePEDService", "save", types(ApontamentoAtividadePED.class),
				novoApontamento(funcionario, null, entrada, null)));
	}

	// Pd4
	@Test
	public void posicaoPedEhGravadaEExigeSeEncerra() throws Throwable {
		PosicaoPED posicao = new PosicaoPED();
		posicao.setNmPosicaoPED("Em teste " + codigo);
		// The position starts valid so the first save succeeds; clearing the flag afterwards makes
		// it the only missing field.
		posicao.setDmPermiteEncerramento(SimNao.NAO);
		posicao.setDmSituacao(AtivoInativo.ATIVO);
		posicao = call("posicaoPEDService", "save", types(Serializable.class), posicao);
		assertEquals("Em teste " + codigo, ler(PosicaoPED.class, posicao.getIdPosicaoPED()).getNmPosicaoPED());

		posicao.setDmPermiteEncerramento(null);
		assertEquals(Arrays.asList("CAMPO_X_OBRIGATORIO:PERMITE_ENCERRAMENTO"), recusa("posicaoPEDService", "save", types(Serializable.class), posicao));
	}

	/*-------------------------
	 * DADOS DE TESTE
	 *------------------------*/

	private PosicaoPED posicao(SimNao permiteEncerramento) {
		// Stored directly with gravar because PEDs must refer to a stored position. The flag value
		// goes into the name, so the two positions built in one test get different names.
		PosicaoPED posicao = new PosicaoPED();
		posicao.setNmPosicaoPED("Posicao " + permiteEncerramento + " " + codigo);
		posicao.setDmPermiteEncerramento(permiteEncerramento);
		posicao.setDmSituacao(AtivoInativo.ATIVO);
		gravar(posicao);
		return posicao;
	}

	private PED novoPED(Usuario responsavel, PosicaoPED posicao) {
		// Builds an unsaved PED with the fields a save needs. Number, year and code are left for
		// the service to assign. The same user both opens and closes it.
		PED ped = new PED();
		ped.setDmTipo(TipoPED.PESQUISA);
		ped.setTitulo("Projeto " + codigo);
		ped.setDtAbertura(new LocalDate());
		ped.setObjetivo("Objetivo " + codigo);
		ped.setPosicao(posicao);
		ped.setPrazoEntrega(new LocalDate().plusMonths(3));
		ped.setResponsavelAbertura(responsavel);
		ped.setResponsavelEncerramento(responsavel);
		return ped;
	}

	private void encerrar(PED ped) {
		// Fills the closing date together with the pilot lot and critical analysis fields; nothing
		// is saved here.
		ped.setDtEncerramento(new LocalDate());
		ped.setDmPossuiLotePiloto(SimNao.NAO);
		ped.setDescricaoAnaliseCritica("Concluido");
	}

	private AtividadePED novaAtividade(PED ped, Usuario responsavel) {
		// Unsaved activity with no execution or evaluation date, so once saved it counts as open.
		AtividadePED atividade = new AtividadePED();
		atividade.setPed(ped);
		atividade.setDescricao("Ensaio " + codigo);
		atividade.setResponsavelExecucao(responsavel);
		atividade.setResponsavelAvaliacao(responsavel);
		atividade.setDtLimite(new LocalDate().plusDays(10));
		return atividade;
	}

	private ApontamentoAtividadePED novoApontamento(Funcionario funcionario, AtividadePED atividade, LocalDateTime entrada, LocalDateTime saida) {
		// A null activity or exit time is passed straight through so tests can provoke refusals.
		ApontamentoAtividadePED apontamento = new ApontamentoAtividadePED();
		apontamento.setFuncionario(funcionario);
		apontamento.setAtividadePED(atividade);
		apontamento.setDtHrEntrada(entrada);
		apontamento.setDtHrSaida(saida);
		return apontamento;
	}

	private static List<Integer> idsPEDs(List<PED> peds) {
		// Reduces PEDs to their ids so membership checks do not depend on object identity.
		List<Integer> ids = new ArrayList<Integer>();
		for (PED ped : peds) {
			ids.add(ped.getIdPED());
		}
		return ids;
	}
}
