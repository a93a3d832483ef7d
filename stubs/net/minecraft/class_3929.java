// Stand-in for Minecraft 1.21.1's HandledScreens: the screen provider of each menu type.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public final class class_3929 {
	private static final Map<class_3917<?>, class_3930<?, ?>> PROVIDERS = new HashMap<>();

	private class_3929() {
	}

	public static <M extends class_1703, U extends class_465<M>> void method_17542(class_3917<? extends M> type, class_3930<M, U> provider) {
		// A second provider for the same type silently replaces the first here; Minecraft throws
		// on a duplicate registration.
		PROVIDERS.put(type, provider);
	}

	@SuppressWarnings("unchecked")
	public static <M extends class_1703> class_465<M> create(class_3917<?> type, M handler, class_1661 inventory, class_2561 title) {
		class_3930<M, ?> provider = (class_3930<M, ?>) PROVIDERS.get(type);
		return provider != null ? provider.create(handler, inventory, title) : null;
	}

	public interface class_3930<T extends class_1703, U extends class_465<T>> {
		U create(T handler, class_1661 inventory, class_2561 title);
	}
}
