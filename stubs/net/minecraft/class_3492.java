// Stand-in for Minecraft 1.21.1's StructurePlacementData.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_3492 {
	private class_2415 mirror = class_2415.field_11302;
	private class_2470 rotation = class_2470.field_11467;
	private class_2338 position = class_2338.field_10980;
	private final List<class_3491> processors = new ArrayList<>();

	public class_3492 method_15123(class_2470 rotation) {
		this.rotation = rotation;
		return this;
	}

	public class_3492 method_15125(class_2415 mirror) {
		this.mirror = mirror;
		return this;
	}

	public class_3492 method_15119(class_2338 position) {
		this.position = position;
		return this;
	}

	/**
	 * The flag is dropped here; Minecraft stores it.
	 */
	public class_3492 method_15133(boolean ignoreEntities) {
		return this;
	}

	/**
	 * The liquid settings are dropped here; Minecraft stores them.
	 */
	public class_3492 method_61020(class_9822 liquidSettings) {
		return this;
	}

	/**
	 * The flag is dropped here; Minecraft stores it.
	 */
	public class_3492 method_27264(boolean initializeMobs) {
		return this;
	}

	public class_3492 method_16184(class_3491 processor) {
		processors.add(processor);
		return this;
	}

	public class_2470 method_15113() {
		return rotation;
	}

	public class_2415 method_15114() {
		return mirror;
	}

	public class_2338 method_15134() {
		return position;
	}
}
