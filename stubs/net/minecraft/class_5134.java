// Stand-in for Minecraft 1.21.1's EntityAttributes (the ones the mod sets).
package net.minecraft;

public final class class_5134 {
	public static final class_6880<class_1320> field_23716 = register("generic.max_health", 20.0D);
	public static final class_6880<class_1320> field_23717 = register("generic.follow_range", 32.0D);
	public static final class_6880<class_1320> field_23718 = register("generic.knockback_resistance", 0.0D);
	public static final class_6880<class_1320> field_23719 = register("generic.movement_speed", 0.7D);

	private class_5134() {
	}

	private static class_6880<class_1320> register(String name, double fallback) {
		class_5321<class_2378<class_1320>> registry = class_5321.method_29180(class_2960.method_60656("attribute"));
		return new class_6880.class_6883<>(class_5321.method_29179(registry, class_2960.method_60656(name)), new class_1320("attribute.name." + name, fallback));
	}
}
