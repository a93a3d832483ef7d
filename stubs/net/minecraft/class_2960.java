// Stand-in for Minecraft 1.21.1's Identifier (namespace:path).
package net.minecraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

public final class class_2960 {
	public static final Codec<class_2960> field_25139 = Codec.STRING.comapFlatMap(raw -> {
		class_2960 id = method_12829(raw);
		return id != null ? DataResult.success(id) : DataResult.error(() -> "Not a valid resource location: " + raw);
	});
	private final String namespace;
	private final String path;

	private class_2960(String namespace, String path) {
		if (!namespace.matches("[a-z0-9_.-]+") || !path.matches("[a-z0-9_./-]+")) {
			// Throws IllegalArgumentException here, where the game throws its own
			// InvalidIdentifierException.
			throw new IllegalArgumentException("Non [a-z0-9_.-] character in identifier: " + namespace + ":" + path);
		}
		this.namespace = namespace;
		this.path = path;
	}

	public static class_2960 method_60655(String namespace, String path) {
		return new class_2960(namespace, path);
	}

	public static class_2960 method_60656(String path) {
		return new class_2960("minecraft", path);
	}

	public static class_2960 method_12829(String id) {
		int colon = id.indexOf(':');
		try {
			return colon < 0 ? method_60656(id) : new class_2960(colon == 0 ? "minecraft" : id.substring(0, colon), id.substring(colon + 1));
		} catch (IllegalArgumentException exception) {
			return null;
		}
	}

	public String method_12836() {
		return namespace;
	}

	public String method_12832() {
		return path;
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof class_2960 id && id.namespace.equals(namespace) && id.path.equals(path);
	}

	@Override
	public int hashCode() {
		return 31 * namespace.hashCode() + path.hashCode();
	}

	@Override
	public String toString() {
		return namespace + ":" + path;
	}
}
