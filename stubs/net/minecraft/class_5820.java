// Stand-in for Minecraft 1.21.1's CheckedRandom: the same linear congruential generator as java.util.Random.
package net.minecraft;

import java.util.Random;

public class class_5820 implements class_5819 {
	private final Random random;

	public class_5820(long seed) {
		this.random = new Random(seed);
	}

	@Override
	public int method_43048(int bound) {
		return random.nextInt(bound);
	}

	@Override
	public long method_43055() {
		return random.nextLong();
	}

	@Override
	public void method_43052(long seed) {
		random.setSeed(seed);
	}
}
