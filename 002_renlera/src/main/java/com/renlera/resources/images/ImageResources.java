// Os icones desta pasta sao marcadores em branco (arte original ausente).
package com.renlera.resources.images;

import java.net.URL;

/**
 * Enderecos dos icones do sistema.
 */
public class ImageResources
{
	/**
	 * Each URL is resolved once, at class initialization, relative to this class's package.
	 * Class.getResource returns null when the file is not on the classpath, and the constant then
	 * stays null for good, so code that loads an icon from one of these fields must be ready for a
	 * null URL.
	 */
	public static final URL EDIT_18x18 = ImageResources.class.getResource("edit_18x18.png");
	public static final URL EXECUTE_PROGRAM_18x18 = ImageResources.class.getResource("execute_program_18x18.png");
	public static final URL LOOKUP_SEARCH_18x18 = ImageResources.class.getResource("lookup_search_18x18.png");
	public static final URL PREVIEW_18x18 = ImageResources.class.getResource("preview_18x18.png");
	public static final URL INFO_18x18 = ImageResources.class.getResource("info_18x18.png");
	public static final URL CAPACETE_18x18 = ImageResources.class.getResource("capacete_18x18.png");
	public static final URL CAMINHAO_28x28 = ImageResources.class.getResource("caminhao_28x28.png");
	public static final URL CAMINHAO2_28x28 = ImageResources.class.getResource("caminhao2_28x28.png");
}
