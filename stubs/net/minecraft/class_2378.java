// Stand-in for Minecraft 1.21.1's Registry: ids, raw ids and keyed entries.
package net.minecraft;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

public class class_2378<T> {
	private final class_5321<? extends class_2378<T>> key;
	private final Map<class_2960, T> byId = new LinkedHashMap<>();
	private final Map<T, class_2960> idOf = new IdentityHashMap<>();
	private final List<T> byRawId = new ArrayList<>();

	public class_2378(class_5321<? extends class_2378<T>> key) {
		this.key = key;
	}

	public static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T entry) {
		// Only a repeated id is refused; the game also refuses the same entry under a second id
		// and any registration once frozen.
		if (registry.byId.containsKey(id)) {
			throw new IllegalStateException("Duplicate registration " + id + " in " + registry.key.method_29177());
		}
		registry.byId.put(id, entry);
		registry.idOf.put(entry, id);
		registry.byRawId.add(entry);
		return entry;
	}

	public Optional<T> method_17966(class_2960 id) {
		return Optional.ofNullable(byId.get(id));
	}

	public class_2960 method_10221(T entry) {
		return idOf.get(entry);
	}

	public int method_10206(T entry) {
		return idOf.containsKey(entry) ? byRawId.indexOf(entry) : -1;
	}

	public T method_10200(int rawId) {
		return rawId >= 0 && rawId < byRawId.size() ? byRawId.get(rawId) : null;
	}

	public Optional<class_6880.class_6883<T>> method_40264(class_5321<T> entryKey) {
		return method_17966(entryKey.method_29177()).map(value -> new class_6880.class_6883<>(entryKey, value));
	}

	public Set<class_2960> method_10235() {
		return byId.keySet();
	}
}
