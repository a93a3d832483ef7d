// Stand-in for Minecraft 1.21.1's ItemEntity: a dropped stack.
package net.minecraft;

public class class_1542 extends class_1297 {
	private final class_1799 stack;

	public class_1542(class_1937 world, double x, double y, double z, class_1799 stack) {
		// Null type here; the game passes the item type.
		super(null, world);
		this.stack = stack;
		method_5808(x, y, z, 0.0F, 0.0F);
	}

	public class_1799 method_6983() {
		return stack;
	}

	@Override
	protected void method_5652(class_2487 nbt) {
	}

	@Override
	protected void method_5749(class_2487 nbt) {
	}
}
