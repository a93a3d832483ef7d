// Stand-in for Minecraft 1.21.1's Heightmap.
package net.minecraft;

import com.mojang.serialization.Codec;

import java.util.Arrays;

public final class class_2902 {
	private class_2902() {
	}

	public enum class_2903 {
		/**
		 * Only the worldgen surface type exists here, where the game's heightmap enum has more
		 * types.
		 */
		field_13194("WORLD_SURFACE_WG");

		public static final Codec<class_2903> field_24772 = Codec.stringResolver(type -> type.name,
			name -> Arrays.stream(values()).filter(type -> type.name.equals(name)).findFirst().orElse(null));
		private final String name;

		class_2903(String name) {
			this.name = name;
		}
	}
}
