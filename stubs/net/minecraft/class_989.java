// Stand-in for Minecraft 1.21.1's HeldItemFeatureRenderer.
package net.minecraft;

public class class_989<T extends class_1309, M> extends class_3887<T, M> {
	/**
	 * Ignores heldItemRenderer; the game's class stores it.
	 */
	public class_989(class_3883<T, M> context, class_759 heldItemRenderer) {
		super(context);
	}
}
