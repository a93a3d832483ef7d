// Stand-in for the companion mod (Cobblemon): registers the items the default trade table names and the relic coin, as that mod does at start.
package com.cobblemon.mod.common;

import net.minecraft.class_1792;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public final class CobblemonItems {
	private static final String[] ITEMS = {
		"relic_coin", "poke_ball", "great_ball", "ultra_ball", "potion", "super_potion", "oran_berry", "sitrus_berry",
		"revive", "full_heal", "exp_candy_xs", "exp_candy_s", "rare_candy", "ability_capsule", "link_cable"
	};

	private CobblemonItems() {
	}

	public static void register() {
		for (String path : ITEMS) {
			class_2378.method_10230(class_7923.field_41178, class_2960.method_60655("cobblemon", path), new class_1792());
		}
	}
}
