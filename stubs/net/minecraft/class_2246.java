// Stand-in for Minecraft 1.21.1's Blocks: the terrain's blocks and the ones the waystation places.
package net.minecraft;

public final class class_2246 {
	public static final class_2248 field_10124 = new class_2248("air", true);
	public static final class_2248 field_10340 = new class_2248("stone", false);
	public static final class_2248 field_10219 = new class_2248("grass_block", false);
	public static final class_2248 field_9975 = new class_2248("spruce_planks", false);
	public static final class_2248 field_10445 = new class_2248("cobblestone", false);
	public static final class_2248 field_10569 = new class_2510("spruce_stairs");

	private class_2246() {
	}
}
