/*
 * Registers the waystation piece type under WAYSTATION_PIECE_ID with RelicNpcWaystationPiece::new
 * when the class initialises. register() only logs; calling it initialises the class and so
 * performs that registration.
 */
package com.syrozo.relicnpc.worldgen;

import com.syrozo.relicnpc.RelicNpcMod;

import net.minecraft.class_2378;
import net.minecraft.class_3773;
import net.minecraft.class_7923;

public final class RelicNpcStructurePieces {
    public static final class_3773.class_6616 RELIC_TRADER_WAYSTATION = class_2378.method_10230(
        class_7923.field_41146,
        RelicNpcWaystationConfig.WAYSTATION_PIECE_ID,
        RelicNpcWaystationPiece::new
    );

    private RelicNpcStructurePieces() {
    }

    public static void register() {
        RelicNpcMod.LOGGER.info("Registered structure piece type {}", RelicNpcWaystationConfig.WAYSTATION_PIECE_ID);
    }
}
