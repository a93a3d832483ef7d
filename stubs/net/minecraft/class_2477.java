// Stand-in for Minecraft 1.21.1's Language: every assets/<namespace>/lang/en_us.json in the classpath's folders.
package net.minecraft;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class class_2477 {
	private static class_2477 instance;
	private final Map<String, String> translations = new HashMap<>();

	private class_2477() {
		ClassLoader loader = class_2477.class.getClassLoader();
		try {
			for (URL assets : Collections.list(loader.getResources("assets"))) {
				// Only assets folders on the file system are read here, and an assets entry inside
				// a jar is skipped, whereas the game's language loading reads the language file
				// packed in its jar.
				File[] namespaces = "file".equals(assets.getProtocol()) ? new File(assets.toURI()).listFiles() : null;
				for (File namespace : namespaces != null ? namespaces : new File[0]) {
					File lang = new File(namespace, "lang/en_us.json");
					if (lang.isFile()) {
						read(lang.toURI().toURL()).entrySet().forEach(entry -> translations.put(entry.getKey(), entry.getValue().getAsString()));
					}
				}
			}
		} catch (IOException | URISyntaxException exception) {
			throw new IllegalStateException(exception);
		}
	}

	private static JsonObject read(URL url) throws IOException {
		try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
			return JsonParser.parseReader(reader).getAsJsonObject();
		}
	}

	public static synchronized class_2477 getInstance() {
		if (instance == null) {
			instance = new class_2477();
		}
		return instance;
	}

	public String get(String key) {
		return translations.getOrDefault(key, key);
	}
}
