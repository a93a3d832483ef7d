// Stand-in for Minecraft 1.21.1's HoverEvent.
package net.minecraft;

public final class class_2568 {
	private final Object contents;

	/**
	 * The action is dropped here, where the game keeps it with the contents.
	 */
	public <T> class_2568(class_5247<T> action, T contents) {
		this.contents = contents;
	}

	public Object contents() {
		return contents;
	}

	public static final class class_5247<T> {
		public static final class_5247<class_2561> field_24342 = new class_5247<>();
	}
}
