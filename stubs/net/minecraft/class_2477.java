// Stand-in for Minecraft 1.21.1's Language: en_us.json of each mod's namespace on the classpath.
package net.minecraft;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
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
			for (URL modJson : Collections.list(loader.getResources("fabric.mod.json"))) {
				String namespace = read(modJson).get("id").getAsString();
				URL lang = loader.getResource("assets/" + namespace + "/lang/en_us.json");
				if (lang != null) {
					read(lang).entrySet().forEach(entry -> translations.put(entry.getKey(), entry.getValue().getAsString()));
				}
			}
		} catch (IOException exception) {
			throw new UncheckedIOException(exception);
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
