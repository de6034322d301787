/*
 * Builds a fresh set of stock master records before each test: company, location, entry and exit
 * operations, two units, group and subgroup, and year letter. Each is tagged with a per-instance
 * code, and factories for products, suppliers, users, machines, receipts and exit requisitions
 * build on them. Most factories save through gravar, while locations and receipts go through their
 * services via call, so service rules run for those. Every factory reads the fields filled in
 * prepararCadastros, so that method must run first, which JUnit's @Before ensures. chamarComErro
 * and temMensagem let subclasses assert that a service call fails with a given message key.
 */
package com.renlera.estoque;

import com.renlera.RenleraTestCase;
import com.renlera.enums.AtivoInativo;
import com.renlera.enums.NormalCancelado;
import com.renlera.enums.SimNao;
import com.renlera.enums.SituacaoMaquina;
import com.renlera.enums.TipoClienteFornecedor;
import com.renlera.enums.TipoOperacaoEstoque;
import com.renlera.enums.TipoProduto;
import com.renlera.enums.TipoUnidadeMedida;
import com.renlera.enums.UnidadeAB;
import com.renlera.estoque.domain.GrupoProduto;
import com.renlera.estoque.domain.LocalizacaoEstoque;
import com.renlera.estoque.domain.Lote;
import com.renlera.estoque.domain.OperacaoEstoque;
import com.renlera.estoque.domain.Produto;
import com.renlera.estoque.domain.RecebimentoMaterial;
import com.renlera.estoque.domain.RecebimentoMaterialItem;
import com.renlera.estoque.domain.RequisicaoEstoque;
import com.renlera.estoque.domain.SubGrupoProduto;
import com.renlera.estoque.domain.UnidadeMedida;
import com.renlera.exceptions.RenleraException;
import com.renlera.geral.domain.ClienteFornecedor;
import com.renlera.geral.domain.Empresa;
import com.renlera.geral.domain.LetraAno;
import com.renlera.i18n.DefaultMessages;
import com.renlera.manutencao.domain.Maquina;
import com.renlera.sistema.domain.Usuario;
import com.renlera.validation.RenleraValidationMessage;

import java.io.Serializable;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.joda.time.LocalDate;
import org.joda.time.LocalTime;
import org.junit.Before;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.TransactionCallback;
import org.springframework.transaction.support.TransactionTemplate;

/**
 * Base dos testes de estoque, compras e integracao: os cadastros de apoio, gravados numa transacao,
 * e as chamadas que esperam um erro.
 */
public abstract class EstoqueTestCase extends RenleraTestCase {

	/** Codigo unico por teste. */
	protected final String					codigo	= Long.toString(System.nanoTime(), 36).toUpperCase();

	/**
	 * Company that owns the location and both operations; it is saved before them because they
	 * point to it.
	 */
	protected Empresa						empresa;
	protected LocalizacaoEstoque			localizacao;
	protected OperacaoEstoque				operacaoEntrada;
	protected OperacaoEstoque				operacaoSaida;
	/**
	 * Unit A is of quantity type and unit B of weight type; every product from novoProduto uses
	 * both, with A as the integration unit.
	 */
	protected UnidadeMedida					unidadeA;
	protected UnidadeMedida					unidadeB;
	protected SubGrupoProduto				subGrupo;

	/**
	 * Runs before each test, and the order matters: the company is saved before the location and
	 * operations that reference it, and the group before the subgroup that points to it. Codes
	 * built from codigo differ between test instances because JUnit creates a new instance per
	 * test. The last step makes sure a LetraAno row exists for the current year.
	 */
	@Before
	public void prepararCadastros() throws Throwable {
		empresa = new Empresa();
		empresa.setNmRazaoSocial("Empresa " + codigo);
		empresa.setDmSituacao(AtivoInativo.ATIVO);
		gravar(empresa);
		localizacao = localizacao("L");
		operacaoEntrada = operacao("E", TipoOperacaoEstoque.ENTRADA);
		operacaoSaida = operacao("S", TipoOperacaoEstoque.SAIDA);
		unidadeA = unidade("A", TipoUnidadeMedida.QUANTIDADE);
		unidadeB = unidade("B", TipoUnidadeMedida.PESO);
		GrupoProduto grupo = new GrupoProduto();
		grupo.setCdGrupoProduto("G" + codigo);
		grupo.setNmGrupoProduto("Grupo " + codigo);
		grupo.setDmSituacao(AtivoInativo.ATIVO);
		gravar(grupo);
		subGrupo = new SubGrupoProduto();
		subGrupo.setGrupoProduto(grupo);
		subGrupo.setCdSubGrupoProduto(1);
		subGrupo.setNmSubGrupoProduto("Subgrupo " + codigo);
		subGrupo.setDmSituacao(AtivoInativo.ATIVO);
		gravar(subGrupo);
		letraDoAno(new LocalDate().getYear());
	}

	/** Exclui um cadastro de apoio numa transacao. */
	protected void excluir(final Object entidade) {
		// Spring's TransactionTemplate commits when the callback returns normally and rolls back
		// if it throws; the callback returns null as there is no result.
		new TransactionTemplate(transactionManager).execute(new TransactionCallback<Object>() {
			@Override
			public Object doInTransaction(TransactionStatus status) {
				dao.delete(entidade);
				return null;
			}
		});
	}

	/**
	 * Reuses the stored row for the year, so repeated setups never insert a second one. Otherwise
	 * it saves a letter equal to 'A' plus the year modulo 26; for example, year 27 gives 27 % 26 =
	 * 1, which is 'B'.
	 */
	protected LetraAno letraDoAno(int ano) {
		LetraAno letraAno = dao.get(LetraAno.class, ano);
		if (letraAno == null) {
			letraAno = new LetraAno();
			letraAno.setNrAno(ano);
			letraAno.setLetra(String.valueOf((char) ('A' + ano % 26)));
			gravar(letraAno);
		}
		return letraAno;
	}

	/** Localizacao gravada pelo servico de cadastro. */
	protected LocalizacaoEstoque localizacao(String sufixo) throws Throwable {
		// Unlike operacao and unidade, the location goes through the location service's save,
		// declared with a Serializable parameter, and callers get the instance the service
		// returns.
		return call("localizacaoEstoqueService", "save", types(Serializable.class), novaLocalizacao(sufixo));
	}

	/**
	 * Builds an unsaved location of the shared company with code sufixo + codigo, so tests can
	 * change it before saving.
	 */
	protected LocalizacaoEstoque novaLocalizacao(String sufixo) {
		LocalizacaoEstoque localizacaoEstoque = new LocalizacaoEstoque();
		localizacaoEstoque.setCdLocalizacaoEstoque(sufixo + codigo);
		localizacaoEstoque.setNmLocalizacaoEstoque("Localizacao " + sufixo + codigo);
		localizacaoEstoque.setEmpresa(empresa);
		localizacaoEstoque.setDmSituacao(AtivoInativo.ATIVO);
		return localizacaoEstoque;
	}

	/**
	 * Saves directly through gravar, with no service validation; novaOperacao gives an unsaved
	 * copy for tests that need one.
	 */
	protected OperacaoEstoque operacao(String sufixo, TipoOperacaoEstoque tipo) {
		OperacaoEstoque operacao = novaOperacao(sufixo, tipo);
		gravar(operacao);
		return operacao;
	}

	protected OperacaoEstoque novaOperacao(String sufixo, TipoOperacaoEstoque tipo) {
		OperacaoEstoque operacao = new OperacaoEstoque();
		operacao.setCdOperacaoEstoque(sufixo + codigo);
		operacao.setNmOperacaoEstoque("Operacao " + sufixo + codigo);
		operacao.setEmpresa(empresa);
		operacao.setDmTipoOperacaoEstoque(tipo);
		// All four role flags are set to NAO, so none of regularization, consumption, production
		// or billing is switched on.
		operacao.setDmOperacaoRegularizacao(SimNao.NAO);
		operacao.setDmOperacaoConsumo(SimNao.NAO);
		operacao.setDmOperacaoProducao(SimNao.NAO);
		operacao.setDmOperacaoFaturamento(SimNao.NAO);
		operacao.setDmSituacao(AtivoInativo.ATIVO);
		return operacao;
	}

	protected UnidadeMedida unidade(String sufixo, TipoUnidadeMedida tipo) {
		UnidadeMedida unidade = new UnidadeMedida();
		unidade.setCdUnidadeMedida(sufixo + codigo);
		unidade.setNmUnidadeMedida("Unidade " + sufixo + codigo);
		unidade.setDmTipoUnidadeMedida(tipo);
		// Each unit allows three decimal places.
		unidade.setQuantidadeCasasDecimais(3);
		gravar(unidade);
		return unidade;
	}

	/**
	 * Returns an unsaved raw-material product in the shared subgroup with stock control on;
	 * controlaLote switches batch control between SIM and NAO, and a batch description is never
	 * required.
	 */
	protected Produto novoProduto(String sufixo, boolean controlaLote) {
		Produto produto = new Produto();
		produto.setCdProduto(sufixo + codigo);
		produto.setNmProduto("Produto " + sufixo + codigo);
		produto.setDmSituacao(AtivoInativo.ATIVO);
		produto.setDmTipoProduto(TipoProduto.MATERIA_PRIMA);
		produto.setSubGrupoProduto(subGrupo);
		produto.setUnidadeMedidaA(unidadeA);
		produto.setUnidadeMedidaB(unidadeB);
		produto.setDmUnidadeMedidaIntegracao(UnidadeAB.A);
		produto.setDmControlaEstoque(SimNao.SIM);
		produto.setDmControlaLote(controlaLote ? SimNao.SIM : SimNao.NAO);
		produto.setDmDescricaoLoteObrigatoria(SimNao.NAO);
		return produto;
	}

	/**
	 * Saves the product from novoProduto directly, so products are not checked by a service here.
	 */
	protected Produto produto(String sufixo, boolean controlaLote) {
		Produto produto = novoProduto(sufixo, controlaLote);
		gravar(produto);
		return produto;
	}

	protected ClienteFornecedor fornecedor() {
		ClienteFornecedor fornecedor = new ClienteFornecedor();
		// The nanosecond clock modulo 1,000,000,000 stays below Integer.MAX_VALUE (2,147,483,647),
		// so the int cast keeps the value unchanged.
		fornecedor.setCdClienteFornecedor((int) (System.nanoTime() % 1000000000));
		fornecedor.setNmRazaoSocial("Fornecedor " + codigo);
		fornecedor.setDmTipoClienteFornecedor(TipoClienteFornecedor.FORNECEDOR);
		fornecedor.setDmSituacao(AtivoInativo.ATIVO);
		gravar(fornecedor);
		return fornecedor;
	}

	protected Usuario usuario() {
		Usuario usuario = new Usuario();
		// The user name is "u" plus the nanosecond clock, so calls at different clock readings
		// give distinct names.
		usuario.setNmUsuario("u" + System.nanoTime());
		usuario.setDmSituacao(AtivoInativo.ATIVO);
		usuario.setDmSuperUsuario(SimNao.NAO);
		gravar(usuario);
		return usuario;
	}

	protected Maquina maquina() {
		Maquina maquina = new Maquina();
		// The same modulo as in fornecedor keeps the machine code within int range.
		maquina.setCdMaquina((int) (System.nanoTime() % 1000000000));
		maquina.setNmMaquina("Maquina " + codigo);
		maquina.setDmSituacao(SituacaoMaquina.ATIVA);
		gravar(maquina);
		return maquina;
	}

	/** Recebimento (ainda nao gravado) de um item do produto na localizacao padrao. */
	protected RecebimentoMaterial novoRecebimento(Produto produto, double quantidadeA, double quantidadeB) {
		RecebimentoMaterial recebimento = new RecebimentoMaterial();
		recebimento.setEmpresa(empresa);
		recebimento.setFornecedor(fornecedor());
		recebimento.setDmSituacao(NormalCancelado.NORMAL);
		recebimento.setDtRecebimento(new LocalDate());
		recebimento.setHrRecebimento(new LocalTime(8, 0));
		recebimento.setNrNotaFiscal("NF" + codigo);
		RecebimentoMaterialItem item = new RecebimentoMaterialItem();
		item.setProduto(produto);
		item.setOperacaoEstoqueEntrada(operacaoEntrada);
		item.setLocalizacaoEstoqueEntrada(localizacao);
		item.setQuantidadeA(quantidadeA);
		item.setQuantidadeB(quantidadeB);
		item.getLoteFilter().setTxLoteFornecedor("LF" + codigo);
		recebimento.addItem(item);
		return recebimento;
	}

	/** Recebe o produto pelo servico de recebimento e devolve o lote criado (nulo se o produto nao controla lote). */
	protected Lote receber(Produto produto, double quantidadeA, double quantidadeB) throws Throwable {
		// The batch is read from the first item of the receipt the service returns, not from the
		// argument built by novoRecebimento.
		RecebimentoMaterial recebimento = call("recebimentoMaterialService", "save", types(RecebimentoMaterial.class),
				novoRecebimento(produto, quantidadeA, quantidadeB));
		return recebimento.getItens().get(0).getLote();
	}

	/** Requisicao de saida (ainda nao gravada) do lote na localizacao padrao. */
	protected RequisicaoEstoque novaRequisicaoSaida(Produto produto, Lote lote, double quantidadeA, double quantidadeB) {
		RequisicaoEstoque requisicao = new RequisicaoEstoque();
		requisicao.setEmpresa(empresa);
		requisicao.setDtRequisicaoEstoque(new LocalDate());
		requisicao.setHrRequisicaoEstoque(new LocalTime(9, 0));
		requisicao.setDmSituacao(NormalCancelado.NORMAL);
		requisicao.setProduto(produto);
		requisicao.setLote(lote);
		requisicao.setDmTipoOperacaoEstoque(TipoOperacaoEstoque.SAIDA);
		requisicao.setOperacaoEstoqueSaida(operacaoSaida);
		requisicao.setLocalizacaoEstoqueSaida(localizacao);
		requisicao.setQuantidadeA(quantidadeA);
		requisicao.setQuantidadeB(quantidadeB);
		// Regularization quantities are set to zero explicitly rather than left unset.
		requisicao.setQuantidadeRegularizacaoA(0d);
		requisicao.setQuantidadeRegularizacaoB(0d);
		return requisicao;
	}

	/** Chama o servico esperando uma RenleraException com a mensagem (chave) informada. */
	protected RenleraException chamarComErro(String mensagem, String serviceName, String methodName, Class<?>[] paramTypes, Object... params)
			throws Throwable {
		// If the call returns normally, fail() throws, so the trailing return null is there only
		// for the compiler. Exceptions other than RenleraException are not caught and reach the
		// test unchanged.
		try {
			call(serviceName, methodName, paramTypes, params);
		} catch (RenleraException e) {
			// The exception's own message is the assertion text, so a mismatch shows what the
			// service reported; the caught exception is returned for further checks.
			assertTrue(e.getMessage(), temMensagem(e, mensagem));
			return e;
		}
		fail("Esperava o erro " + mensagem);
		return null;
	}

	/**
	 * Handles two shapes of RenleraException: without validation messages the message text is
	 * compared, with them the key is searched among the messages.
	 */
	private static boolean temMensagem(RenleraException e, String mensagem) {
		if (e.getValidationMessages() == null) {
			// excecao de uma chave so: o texto comeca pelo texto da chave ate o primeiro parametro
			String texto = DefaultMessages.get(mensagem);
			// Only the text before the first '{' is compared, since what follows is filled with
			// runtime values. A template "Valor {0} invalido" is cut to "Valor ", and a template
			// without '{' is compared whole. A null message never matches.
			return e.getMessage() != null && e.getMessage().startsWith(texto.split("\\{")[0]);
		}
		// The expected key is matched exactly against each message's getMessage(), so keys are
		// compared as keys, not as translated texts; an empty list gives false.
		for (RenleraValidationMessage message : e.getValidationMessages()) {
			if (mensagem.equals(message.getMessage())) {
				return true;
			}
		}
		return false;
	}
}
