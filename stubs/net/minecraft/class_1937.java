// Stand-in for Minecraft 1.21.1's World: its entities.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

public abstract class class_1937 {
	public final boolean field_9236;
	private final List<class_1297> entities = new ArrayList<>();

	protected class_1937(boolean isClient) {
		this.field_9236 = isClient;
	}

	/**
	 * Always accepted, duplicates too; the server world refuses a repeated UUID.
	 */
	public boolean method_8649(class_1297 entity) {
		entities.add(entity);
		return true;
	}

	void removeEntity(class_1297 entity) {
		entities.remove(entity);
	}

	public List<class_1297> entities() {
		return List.copyOf(entities);
	}

	public <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> predicate) {
		List<T> found = new ArrayList<>();
		for (class_1297 entity : entities) {
			if (type.isInstance(entity) && entity.method_5829().method_994(box) && predicate.test(type.cast(entity))) {
				found.add(type.cast(entity));
			}
		}
		return found;
	}

	public abstract class_5455 method_30349();
}
