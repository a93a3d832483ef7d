// Stand-in for Minecraft 1.21.1's MobEntity.
package net.minecraft;

public abstract class class_1308 extends class_1309 {
	protected final class_1355 field_6201 = new class_1355();
	private boolean persistent;
	private boolean canPickUpLoot;

	protected class_1308(class_1299<? extends class_1308> type, class_1937 world) {
		super(type, world);
		if (world != null && !world.field_9236) {
			method_5959();
		}
	}

	/**
	 * Only max health and follow range are added; the game adds more living attributes.
	 */
	public static class_5132.class_5133 method_26828() {
		return new class_5132.class_5133().method_26868(class_5134.field_23716, 20.0D).method_26868(class_5134.field_23717, 16.0D);
	}

	protected void method_5959() {
	}

	public void method_5971() {
		persistent = true;
	}

	public void method_5952(boolean canPickUpLoot) {
		this.canPickUpLoot = canPickUpLoot;
	}

	public boolean method_5974(double distanceSquared) {
		return true;
	}

	public boolean method_17326() {
		return persistent;
	}

	protected class_1269 method_5992(class_1657 player, class_1268 hand) {
		return class_1269.field_5811;
	}

	/**
	 * Calls only the mob hook; the game first handles leads.
	 */
	public final class_1269 method_5688(class_1657 player, class_1268 hand) {
		return method_5992(player, hand);
	}
}
