// Stand-in for Minecraft 1.21.1's Item.
package net.minecraft;

public class class_1792 {
	public class_2561 method_7848() {
		class_2960 id = class_7923.field_41178.method_10221(this);
		return class_2561.method_43471("item." + id.method_12836() + "." + id.method_12832());
	}

	/**
	 * Always 64; the game uses a per-item stack size.
	 */
	public int method_7882() {
		return 64;
	}

	@Override
	public String toString() {
		return String.valueOf(class_7923.field_41178.method_10221(this));
	}
}
