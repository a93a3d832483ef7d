// Stand-in for Minecraft 1.21.1's BlockState: a block with property values.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Collectors;

public final class class_2680 {
	private final class_2248 block;
	private final Map<class_2769<?>, Comparable<?>> properties;

	class_2680(class_2248 block, Map<class_2769<?>, Comparable<?>> properties) {
		this.block = block;
		this.properties = properties;
	}

	public boolean method_26215() {
		return block == class_2246.field_10124;
	}

	public boolean method_45474() {
		return block.replaceable();
	}

	public <T extends Comparable<T>, V extends T> class_2680 method_11657(class_2769<T> property, V value) {
		// Any property is accepted here, while the game throws IllegalArgumentException for a
		// property the block does not have.
		Map<class_2769<?>, Comparable<?>> changed = new LinkedHashMap<>(properties);
		changed.put(property, value);
		return new class_2680(block, changed);
	}

	@Override
	public String toString() {
		return block + (properties.isEmpty() ? "" : properties.entrySet().stream()
				.map(entry -> entry.getKey().method_11899() + "=" + (entry.getValue() instanceof class_2350 direction ? direction.method_15434() : entry.getValue()))
				.collect(Collectors.joining(",", "[", "]")));
	}
}
