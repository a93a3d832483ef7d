// Stand-in for Minecraft 1.21.1's RegistryEntryList.
package net.minecraft;

import java.util.List;

public class class_6885<T> {
	private final List<class_6880<T>> entries;

	class_6885(List<class_6880<T>> entries) {
		this.entries = entries;
	}

	@SafeVarargs
	public static <T> class_6886<T> method_40246(class_6880<T>... entries) {
		return new class_6886<>(List.of(entries));
	}

	public List<class_6880<T>> entries() {
		return entries;
	}

	public static final class class_6886<T> extends class_6885<T> {
		class_6886(List<class_6880<T>> entries) {
			super(entries);
		}
	}
}
