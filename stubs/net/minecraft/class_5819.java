// Stand-in for Minecraft 1.21.1's Random.
package net.minecraft;

public interface class_5819 {
	int method_43048(int bound);

	long method_43055();

	void method_43052(long seed);
}
