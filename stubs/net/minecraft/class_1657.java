// Stand-in for Minecraft 1.21.1's PlayerEntity: inventory, abilities, and the chat lines and sounds it received, in order.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.OptionalInt;

public abstract class class_1657 extends class_1309 {
	public final class_1703 field_7498 = new class_1703(null, 0) {
		@Override
		public class_1799 method_7601(class_1657 player, int slot) {
			return class_1799.field_8037;
		}

		@Override
		public boolean method_7597(class_1657 player) {
			return true;
		}
	};
	public class_1703 field_7512 = field_7498;
	public final List<String> received = new ArrayList<>();
	private final class_1661 inventory = new class_1661(this);
	private final class_1656 abilities = new class_1656();

	protected class_1657(class_1937 world) {
		super(null, world);
	}

	public class_1661 method_31548() {
		return inventory;
	}

	public class_1656 method_31549() {
		return abilities;
	}

	public boolean method_7337() {
		return abilities.field_7477;
	}

	public void method_7353(class_2561 message, boolean overlay) {
		// Chat and sounds are only appended to received, tagged by red colour or kind; the game
		// sends packets to the client.
		received.add((message.method_10866().color() == class_124.field_1061 ? "[error] " : "[chat] ") + message.getString());
	}

	public void method_17356(class_3414 sound, class_3419 category, float volume, float pitch) {
		received.add("[sound] " + sound.method_14833() + " (" + category.method_14840() + ", volume " + volume + ", pitch " + pitch + ")");
	}

	public class_1542 method_7328(class_1799 stack, boolean retainOwnership) {
		if (stack.method_7960()) {
			return null;
		}
		class_1542 item = new class_1542(method_37908(), method_23317(), method_23318() + 1.32D, method_23321(), stack.method_7972());
		method_37908().method_8649(item);
		return item;
	}

	public OptionalInt method_17355(class_3908 factory) {
		return OptionalInt.empty();
	}
}
