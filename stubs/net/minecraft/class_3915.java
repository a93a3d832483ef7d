// Stand-in for Minecraft 1.21.1's Property (one synced int).
package net.minecraft;

public abstract class class_3915 {
	public abstract int method_17407();

	public abstract void method_17404(int value);
}
