package com.renlera.i18n;

import com.renlera.exceptions.RenleraUnexpectedException;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

/**
 * Traduz chaves de mensagem pelo arquivo /com/renlera/i18n/messages.properties (UTF-8).
 * Chave ausente retorna a própria chave; os parâmetros preenchem {0}, {1}... na ordem.
 */
public class DefaultMessages {

	private static final Properties MESSAGES = load();

	private static Properties load() {
		Properties messages = new Properties();
		InputStream stream = DefaultMessages.class.getResourceAsStream("/com/renlera/i18n/messages.properties");
		if (stream != null) {
			try (Reader reader = new InputStreamReader(stream, StandardCharsets.UTF_8)) {
				messages.load(reader);
			} catch (IOException e) {
				throw new RenleraUnexpectedException(e);
			}
		}
		return messages;
	}

	public static String get(String key) {
		return get(key, false);
	}

	/**
	 * Os parâmetros também são chaves e são traduzidos.
	 */
	public static String get(String key, String... params) {
		return get(key, false, params);
	}

	/**
	 * Com parametrosTraduzidos os parâmetros são usados como estão; senão cada um é traduzido. params pode ser null.
	 */
	public static String get(String key, boolean parametrosTraduzidos, String... params) {
		if (key == null) {
			return null;
		}
		String text = MESSAGES.getProperty(key, key);
		if (params != null) {
			for (int i = 0; i < params.length; i++) {
				String param = parametrosTraduzidos ? params[i] : get(params[i]);
				text = text.replace("{" + i + "}", String.valueOf(param));
			}
		}
		return text;
	}
}
