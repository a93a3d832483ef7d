// Stand-in for Minecraft 1.21.1's BlockRotation.
package net.minecraft;

public enum class_2470 {
	field_11467,
	field_11463,
	field_11464,
	field_11465;

	public static class_2470 method_16548(class_5819 random) {
		return values()[random.method_43048(values().length)];
	}

	/**
	 * Turns a horizontal direction by this many quarter turns clockwise; up and down stay.
	 */
	public class_2350 method_10503(class_2350 direction) {
		if (direction == class_2350.field_11033 || direction == class_2350.field_11036) {
			return direction;
		}
		class_2350 rotated = direction;
		for (int turn = 0; turn < ordinal(); turn++) {
			rotated = rotated.method_10170();
		}
		return rotated;
	}
}
