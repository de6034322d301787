/*
 * Builds and saves fixture entities for the tests, each through gravar in its own transaction,
 * with names and codes suffixed by codigo so that one run's rows are told apart from other runs'
 * rows. Builders that need a parent create and save it first: novaMaquina saves a new empresa and
 * localização, operacaoProgramacao saves a new production operation together with its programming
 * link. novaMaquina, novaOrdemManutencao and the three appointment builders return unsaved objects
 * for the caller to adjust, while encerrado completes an appointment and saves it without any
 * service. Before each test the file-directory parameter is ensured.
 */
package com.renlera.apontamento;

import com.renlera.RenleraTestCase;
import com.renlera.apontamento.domain.Apontamento;
import com.renlera.enums.AtivoInativo;
import com.renlera.enums.SemanaDoMes;
import com.renlera.enums.SimNao;
import com.renlera.enums.SituacaoMaquina;
import com.renlera.enums.SituacaoOrdemManutencao;
import com.renlera.enums.TipoApontamentoManutencao;
import com.renlera.enums.TipoResponsabilidadeManutencao;
import com.renlera.geral.domain.ApontamentoGeral;
import com.renlera.geral.domain.AtividadeGeral;
import com.renlera.geral.domain.Empresa;
import com.renlera.geral.domain.LocalizacaoEmpresa;
import com.renlera.manutencao.domain.ApontamentoManutencao;
import com.renlera.manutencao.domain.AtividadeManutencao;
import com.renlera.manutencao.domain.Maquina;
import com.renlera.manutencao.domain.OperacaoManutencao;
import com.renlera.manutencao.domain.OperacaoOrdemManutencao;
import com.renlera.manutencao.domain.OrdemManutencao;
import com.renlera.pcp.domain.ApontamentoProducao;
import com.renlera.pcp.domain.OperacaoProducao;
import com.renlera.pcp.domain.OperacaoProgramacao;
import com.renlera.pcp.domain.Programacao;
import com.renlera.rh.domain.Funcionario;
import com.renlera.sistema.domain.Usuario;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;
import org.joda.time.LocalTime;

/**
 * Base dos testes de manutenção, apontamento e gerencial: dados de teste gravados numa transação.
 */
public abstract class ApontamentoTestCase extends RenleraTestCase {

	/** Código único da execução. */
	protected final int codigo = (int) (System.nanoTime() % 1000000000);

	/** Linha que o sistema espera no banco: o diretório dos arquivos. */
	@Before
	public void garantirDadosDoSistema() {
		// Creates the parameter and the directory on first use; the returned path is not needed
		// here.
		diretorioArquivos();
	}

	/**
	 * Each call saves a new company, and every company of one run gets the same names.
	 */
	protected Empresa empresa() {
		Empresa empresa = new Empresa();
		empresa.setNmRazaoSocial("Empresa " + codigo);
		empresa.setNmFantasia("E" + codigo);
		empresa.setDmSituacao(AtivoInativo.ATIVO);
		gravar(empresa);
		return empresa;
	}

	protected Usuario usuario(String nome) {
		Usuario usuario = new Usuario();
		usuario.setNmUsuario(nome + codigo);
		usuario.setDmSituacao(AtivoInativo.ATIVO);
		gravar(usuario);
		return usuario;
	}

	protected Funcionario funcionario(String nome) {
		Funcionario funcionario = new Funcionario();
		// Code is the first letter plus codigo, e.g. "Operador" with codigo 123 gives "O123"; nome
		// must not be empty.
		funcionario.setCdFuncionario(nome.substring(0, 1) + codigo);
		funcionario.setNmFuncionario(nome + " " + codigo);
		funcionario.setDmSituacao(AtivoInativo.ATIVO);
		gravar(funcionario);
		return funcionario;
	}

	/** Máquina ativa, ainda não gravada, na localização nova de uma empresa nova. */
	protected Maquina novaMaquina(int cdMaquina) {
		// The location and its new company are saved first so the unsaved machine refers to saved
		// rows.
		LocalizacaoEmpresa localizacao = new LocalizacaoEmpresa();
		localizacao.setCdLocalizacao("L" + codigo);
		localizacao.setNmLocalizacao("Local " + codigo);
		localizacao.setEmpresa(empresa());
		localizacao.setDmSituacao(AtivoInativo.ATIVO);
		gravar(localizacao);
		Maquina maquina = new Maquina();
		maquina.setCdMaquina(cdMaquina);
		maquina.setNmMaquina("Maquina " + cdMaquina);
		maquina.setDmSituacao(SituacaoMaquina.ATIVA);
		maquina.setLocalizacao(localizacao);
		maquina.setDmSemanaDoMes(SemanaDoMes.PRIMEIRA_SEMANA);
		maquina.setDmApontamentoMaquinaAutomatico(SimNao.NAO);
		maquina.setNmUsuarioAlteracao("teste");
		return maquina;
	}

	/**
	 * Saved machine whose code is codigo.
	 */
	protected Maquina maquina() {
		Maquina maquina = novaMaquina(codigo);
		gravar(maquina);
		return maquina;
	}

	protected OperacaoManutencao operacaoManutencao(String nome) {
		OperacaoManutencao operacao = new OperacaoManutencao();
		// Code is the first two letters plus codigo, so nome needs at least two characters.
		operacao.setCdOperacao(nome.substring(0, 2) + codigo);
		operacao.setNmOperacao(nome + " " + codigo);
		operacao.setTempoTreinamentoPraticoSegundos(0);
		operacao.setDmSituacao(AtivoInativo.ATIVO);
		operacao.setDmTipoResponsabilidadeDefault(TipoResponsabilidadeManutencao.MANUTENCAO);
		gravar(operacao);
		return operacao;
	}

	protected AtividadeManutencao atividadeManutencao(OperacaoManutencao... operacoes) {
		AtividadeManutencao atividade = new AtividadeManutencao();
		atividade.setNmAtividade("Atividade " + codigo);
		atividade.setDmSituacao(AtivoInativo.ATIVO);
		atividade.setDmMaquinaObrigatoria(SimNao.NAO);
		// The varargs are copied into a mutable list; with no arguments the activity has no
		// operations.
		atividade.setOperacoes(new ArrayList<OperacaoManutencao>(Arrays.asList(operacoes)));
		gravar(atividade);
		return atividade;
	}

	/** Ordem aberta hoje, ainda não gravada, com uma hora prevista para cada operação da atividade. */
	protected OrdemManutencao novaOrdemManutencao(Maquina maquina, AtividadeManutencao atividade, Usuario responsavel) {
		OrdemManutencao ordem = new OrdemManutencao();
		ordem.setEmpresa(maquina.getLocalizacao().getEmpresa());
		ordem.setMaquina(maquina);
		ordem.setAtividade(atividade);
		ordem.setDescricaoProblema("Problema " + codigo);
		// Opened today at 8:00, due seven days later at 17:00.
		ordem.setDtAbertura(new LocalDate());
		ordem.setHrAbertura(new LocalTime(8, 0));
		ordem.setDtLimite(new LocalDate().plusDays(7));
		ordem.setHrLimite(new LocalTime(17, 0));
		ordem.setResponsavelAbertura(responsavel);
		ordem.setDmSituacao(SituacaoOrdemManutencao.ABERTA);
		ordem.setDescricaoAcoes("");
		// The list must exist before addOperacao; each operation added gets 1.0 as planned time.
		ordem.setOperacoes(new ArrayList<OperacaoOrdemManutencao>());
		for (OperacaoManutencao operacao : atividade.getOperacoes()) {
			ordem.addOperacao(operacao).setTempoPrevisto(1d);
		}
		return ordem;
	}

	protected AtividadeGeral atividadeGeral(String nome) {
		AtividadeGeral atividade = new AtividadeGeral();
		atividade.setNmAtividade(nome + " " + codigo);
		atividade.setDmSituacao(AtivoInativo.ATIVO);
		atividade.setDmSetorObrigatorio(SimNao.NAO);
		atividade.setDmProgramacaoObrigatoria(SimNao.NAO);
		gravar(atividade);
		return atividade;
	}

	protected Programacao programacao(Empresa empresa) {
		Programacao programacao = new Programacao();
		programacao.setCdProgramacao("P" + codigo);
		programacao.setEmpresa(empresa);
		// Fixed opening date, the same base date from which dia is offset in ApontamentoTest.
		programacao.setDtAbertura(new LocalDate(2000, 1, 1));
		programacao.setDmSituacao(AtivoInativo.ATIVO);
		gravar(programacao);
		return programacao;
	}

	/** Operação da programação, com uma operação de produção nova feita na máquina. */
	protected OperacaoProgramacao operacaoProgramacao(Programacao programacao, Maquina maquina) {
		OperacaoProducao operacao = new OperacaoProducao();
		operacao.setCdOperacao("PR" + codigo);
		operacao.setNmOperacao("Corte " + codigo);
		operacao.setTempoTreinamentoPraticoSegundos(0);
		operacao.setDmSituacao(AtivoInativo.ATIVO);
		OperacaoProgramacao operacaoProgramacao = new OperacaoProgramacao();
		operacaoProgramacao.setProgramacao(programacao);
		operacaoProgramacao.setOperacaoProducao(operacao);
		operacaoProgramacao.setMaquina(maquina);
		operacaoProgramacao.setSeqOperacaoProgramacao(1);
		// Operation and link are saved in one transaction, the operation first so the link refers
		// to it; maquina may be null.
		gravar(operacao, operacaoProgramacao);
		return operacaoProgramacao;
	}

	/** Grava o apontamento do funcionário, encerrado depois dos minutos. */
	protected <T extends Apontamento> T encerrado(T apontamento, Funcionario funcionario, LocalDateTime entrada, int minutos) {
		apontamento.setFuncionario(funcionario);
		apontamento.setDtHrEntrada(entrada);
		apontamento.setDtHrSaida(entrada.plusMinutes(minutos));
		// Duration matches the exit set above, e.g. 120 minutes gives 7200 seconds.
		apontamento.setTempoSegundos(minutos * 60);
		apontamento.setNmUsuarioAlteracao("teste");
		gravar(apontamento);
		return apontamento;
	}

	protected ApontamentoGeral apontamentoGeral(AtividadeGeral atividade, Programacao programacao) {
		ApontamentoGeral apontamento = new ApontamentoGeral();
		apontamento.setAtividade(atividade);
		// programacao may be null; the result is not saved.
		apontamento.setProgramacao(programacao);
		return apontamento;
	}

	protected ApontamentoProducao apontamentoProducao(OperacaoProgramacao operacaoProgramacao, Double desempenho) {
		ApontamentoProducao apontamento = new ApontamentoProducao();
		apontamento.setOperacaoProgramacao(operacaoProgramacao);
		// The operation is taken from the programming link so both stay consistent.
		apontamento.setOperacao(operacaoProgramacao.getOperacaoProducao());
		apontamento.setDesempenho(desempenho);
		return apontamento;
	}

	protected ApontamentoManutencao apontamentoAtividadeRapida(AtividadeManutencao atividade) {
		ApontamentoManutencao apontamento = new ApontamentoManutencao();
		apontamento.setDmTipoApontamentoManutencao(TipoApontamentoManutencao.ATIVIDADE_RAPIDA_MANUTENCAO);
		apontamento.setAtividade(atividade);
		return apontamento;
	}
}
