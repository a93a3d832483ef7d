/*
 * Registers the waystation structure type with RelicNpcTemplateStructure's codec during class
 * initialisation. register() triggers that initialisation and logs the type id with the spacing,
 * separation and enabled flag read from the config at that moment.
 */
package com.syrozo.relicnpc.worldgen;

import com.syrozo.relicnpc.RelicNpcMod;

import net.minecraft.class_2378;
import net.minecraft.class_7151;
import net.minecraft.class_7923;

public final class RelicNpcStructures {
    public static final class_7151<RelicNpcTemplateStructure> WAYSTATION_JIGSAW = class_2378.method_10230(
        class_7923.field_41147,
        RelicNpcWaystationConfig.WAYSTATION_STRUCTURE_TYPE_ID,
        () -> RelicNpcTemplateStructure.CODEC
    );

    private RelicNpcStructures() {
    }

    /**
     * The logged values are raw config values, not the clamped ones the placement uses, so a
     * configured spacing of 0 is logged as 0 though placement uses 2.
     */
    public static void register() {
        RelicNpcMod.LOGGER.info(
            "Registered waystation structure type {} with spacing={}, separation={}, enabled={}",
            RelicNpcWaystationConfig.WAYSTATION_STRUCTURE_TYPE_ID,
            RelicNpcWaystationConfig.structureSpacing(),
            RelicNpcWaystationConfig.structureSeparation(),
            RelicNpcWaystationConfig.structureGenerationEnabled());
    }
}
