/*
 * Creates the relic trader menu type and registers it under relicnpc:relic_trader in a static
 * initializer. Its ExtendedScreenHandlerType builds each client-side RelicTraderScreenHandler from
 * RelicTraderOpeningData decoded with STREAM_CODEC.
 */
package com.syrozo.relicnpc.menu;

import com.syrozo.relicnpc.RelicNpcMod;

import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerType;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3917;
import net.minecraft.class_7923;

public final class RelicNpcMenus {
    public static final class_2960 RELIC_TRADER_MENU_ID = class_2960.method_60655(
            "relicnpc",
            "relic_trader"
    );

    public static final class_3917<RelicTraderScreenHandler> RELIC_TRADER = class_2378.method_10230(
            class_7923.field_41187,
            RELIC_TRADER_MENU_ID,
            new ExtendedScreenHandlerType<>(
                    (syncId, inventory, openingData) -> new RelicTraderScreenHandler(syncId, inventory, openingData),
                    RelicTraderOpeningData.STREAM_CODEC
            )
    );

    private RelicNpcMenus() {
    }

    /**
     * Registration runs when this class is first initialized, so calling this method early forces
     * it. The body itself only logs.
     */
    public static void register() {
        RelicNpcMod.LOGGER.info("Registered menu type {}", RELIC_TRADER_MENU_ID);
    }
}
