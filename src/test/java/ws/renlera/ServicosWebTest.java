/*
 * Starts the web application from the source webapp folder in an embedded Jetty server once for
 * the whole class, then calls it over HTTP the way outside clients do. There are three paths:
 * Hessian calls through HessianInvoker, SOAP payloads sent to /ws with WebServiceTemplate, and
 * plain GETs to /installer. Before each test, the war's ApplicationBeans is pointed at the war's
 * own Spring context. After the server stops, it is pointed back at the injected test context. The
 * static fields carry the server, URL and test context between the static lifecycle methods and
 * the tests.
 */
package ws.renlera;

import static com.renlera.sistema.SistemaFixtures.cadastroSenha;
import static com.renlera.sistema.SistemaFixtures.erros;
import static com.renlera.sistema.SistemaFixtures.login;
import static com.renlera.sistema.SistemaFixtures.sessao;
import static com.renlera.sistema.SistemaFixtures.unico;
import static com.renlera.sistema.SistemaFixtures.usuario;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.renlera.RenleraTestCase;
import com.renlera.exceptions.RenleraException;
import com.renlera.exceptions.UsuarioSemSenhaException;
import com.renlera.geral.domain.Temperatura;
import com.renlera.sistema.ApplicationBeans;
import com.renlera.sistema.HessianInvoker;
import com.renlera.sistema.SystemProperties;
import com.renlera.sistema.domain.CadastroSenhaView;
import com.renlera.sistema.domain.LoginView;
import com.renlera.sistema.domain.Usuario;
import com.renlera.sistema.service.SessaoUsuarioService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.Serializable;
import java.io.StringReader;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.jar.JarOutputStream;
import java.util.zip.ZipEntry;

import javax.annotation.Resource;
import javax.xml.transform.dom.DOMResult;
import javax.xml.transform.stream.StreamSource;

import org.apache.commons.io.IOUtils;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.WebAppContext;
import org.joda.time.LocalDateTime;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.ApplicationContext;
import org.springframework.web.context.support.WebApplicationContextUtils;
import org.springframework.ws.client.core.WebServiceTemplate;
import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

/**
 * O war num Jetty embutido, na porta do servidor do ambiente "local": /server pelo HessianInvoker do cliente, os
 * servicos SOAP em /ws (as requisicoes de ws.renlera.*.Test) e o servlet do instalador.
 */
public class ServicosWebTest extends RenleraTestCase
{
	private static Server servidor;
	private static WebAppContext webapp;
	private static String url;
	private static ApplicationContext contextoDosTestes;

	@Resource
	private ApplicationContext applicationContext;

	@BeforeClass
	public static void iniciarServidor() throws Exception
	{
		// The port comes from the configured "local" server URL, so clients that resolve "local"
		// reach this server.
		servidor = new Server(new InetSocketAddress("localhost", new URL(SystemProperties.getServerURL("local")).getPort()));
		webapp = new WebAppContext("002_renlera/src/main/webapp", "/renlera");
		// The test's class loader is asked before the webapp's own, so domain classes and
		// exceptions are shared by both sides.
		webapp.setParentLoaderPriority(true);
		// A failure while the webapp starts is thrown from start(), failing class setup instead of
		// leaving an unavailable app.
		webapp.setThrowUnavailableOnStartupException(true);
		servidor.setHandler(webapp);
		servidor.start();
		// Built from the port the first connector actually bound; every helper below prefixes its
		// paths with it.
		url = "http://localhost:" + ((ServerConnector) servidor.getConnectors()[0]).getLocalPort() + "/renlera";
	}

	/** Enquanto isso, o servidor do war atende com os seus próprios beans, como em produção. */
	@Before
	public void guardarContextoDosTestes()
	{
		// Done per test because the @Resource field only exists once an instance has been
		// injected.
		contextoDosTestes = applicationContext;
		ApplicationContext contextoDoWar = WebApplicationContextUtils.getRequiredWebApplicationContext(webapp.getServletContext());
		contextoDoWar.getBean(ApplicationBeans.class).setApplicationContext(contextoDoWar);
	}

	/** O contexto do war sai de cena: ApplicationBeans volta ao contexto dos testes. */
	@AfterClass
	public static void pararServidor() throws Exception
	{
		servidor.stop();
		// Relies on @Before having run at least once; otherwise contextoDosTestes is still null
		// here.
		contextoDosTestes.getBean(ApplicationBeans.class).setApplicationContext(contextoDosTestes);
	}

	// S2: as falhas chegam ao cliente inteiras, mesmo as que levam um objeto do dominio
	@Test
	public void loginSemSenhaOuComSenhaErradaPeloHessian() throws Throwable
	{
		// A new user without a password; the instance returned by the save is the one the
		// exception must carry back.
		Usuario usuario = call("usuarioService", "save", types(Serializable.class), usuario());
		try
		{
			loginPeloHessian(usuario, "qualquer");
			fail();
		}
		catch (UsuarioSemSenhaException e)
		{
			// Equality with the user read from the exception shows the domain object crossed the
			// wire with the failure.
			assertEquals(usuario, e.getUsuario());
		}
		// Password and confirmation are both "certa", so the next login fails only because
		// "errada" differs.
		call("loginService", "cadastrarSenha", types(CadastroSenhaView.class), cadastroSenha(usuario, "certa", "certa"));
		try
		{
			loginPeloHessian(usuario, "errada");
			fail();
		}
		catch (RenleraException e)
		{
			assertEquals("SENHA_INCORRETA", erros(e));
		}
	}

	// W1
	@Test
	public void ultimaTemperaturaDaOrigem() throws Throwable
	{
		Temperatura temperatura = new Temperatura();
		temperatura.setLocalMedicao("climatempo");
		temperatura.setDtHrMedicao(new LocalDateTime());
		// nanoTime % 5000 lies between -4999 and 4999, so the value ranges from -49.99 to 49.99.
		// For example, 1234 becomes 12.34, which differs between runs, so an older reading cannot
		// match.
		temperatura.setValorMedicao((System.nanoTime() % 5000) / 100d);
		call("temperaturaService", "save", types(Serializable.class), temperatura);
		Document resposta = enviar("<temperaturaRequest xmlns=\"temperatura.renlera.ws\"><origem>climatempo</origem></temperaturaRequest>");
		assertEquals("temperaturaResponse", resposta.getDocumentElement().getLocalName());
		// Requires the server to write the value as Double.toString does, so 12.34 must come back
		// as "12.34".
		assertEquals(temperatura.getValorMedicao().toString(), textos(resposta, "temperatura.renlera.ws", "temperatura").get(0));
	}

	// W2
	@Test
	public void sessoesAtivasDoServidor() throws Throwable
	{
		Usuario usuario = new Usuario();
		usuario.setNmUsuario(unico("usr"));
		// Opens a session directly in the war's service, without a login, so the active session
		// list holds this user's name.
		WebApplicationContextUtils.getRequiredWebApplicationContext(webapp.getServletContext()).getBean(SessaoUsuarioService.class)
				.getSessao(sessao(usuario));
		Document resposta = enviar("<clientDataRequest xmlns=\"sessoes-ativas.renlera.ws\"><example><idSessao>teste!!!</idSessao></example></clientDataRequest>");
		assertEquals("clientDataResponse", resposta.getDocumentElement().getLocalName());
		// Any idSessao element in the response may match; order and count are not checked.
		assertTrue(textos(resposta, "sessoes-ativas.renlera.ws", "idSessao").contains(usuario.getNmUsuario()));
	}

	// In1
	@Test
	public void versaoDoSistema() throws Exception
	{
		assertEquals("1.0", get("?action=getSystemVersion"));
	}

	// In1
	@Test
	public void versaoDoJarDoCliente() throws Exception
	{
		// The installer is expected to read client jars for env=local from this folder; mkdirs
		// creates it on first run.
		File pasta = new File("/tmp/renlera-install/client.war");
		pasta.mkdirs();
		String jar = unico("cliente") + ".jar";
		try (JarOutputStream saida = new JarOutputStream(new FileOutputStream(new File(pasta, jar))))
		{
			saida.putNextEntry(new ZipEntry("jar-version.properties"));
			// ISO-8859-1 is the encoding java.util.Properties uses when loading from a stream.
			saida.write("version=2.5.1\n".getBytes(StandardCharsets.ISO_8859_1));
		}
		try
		{
			assertEquals("2.5.1", get("?action=getJarVersion&env=local&name=" + jar));
		}
		finally
		{
			// Deleted even when the assertion fails, so leftover jars do not pile up between runs.
			new File(pasta, jar).delete();
		}
	}

	// In1
	@Test
	public void jarForaDaInstalacaoOuInexistenteNaoTemVersao() throws Exception
	{
		// A name that climbs out of the folder and a name with no file behind it must both answer
		// "-1".
		assertEquals("-1", get("?action=getJarVersion&env=local&name=../../../etc/passwd"));
		assertEquals("-1", get("?action=getJarVersion&env=local&name=" + unico("inexistente") + ".jar"));
	}

	/** Login como o cliente o faz: HessianInvoker, por HTTP, no /server do ambiente "local". */
	private static Object loginPeloHessian(Usuario usuario, String senha) throws Throwable
	{
		return new HessianInvoker().invoke("local", sessao(usuario), "loginService", "login", new Object[] { login(usuario.getNmUsuario(), senha) },
				types(LoginView.class));
	}

	private static Document enviar(String requisicao)
	{
		DOMResult resposta = new DOMResult();
		// Wraps the raw XML as the SOAP body, posts it to /ws and writes the response payload into
		// the DOMResult.
		new WebServiceTemplate().sendSourceAndReceiveToResult(url + "/ws", new StreamSource(new StringReader(requisicao)), resposta);
		// A DOMResult created without a node receives a new Document, so the cast holds.
		return (Document) resposta.getNode();
	}

	private static List<String> textos(Document documento, String namespace, String elemento)
	{
		List<String> textos = new ArrayList<String>();
		// Matches by namespace and local name, ignoring prefixes. When nothing matches, the list
		// is empty and get(0) in a caller throws.
		NodeList nos = documento.getElementsByTagNameNS(namespace, elemento);
		for (int i = 0; i < nos.getLength(); i++)
		{
			textos.add(nos.item(i).getTextContent());
		}
		return textos;
	}

	private static String get(String consulta) throws Exception
	{
		// The whole body is returned untrimmed, so assertions compare the exact text the servlet
		// writes.
		try (InputStream entrada = new URL(url + "/installer" + consulta).openStream())
		{
			return IOUtils.toString(entrada, StandardCharsets.UTF_8);
		}
	}
}
