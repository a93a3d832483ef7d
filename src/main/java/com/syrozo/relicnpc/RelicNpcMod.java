/*
 * Common entry point that loads the config, registers structure placements, pieces and structures,
 * then menus, entities and commands, and finally logs a load message; LOGGER is shared with other
 * classes, including the client initializer.
 */
package com.syrozo.relicnpc;

import com.syrozo.relicnpc.command.RelicNpcCommands;
import com.syrozo.relicnpc.config.RelicNpcConfigManager;
import com.syrozo.relicnpc.entity.RelicNpcEntities;
import com.syrozo.relicnpc.menu.RelicNpcMenus;
import com.syrozo.relicnpc.worldgen.RelicNpcStructurePieces;
import com.syrozo.relicnpc.worldgen.RelicNpcStructurePlacements;
import com.syrozo.relicnpc.worldgen.RelicNpcStructures;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class RelicNpcMod implements ModInitializer {
    public static final String MOD_ID = "relicnpc";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        // Runs before every register call, so any of them that read config see the loaded values.
        RelicNpcConfigManager.load();
        RelicNpcStructurePlacements.register();
        RelicNpcStructurePieces.register();
        RelicNpcStructures.register();
        RelicNpcMenus.register();
        RelicNpcEntities.register();
        RelicNpcCommands.register();
        LOGGER.info("Cobblemon Relic NPC loaded.");
    }
}
