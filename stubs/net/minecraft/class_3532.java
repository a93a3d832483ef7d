// Stand-in for Minecraft 1.21.1's MathHelper.
package net.minecraft;

public final class class_3532 {
	private class_3532() {
	}

	public static int method_15375(float value) {
		return (int) Math.floor(value);
	}

	public static float method_15355(float value) {
		return (float) Math.sqrt(value);
	}
}
