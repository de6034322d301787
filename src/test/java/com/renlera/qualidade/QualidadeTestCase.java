/*
 * Provides the shared fixture for the test classes that extend it. The per-instance `codigo` is
 * appended to every name and code the factories write, so rows from different tests don't collide.
 * Before each test it makes sure a quality parameter row exists for every `TipoArtefatoQualidade`.
 * The factories build minimal active entities and, except `arquivo`, save them. `recusa` turns an
 * expected validation rejection into a list of message strings. `setor`, `contato` and
 * `funcionario` take an entity produced by another factory.
 */
package com.renlera.qualidade;

import com.renlera.RenleraTestCase;
import com.renlera.enums.AtivoInativo;
import com.renlera.enums.PessoaFisicaJuridica;
import com.renlera.enums.SimNao;
import com.renlera.enums.SituacaoArtefatoQualidade;
import com.renlera.enums.TipoArtefatoQualidade;
import com.renlera.enums.TipoClienteFornecedor;
import com.renlera.enums.TipoParametroGeral;
import com.renlera.exceptions.RenleraException;
import com.renlera.geral.domain.Area;
import com.renlera.geral.domain.Arquivo;
import com.renlera.geral.domain.ClienteFornecedor;
import com.renlera.geral.domain.Contato;
import com.renlera.geral.domain.Empresa;
import com.renlera.geral.domain.Setor;
import com.renlera.parametros.domain.ParametroGeral;
import com.renlera.qualidade.domain.ArtefatoQualidade;
import com.renlera.rh.domain.Funcionario;
import com.renlera.sistema.domain.Usuario;

import java.util.List;

import org.junit.Before;

/**
 * Base dos testes de qualidade, rh, ped e comercial: dados de teste gravados numa transação,
 * cada chamada numa sessão Hibernate vazia, como numa requisição nova do servidor.
 */
public abstract class QualidadeTestCase extends RenleraTestCase {

	/** Código único da execução. */
	protected final String codigo = String.valueOf(System.nanoTime() % 1000000000L);

	/**
	 * JUnit runs this before every test method, so parameter rows that an earlier test or a fresh
	 * database lacks are created before any service call reads them.
	 */
	@Before
	public void garantirDadosDoSistema() {
		diretorioArquivos();
		// One parameter per artefact type, named and valued by the enum constant itself.
		for (TipoArtefatoQualidade tipo : TipoArtefatoQualidade.values()) {
			parametroQualidade(tipo.getNmParametroGeral(), tipo.getValue());
		}
	}

	private void parametroQualidade(String nome, String valor) {
		// Inserts only when no row with that name exists. Repeated runs never duplicate it, and an
		// existing row keeps its stored value even if the enum's value differs.
		if (sessaoHibernate().createQuery("from ParametroGeral where nmParametroGeral = ?").setString(0, nome).list().isEmpty()) {
			ParametroGeral parametro = new ParametroGeral();
			parametro.setDmTipoParametroGeral(TipoParametroGeral.QUALIDADE);
			parametro.setNmParametroGeral(nome);
			parametro.setVlParametroGeral(valor);
			gravar(parametro);
		}
	}

	/** Chama o bean esperando a recusa da validação; retorna as mensagens como "CHAVE:PARAMETROS". */
	protected List<String> recusa(String bean, String metodo, Class<?>[] tipos, Object... parametros) throws Throwable {
		try {
			// If the call returns normally, control falls through to the AssertionError below. A
			// `RenleraException` yields its messages. Any other throwable propagates unchanged and
			// fails the test.
			call(bean, metodo, tipos, parametros);
		} catch (RenleraException e) {
			return mensagensDeValidacao(e);
		}
		throw new AssertionError(bean + "." + metodo + " deveria ter sido recusado");
	}

	protected Usuario usuario(String nome) {
		Usuario usuario = new Usuario();
		// With codigo "123456789", usuario("func") is named "func123456789". Two calls with the
		// same name in one test give the same name.
		usuario.setNmUsuario(nome + codigo);
		usuario.setDmSituacao(AtivoInativo.ATIVO);
		usuario.setDmSuperUsuario(SimNao.NAO);
		gravar(usuario);
		return usuario;
	}

	protected Empresa empresa() {
		Empresa empresa = new Empresa();
		empresa.setNmRazaoSocial("Empresa " + codigo);
		empresa.setNmFantasia("E" + codigo);
		empresa.setDmSituacao(AtivoInativo.ATIVO);
		gravar(empresa);
		return empresa;
	}

	/** Setor ativo numa área nova da empresa. */
	protected Setor setor(Empresa empresa) {
		Area area = new Area();
		area.setCdArea("A" + codigo);
		area.setNmArea("Area " + codigo);
		area.setEmpresa(empresa);
		area.setDmSituacao(AtivoInativo.ATIVO);
		Setor setor = new Setor();
		setor.setCdSetor("S" + codigo);
		setor.setNmSetor("Setor " + codigo);
		setor.setArea(area);
		setor.setDmSituacao(AtivoInativo.ATIVO);
		// The area goes first in the call, ahead of the setor that refers to it.
		gravar(area, setor);
		return setor;
	}

	protected ClienteFornecedor clienteFornecedor() {
		ClienteFornecedor clienteFornecedor = new ClienteFornecedor();
		// `codigo` is a remainder below 1,000,000,000, so it has at most nine digits and always
		// fits in an int (max 2,147,483,647).
		clienteFornecedor.setCdClienteFornecedor(Integer.valueOf(codigo));
		clienteFornecedor.setNmRazaoSocial("Cliente " + codigo);
		clienteFornecedor.setNmFantasia("Cli " + codigo);
		clienteFornecedor.setDmTipoClienteFornecedor(TipoClienteFornecedor.CLIENTE);
		clienteFornecedor.setDmFisicaJuridica(PessoaFisicaJuridica.JURIDICA);
		clienteFornecedor.setDmSituacao(AtivoInativo.ATIVO);
		gravar(clienteFornecedor);
		return clienteFornecedor;
	}

	protected Contato contato(ClienteFornecedor clienteFornecedor) {
		Contato contato = new Contato();
		contato.setClienteFornecedor(clienteFornecedor);
		contato.setSeqContato(1);
		contato.setNmContato("Contato " + codigo);
		contato.setDmSituacao(AtivoInativo.ATIVO);
		gravar(contato);
		return contato;
	}

	/** Funcionário ativo, ligado ao usuário informado (pode ser null). */
	protected Funcionario funcionario(String nome, Usuario usuario) {
		Funcionario funcionario = new Funcionario();
		// `nome` must be non-empty or substring throws. "Aluno" with codigo "42" gives code "A42",
		// so two names sharing a first letter in one test get the same code.
		funcionario.setCdFuncionario(nome.substring(0, 1) + codigo);
		funcionario.setNmFuncionario(nome + " " + codigo);
		funcionario.setDmSituacao(AtivoInativo.ATIVO);
		funcionario.setDmPadraoApontamentoColetivo(SimNao.NAO);
		funcionario.setUsuario(usuario);
		gravar(funcionario);
		return funcionario;
	}

	/** Instrução de trabalho efetiva, gravada sem passar pelo serviço, num item da norma próprio da execução. */
	protected ArtefatoQualidade artefato(String nome) {
		// Marked EFETIVO directly, skipping any state transitions the service would apply. A
		// second call in the same test repeats the item number and the code "IT <codigo> 01".
		ArtefatoQualidade artefato = new ArtefatoQualidade(TipoArtefatoQualidade.INSTRUCAO_DE_TRABALHO);
		artefato.setNrItemNorma(codigo);
		artefato.setSqArtefato(1);
		artefato.setCdArtefato("IT " + codigo + " 01");
		artefato.setNmArtefato(nome);
		artefato.setDmSituacao(SituacaoArtefatoQualidade.EFETIVO);
		gravar(artefato);
		return artefato;
	}

	/** Arquivo novo com conteúdo, a enviar junto com o registro. */
	protected Arquivo arquivo(Usuario responsavel) {
		Arquivo arquivo = new Arquivo();
		arquivo.setTitulo("anexo" + codigo);
		arquivo.setExtensao("txt");
		arquivo.setResponsavelEnvio(responsavel);
		// `getBytes()` without a charset uses the platform default encoding.
		arquivo.setDados(("conteudo " + codigo).getBytes());
		return arquivo;
	}
}
