// Stand-in for Minecraft 1.21.1's Vec3i.
package net.minecraft;

import com.google.gson.JsonArray;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

public class class_2382 {
	public static final class_2382 field_11176 = new class_2382(0, 0, 0);
	protected int x;
	protected int y;
	protected int z;

	public class_2382(int x, int y, int z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	/**
	 * Three integers in a list, none further than maxAbsValue from zero.
	 */
	public static Codec<class_2382> method_39677(int maxAbsValue) {
		return json -> {
			if (!(json instanceof JsonArray array) || array.size() != 3) {
				return DataResult.error(() -> "Input is not a list of 3 elements: " + json);
			}
			int[] values = new int[3];
			for (int index = 0; index < 3; index++) {
				// A non-numeric element throws here; the real codec returns an error result.
				values[index] = array.get(index).getAsInt();
				if (Math.abs(values[index]) > maxAbsValue) {
					return DataResult.error(() -> "Position out of range, expected at most " + maxAbsValue + ": " + json);
				}
			}
			return DataResult.success(new class_2382(values[0], values[1], values[2]));
		};
	}

	public int method_10263() {
		return x;
	}

	public int method_10264() {
		return y;
	}

	public int method_10260() {
		return z;
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof class_2382 vec && vec.x == x && vec.y == y && vec.z == z;
	}

	@Override
	public int hashCode() {
		return (y + z * 31) * 31 + x;
	}

	@Override
	public String toString() {
		return "[" + x + ", " + y + ", " + z + "]";
	}
}
