/*
 * Client-side entry point: logs a load message, then binds the relic trader entity type to its
 * renderer and the relic trader menu type to its screen factory, so the client can draw the entity
 * and open its trading screen.
 */
package com.syrozo.relicnpc;

import com.syrozo.relicnpc.client.gui.RelicTraderScreen;
import com.syrozo.relicnpc.client.render.RelicTraderEntityRenderer;
import com.syrozo.relicnpc.entity.RelicNpcEntities;
import com.syrozo.relicnpc.menu.RelicNpcMenus;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.minecraft.class_3929;

public final class RelicNpcClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        RelicNpcMod.LOGGER.info("Cobblemon Relic NPC client loaded.");
        EntityRendererRegistry.register(RelicNpcEntities.RELIC_TRADER, RelicTraderEntityRenderer::new);
        class_3929.method_17542(RelicNpcMenus.RELIC_TRADER, RelicTraderScreen::new);
    }
}
