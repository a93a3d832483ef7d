// Stand-in for Minecraft 1.21.1's HeightLimitView.
package net.minecraft;

public interface class_5539 {
	int method_31607();
}
