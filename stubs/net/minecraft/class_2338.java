// Stand-in for Minecraft 1.21.1's BlockPos.
package net.minecraft;

public class class_2338 extends class_2382 {
	public static final class_2338 field_10980 = new class_2338(0, 0, 0);

	public class_2338(int x, int y, int z) {
		super(x, y, z);
	}

	public static class_2338 method_49638(class_2374 position) {
		return new class_2338((int) Math.floor(position.method_10216()), (int) Math.floor(position.method_10214()), (int) Math.floor(position.method_10215()));
	}

	public class_2338 method_10074() {
		return method_10087(1);
	}

	public class_2338 method_10087(int distance) {
		return method_10079(class_2350.field_11033, distance);
	}

	public class_2338 method_10093(class_2350 direction) {
		return method_10079(direction, 1);
	}

	public class_2338 method_10079(class_2350 direction, int distance) {
		return new class_2338(x + direction.offsetX * distance, y + direction.offsetY * distance, z + direction.offsetZ * distance);
	}

	public class_2338 method_10081(class_2382 vec) {
		return new class_2338(x + vec.method_10263(), y + vec.method_10264(), z + vec.method_10260());
	}

	public class_2339 method_25503() {
		return new class_2339(x, y, z);
	}

	public static class class_2339 extends class_2338 {
		public class_2339(int x, int y, int z) {
			super(x, y, z);
		}

		public class_2339 method_10098(class_2350 direction) {
			x += direction.offsetX;
			y += direction.offsetY;
			z += direction.offsetZ;
			return this;
		}
	}
}
