// Stand-in for Minecraft 1.21.1's ServerWorldAccess: block reads and writes and column heights.
package net.minecraft;

public interface class_5425 extends class_5539 {
	class_2680 method_8320(class_2338 pos);

	boolean method_8652(class_2338 pos, class_2680 state, int flags);

	int method_8624(class_2902.class_2903 heightmap, int x, int z);
}
