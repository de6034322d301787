/*
 * Builds the shared fixture for the PCP tests. Before each test, criarDados creates a fresh
 * company, user, client with one contact, sector, unit, product group and subgroup, product, work
 * unit, machine and employee, and passes them to gravar; it then passes the production operation
 * and its default meta in a second call. The novo* factories return objects built from those
 * fields without saving them, while programacaoGravada, despachoGravado and apontamentoEncerrado
 * hand them to named services through call. The helpers chain: a programação feeds novoDespacho
 * and novoApontamento, and a despacho with date and time set feeds novoContato.
 */
package com.renlera.pcp;

import com.renlera.RenleraTestCase;
import com.renlera.enums.AtivoInativo;
import com.renlera.enums.EntradaSaida;
import com.renlera.enums.SimNao;
import com.renlera.enums.SituacaoMaquina;
import com.renlera.enums.TipoMeta;
import com.renlera.enums.TipoProgramacao;
import com.renlera.estoque.domain.GrupoProduto;
import com.renlera.estoque.domain.Produto;
import com.renlera.estoque.domain.SubGrupoProduto;
import com.renlera.estoque.domain.UnidadeMedida;
import com.renlera.geral.domain.Arquivo;
import com.renlera.geral.domain.ClienteFornecedor;
import com.renlera.geral.domain.Contato;
import com.renlera.geral.domain.Empresa;
import com.renlera.manutencao.domain.Maquina;
import com.renlera.pcp.domain.ApontamentoProducao;
import com.renlera.pcp.domain.ConsumoPrevistoProgramacao;
import com.renlera.pcp.domain.ContatoPlanejamentoLogistico;
import com.renlera.pcp.domain.DespachoProgramacao;
import com.renlera.pcp.domain.MetaOperacaoProducao;
import com.renlera.pcp.domain.MovimentoNecessidadeProducao;
import com.renlera.pcp.domain.NecessidadeProducao;
import com.renlera.pcp.domain.OperacaoProducao;
import com.renlera.pcp.domain.OperacaoProgramacao;
import com.renlera.pcp.domain.Programacao;
import com.renlera.pcp.domain.ProgramacaoArtefatoQualidade;
import com.renlera.pcp.domain.SetorProducao;
import com.renlera.pcp.domain.UnidadeTrabalhoOperacao;
import com.renlera.rh.domain.Funcionario;
import com.renlera.sistema.domain.Usuario;

import java.util.ArrayList;

import org.joda.time.LocalDate;
import org.joda.time.LocalTime;
import org.junit.Before;

/**
 * Dados comuns dos testes do PCP: empresa, cliente, setor, produto, operação de produção (meta padrão de 5 por hora),
 * usuário e funcionário novos a cada teste.
 */
public abstract class PcpTestCase extends RenleraTestCase {

	/**
	 * Static counter shared by every test instance in the JVM; it is changed only inside the
	 * synchronized unico, so two calls within the same millisecond still get different suffixes.
	 */
	private static long sequencia;

	/**
	 * These fields are reassigned by criarDados before every test, so each test works on its own
	 * instances.
	 */
	protected Empresa empresa;
	protected ClienteFornecedor cliente;
	protected SetorProducao setor;
	protected UnidadeMedida unidadeMedida;
	protected SubGrupoProduto subGrupo;
	protected Produto produto;
	protected UnidadeTrabalhoOperacao unidadeTrabalho;
	protected Maquina maquina;
	protected OperacaoProducao operacao;
	protected Usuario usuario;
	protected Funcionario funcionario;

	/**
	 * The order of assignments matters: novoProduto reads unidadeMedida and subGrupo, and
	 * novaOperacao reads unidadeTrabalho and maquina, so each is called only after those fields
	 * are set.
	 */
	@Before
	public void criarDados() {
		empresa = new Empresa();
		empresa.setNmRazaoSocial("Empresa " + unico());
		empresa.setDmSituacao(AtivoInativo.ATIVO);
		usuario = new Usuario();
		usuario.setNmUsuario("u" + unico());
		usuario.setEmail("responsavel@renlera.test");
		usuario.setDmSituacao(AtivoInativo.ATIVO);
		cliente = new ClienteFornecedor();
		// Taking the remainder by 1,000,000,000 keeps the value below 2,147,483,647, so the cast
		// to int cannot overflow.
		cliente.setCdClienteFornecedor((int) (System.nanoTime() % 1000000000));
		cliente.setNmRazaoSocial("Cliente " + unico());
		cliente.setPrefixo("T12");
		cliente.setDmSituacao(AtivoInativo.ATIVO);
		Contato contato = new Contato();
		contato.setNmContato("Contato");
		contato.setEmail("cliente@renlera.test");
		contato.setSeqContato(1);
		// The contact points at the client and is also added to the client's list, so the
		// association is set from both sides.
		contato.setClienteFornecedor(cliente);
		cliente.setContatos(new ArrayList<Contato>());
		cliente.getContatos().add(contato);
		setor = new SetorProducao();
		setor.setCdSetor(unico());
		setor.setNmSetor("Setor " + unico());
		setor.setDmSituacao(AtivoInativo.ATIVO);
		setor.setDmAprovacaoTecnicaAutomatica(SimNao.NAO);
		setor.setDmAprovacaoFinanceiraAutomatica(SimNao.NAO);
		setor.setDmAprovacaoFiscalAutomatica(SimNao.NAO);
		unidadeMedida = new UnidadeMedida();
		unidadeMedida.setCdUnidadeMedida("U" + unico());
		unidadeMedida.setNmUnidadeMedida("Unidade");
		unidadeMedida.setQuantidadeCasasDecimais(2);
		GrupoProduto grupo = new GrupoProduto();
		grupo.setCdGrupoProduto("G" + unico());
		grupo.setNmGrupoProduto("Grupo");
		subGrupo = new SubGrupoProduto();
		subGrupo.setCdSubGrupoProduto(1);
		subGrupo.setNmSubGrupoProduto("Subgrupo");
		subGrupo.setGrupoProduto(grupo);
		produto = novoProduto();
		unidadeTrabalho = new UnidadeTrabalhoOperacao();
		unidadeTrabalho.setNmUnidadeTrabalhoOperacao("Peças");
		unidadeTrabalho.setDmSituacao(AtivoInativo.ATIVO);
		maquina = new Maquina();
		maquina.setNmMaquina("Máquina " + unico());
		maquina.setDmSituacao(SituacaoMaquina.ATIVA);
		maquina.setDmApontamentoMaquinaAutomatico(SimNao.SIM);
		funcionario = new Funcionario();
		funcionario.setCdFuncionario(unico());
		funcionario.setNmFuncionario("Funcionário " + unico());
		funcionario.setDmSituacao(AtivoInativo.ATIVO);
		// The same usuario later becomes the responsible person in novoDespacho and novoContato.
		funcionario.setUsuario(usuario);
		// Each entity is listed after the ones it references: usuario before funcionario, grupo
		// before subGrupo, and unidadeMedida and subGrupo before produto.
		gravar(empresa, usuario, cliente, setor, unidadeMedida, grupo, subGrupo, produto, unidadeTrabalho, maquina, funcionario);
		// The operation is built only after the first gravar, and it is passed ahead of its meta.
		operacao = novaOperacao();
		gravar(operacao, operacao.getMetaPadrao());
		diretorioArquivos();
	}

	/** Código único entre execuções. */
	protected static synchronized String unico() {
		// The current milliseconds, reduced modulo 100,000,000,000, are written in base 36 and
		// followed by the incremented counter. For example, a remainder of 36 becomes "10", and
		// with the counter at 1 the result is "101".
		return Long.toString(System.currentTimeMillis() % 100000000000L, 36) + (++sequencia);
	}

	/**
	 * Each call gives a new product code, so subclasses can create extra products sharing the
	 * current unit and subgroup. The product is not saved here.
	 */
	protected Produto novoProduto() {
		Produto novo = new Produto();
		novo.setCdProduto("P" + unico());
		novo.setNmProduto("Produto");
		novo.setDmSituacao(AtivoInativo.ATIVO);
		novo.setUnidadeMedidaA(unidadeMedida);
		novo.setUnidadeMedidaB(unidadeMedida);
		novo.setSubGrupoProduto(subGrupo);
		return novo;
	}

	/**
	 * Returns an unsaved operation whose default meta travels with it. A caller that needs it
	 * persisted must pass both the operation and getMetaPadrao(), as criarDados does.
	 */
	protected OperacaoProducao novaOperacao() {
		OperacaoProducao nova = new OperacaoProducao();
		nova.setCdOperacao("O" + unico());
		nova.setNmOperacao("Operação " + unico());
		nova.setDmSituacao(AtivoInativo.ATIVO);
		nova.setUnidadeTrabalhoPrincipal(unidadeTrabalho);
		nova.setQuantidadePadraoFuncionarios(1);
		nova.setTempoTreinamentoPraticoHoras(1d);
		nova.setMaquina(maquina);
		MetaOperacaoProducao meta = new MetaOperacaoProducao();
		meta.setDmTipoMeta(TipoMeta.QUANTIDADE_PRINCIPAL_POR_HORA_HOMEM);
		meta.setMeta(5d);
		meta.setDmSituacao(AtivoInativo.ATIVO);
		nova.setMetaPadrao(meta);
		return nova;
	}

	/** Programação normal e ativa de hoje: necessidade de 10 x 5 do produto e 10 peças na operação. */
	protected Programacao novaProgramacao() {
		Programacao programacao = new Programacao();
		programacao.setDmTipoProgramacao(TipoProgramacao.NORMAL);
		programacao.setDtAbertura(new LocalDate());
		programacao.setTxDescricao(unico());
		programacao.setEmpresa(empresa);
		programacao.setCliente(cliente);
		programacao.setSetorProducao(setor);
		programacao.setDmSituacao(AtivoInativo.ATIVO);
		programacao.setDmNecessitaDespacho(SimNao.SIM);
		// Every collection starts as an empty list before the add calls below, so none of them is
		// null.
		programacao.setConsumosPrevistos(new ArrayList<ConsumoPrevistoProgramacao>());
		programacao.setOperacoes(new ArrayList<OperacaoProgramacao>());
		programacao.setArtefatosQualidade(new ArrayList<ProgramacaoArtefatoQualidade>());
		programacao.setNecessidadesProducao(new ArrayList<NecessidadeProducao>());
		programacao.setGruposProdutos(new ArrayList<GrupoProduto>());
		programacao.setDespachos(new ArrayList<DespachoProgramacao>());
		programacao.setArquivos(new ArrayList<Arquivo>());
		NecessidadeProducao necessidade = new NecessidadeProducao();
		necessidade.setProduto(produto);
		// These quantities, 10 and 5, are the ones novoDespacho writes into the first movement.
		necessidade.setQuantidadeA(10d);
		necessidade.setQuantidadeB(5d);
		programacao.add(necessidade);
		OperacaoProgramacao operacaoProgramacao = new OperacaoProgramacao();
		operacaoProgramacao.setOperacaoProducao(operacao);
		operacaoProgramacao.setQuantidadePrincipal(10d);
		operacaoProgramacao.setMaquina(maquina);
		programacao.add(operacaoProgramacao);
		return programacao;
	}

	/** Programação nova gravada pelo serviço. */
	protected Programacao programacaoGravada() throws Throwable {
		return call("programacaoService", "save", types(Programacao.class), novaProgramacao());
	}

	/** Despacho de toda a necessidade da programação, previsto para amanhã às 10h, ainda não gravado. */
	protected DespachoProgramacao novoDespacho(Programacao programacao) throws Throwable {
		// get(0) below requires the service to return at least one movement. Setting it to 10 and
		// 5 matches the single necessity built by novaProgramacao.
		DespachoProgramacao despacho = call("despachoProgramacaoService", "createNovoDespacho", types(Programacao.class), programacao);
		MovimentoNecessidadeProducao movimento = despacho.getMovimentos().get(0);
		movimento.setQuantidadeA(10d);
		movimento.setQuantidadeB(5d);
		despacho.setCliente(cliente);
		// The expected date is tomorrow relative to the day the test runs, so it always lies in
		// the future.
		despacho.setDtPrevista(new LocalDate().plusDays(1));
		despacho.setHrPrevista(new LocalTime(10, 0));
		despacho.setResponsavel(usuario);
		despacho.setTransportadora("Transportadora " + unico());
		despacho.setArquivos(new ArrayList<Arquivo>());
		return despacho;
	}

	protected DespachoProgramacao despachoGravado(Programacao programacao) throws Throwable {
		// Each call builds and saves a new despacho, so repeated calls on one programação add more
		// despachos rather than reusing one.
		return call("despachoProgramacaoService", "save", types(DespachoProgramacao.class), novoDespacho(programacao));
	}

	/** Apontamento de produção do funcionário na operação da programação, aberto ontem às 8h. */
	protected ApontamentoProducao novoApontamento(Programacao programacao) {
		ApontamentoProducao apontamento = new ApontamentoProducao();
		apontamento.setFuncionario(funcionario);
		apontamento.setProgramacao(programacao);
		apontamento.setOperacao(operacao);
		// Entry is yesterday at 08:00, always in the past whatever the current time. No exit time
		// is set, so the apontamento stays open.
		apontamento.setDtHrEntrada(new LocalDate().minusDays(1).toLocalDateTime(new LocalTime(8, 0)));
		return apontamento;
	}

	/** Apontamento de uma hora (ontem, das 8h às 9h) que encerra a operação: sem quantidade produzida, desempenho de 200%. */
	protected ApontamentoProducao apontamentoEncerrado(Programacao programacao) throws Throwable {
		ApontamentoProducao apontamento = novoApontamento(programacao);
		// Exit is the entry plus one hour, that is, yesterday at 09:00.
		apontamento.setDtHrSaida(apontamento.getDtHrEntrada().plusHours(1));
		apontamento.setDmEncerrarOperacao(SimNao.SIM);
		return call("apontamentoProducaoService", "save", types(ApontamentoProducao.class), apontamento);
	}

	/** Contato bem-sucedido que confirma a entrega prevista do despacho. */
	protected ContatoPlanejamentoLogistico novoContato(DespachoProgramacao despacho) {
		ContatoPlanejamentoLogistico contato = new ContatoPlanejamentoLogistico();
		contato.setDmTipoLogistica(EntradaSaida.SAIDA);
		contato.setDespachoProgramacao(despacho);
		contato.setResponsavel(usuario);
		contato.setDtContato(new LocalDate());
		contato.setHrContato(new LocalTime(8, 0));
		// The delivery date and time are copied from the despacho, so they must already be set on
		// it, as novoDespacho does. Otherwise null is copied.
		contato.setDtEntrega(despacho.getDtPrevista());
		contato.setHrEntrega(despacho.getHrPrevista());
		contato.setDmSucesso(SimNao.SIM);
		return contato;
	}
}
