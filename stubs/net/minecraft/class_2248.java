// Stand-in for Minecraft 1.21.1's Block.
package net.minecraft;

public class class_2248 {
	private final String name;
	private final boolean replaceable;
	private final class_2680 defaultState = new class_2680(this, java.util.Map.of());

	public class_2248(String name, boolean replaceable) {
		this.name = name;
		this.replaceable = replaceable;
	}

	public class_2680 method_9564() {
		return defaultState;
	}

	boolean replaceable() {
		return replaceable;
	}

	@Override
	public String toString() {
		return "minecraft:" + name;
	}
}
