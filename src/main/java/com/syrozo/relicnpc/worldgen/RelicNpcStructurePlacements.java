/*
 * Registers the configurable random spread placement type under its id during class
 * initialisation, with a supplier of the placement's CODEC so data can name this placement.
 * register() only logs; calling it initialises the class and so triggers the registration.
 */
package com.syrozo.relicnpc.worldgen;

import com.syrozo.relicnpc.RelicNpcMod;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_6875;
import net.minecraft.class_7923;

public final class RelicNpcStructurePlacements {
    public static final class_2960 CONFIGURABLE_RANDOM_SPREAD_ID = class_2960.method_60655("relicnpc", "configurable_random_spread");

    /**
     * RelicNpcConfigurableRandomSpreadPlacement.method_40166 returns this field, pairing each
     * placement with this type.
     */
    public static final class_6875<RelicNpcConfigurableRandomSpreadPlacement> CONFIGURABLE_RANDOM_SPREAD = class_2378.method_10230(
        class_7923.field_41145,
        CONFIGURABLE_RANDOM_SPREAD_ID,
        () -> RelicNpcConfigurableRandomSpreadPlacement.CODEC
    );

    private RelicNpcStructurePlacements() {
    }

    public static void register() {
        RelicNpcMod.LOGGER.info("Registered structure placement type {}", CONFIGURABLE_RANDOM_SPREAD_ID);
    }
}
