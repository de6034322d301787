/*
 * Loads /version.properties from the classpath root once, when the class initializes.
 */
package com.renlera.sistema;

import java.util.Properties;

/**
 * Propriedades de versao do sistema (/version.properties).
 */
public class VersionProperties
{
	private static Properties properties = new Properties();

	static
	{
		try
		{
			properties.load(VersionProperties.class.getResourceAsStream("/version.properties"));
		}
		catch (Exception e)
		{
			// On any failure the properties stay empty, so getProperty returns defaultValue.
			e.printStackTrace();
		}
	}

	public static String getProperty(String key, String defaultValue)
	{
		return properties.getProperty(key, defaultValue);
	}
}
