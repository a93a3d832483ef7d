// Stand-in for Minecraft 1.21.1's StructureTemplate: a blank template, with the game's position transforms.
package net.minecraft;

public class class_3499 {
	private final class_2382 size = class_2382.field_11176;

	public class_2382 method_15166(class_2470 rotation) {
		return rotation == class_2470.field_11463 || rotation == class_2470.field_11465
				? new class_2382(size.method_10260(), size.method_10264(), size.method_10263())
				: size;
	}

	public static class_2338 method_15171(class_3492 placementData, class_2338 pos) {
		return method_15168(pos, placementData.method_15114(), placementData.method_15113(), placementData.method_15134());
	}

	/**
	 * Mirrors, then turns the position about the pivot's x and z.
	 */
	public static class_2338 method_15168(class_2338 pos, class_2415 mirror, class_2470 rotation, class_2338 pivot) {
		int x = mirror == class_2415.field_11301 ? -pos.method_10263() : pos.method_10263();
		int y = pos.method_10264();
		int z = mirror == class_2415.field_11300 ? -pos.method_10260() : pos.method_10260();
		int pivotX = pivot.method_10263();
		int pivotZ = pivot.method_10260();
		return switch (rotation) {
			case field_11465 -> new class_2338(pivotX - pivotZ + z, y, pivotX + pivotZ - x);
			case field_11463 -> new class_2338(pivotX + pivotZ - z, y, pivotZ - pivotX + x);
			case field_11464 -> new class_2338(pivotX + pivotX - x, y, pivotZ + pivotZ - z);
			case field_11467 -> new class_2338(x, y, z);
		};
	}

	public boolean method_15172(class_5425 world, class_2338 pos, class_3492 placementData) {
		// No blocks are written to the world, unlike Minecraft's template; the result only tests
		// whether the template has a width.
		return size.method_10263() > 0;
	}
}
