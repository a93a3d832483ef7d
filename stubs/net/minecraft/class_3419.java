// Stand-in for Minecraft 1.21.1's SoundCategory.
package net.minecraft;

public enum class_3419 {
	field_15248("players"),
	field_15254("neutral");

	private final String name;

	class_3419(String name) {
		this.name = name;
	}

	public String method_14840() {
		return name;
	}
}
