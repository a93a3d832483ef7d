/*
 * Holds the waystation's fixed ids, registry key, biome tag, salt, distance and rotation pivot.
 * Its static getters read the current config on every call instead of caching it. Other worldgen
 * classes use these ids to register their types and to name the template and piece.
 */
package com.syrozo.relicnpc.worldgen;

import com.syrozo.relicnpc.config.RelicNpcConfig;
import com.syrozo.relicnpc.config.RelicNpcConfigManager;

import net.minecraft.class_1959;
import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_3195;
import net.minecraft.class_5321;
import net.minecraft.class_6862;
import net.minecraft.class_7924;

public final class RelicNpcWaystationConfig {
    public static final class_2960 RELIC_TRADER_WAYSTATION_ID = class_2960.method_60655("relicnpc", "relic_trader_waystation");
    public static final class_5321<class_3195> RELIC_TRADER_WAYSTATION_KEY = class_5321.method_29179(class_7924.field_41246, RELIC_TRADER_WAYSTATION_ID);

    public static final class_2960 WAYSTATION_STRUCTURE_TYPE_ID = class_2960.method_60655("relicnpc", "waystation_jigsaw");
    public static final class_2960 WAYSTATION_TEMPLATE_ID = class_2960.method_60655("relicnpc", "relic_trader_waystation");
    public static final class_2960 WAYSTATION_PIECE_ID = class_2960.method_60655("relicnpc", "relic_trader_waystation_piece");

    public static final class_6862<class_1959> ALLOWED_BIOMES = class_6862.method_40092(class_7924.field_41236, class_2960.method_60655("relicnpc", "has_structure/relic_trader_waystation"));

    public static final int STRUCTURE_SALT = 184729561;
    public static final int MAX_DISTANCE_FROM_CENTER = 48;
    /**
     * Pivot for template rotation, passed to the piece's placement settings; the entrance
     * coordinates in RelicNpcWaystationPiece are local to the same template.
     */
    public static final class_2338 TEMPLATE_ROTATION_PIVOT = new class_2338(4, 0, 4);

    private RelicNpcWaystationConfig() {
    }

    public static boolean structureGenerationEnabled() {
        return RelicNpcConfigManager.getConfig().waystationGenerationEnabled();
    }

    /**
     * Raw config values, without the clamping the configurable placement applies when it reads
     * spacing and separation.
     */
    public static int structureSpacing() {
        return RelicNpcConfigManager.getConfig().waystationSpacing();
    }

    public static int structureSeparation() {
        return RelicNpcConfigManager.getConfig().waystationSeparation();
    }

    public static int locateSearchRadiusChunks() {
        return RelicNpcConfigManager.getConfig().locateSearchRadiusChunks();
    }

    public static RelicNpcConfig defaults() {
        return RelicNpcConfig.defaults();
    }
}
