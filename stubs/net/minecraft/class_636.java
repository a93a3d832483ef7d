// Stand-in for Minecraft 1.21.1's ClientPlayerInteractionManager: a button click reaches the server handler of the same sync id.
package net.minecraft;

public class class_636 {
	private final class_3222 player;

	public class_636(class_3222 player) {
		this.player = player;
	}

	public void method_2900(int syncId, int buttonId) {
		class_1703 handler = player.field_7512;
		if (handler.field_7763 == syncId && handler.method_7597(player) && handler.method_7604(player, buttonId)) {
			handler.method_7623();
		}
	}
}
