// Stand-in for Minecraft 1.21.1's PlayerInventory: 36 main, 4 armour and 1 offhand slot.
package net.minecraft;

import java.util.Arrays;

public class class_1661 {
	public final class_1657 field_7546;
	private final class_1799[] stacks = new class_1799[41];

	public class_1661(class_1657 player) {
		this.field_7546 = player;
		Arrays.fill(stacks, class_1799.field_8037);
	}

	public int method_5439() {
		return stacks.length;
	}

	public class_1799 method_5438(int slot) {
		return stacks[slot];
	}

	public void method_5447(int slot, class_1799 stack) {
		stacks[slot] = stack;
	}

	/**
	 * Tops up stacks of the same item in the 36 main slots first, then fills empty ones; the given
	 * stack keeps what did not fit. True when any of it went in, as in the game.
	 */
	public boolean method_7394(class_1799 stack) {
		int count = stack.method_7947();
		for (int pass = 0; pass < 2 && !stack.method_7960(); pass++) {
			// The game tries the selected and offhand slots first; this stub scans from slot 0.
			for (int slot = 0; slot < 36 && !stack.method_7960(); slot++) {
				class_1799 held = stacks[slot];
				boolean fits = pass == 0 ? held.method_31574(stack.method_7909()) : held.method_7960();
				if (!fits) {
					continue;
				}
				int moved = Math.min(stack.method_7947(), stack.method_7909().method_7882() - held.method_7947());
				if (held.method_7960()) {
					stacks[slot] = new class_1799(stack.method_7909(), moved);
				} else {
					held.method_7939(held.method_7947() + moved);
				}
				stack.method_7934(moved);
			}
		}
		return stack.method_7947() < count;
	}

	public void method_5431() {
		for (int slot = 0; slot < stacks.length; slot++) {
			if (stacks[slot].method_7960()) {
				stacks[slot] = class_1799.field_8037;
			}
		}
	}
}
