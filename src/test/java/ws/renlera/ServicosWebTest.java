package ws.renlera;

import static com.renlera.sistema.SistemaFixtures.sessao;
import static com.renlera.sistema.SistemaFixtures.unico;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.renlera.RenleraTestCase;
import com.renlera.geral.domain.Temperatura;
import com.renlera.sistema.ApplicationBeans;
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
 * O war num Jetty embutido: os servicos SOAP em /ws (as requisicoes de ws.renlera.*.Test) e o servlet do instalador.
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
		servidor = new Server(new InetSocketAddress("localhost", 0));
		webapp = new WebAppContext("002_renlera/src/main/webapp", "/renlera");
		webapp.setParentLoaderPriority(true);
		webapp.setThrowUnavailableOnStartupException(true);
		servidor.setHandler(webapp);
		servidor.start();
		url = "http://localhost:" + ((ServerConnector) servidor.getConnectors()[0]).getLocalPort() + "/renlera";
	}

	@Before
	public void guardarContextoDosTestes()
	{
		contextoDosTestes = applicationContext;
	}

	/** O contexto do war sai de cena: ApplicationBeans volta ao contexto dos testes. */
	@AfterClass
	public static void pararServidor() throws Exception
	{
		servidor.stop();
		contextoDosTestes.getBean(ApplicationBeans.class).setApplicationContext(contextoDosTestes);
	}

	// W1
	@Test
	public void ultimaTemperaturaDaOrigem() throws Throwable
	{
		Temperatura temperatura = new Temperatura();
		temperatura.setLocalMedicao("climatempo");
		temperatura.setDtHrMedicao(new LocalDateTime());
		temperatura.setValorMedicao((System.nanoTime() % 5000) / 100d);
		call("temperaturaService", "save", types(Serializable.class), temperatura);
		Document resposta = enviar("<temperaturaRequest xmlns=\"temperatura.renlera.ws\"><origem>climatempo</origem></temperaturaRequest>");
		assertEquals("temperaturaResponse", resposta.getDocumentElement().getLocalName());
		assertEquals(temperatura.getValorMedicao().toString(), textos(resposta, "temperatura.renlera.ws", "temperatura").get(0));
	}

	// W2
	@Test
	public void sessoesAtivasDoServidor() throws Throwable
	{
		Usuario usuario = new Usuario();
		usuario.setNmUsuario(unico("usr"));
		WebApplicationContextUtils.getRequiredWebApplicationContext(webapp.getServletContext()).getBean(SessaoUsuarioService.class)
				.getSessao(sessao(usuario));
		Document resposta = enviar("<clientDataRequest xmlns=\"sessoes-ativas.renlera.ws\"><example><idSessao>teste!!!</idSessao></example></clientDataRequest>");
		assertEquals("clientDataResponse", resposta.getDocumentElement().getLocalName());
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
		File pasta = new File("/tmp/renlera-install/client.war");
		pasta.mkdirs();
		String jar = unico("cliente") + ".jar";
		try (JarOutputStream saida = new JarOutputStream(new FileOutputStream(new File(pasta, jar))))
		{
			saida.putNextEntry(new ZipEntry("jar-version.properties"));
			saida.write("version=2.5.1\n".getBytes(StandardCharsets.ISO_8859_1));
		}
		try
		{
			assertEquals("2.5.1", get("?action=getJarVersion&env=local&name=" + jar));
		}
		finally
		{
			new File(pasta, jar).delete();
		}
	}

	// In1
	@Test
	public void jarForaDaInstalacaoOuInexistenteNaoTemVersao() throws Exception
	{
		assertEquals("-1", get("?action=getJarVersion&env=local&name=../../../etc/passwd"));
		assertEquals("-1", get("?action=getJarVersion&env=local&name=" + unico("inexistente") + ".jar"));
	}

	private static Document enviar(String requisicao)
	{
		DOMResult resposta = new DOMResult();
		new WebServiceTemplate().sendSourceAndReceiveToResult(url + "/ws", new StreamSource(new StringReader(requisicao)), resposta);
		return (Document) resposta.getNode();
	}

	private static List<String> textos(Document documento, String namespace, String elemento)
	{
		List<String> textos = new ArrayList<String>();
		NodeList nos = documento.getElementsByTagNameNS(namespace, elemento);
		for (int i = 0; i < nos.getLength(); i++)
		{
			textos.add(nos.item(i).getTextContent());
		}
		return textos;
	}

	private static String get(String consulta) throws Exception
	{
		try (InputStream entrada = new URL(url + "/installer" + consulta).openStream())
		{
			return IOUtils.toString(entrada, StandardCharsets.UTF_8);
		}
	}
}
