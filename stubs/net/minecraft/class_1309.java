// Stand-in for Minecraft 1.21.1's LivingEntity: health from the registered max-health attribute.
package net.minecraft;

import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;

public abstract class class_1309 extends class_1297 {
	private float health;

	protected class_1309(class_1299<? extends class_1309> type, class_1937 world) {
		super(type, world);
		class_5132 attributes = type != null ? FabricDefaultAttributeRegistry.get(type) : null;
		this.health = attributes != null ? (float) attributes.method_26864(class_5134.field_23716) : 20.0F;
	}

	public float method_6032() {
		return health;
	}

	@Override
	public boolean method_5643(class_1282 source, float amount) {
		if (!method_5805() || amount <= 0.0F) {
			return false;
		}
		// Takes off the full amount; the game applies armour, resistances and invulnerability
		// frames first.
		health = Math.max(0.0F, health - amount);
		if (health <= 0.0F) {
			method_31472();
		}
		return true;
	}

	public boolean method_18397(class_1799 stack) {
		return true;
	}

	@Override
	public void method_5652(class_2487 nbt) {
		nbt.method_10548("Health", health);
	}

	@Override
	public void method_5749(class_2487 nbt) {
		health = nbt.method_10583("Health");
	}
}
