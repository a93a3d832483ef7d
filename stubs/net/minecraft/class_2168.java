// Stand-in for Minecraft 1.21.1's ServerCommandSource.
package net.minecraft;

import java.util.function.Supplier;

public class class_2168 {
	private final class_1297 entity;
	private final class_3218 world;
	private final class_243 position;
	private final int level;

	public class_2168(class_1297 entity, class_3218 world, class_243 position, int level) {
		this.entity = entity;
		this.world = world;
		this.position = position;
		this.level = level;
	}

	public boolean method_9259(int level) {
		return this.level >= level;
	}

	public class_3222 method_44023() {
		return entity instanceof class_3222 player ? player : null;
	}

	public class_1297 method_9228() {
		return entity;
	}

	public class_3218 method_9225() {
		return world;
	}

	public class_243 method_9222() {
		return position;
	}

	public void method_9213(class_2561 message) {
		if (entity instanceof class_1657 player) {
			player.method_7353(message.method_27661().method_27692(class_124.field_1061), false);
		}
	}

	/**
	 * broadcastToOps is ignored here; the game also tells other operators when it is true.
	 */
	public void method_9226(Supplier<class_2561> feedback, boolean broadcastToOps) {
		if (entity instanceof class_1657 player) {
			player.method_7353(feedback.get(), false);
		}
	}
}
