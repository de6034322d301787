/*
 * Integration tests for the general-registry services: companies, areas, sectors and other company
 * records, year letters, clients with contacts and prefixes, client groups, contact search, stored
 * files, emails sent over SMTP, temperature readings and general time entries. Each test builds
 * records with the inherited factories and saves some directly with gravar and others through call
 * to a named service. It then reads them back through the service or with consultar and checks the
 * results. Expected error texts are built with DefaultMessages and compared with what erro
 * returns. File and email tests first point the URL_DIRETORIO_ARQUIVOS parameter at a temporary
 * directory kept in a static field.
 */
package com.renlera.geral;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.renlera.enums.AtivoInativo;
import com.renlera.enums.CampoConsultaContato;
import com.renlera.enums.SimNao;
import com.renlera.enums.TipoClienteFornecedor;
import com.renlera.enums.TipoConsultaContato;
import com.renlera.enums.TipoEmail;
import com.renlera.enums.TipoParametroGeral;
import com.renlera.enums.TipoProgramacao;
import com.renlera.exceptions.RenleraUnexpectedException;
import com.renlera.geral.domain.AlteracaoPrefixoClienteFornecedor;
import com.renlera.geral.domain.AlteracaoPrefixoClienteFornecedorView;
import com.renlera.geral.domain.ApontamentoGeral;
import com.renlera.geral.domain.Area;
import com.renlera.geral.domain.Arquivo;
import com.renlera.geral.domain.AtividadeGeral;
import com.renlera.geral.domain.ClienteFornecedor;
import com.renlera.geral.domain.ConfiguracaoEmail;
import com.renlera.geral.domain.ConsultaContatoFilter;
import com.renlera.geral.domain.ConsultaContatoResult;
import com.renlera.geral.domain.Contato;
import com.renlera.geral.domain.Email;
import com.renlera.geral.domain.Empresa;
import com.renlera.geral.domain.GrupoClienteFornecedor;
import com.renlera.geral.domain.LetraAno;
import com.renlera.geral.domain.LocalFabricacao;
import com.renlera.geral.domain.LocalizacaoEmpresa;
import com.renlera.geral.domain.RamalEmpresa;
import com.renlera.geral.domain.Setor;
import com.renlera.geral.domain.Temperatura;
import com.renlera.geral.domain.TemperaturaRepFilter;
import com.renlera.geral.domain.TemperaturaRepView;
import com.renlera.i18n.DefaultMessages;
import com.renlera.pcp.domain.Programacao;
import com.renlera.sistema.domain.Usuario;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.Serializable;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.imageio.ImageIO;
import javax.mail.Message;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang3.exception.ExceptionUtils;
import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;
import org.joda.time.LocalTime;
import org.junit.Test;

public class GeralTest extends GeralTestCase {

	// G1
	@Test
	public void empresaMantidaEListadaEntreAsAtivas() throws Throwable {
		// The company returned by the service is kept, so later comparisons use the instance
		// carrying its id.
		Empresa empresa = call("empresaService", "save", types(Empresa.class), empresa());
		assertTrue(((List<?>) call("empresaService", "getEmpresasAtivas", types())).contains(empresa));
		Empresa exemplo = new Empresa();
		exemplo.setNmRazaoSocial(empresa.getNmRazaoSocial());
		// The singleton list expected here means no other company may share that corporate name.
		assertEquals(Collections.singletonList(empresa), call("empresaService", "getByExample", types(Empresa.class), exemplo));
		// Inactivating and saving again must drop the company from getEmpresasAtivas. The reload
		// by id confirms the new situation was stored, and after delete, get returns null.
		empresa.setDmSituacao(AtivoInativo.INATIVO);
		call("empresaService", "save", types(Empresa.class), empresa);
		assertFalse(((List<?>) call("empresaService", "getEmpresasAtivas", types())).contains(empresa));
		empresa = call("empresaService", "get", types(Integer.class), empresa.getIdEmpresa());
		assertEquals(AtivoInativo.INATIVO, empresa.getDmSituacao());
		call("empresaService", "delete", types(Empresa.class), empresa);
		assertNull(call("empresaService", "get", types(Integer.class), empresa.getIdEmpresa()));
	}

	// G1: campos obrigatórios
	@Test
	public void empresaSemNomeFantasiaRecusada() throws Throwable {
		Empresa empresa = empresa();
		// A name made only of a space counts as missing, so the NOME_FANTASIA required message
		// appears in the error text.
		empresa.setNmFantasia(" ");
		assertTrue(erro("empresaService", "save", types(Empresa.class), empresa).contains(obrigatorio("NOME_FANTASIA")));
	}

	// G2
	@Test
	public void areasDaEmpresaComCodigoUnico() throws Throwable {
		Empresa empresa = empresa();
		gravar(empresa);
		Area area = call("areaService", "save", types(Serializable.class), area(empresa));
		Area outra = call("areaService", "save", types(Serializable.class), area(empresa));
		// Lookup by code returns the first area. Given a list holding only that area, the
		// not-included query must return just the other active area of the company.
		assertEquals(area.getIdArea(), ((Area) call("areaService", "getByCdArea", types(String.class), area.getCdArea())).getIdArea());
		List<Area> naoInclusas = call("areaService", "getAreasAtivasDaEmpresaNaoInclusas", types(Empresa.class, List.class), empresa, Arrays.asList(area));
		assertEquals(Arrays.asList(outra.getIdArea()), ids(naoInclusas));
		// Copying an existing code onto a new area of the same company must fail with the message
		// naming the code and the company's trade name.
		Area repetida = area(empresa);
		repetida.setCdArea(area.getCdArea());
		String erro = erro("areaService", "save", types(Serializable.class), repetida);
		assertEquals(DefaultMessages.get("CODIGO_X_JA_ESTA_EM_USO_POR_OUTRA_AREA_DA_EMPRESA_Y", true, area.getCdArea(), empresa.getNmFantasia()), erro);
	}

	/**
	 * Collects ids in list order so the assertion compares ids, not entity instances.
	 */
	private static List<Integer> ids(List<Area> areas) {
		List<Integer> ids = new ArrayList<Integer>();
		for (Area area : areas) {
			ids.add(area.getIdArea());
		}
		return ids;
	}

	// G3
	@Test
	public void setoresAtivosNaoInclusosDasAreas() throws Throwable {
		Empresa empresa = empresa();
		Area area = area(empresa);
		gravar(empresa, area);
		Setor setor = call("setorService", "save", types(Serializable.class), setor(new Setor(), area));
		Setor outro = call("setorService", "save", types(Serializable.class), setor(new Setor(), area));
		// With the first sector in the exclusion list, only the second sector of the area is
		// expected back.
		List<Setor> naoInclusos = call("setorService", "getSetoresAtivosNaoInclusosDaAreas", types(Empresa.class, List.class, List.class),
				empresa, Arrays.asList(setor), Arrays.asList(area));
		assertEquals(1, naoInclusos.size());
		assertEquals(outro.getIdSetor(), naoInclusos.get(0).getIdSetor());
	}

	// G4
	@Test
	public void localizacaoDaEmpresaGravadaEConsultada() throws Throwable {
		Empresa empresa = empresa();
		gravar(empresa);
		LocalizacaoEmpresa localizacao = new LocalizacaoEmpresa();
		localizacao.setCdLocalizacao(codigo());
		localizacao.setNmLocalizacao("Galpao");
		localizacao.setEmpresa(empresa);
		localizacao.setDmSituacao(AtivoInativo.ATIVO);
		localizacao = call("localizacaoEmpresaService", "save", types(Serializable.class), localizacao);
		LocalizacaoEmpresa exemplo = new LocalizacaoEmpresa();
		exemplo.setCdLocalizacao(localizacao.getCdLocalizacao());
		// Query by example with only the code set; the first match must be the saved location.
		List<LocalizacaoEmpresa> encontradas = call("localizacaoEmpresaService", "getByExample", types(Serializable.class), exemplo);
		assertEquals(localizacao.getIdLocalizacao(), encontradas.get(0).getIdLocalizacao());
	}

	// G5
	@Test
	public void ramalDaEmpresaGravadoELido() throws Throwable {
		Empresa empresa = empresa();
		gravar(empresa);
		RamalEmpresa ramal = new RamalEmpresa();
		ramal.setEmpresa(empresa);
		// % binds tighter than +, so this is "2" followed by numero() modulo 1000; for example,
		// numero() 12345 gives "2345".
		ramal.setRamal("2" + numero() % 1000);
		ramal.setDescricao("Expedicao");
		ramal.setDmSituacao(AtivoInativo.ATIVO);
		ramal = call("ramalEmpresaService", "save", types(Serializable.class), ramal);
		RamalEmpresa lido = call("ramalEmpresaService", "get", types(Serializable.class), ramal.getIdRamalEmpresa());
		assertEquals("Expedicao", lido.getDescricao());
	}

	// G6
	@Test
	public void localDeFabricacaoExigeCodigoENome() throws Throwable {
		// An empty site must report both CODIGO and NOME as required in one error text.
		String erro = erro("localFabricacaoService", "save", types(Serializable.class), new LocalFabricacao());
		assertTrue(erro.contains(obrigatorio("CODIGO")));
		assertTrue(erro.contains(obrigatorio("NOME")));
		LocalFabricacao local = new LocalFabricacao();
		local.setCdLocalFabricacao(codigo());
		local.setNmLocalFabricacao("Matriz");
		local = call("localFabricacaoService", "save", types(Serializable.class), local);
		LocalFabricacao lido = call("localFabricacaoService", "get", types(Serializable.class), local.getIdLocalFabricacao());
		assertEquals(local.getCdLocalFabricacao(), lido.getCdLocalFabricacao());
	}

	// G7
	@Test
	public void letraDoAnoUnicaPorAnoEPorLetra() throws Throwable {
		LetraAno letraAno = new LetraAno();
		letraAno.setNrAno(numero());
		letraAno.setLetra(codigo());
		// First save, then a second save with a new letter for the same year; each is read back by
		// year to show the letter was updated in place.
		letraAno = call("letraAnoService", "save", types(Serializable.class), letraAno);
		assertEquals(letraAno.getLetra(), ((LetraAno) call("letraAnoService", "get", types(Serializable.class), letraAno.getNrAno())).getLetra());
		letraAno.setLetra(codigo());
		letraAno = call("letraAnoService", "save", types(Serializable.class), letraAno);
		assertEquals(letraAno.getLetra(), ((LetraAno) call("letraAnoService", "get", types(Serializable.class), letraAno.getNrAno())).getLetra());
		// A new record for a year already in use is refused with the year in the message. A new
		// year reusing the current letter is refused with the letter in the message.
		LetraAno mesmoAno = new LetraAno();
		mesmoAno.setNrAno(letraAno.getNrAno());
		mesmoAno.setLetra(codigo());
		assertEquals(DefaultMessages.get("JA_EXISTE_LETRA_ANO_PARA_ANO_X", true, letraAno.getNrAno().toString()),
				erro("letraAnoService", "save", types(Serializable.class), mesmoAno));
		LetraAno mesmaLetra = new LetraAno();
		mesmaLetra.setNrAno(numero());
		mesmaLetra.setLetra(letraAno.getLetra());
		assertEquals(DefaultMessages.get("EXISTE_OUTRO_ANO_UTILIZANDO_LETRA_X", true, letraAno.getLetra()),
				erro("letraAnoService", "save", types(Serializable.class), mesmaLetra));
	}

	// G8
	@Test
	public void clienteOutrosRecebeCodigoComContatosEResponsaveis() throws Throwable {
		Usuario responsavel = usuario();
		ClienteFornecedor cliente = clienteFornecedor(codigo());
		// With no code and type OUTROS, the service assigns the code: one below the lowest
		// existing OUTROS code, or -1 when there is none. For example, a minimum of -5 leads to
		// -6. The minimum is read before saving so the new row does not affect it.
		cliente.setCdClienteFornecedor(null);
		cliente.setDmTipoClienteFornecedor(TipoClienteFornecedor.OUTROS);
		contato(cliente, 1);
		// Responsible users are kept as a string of user ids.
		cliente.setIdsResponsaveis(responsavel.getIdUsuario().toString());
		Integer menorCodigo = (Integer) consultar("select min(cdClienteFornecedor) from ClienteFornecedor where dmTipoClienteFornecedor = ?",
				TipoClienteFornecedor.OUTROS).get(0);
		cliente = call("clienteFornecedorService", "save", types(ClienteFornecedor.class), cliente);
		assertEquals(menorCodigo == null ? -1 : menorCodigo - 1, cliente.getCdClienteFornecedor().intValue());
		ClienteFornecedor lido = call("clienteFornecedorService", "getByCdClienteFornecedor", types(Integer.class), cliente.getCdClienteFornecedor());
		assertEquals(1, lido.getContatos().size());
		assertEquals(responsavel.getIdUsuario().toString(), lido.getIdsResponsaveis());
		// The new user must be recognized as responsible, this client must be the only active one
		// under that user, and the client has no programacoes yet.
		assertTrue((Boolean) call("clienteFornecedorService", "isUsuarioResponsavel", types(Usuario.class, ClienteFornecedor.class), responsavel, lido));
		List<Integer> sobResponsabilidade = call("clienteFornecedorService", "getIdsClienteFornecedorsAtivasSobResponsabilidade", types(Usuario.class), responsavel);
		assertEquals(Arrays.asList(lido.getIdClienteFornecedor()), sobResponsabilidade);
		assertFalse((Boolean) call("clienteFornecedorService", "clienteFornecedorHasProgramacoes", types(ClienteFornecedor.class), lido));
		// A second client built with the same prefix must be refused with the prefix-in-use
		// message.
		ClienteFornecedor mesmoPrefixo = clienteFornecedor(lido.getPrefixo());
		assertEquals(DefaultMessages.get("X_EM_USO_POR_OUTRO_Y", "PREFIXO", "CLIENTE_FORNECEDOR"),
				erro("clienteFornecedorService", "save", types(ClienteFornecedor.class), mesmoPrefixo));
	}

	// G9
	@Test
	public void alteracaoDePrefixoRenomeiaAsProgramacoesDoCliente() throws Throwable {
		ClienteFornecedor cliente = clienteFornecedor(codigo());
		Programacao programacao = new Programacao();
		programacao.setDmTipoProgramacao(TipoProgramacao.NORMAL);
		programacao.setCliente(cliente);
		programacao.setDtAbertura(new LocalDate(2021, 5, 4));
		// The program code starts with the client's prefix, which is the part the prefix change
		// rewrites.
		programacao.setCdProgramacao(cliente.getPrefixo() + " 210504");
		gravar(cliente, programacao);
		String novoPrefixo = codigo();
		cliente.setPrefixo(novoPrefixo);
		// With a program already linked, a plain save with a changed prefix is refused, so the
		// change has to go through alterarPrefixo.
		assertEquals(DefaultMessages.get("PREFIXO_NAO_PODE_SER_ALTERADO_POIS_JA_EXISTEM_PROGRAMACOES_VINCULADOS_A_X", true, cliente.toString()),
				erro("clienteFornecedorService", "save", types(ClienteFornecedor.class), cliente));
		// The preview lists each program code as it is before the change.
		List<AlteracaoPrefixoClienteFornecedorView> previsao = call("clienteFornecedorService", "getPrevisaoAlteracoesPrefixo", types(ClienteFornecedor.class), cliente);
		assertEquals(programacao.getCdProgramacao(), previsao.get(0).getAntes());
		AlteracaoPrefixoClienteFornecedor alteracao = new AlteracaoPrefixoClienteFornecedor();
		alteracao.setClienteFornecedor(cliente);
		// An alteration without a new prefix fails on PREFIXO_NOVO.
		assertTrue(erro("clienteFornecedorService", "alterarPrefixo", types(AlteracaoPrefixoClienteFornecedor.class), alteracao).contains(obrigatorio("PREFIXO_NOVO")));
		alteracao.setNovoPrefixo(novoPrefixo);
		// After alterarPrefixo, the program code keeps its suffix after the new prefix. The
		// program row and the client row, both read from the database, show the new values.
		List<AlteracaoPrefixoClienteFornecedorView> alteracoes = call("clienteFornecedorService", "alterarPrefixo", types(AlteracaoPrefixoClienteFornecedor.class), alteracao);
		assertEquals(novoPrefixo + " 210504", alteracoes.get(0).getDepois());
		assertEquals(Arrays.asList(novoPrefixo + " 210504"), consultar("select cdProgramacao from Programacao where id = ?", programacao.getIdProgramacao()));
		assertEquals(Arrays.asList(novoPrefixo), consultar("select prefixo from ClienteFornecedor where id = ?", cliente.getIdClienteFornecedor()));
	}

	// G10
	@Test
	public void grupoDeClientesObtidoOuCriadoPeloCodigo() throws Throwable {
		Integer codigo = numero();
		// A second getOrCreate with the same code returns the existing group and keeps its first
		// description, ignoring "Outro".
		GrupoClienteFornecedor grupo = call("grupoClienteFornecedorService", "getOrCreate", types(Integer.class, String.class), codigo, "Grupo");
		GrupoClienteFornecedor existente = call("grupoClienteFornecedorService", "getOrCreate", types(Integer.class, String.class), codigo, "Outro");
		assertEquals(grupo.getId(), existente.getId());
		assertEquals("Grupo", existente.getDescricao());
		GrupoClienteFornecedor repetido = new GrupoClienteFornecedor();
		repetido.setCodigo(codigo);
		repetido.setDescricao("Repetido");
		// Saving a separate group with a code already taken is refused with the code-in-use
		// message.
		assertEquals(DefaultMessages.get("X_EM_USO_POR_OUTRO_Y", "CODIGO", "GRUPO_CLIENTE_FORNECEDOR"),
				erro("grupoClienteFornecedorService", "save", types(Serializable.class), repetido));
	}

	// G11
	@Test
	public void contatoLidoPeloCodigoDoClienteEPelaSequencia() throws Throwable {
		ClienteFornecedor cliente = clienteFornecedor(null);
		gravar(cliente);
		Contato contato = contato(cliente, 2);
		contato = call("contatoService", "save", types(Serializable.class), contato);
		// The contact is found by the client's code together with sequence 2, the value given to
		// contato.
		Contato lido = call("contatoService", "getByCdClienteFornecedorAndSequence", types(Integer.class, Integer.class), cliente.getCdClienteFornecedor(), 2);
		assertEquals(contato.getIdContato(), lido.getIdContato());
	}

	// G12
	@Test
	public void consultaDeContatosAgrupadaPorCliente() throws Throwable {
		ClienteFornecedor cliente = clienteFornecedor(null);
		Contato primeiro = contato(cliente, 1);
		Contato segundo = contato(cliente, 2);
		gravar(cliente);
		ConsultaContatoFilter filtro = new ConsultaContatoFilter();
		// refreshCamposSelecionados is called after setting the filter, and the selected fields
		// must then include the client's corporate name.
		filtro.setFilter(cliente.getNmRazaoSocial());
		filtro.setDmTipoConsulta(TipoConsultaContato.TODAS_AS_PALAVRAS);
		filtro.refreshCamposSelecionados();
		assertTrue(filtro.getCamposSelecionados().contains(CampoConsultaContato.CLFO_RAZAO_SOCIAL));
		List<ConsultaContatoResult> resultado = call("consultaContatoService", "consultar", types(ConsultaContatoFilter.class), filtro);
		assertEquals(1, resultado.size());
		// Each contact is rendered as " - " + name + " " + phone abbreviation + ": " + phone, in
		// sequence order, under the single result row of the client.
		String telefone = " " + DefaultMessages.get("TELEFONE_ABREVIACAO") + ": ";
		assertEquals(Arrays.asList(" - " + primeiro.getNmContato() + telefone + primeiro.getTelefone(), " - " + segundo.getNmContato() + telefone + segundo.getTelefone()),
				resultado.get(0).getContatos());
	}

	/**
	 * Static, so one temporary directory is created per JVM and reused by every file and email
	 * test.
	 */
	private static File diretorio;

	/** Diretório próprio dos testes no parâmetro URL_DIRETORIO_ARQUIVOS. */
	private File diretorioArquivosProprio() throws Throwable {
		if (diretorio == null) {
			diretorio = Files.createTempDirectory("renlera-arquivos").toFile();
		}
		// The parameter is set on every call, so each test points at this directory whatever ran
		// before it; the path ends with a separator.
		parametroGeral(TipoParametroGeral.SISTEMA, "URL_DIRETORIO_ARQUIVOS", diretorio.getPath() + File.separator);
		return diretorio;
	}

	private static Arquivo arquivo(String titulo, String extensao, byte[] dados) {
		Arquivo arquivo = new Arquivo();
		arquivo.setTitulo(titulo);
		arquivo.setExtensao(extensao);
		arquivo.setDados(dados);
		return arquivo;
	}

	private static byte[] png() throws Exception {
		ByteArrayOutputStream dados = new ByteArrayOutputStream();
		// A blank 300 by 200 RGB image encoded as PNG.
		ImageIO.write(new BufferedImage(300, 200, BufferedImage.TYPE_INT_RGB), "png", dados);
		return dados.toByteArray();
	}

	// G13
	@Test
	public void arquivosGravadosNoDiretorioDoParametroComMiniaturaEZip() throws Throwable {
		File diretorio = diretorioArquivosProprio();
		String titulo = codigo();
		Arquivo imagem = arquivo(titulo + "_img", "png", png());
		Arquivo texto = arquivo(titulo + "-txt", "txt", "conteudo".getBytes());
		// Titles start with a fresh code, so the later query by prefix finds only these two files.
		call("arquivoService", "uploadAll", types(List.class), Arrays.asList(imagem, texto));
		List<Arquivo> gravados = consultar("from Arquivo where titulo like ? order by titulo", titulo + "%");
		// The stored title has a hyphen where the upload had an underscore. Ordering by title puts
		// "-img" before "-txt", so index 0 is the image and index 1 the text.
		assertEquals(titulo + "-img", gravados.get(0).getTitulo());
		assertArrayEquals("conteudo".getBytes(), (byte[]) call("arquivoService", "download", types(Arquivo.class), gravados.get(1)));
		// The thumbnail is a JPEG beside the stored file with the "-thumb" suffix; from the
		// 300-pixel-wide source it must come out 100 pixels wide.
		BufferedImage miniatura = ImageIO.read(new File(diretorio, gravados.get(0).getURLSemExtensao() + "-thumb.jpg"));
		assertEquals(100, miniatura.getWidth());
		// Downloading by a list of ids returns one zip whose entries are named title plus
		// extension, in the order checked below.
		byte[] zip = call("arquivoService", "download", types(List.class), Arrays.asList(gravados.get(0).getIdArquivo(), gravados.get(1).getIdArquivo()));
		ZipInputStream entradas = new ZipInputStream(new ByteArrayInputStream(zip));
		List<String> nomes = new ArrayList<String>();
		for (ZipEntry entrada = entradas.getNextEntry(); entrada != null; entrada = entradas.getNextEntry()) {
			nomes.add(entrada.getName());
		}
		assertEquals(Arrays.asList(titulo + "-img.png", titulo + "-txt.txt"), nomes);
	}

	// G13: o arquivo não sai do diretório configurado
	@Test
	public void arquivoForaDoDiretorioRecusado() throws Throwable {
		File diretorio = diretorioArquivosProprio();
		String nome = codigo();
		try {
			// A title with parent-directory steps must make upload fail. If upload returns, the
			// AssertionError is thrown, and since it is not a RenleraUnexpectedException it
			// escapes the catch and fails the test.
			call("arquivoService", "upload", types(Arquivo.class), arquivo("../../../" + nome, "txt", "x".getBytes()));
			throw new AssertionError("arquivo gravado fora do diretorio");
		} catch (RenleraUnexpectedException e) {
			// The failure must have an IllegalArgumentException at the root of its cause chain.
			assertTrue(ExceptionUtils.getRootCause(e) instanceof IllegalArgumentException);
		}
		// No file may appear in the parent of the configured directory, and no Arquivo row may
		// exist with that title.
		assertFalse(new File(diretorio.getParentFile(), nome + ".txt").exists());
		assertTrue(consultar("from Arquivo where titulo like ?", "%" + nome).isEmpty());
	}

	/**
	 * Builds an unsaved despatch email with a new responsible user, a subject made distinct by
	 * codigo, and the given attachments in a mutable list.
	 */
	private Email email(String destinatarios, Arquivo... anexos) {
		Email email = new Email();
		email.setDmTipoEmail(TipoEmail.DESPACHO_PROGRAMACAO);
		email.setResponsavel(usuario());
		email.setRemetente("expedicao@renlera.test");
		email.setDestinatarios(destinatarios);
		email.setAssunto("Despacho " + codigo());
		email.setMensagem("Segue o romaneio.");
		email.setAnexos(new ArrayList<Arquivo>(Arrays.asList(anexos)));
		return email;
	}

	// G14
	@Test
	public void emailComAnexoAguardandoEnvio() throws Throwable {
		// Attachments are stored as files, so the files directory parameter is set first.
		diretorioArquivosProprio();
		Email email = email("cliente@renlera.test", arquivo("foto", "png", png()));
		// An empty sender must be reported as the required field DE.
		email.setRemetente("");
		assertTrue(erro("emailService", "save", types(Email.class), email).contains(obrigatorio("DE")));
		email.setRemetente("expedicao@renlera.test");
		email = call("emailService", "save", types(Email.class), email);
		// The saved email must be pending, be the last one of its type, and come back with a
		// thumbnail on its image attachment.
		assertTrue(((List<?>) call("emailService", "getIdEmailsAguardandoEnvio", types())).contains(email.getIdEmail()));
		assertEquals(email.getIdEmail(), ((Email) call("emailService", "getUltimoEmail", types(TipoEmail.class), TipoEmail.DESPACHO_PROGRAMACAO)).getIdEmail());
		Email lido = call("emailService", "get", types(Serializable.class), email.getIdEmail());
		assertNotNull(lido.getAnexos().get(0).getThumbnail());
	}

	// G15
	@Test
	public void configuracaoSmtpGravadaNosParametrosGerais() throws Throwable {
		ConfiguracaoEmail configuracao = new ConfiguracaoEmail();
		configuracao.setEnderecoSMTP("smtp.renlera.test");
		configuracao.setPorta("2525");
		configuracao.setDmAutenticar(SimNao.SIM);
		configuracao.setUsuario("renlera");
		configuracao.setSenha(codigo());
		call("configuracaoEmailService", "save", types(ConfiguracaoEmail.class), configuracao);
		ConfiguracaoEmail lida = call("configuracaoEmailService", "load", types());
		assertEquals("smtp.renlera.test", lida.getEnderecoSMTP());
		assertEquals("2525", lida.getPorta());
		// The text "true" from getAutenticar reflects SIM in dmAutenticar, and the password comes
		// back equal to what was saved.
		assertEquals("true", lida.getAutenticar());
		assertEquals(SimNao.SIM, lida.getDmAutenticar());
		assertEquals(configuracao.getSenha(), lida.getSenha());
	}

	// G16
	@Test
	public void emailsEnviadosPeloServidorSmtpConfigurado() throws Throwable {
		diretorioArquivosProprio();
		int porta;
		// Port 0 lets the system pick a free port; the socket is closed right away so the
		// GreenMail SMTP server can bind to that port.
		try (ServerSocket socket = new ServerSocket(0)) {
			porta = socket.getLocalPort();
		}
		GreenMail smtp = new GreenMail(new ServerSetup(porta, "127.0.0.1", ServerSetup.PROTOCOL_SMTP));
		smtp.start();
		try {
			ConfiguracaoEmail configuracao = new ConfiguracaoEmail();
			configuracao.setEnderecoSMTP("127.0.0.1");
			configuracao.setPorta(Integer.toString(porta));
			configuracao.setDmAutenticar(SimNao.NAO);
			call("configuracaoEmailService", "save", types(ConfiguracaoEmail.class), configuracao);
			// The first email has two recipients separated by a semicolon; the second has an
			// address with a double @ and no attachment.
			Email email = call("emailService", "save", types(Email.class), email("cliente@renlera.test; compras@renlera.test", arquivo("romaneio", "pdf", "%PDF".getBytes())));
			Email invalido = call("emailService", "save", types(Email.class), email("cliente@@renlera"));
			// The job returns a report with one error line, ended by "<br/>", per email that
			// failed; only the invalid email may appear there.
			String resultado = call("emailSenderJob", "executarTarefa", types());
			assertTrue(resultado.contains(DefaultMessages.get("ERRO_AO_ENVIAR_EMAIL_CODIGO_X", true, invalido.getIdEmail().toString()) + "<br/>"));
			assertFalse(resultado.contains(DefaultMessages.get("ERRO_AO_ENVIAR_EMAIL_CODIGO_X", true, email.getIdEmail().toString()) + "<br/>"));
			MimeMessage recebida = null;
			// Picks the message with this email's subject; if several arrive, the last one wins.
			for (MimeMessage mensagem : smtp.getReceivedMessages()) {
				if (email.getAssunto().equals(mensagem.getSubject())) {
					recebida = mensagem;
				}
			}
			// Both recipients are in the To header. The body is the first part and the attachment
			// the second, named title plus extension and holding the original bytes.
			assertEquals(2, recebida.getRecipients(Message.RecipientType.TO).length);
			MimeMultipart partes = (MimeMultipart) recebida.getContent();
			assertEquals("Segue o romaneio.", partes.getBodyPart(0).getContent());
			assertEquals("romaneio.pdf", partes.getBodyPart(1).getFileName());
			assertArrayEquals("%PDF".getBytes(), IOUtils.toByteArray(partes.getBodyPart(1).getInputStream()));
			// After reloading, the valid email is marked successful with today's date and the
			// success text, while the invalid one has NAO and no date.
			email = call("emailService", "get", types(Serializable.class), email.getIdEmail());
			assertEquals(SimNao.SIM, email.getDmSucesso());
			assertEquals(new LocalDate(), email.getDtEnvio());
			assertEquals(DefaultMessages.get("MENSAGEM_ENVIADA_COM_SUCESSO"), email.getResultadoEnvio());
			invalido = call("emailService", "get", types(Serializable.class), invalido.getIdEmail());
			assertEquals(SimNao.NAO, invalido.getDmSucesso());
			assertNull(invalido.getDtEnvio());
			call("emailService", "delete", types(Serializable.class), invalido);
		} finally {
			smtp.stop();
		}
	}

	// G17
	@Test
	public void ultimaTemperaturaDoLocalAteOMomento() throws Throwable {
		String local = "Camara " + codigo();
		// The two readings are one hour apart: asking at +90 minutes returns the later one, and
		// asking at +30 minutes returns the earlier one.
		LocalDateTime inicio = new LocalDateTime(2020, 1, 10, 10, 0);
		call("temperaturaService", "save", types(Serializable.class), new Temperatura(inicio, -18.5, local));
		call("temperaturaService", "save", types(Serializable.class), new Temperatura(inicio.plusHours(1), -17.0, local));
		Temperatura ultima = call("temperaturaService", "getUltimaTemperatura", types(String.class, LocalDateTime.class), local, inicio.plusMinutes(90));
		assertEquals(-17.0, ultima.getValorMedicao(), 0);
		ultima = call("temperaturaService", "getUltimaTemperatura", types(String.class, LocalDateTime.class), local, inicio.plusMinutes(30));
		assertEquals(-18.5, ultima.getValorMedicao(), 0);
		// A reading without a value is refused with TEMPERATURA required.
		assertTrue(erro("temperaturaService", "save", types(Serializable.class), new Temperatura(inicio, null, local)).contains(obrigatorio("TEMPERATURA")));
	}

	// G18
	@Test
	public void relatorioDeTemperaturasComMediasPorHoraAgrupadasPorData() throws Throwable {
		String local = "Camara " + codigo();
		LocalDate dia = new LocalDate(2020, 2, 3);
		// Two readings in the 10 o'clock hour, one in the 11 o'clock hour, and one on the next
		// day.
		for (Temperatura temperatura : Arrays.asList(new Temperatura(dia.toLocalDateTime(new LocalTime(10, 5)), 20.0, local),
				new Temperatura(dia.toLocalDateTime(new LocalTime(10, 35)), 23.0, local), new Temperatura(dia.toLocalDateTime(new LocalTime(11, 10)), 30.0, local),
				new Temperatura(dia.plusDays(1).toLocalDateTime(new LocalTime(9, 0)), 15.0, local))) {
			call("temperaturaService", "save", types(Serializable.class), temperatura);
		}
		TemperaturaRepFilter filtro = new TemperaturaRepFilter();
		filtro.setDtInicial(dia);
		filtro.setDtFinal(dia.plusDays(1));
		filtro.setLocalMedicao(local);
		List<TemperaturaRepView> datas = call("temperaturaRepService", "getReportData", types(TemperaturaRepFilter.class), filtro);
		// The report groups by date, then by whole hour. The readings at 10:05 and 10:35 give
		// (20.0 + 23.0) / 2 = 21.5 at 10:00, the one at 11:10 alone gives 30.0, and the next day
		// has 15.0.
		assertEquals(Arrays.asList(dia, dia.plusDays(1)), Arrays.asList(datas.get(0).getDtMedicao(), datas.get(1).getDtMedicao()));
		List<TemperaturaRepView> horas = datas.get(0).getMedicoes();
		assertEquals(2, horas.size());
		assertEquals(new LocalTime(10, 0), horas.get(0).getHrMedicao());
		assertEquals(21.5, horas.get(0).getValorMedicao(), 0);
		assertEquals(30.0, horas.get(1).getValorMedicao(), 0);
		assertEquals(15.0, datas.get(1).getMedicoes().get(0).getValorMedicao(), 0);
	}

	/**
	 * Builds an unsaved activity that requires a sector and does not require a program.
	 */
	private AtividadeGeral atividadeGeral() {
		AtividadeGeral atividade = new AtividadeGeral();
		atividade.setNmAtividade("Atividade " + codigo());
		atividade.setDmSituacao(AtivoInativo.ATIVO);
		atividade.setDmSetorObrigatorio(SimNao.SIM);
		atividade.setDmProgramacaoObrigatoria(SimNao.NAO);
		return atividade;
	}

	// G19
	@Test
	public void apontamentoGeralComDuracaoPorProgramacao() throws Throwable {
		Empresa empresa = empresa();
		Area area = area(empresa);
		Setor setor = setor(new Setor(), area);
		ClienteFornecedor cliente = clienteFornecedor(null);
		Contato terceiro = contato(cliente, 1);
		Programacao programacao = new Programacao();
		programacao.setCdProgramacao(codigo());
		AtividadeGeral atividade = atividadeGeral();
		// All supporting records are saved directly, so only the time entry goes through its
		// service.
		gravar(empresa, area, setor, cliente, programacao, atividade);
		ApontamentoGeral apontamento = new ApontamentoGeral();
		apontamento.setTerceiro(terceiro);
		apontamento.setAtividade(atividade);
		apontamento.setProgramacao(programacao);
		apontamento.setDtHrEntrada(new LocalDateTime(2021, 3, 1, 8, 0));
		apontamento.setDtHrSaida(new LocalDateTime(2021, 3, 1, 9, 30));
		// The activity requires a sector, so saving without one fails on SETOR.
		assertTrue(erro("apontamentoGeralService", "save", types(ApontamentoGeral.class), apontamento).contains(obrigatorio("SETOR")));
		apontamento.setSetor(setor);
		apontamento = call("apontamentoGeralService", "save", types(ApontamentoGeral.class), apontamento);
		// The service computes the duration: 8:00 to 9:30 is 90 minutes, and 90 × 60 = 5400
		// seconds.
		assertEquals(5400, apontamento.getTempoSegundos().intValue());
		ApontamentoGeral lido = call("apontamentoGeralService", "get", types(Long.class), apontamento.getIdApontamento());
		// Only the sector was set on the entry, yet the reloaded entry carries that sector's area.
		assertEquals(area.getIdArea(), lido.getArea().getIdArea());
		assertEquals(SimNao.SIM, lido.getAtividadeGeral().getDmSetorObrigatorio());
		List<ApontamentoGeral> daProgramacao = call("apontamentoGeralService", "getApontamentosFromProgramacao", types(Programacao.class), programacao);
		assertEquals(5400, daProgramacao.get(0).getTempoSegundos().intValue());
		// The program's last entry date is the entry time of its single entry.
		assertEquals(apontamento.getDtHrEntrada(), call("apontamentoGeralService", "getDtUltimoApontamento", types(Programacao.class), programacao));
		ApontamentoGeral exemplo = new ApontamentoGeral();
		exemplo.setProgramacao(programacao);
		List<ApontamentoGeral> encontrados = call("apontamentoGeralService", "getByExample", types(ApontamentoGeral.class), exemplo);
		// The third party's name is exposed as nmTerceiro, taken from the linked contact.
		assertEquals(terceiro.getNmContato(), encontrados.get(0).getNmTerceiro());
		call("apontamentoGeralService", "delete", types(ApontamentoGeral.class), lido);
		// After delete, the program has no entries left.
		assertTrue(((List<?>) call("apontamentoGeralService", "getApontamentosFromProgramacao", types(Programacao.class), programacao)).isEmpty());
	}

	// G20
	@Test
	public void atividadeGeralExigeObrigatoriedadeDoSetor() throws Throwable {
		AtividadeGeral atividade = atividadeGeral();
		// A null required-sector flag is refused, and the expected text is the literal message
		// with the field label.
		atividade.setDmSetorObrigatorio(null);
		assertTrue(erro("atividadeGeralService", "save", types(AtividadeGeral.class), atividade).contains("O campo Setor obrigatório é obrigatório."));
		atividade.setDmSetorObrigatorio(SimNao.NAO);
		atividade = call("atividadeGeralService", "save", types(AtividadeGeral.class), atividade);
		assertEquals(SimNao.NAO, ((AtividadeGeral) call("atividadeGeralService", "get", types(Integer.class), atividade.getIdAtividade())).getDmSetorObrigatorio());
		AtividadeGeral exemplo = new AtividadeGeral();
		exemplo.setNmAtividade(atividade.getNmAtividade());
		// Exactly one activity matches the new name before delete, and none after.
		assertEquals(1, ((List<?>) call("atividadeGeralService", "getByExample", types(AtividadeGeral.class), exemplo)).size());
		call("atividadeGeralService", "delete", types(AtividadeGeral.class), atividade);
		assertTrue(((List<?>) call("atividadeGeralService", "getByExample", types(AtividadeGeral.class), exemplo)).isEmpty());
	}
}
