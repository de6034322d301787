/*
 * Answers HTTP GET requests with plain version strings. The action parameter selects either the
 * system version from VersionProperties or the version held in a jar-version.properties entry
 * inside a named JAR under an environment's installation directory. JAR lookups are memoized per
 * environment and name for the servlet's lifetime, so each pair is read from disk once, including
 * when it falls back to -1.
 */
package com.renlera.installer;

import com.renlera.sistema.SystemProperties;
import com.renlera.sistema.VersionProperties;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class RenleraInstallerServlet extends HttpServlet {
	
	/**
	 * Keyed by environment + "/" + jar name. Entries are only ever added, so a replaced JAR keeps
	 * its first cached version until the servlet is reloaded.
	 */
	private Map<String, String> jarVersions = new HashMap<String, String>();
	
	@Override
	protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		processaRequisicao(request, response);
	}

	private void processaRequisicao(HttpServletRequest request, HttpServletResponse response) {
		try {
			String action = request.getParameter("action");
			// Unknown actions write nothing. Any exception from the handlers is only printed, so
			// the client gets an empty response.
			switch (action) {
			case "getSystemVersion":
				actionGetSystemVersion(request, response);
				break;
			case "getJarVersion":
				actionGetJarVersion(request, response);
				break;
			default:
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Captura a versão do sistema BC
	 * @param request
	 * @param response
	 * @throws IOException
	 */
	private void actionGetSystemVersion(HttpServletRequest request, HttpServletResponse response) throws IOException {
		response.getOutputStream().print(VersionProperties.getProperty("version", "error"));
	}
	
	/**
	 * Captura a versão de um determinado JAR
	 * @param request
	 * @param response
	 * @throws IOException
	 */
	public void actionGetJarVersion(HttpServletRequest request, HttpServletResponse response) throws IOException {
		String environment = request.getParameter("env");
		String jarName = request.getParameter("name");
		String vesion = getJarVesion(environment, jarName);
		response.getOutputStream().print(vesion);
	}

	private String getJarVesion(String environment, String jarName) {
		String cacheKey = environment + "/" + jarName;
		if (jarVersions.containsKey(cacheKey)) {
			return jarVersions.get(cacheKey);
		}
		// The value -1 is returned when the JAR, the properties entry or the version key can't be
		// read. It is cached like a real version.
		String version = "-1";
		
		JarFile jarFile = null;
		InputStream input = null;

		try {
			jarFile = new JarFile(resolveJarFile(getJarRepositoryURL(environment), jarName));
			JarEntry entry = jarFile.getJarEntry("jar-version.properties");
			input = jarFile.getInputStream(entry);

			Properties properties = new Properties();
			properties.load(input);

			version = properties.getProperty("version", "-1");

		} catch (Exception e) {
			e.printStackTrace();

		} finally {
			try {
				if (input != null) {
					input.close();
				}
				if (jarFile != null) {
					jarFile.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		
		jarVersions.put(cacheKey, version);
		
		return version;
	}

	/**
	 * Both paths are made canonical, which resolves .. segments before the containment check. A
	 * name resolving to the base itself or outside it, such as ../x.jar, is rejected with an
	 * IOException that getJarVesion turns into -1.
	 */
	private File resolveJarFile(String diretorio, String jarName) throws IOException {
		File base = new File(diretorio).getCanonicalFile();
		File jar = new File(base, jarName).getCanonicalFile();
		if (jar.equals(base) || !jar.toPath().startsWith(base.toPath())) {
			throw new IOException("Arquivo fora do diretorio de instalacao: " + jarName);
		}
		return jar;
	}

	private String getJarRepositoryURL(String environment) {
		// The directory is the environment's instalation_url property followed by /client.war/.
		// When the property is absent, the literal "error" is used as the base.
		String diretorio = SystemProperties.getProperty(environment, "instalation_url", "error") + "/client.war/";
		return diretorio;
	}

}
