// Stand-in for Minecraft 1.21.1's Registries: the static registries the mod uses.
package net.minecraft;

public final class class_7923 {
	public static final class_7922<class_1792> field_41178 = new class_7922<>(class_5321.method_29180(class_2960.method_60656("item")), class_2960.method_60656("air"));
	public static final class_7922<class_1299<?>> field_41177 = new class_7922<>(class_5321.method_29180(class_2960.method_60656("entity_type")), class_2960.method_60656("pig"));
	public static final class_2378<class_3917<?>> field_41187 = new class_2378<>(class_5321.method_29180(class_2960.method_60656("menu")));
	public static final class_2378<class_6875<?>> field_41145 = new class_2378<>(class_5321.method_29180(class_2960.method_60656("worldgen/structure_placement")));
	public static final class_2378<class_3773> field_41146 = new class_2378<>(class_5321.method_29180(class_2960.method_60656("worldgen/structure_piece")));
	public static final class_2378<class_7151<?>> field_41147 = new class_2378<>(class_5321.method_29180(class_2960.method_60656("worldgen/structure_type")));

	static {
		// Vanilla items are registered as the game does at bootstrap.
		class_1802.bootstrap();
	}
}
