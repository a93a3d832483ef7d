// Stand-in for Minecraft 1.21.1's ChunkRandom: reseeds its base random for a region or a chunk.
package net.minecraft;

public class class_2919 implements class_5819 {
	private final class_5819 baseRandom;

	public class_2919(class_5819 baseRandom) {
		this.baseRandom = baseRandom;
	}

	public void method_12665(long worldSeed, int regionX, int regionZ, int salt) {
		method_43052(regionX * 341873128712L + regionZ * 132897987541L + worldSeed + salt);
	}

	public void method_12663(long worldSeed, int chunkX, int chunkZ) {
		method_43052(worldSeed);
		long multiplierX = method_43055();
		long multiplierZ = method_43055();
		method_43052(chunkX * multiplierX ^ chunkZ * multiplierZ ^ worldSeed);
	}

	@Override
	public int method_43048(int bound) {
		return baseRandom.method_43048(bound);
	}

	@Override
	public long method_43055() {
		return baseRandom.method_43055();
	}

	@Override
	public void method_43052(long seed) {
		baseRandom.method_43052(seed);
	}
}
