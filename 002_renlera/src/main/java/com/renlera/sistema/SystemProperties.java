/*
 * Reads settings from renlera.properties on the classpath and picks the server URL for an
 * environment, either forced by a connection type or chosen by probing the local address and then
 * the remote one. The chosen URL and connection type are kept in static fields for the rest of the
 * process.
 */
package com.renlera.sistema;

import com.renlera.enums.RemotoLocal;
import com.renlera.exceptions.RenleraException;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.Properties;

import org.apache.log4j.Logger;

public class SystemProperties {

	private static Properties properties = new Properties();

	private static String serverUrl;

	private static RemotoLocal dmTipoConexao;

	static {
		// If the file is missing or unreadable, the stack trace is printed and every lookup
		// returns its default.
		try {
			properties.load(SystemProperties.class.getResourceAsStream("/renlera.properties"));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Keys are prefixed by environment, so environment "prod" with property "server_url" reads key
	 * "prod_server_url".
	 */
	public static String getProperty(String environment, String propertyName, String defaultValue) {
		return properties.getProperty(environment + "_" + propertyName, defaultValue);
	}

	public static String getGeneralProperty(String propertyName, String defaultValue) {
		return properties.getProperty(propertyName, defaultValue);
	}

	public static String getServerURL(String environment) {
		return getServerURL(environment, null);
	}

	public static String getServerURL(String environment, String connectionType) {
		// Only the first non-null URL is cached; later calls return it whatever connectionType
		// they pass, while a null result is not cached and is computed again next time.
		if (SystemProperties.serverUrl == null)
			if (connectionType != null)
				SystemProperties.serverUrl = getSpecificServerURL(environment, connectionType);
			else
				SystemProperties.serverUrl = chooseServerURL(environment);

		return SystemProperties.serverUrl;
	}

	private static String chooseServerURL(String environment) {
		String serverUrlLocal = getProperty(environment, "server_url", null);

		if (canConnect(serverUrlLocal)) {
			SystemProperties.dmTipoConexao = RemotoLocal.LOCAL;

			return serverUrlLocal;
		}

		String serverUrlRemote = getProperty(environment, "server_url_remote", null);
		// Only the remote URL goes through the host-to-IP conversion before probing.
		serverUrlRemote = convertNoIPUrlToIPUrl(serverUrlRemote);

		if (canConnect(serverUrlRemote)) {
			SystemProperties.dmTipoConexao = RemotoLocal.REMOTO;

			return serverUrlRemote;
		}

		return null;
	}

	private static String getSpecificServerURL(String environment, String connectionType) {
		// An unknown connection type throws a RenleraException instead of falling back to probing.
		RemotoLocal tipoConexao = RemotoLocal.getFromValue(connectionType);

		if (tipoConexao == null) {
			throw RenleraException.getI18nInstance("TIPO_INVALIDO_DE_CONEXAO");
		}

		SystemProperties.dmTipoConexao = tipoConexao;

		switch (SystemProperties.dmTipoConexao) {
		case LOCAL:
			return getProperty(environment, "server_url", null);
		case REMOTO:
			return getProperty(environment, "server_url_remote", null);
		default:
			return null;
		}
	}

	private static String convertNoIPUrlToIPUrl(String noIPAddress) {
		try {
			/* URL do noip no formato http://hostname:port/application */
			String noIPUrl = noIPAddress.replace("http://", "");

			int portIndex = noIPUrl.indexOf(":");
			int dashIndex = noIPUrl.indexOf("/");

			String port = noIPUrl.substring(portIndex + 1, dashIndex);
			String app = noIPUrl.substring(dashIndex);

			noIPUrl = noIPUrl.substring(0, portIndex);

			try (Socket s = new Socket(noIPUrl, new Integer(port))) // abre um socket para obter o IP real do host.
			{
				String realIP = s.getInetAddress().getHostAddress(); // url real

				return "http://" + realIP + ":" + port + app;
			}

		} catch (Exception e) {
			return noIPAddress;
		}

	}

	/**
	 * Resolves the host between "//" and the first ":"; site-local addresses must answer within
	 * 3000 ms, while any other address counts as reachable once it resolves.
	 */
	private static boolean canConnect(String url) {

		try {
			/* primeiro removndo os prefixos http:// ou protocol:// */
			int begin = url.indexOf("//");
			url = url.substring(begin + 2);

			int end = url.indexOf(":");

			url = url.substring(0, end);

			InetAddress address = InetAddress.getByName(url);
			
			if(address.isSiteLocalAddress()){	
				return address.isReachable(3000);
			
			}else{
				return address.getHostAddress() != null;
			}
			
		} catch (UnknownHostException e) {
			Logger.getLogger(SystemProperties.class).error("Unable to lookup " + url);
		} catch (IOException e) {
			Logger.getLogger(SystemProperties.class).error("Unable to reach " + url); 
		}

		return false;

	}

	/**
	 * Null until a server URL has been chosen, and stays null if probing found neither address.
	 */
	public static RemotoLocal getDmTipoConexao() {
		return dmTipoConexao;
	}

}
