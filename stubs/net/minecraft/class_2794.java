// Stand-in for Minecraft 1.21.1's ChunkGenerator: rolling terrain around sea level and the structure sets the host decoded.
package net.minecraft;

import com.mojang.datafixers.util.Pair;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

public class class_2794 {
	private final Map<class_5321<class_3195>, class_6874> placements = new HashMap<>();
	private final class_3485 structureTemplateManager = new class_3485();

	/**
	 * These are fixed values here, where the game's generators take sea level and bottom Y from
	 * their settings.
	 */
	public int method_16398() {
		return 63;
	}

	public int method_33730() {
		return -64;
	}

	/**
	 * Y of the top solid block: hills up to 82 and valleys down to 44, with steep bumps on them.
	 */
	public int surfaceY(int x, int z) {
		return 63 + (int) Math.round(14 * Math.sin(x / 57.0D) * Math.cos(z / 71.0D) + 5 * Math.sin(x / 7.0D) * Math.sin(z / 9.0D));
	}

	public class_2680 terrainState(class_2338 pos) {
		int surface = surfaceY(pos.method_10263(), pos.method_10260());
		class_2248 block = pos.method_10264() > surface ? class_2246.field_10124 : pos.method_10264() == surface ? class_2246.field_10219 : class_2246.field_10340;
		return block.method_9564();
	}

	/**
	 * The heightmap type, world and noise config are ignored here, while the game's generators
	 * give heights that depend on the heightmap type.
	 */
	public int method_18028(int x, int z, class_2902.class_2903 heightmap, class_5539 world, class_7138 noiseConfig) {
		return surfaceY(x, z) + 1;
	}

	public class_3485 structureTemplateManager() {
		return structureTemplateManager;
	}

	public void addStructurePlacement(class_5321<class_3195> structure, class_6874 placement) {
		placements.put(structure, placement);
	}

	/**
	 * The structure's start in this chunk, when its placement starts one here and the structure
	 * finds a position.
	 */
	public Optional<class_3195.class_7150> structureStart(class_3218 world, class_6880.class_6883<class_3195> structure, class_1923 chunk) {
		class_6874 placement = placements.get(structure.registryKey());
		long seed = world.method_8412();
		if (placement == null || !placement.method_40168(new class_7869(seed), chunk.field_9181, chunk.field_9180)) {
			return Optional.empty();
		}
		class_2919 random = new class_2919(new class_5820(0L));
		random.method_12663(seed, chunk.field_9181, chunk.field_9180);
		return structure.value().method_38676(new class_3195.class_7149(this, new class_7138(), structureTemplateManager, random, seed, chunk, world));
	}

	/**
	 * The skip flag for already referenced structures is ignored here, while the game leaves such
	 * structures out of the search.
	 */
	public Pair<class_2338, class_6880<class_3195>> method_12103(class_3218 world, class_6885<class_3195> structures, class_2338 center, int radius,
			boolean skipReferencedStructures) {
		Pair<class_2338, class_6880<class_3195>> nearest = null;
		long nearestDistance = Long.MAX_VALUE;
		int centerX = center.method_10263() >> 4;
		int centerZ = center.method_10260() >> 4;
		for (class_6880<class_3195> entry : structures.entries()) {
			if (!(entry instanceof class_6880.class_6883<class_3195> reference) || !placements.containsKey(reference.registryKey())) {
				continue;
			}
			class_6874 placement = placements.get(reference.registryKey());
			for (int chunkX = centerX - radius; chunkX <= centerX + radius; chunkX++) {
				for (int chunkZ = centerZ - radius; chunkZ <= centerZ + radius; chunkZ++) {
					class_1923 chunk = new class_1923(chunkX, chunkZ);
					class_2338 pos = placement.method_41636(chunk);
					long dx = pos.method_10263() - center.method_10263();
					long dz = pos.method_10260() - center.method_10260();
					if (dx * dx + dz * dz < nearestDistance && structureStart(world, reference, chunk).isPresent()) {
						nearest = Pair.of(pos, entry);
						nearestDistance = dx * dx + dz * dz;
					}
				}
			}
		}
		return nearest;
	}
}
