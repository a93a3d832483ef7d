// Stand-in for Minecraft 1.21.1's DefaultedRegistry: unknown raw ids give the default entry.
package net.minecraft;

public class class_7922<T> extends class_2378<T> {
	private final class_2960 defaultId;

	public class_7922(class_5321<? extends class_2378<T>> key, class_2960 defaultId) {
		super(key);
		this.defaultId = defaultId;
	}

	@Override
	public T method_10200(int rawId) {
		T entry = super.method_10200(rawId);
		return entry != null ? entry : method_17966(defaultId).orElse(null);
	}
}
