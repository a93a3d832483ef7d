// Stand-in for Minecraft 1.21.1's Formatting (the colours the mod uses).
package net.minecraft;

public enum class_124 {
	field_1061(0xFF5555),
	field_1065(0xFFAA00),
	field_1068(0xFFFFFF),
	field_1080(0xAAAAAA);

	private final int colorValue;

	class_124(int colorValue) {
		this.colorValue = colorValue;
	}

	public Integer method_532() {
		return colorValue;
	}
}
