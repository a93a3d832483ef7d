// Stand-in for Minecraft 1.21.1's ServerWorld: blocks placed over the generator's terrain, and the server's operator list.
package net.minecraft;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.BiConsumer;

public class class_3218 extends class_1937 implements class_5281 {
	private final class_3215 chunkManager;
	private final class_5455 registryManager = new class_5455();
	private final long seed;
	private final Map<class_2338, class_2680> blocks = new HashMap<>();
	public BiConsumer<class_2338, class_2680> blockListener = (pos, state) -> { };
	public final Set<UUID> operators = new HashSet<>();

	public class_3218(class_2794 chunkGenerator, long seed) {
		super(false);
		this.chunkManager = new class_3215(chunkGenerator);
		this.seed = seed;
	}

	public class_3215 method_14178() {
		return chunkManager;
	}

	@Override
	public class_5455 method_30349() {
		return registryManager;
	}

	public long method_8412() {
		return seed;
	}

	public class_1297 method_14190(UUID uuid) {
		return entities().stream().filter(entity -> entity.method_5667().equals(uuid)).findFirst().orElse(null);
	}

	@Override
	public class_2680 method_8320(class_2338 pos) {
		class_2680 placed = blocks.get(pos);
		return placed != null ? placed : chunkManager.method_12129().terrainState(pos);
	}

	@Override
	public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
		class_2338 key = new class_2338(pos.method_10263(), pos.method_10264(), pos.method_10260());
		blocks.put(key, state);
		blockListener.accept(key, state);
		// Flags are ignored and true is returned even for an unchanged state; the game returns
		// false then.
		return true;
	}

	@Override
	public int method_8624(class_2902.class_2903 heightmap, int x, int z) {
		int y = chunkManager.method_12129().surfaceY(x, z);
		for (class_2338 pos : blocks.keySet()) {
			if (pos.method_10263() == x && pos.method_10260() == z) {
				y = Math.max(y, pos.method_10264());
			}
		}
		while (y >= method_31607() && method_8320(new class_2338(x, y, z)).method_26215()) {
			y--;
		}
		return y + 1;
	}

	@Override
	public int method_31607() {
		return chunkManager.method_12129().method_33730();
	}
}
