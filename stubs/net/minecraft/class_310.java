// Stand-in for Minecraft 1.21.1's MinecraftClient: the open screen, its fonts and the interaction manager.
package net.minecraft;

public class class_310 {
	public static final int SCREEN_WIDTH = 400;
	public static final int SCREEN_HEIGHT = 256;
	private static final class_310 INSTANCE = new class_310();
	public class_465<?> field_1755;
	public class_636 field_1761;
	public final class_327 field_1772 = new class_327();

	public static class_310 method_1551() {
		return INSTANCE;
	}

	public void method_1507(class_465<?> screen) {
		field_1755 = screen;
		if (screen != null) {
			// A fixed size here, not the window's scaled size as in the game.
			screen.init(this, SCREEN_WIDTH, SCREEN_HEIGHT);
		}
	}
}
