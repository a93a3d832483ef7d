// Stand-in for Minecraft 1.21.1's SoundEvents (the two the mod plays).
package net.minecraft;

public final class class_3417 {
	public static final class_3414 field_14627 = new class_3414(class_2960.method_60656("entity.experience_orb.pickup"));
	public static final class_3414 field_15008 = new class_3414(class_2960.method_60656("entity.villager.no"));

	private class_3417() {
	}
}
