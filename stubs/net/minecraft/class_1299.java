// Stand-in for Minecraft 1.21.1's EntityType: creates entities through the registered factory.
package net.minecraft;

public class class_1299<T extends class_1297> {
	private final class_4049<T> factory;
	private final class_4048 dimensions;

	public class_1299(class_4049<T> factory, class_4048 dimensions) {
		this.factory = factory;
		this.dimensions = dimensions;
	}

	public T method_5883(class_1937 world) {
		return factory.create(this, world);
	}

	public T method_47821(class_3218 world, class_2338 pos, class_3730 spawnReason) {
		T entity = method_5883(world);
		if (entity == null) {
			return null;
		}
		// Yaw is fixed at zero here; the game picks a random yaw and runs mob initialization.
		entity.method_5808(pos.method_10263() + 0.5D, pos.method_10264(), pos.method_10260() + 0.5D, 0.0F, 0.0F);
		world.method_8649(entity);
		return entity;
	}

	public class_4048 method_18386() {
		return dimensions;
	}

	@Override
	public String toString() {
		return String.valueOf(class_7923.field_41177.method_10221(this));
	}

	public interface class_4049<T extends class_1297> {
		T create(class_1299<T> type, class_1937 world);
	}
}
