// Stand-in for Minecraft 1.21.1's BlockMirror.
package net.minecraft;

public enum class_2415 {
	field_11302,
	field_11300,
	field_11301
}
