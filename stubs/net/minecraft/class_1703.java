// Stand-in for Minecraft 1.21.1's ScreenHandler: int properties synced to the client handler of the same sync id.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_1703 {
	public final int field_7763;
	class_1703 syncTarget;
	private final class_3917<?> type;
	private final List<class_3915> properties = new ArrayList<>();
	private final List<Integer> trackedValues = new ArrayList<>();

	protected class_1703(class_3917<?> type, int syncId) {
		this.type = type;
		this.field_7763 = syncId;
	}

	public class_3917<?> method_17358() {
		return type;
	}

	protected class_3915 method_17362(class_3915 property) {
		properties.add(property);
		trackedValues.add(null);
		return property;
	}

	public void method_7623() {
		for (int index = 0; index < properties.size(); index++) {
			int value = properties.get(index).method_17407();
			if (!Integer.valueOf(value).equals(trackedValues.get(index))) {
				trackedValues.set(index, value);
				// Writes straight into the linked handler with the same sync id; the game sends a
				// property packet.
				if (syncTarget != null && syncTarget.field_7763 == field_7763) {
					syncTarget.properties.get(index).method_17404(value);
				}
			}
		}
	}

	public boolean method_7604(class_1657 player, int id) {
		return false;
	}

	public abstract class_1799 method_7601(class_1657 player, int slot);

	public abstract boolean method_7597(class_1657 player);
}
